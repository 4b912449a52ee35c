/*
 * Dispatches view clicks by a kind chosen at construction. Kind 0 opens the license upgrade screen
 * from an ads card. Kind 1 finishes the app permissions screen. Every other kind maps a clicked
 * screenshot cell to its screenshot and opens the photo viewer at that screenshot's place in the
 * adapter's full list.
 */
package app.taskresult;

import android.content.Context;
import android.view.View;

import app.ui.dialog.PhotoViewFragment;
import fancy.lib.common.taskresult.view.AdsCardView;
import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;
import fancy.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import fancy.lib.screenshotclean.model.Screenshot;
import grouped.GroupedAdapter;
import screenshotadapter.ScreenshotAdapter;
import screenshotmodel.ScreenshotGroup;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Kind 0 opens the upgrade screen with "AdsCardView" as the source tag, but only
                // when the card has a context.
                Context context = ((AdsCardView) target).context;
                if (context != null) {
                    AppLicenseUpgradeActivity.start(context, "AdsCardView");
                }
                break;
            case 1:
                AppPermissionsActivity activity = (AppPermissionsActivity) target;
                activity.finish();
                break;
            // Any kind other than 0 or 1 treats the target as a screenshot view holder.
            default:
                ScreenshotAdapter.ScreenshotViewHolder holder = (ScreenshotAdapter.ScreenshotViewHolder) target;
                ScreenshotAdapter adapter = holder.adapter;
                // When the adapter has a header row, that row is subtracted first so positions
                // count only grouped rows. With a header, for example, adapter position 5 becomes
                // flat index 4 before it is split into a group index and a child index.
                GroupedAdapter.Position position = GroupedAdapter.GroupPositions.findPosition(holder.getBindingAdapterPosition() - (adapter.hasHeader() ? 1 : 0), adapter.groups);
                ScreenshotGroup group = (ScreenshotGroup) adapter.getGroup(position.groupIndex);
                Screenshot screenshot = null;
                // A missing group or child leaves the screenshot null, so the click does nothing.
                if (group != null) {
                    screenshot = group.getScreenshot(position.childIndex);
                }
                if (screenshot != null && adapter.listener != null) {
                    // The viewer index is the screenshot's position in the adapter's flat
                    // screenshot list, not its child index within the group.
                    PhotoViewFragment.show(adapter.listener.activity, adapter.screenshots.indexOf(screenshot), null);
                }
                break;
        }
    }
}
