package mediation;

import android.app.Application;

import adcore.Mediation;
import adcore.MediationProvider;

/**
 * The mediation used unless the remote config asks for AdMob: AppLovin MAX.
 */
public final class DefaultMediationProvider implements MediationProvider {
    @Override
    public Mediation create(Application application) {
        return new MaxMediation(application);
    }
}
