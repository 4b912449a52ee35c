// Cases of app.runnables.AdAssetCacheTask that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

import android.content.Context;

import com.inmobi.media.z5_2;

 * The first constructor sets action 0, which updates a tab with a string. The second sets action
 * 1, which passes item, context and tab id on. Field types depend on the action.
    public AdAssetCacheTask(z5_2 item, Context context, long tabId) {
        this.action = 1;
        this.source = item;
        this.payload = context;
        this.tabId = tabId;
    }

            default:
                com.inmobi.media.r_2.a((z5_2) this.source, (Context) this.payload, this.tabId);
                return;
