// Cases of app.applock.listener.MultiTaskRunnable that serve only ad-SDK internals (ironSource, BidMachine's GAM adapter), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins. (The default case, the "Server Corrupted" toast, is back in the holder.)
// Removed by an earlier pass, put back from the first commit:
import com.ironsource.ud_2;
            case 1: {
                ud_2.g((ud_2) target);
                break;
            }
            case 3: {
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.a_2.b_2.a(
                        (io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.a_2.b_2) target);
                break;
            }
