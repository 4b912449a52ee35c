// Cases of app.dispatch.DownloadsTask that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim (from the first commit; trimmed from the holder earlier); they go back when that SDK code joins.
// Not compiled.
import com.facebook.GraphRequest;
import com.ironsource.Q2;

    /**
     * This constructor always builds tag 0 with the callback as payload.
     */
    public DownloadsTask(GraphRequest.b_2 callback, long progress, long total) {
        this.tag = 0;
        this.payload = callback;
    }

            case 0:
                ((GraphRequest.e_2) ((GraphRequest.b_2) obj)).b();
                return;
            case 1:
                Q2.d((Q2) obj);
                return;
