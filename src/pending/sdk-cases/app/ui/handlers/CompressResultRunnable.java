// Cases of app.ui.handlers.CompressResultRunnable that serve only ad-SDK internals (BidMachine) and a result hand-off (results.ResultDelivery) that the tree has nowhere, left out of the build (README, Left out).
// Moved here verbatim; they go back when that code joins.
// Case 1 and the default, removed by an earlier pass and put back here from the first commit: the app posts only type 0.

import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

import results.ResultDelivery;

import java.util.List;

            case 1: {
                FullScreenAd.i((FullScreenAd) this.target, (io.bidmachine.rendering.model.Error) this.value);
                return;
            }
            default: {
                ResultDelivery holder = (ResultDelivery) this.target;
                List data = (List) this.value;
                holder.callback.deliver(holder.requestKey, data);
            }
