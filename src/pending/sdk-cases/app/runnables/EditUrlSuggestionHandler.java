// Cases of app.runnables.EditUrlSuggestionHandler that serve only an app-lock dialog view binder (app.monitor.LockHelper.AppInfo) that no app code creates, left out of the build (README, Left out).
// Moved here verbatim; they go back when that code joins.
// bindView of ThinkDialogFragment.Builder.ViewBinder: no app file builds a dialog with new EditUrlSuggestionHandler(appInfo). The class line below is the holder's original declaration.

import android.view.View;
import android.widget.ImageView;
import app.monitor.LockHelper;
import androidx.core.content.ContextCompat;
public final class EditUrlSuggestionHandler implements Function, com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder.ViewBinder {

    @Override
    public final void bindView(View view) {
        LockHelper.AppInfo appInfo = (LockHelper.AppInfo) this.owner;
        ((ImageView) view.findViewById(fancysecurity.clean.battery.phonemaster.R.id.iv_background_panel)).setColorFilter(appInfo.getBackgroundColor());
        ((ImageView) view.findViewById(fancysecurity.clean.battery.phonemaster.R.id.iv_app)).setImageDrawable(appInfo.getIcon());
        ((ImageView) view.findViewById(io.bidmachine.R.id.iv_app_icon)).setImageDrawable(ContextCompat.getDrawable(appInfo.context, fancysecurity.clean.battery.phonemaster.R.drawable.ic_launcher_big));
    }

// Removed by an earlier pass, put back from the first commit:
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.a1_2;
import io.bidmachine.media3.exoplayer.i0_2;

public final class EditUrlSuggestionHandler implements ActionCallback, ListenerSet.Event, com.welvelix.common.ui.dialog.d_2.a_2.a_3 {
    public final void b(View view) {
    }
    @Override
    public final void invoke(Object listener) {
        i0_2.v((a1_2) this.owner, (Player.Listener) listener);
