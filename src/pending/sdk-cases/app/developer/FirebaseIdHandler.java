// Cases of app.developer.FirebaseIdHandler that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (a: a LiveData observer of a file list and invoke: a listener-registry notifier of an SDK request; no app file creates this holder around a ResultsHolder or a ConfigRequest)

import androidx.lifecycle.a0_2;

import java.util.List;

import app.files.ResultsHolder;
import app.files.ResultsUpdater;

import app.config.ConfigSettings;

import app.requests.ConfigRequest;

import app.events.ListenerRegistry;


public final class FirebaseIdHandler implements OnCompleteListener, a0_2, ListenerRegistry.Notifier {

    @Override
    public void a(Object obj) {
        ResultsHolder holder = (ResultsHolder) this.target;
        List list = (List) obj;
        holder.updateResults(new ResultsUpdater(holder, list));
    }

    @Override
    public void invoke(Object obj) {
        // Each listener passed in receives the same request.
        ConfigRequest request = (ConfigRequest) this.target;
        ((ConfigSettings.Listener) obj).apply(request);
    }

}
