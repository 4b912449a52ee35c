package admob;

import android.app.Application;

import adcore.Mediation;
import adcore.MediationProvider;

/**
 * The mediation for "admob" in the remote config: Google Mobile Ads.
 */
public final class AdmobProvider implements MediationProvider {
    @Override
    public Mediation create(Application application) {
        return new AdmobMediation(application);
    }
}
