/*
 * Click handler chosen by type. Type 0 opens VideoPlayerActivity for the video held in target,
 * passing its path under vpa:path and starting it from the tapped view's context. Any other type
 * finishes the WifiSecurityMainActivity held in target.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import fancy.lib.videocompress.ui.activity.VideoPlayerActivity;
import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

public final class TypedViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public TypedViewClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                final videomodel.VideoItem videoItem = (videomodel.VideoItem) target;
                final Context context = v.getContext();
                final Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("vpa:path", videoItem.path);
                context.startActivity(intent);
                return;

            default:
                ((WifiSecurityMainActivity) target).finish();
        }
    }
}
