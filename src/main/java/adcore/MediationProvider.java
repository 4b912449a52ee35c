package adcore;

import android.app.Application;

/**
 * Creates the mediation the remote config names.
 */
public interface MediationProvider {
    Mediation create(Application application);
}
