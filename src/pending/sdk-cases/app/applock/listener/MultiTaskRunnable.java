// Cases of app.applock.listener.MultiTaskRunnable that serve only a server helper no app code has, left out of the build (README, Left out).
// Moved here verbatim; they go back when that code joins.
// Default case: server.ServerHelper.Callback (no app file posts a type other than 0 and 2).

import android.widget.Toast;
import server.ServerHelper;
            // Every type other than 0 and 2 lands here, so target must be a ServerHelper.Callback.
            default: {
                ServerHelper.Callback callback = (ServerHelper.Callback) target;
                Toast.makeText(callback.outer.context, "Server Corrupted!!", Toast.LENGTH_LONG).show();
                break;
            }

// Removed by an earlier pass, put back from the first commit:
import com.ironsource.ud_2;
            case 1: {
                ud_2.g((ud_2) target);
            case 3: {
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.a_2.b_2.a(
                        (io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.a_2.b_2) target);
                break;
            }
            // Every type other than 0 to 3 lands here, so target must be a ServerHelper.Callback.
                break;
            }
