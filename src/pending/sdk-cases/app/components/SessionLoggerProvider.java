// Cases of app.components.SessionLoggerProvider that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (Firebase Performance's Dagger provider of its SessionManager: "implements Provider" with these imports.)
import com.google.firebase.perf.session.SessionManager;
import inject.Provider;
import com.google.android.gms.common.internal.Preconditions;

    @Override
    public final Object get() {
        // Returns the SessionManager singleton. The logging code above does not use it.
        SessionManager instance = SessionManager.getInstance();
        Preconditions.checkNotNull(instance);
        return instance;
    }
