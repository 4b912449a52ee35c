/*
 * One adapter object serves five callback interfaces and holds a single target; each method casts
 * that target to the type its own interface needs. A given instance therefore works only through
 * the interface whose cast matches its target, and any other method throws ClassCastException.
 * bindView tints a dialog panel and sets an app icon, while the other methods hand the target, and
 * any argument, to one other call.
 */
package io.bidmachine;

import android.view.View;
import android.widget.ImageView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancysecurity.clean.battery.phonemaster.R;

import feature.FeatureManager;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.decoder.DecoderOutputBuffer;
import io.bidmachine.utils.lazy.LazyValue;

import app.monitor.LockHelper;

public final class BufferOwnerAdapter implements LazyValue, ListenerSet.Event, DecoderOutputBuffer.Owner, g5.e_2.d_2,
        ThinkDialogFragment.Builder.ViewBinder {

    public final Object target;

    @Override
    public final void bindView(View view) {
        ImageView imageView;
        ImageView imageView2;
        FeatureManager manager = (FeatureManager) this.target;
        imageView2 = (ImageView) view.findViewById(R.id.iv_background_panel);
        // The target is cast to FeatureManager and then to LockHelper.LockInfo, so it must be both
        // types or bindView throws before any view is changed.
        LockHelper.LockInfo info = (LockHelper.LockInfo) manager;
        imageView2.setColorFilter(info.getColor());
        imageView = (ImageView) view.findViewById(R.id.iv_app);
        imageView.setImageDrawable(info.getDrawable());
    }

    @Override
    public final Object get() {
        return v0_2.c((String) this.target);
    }

    public BufferOwnerAdapter(Object obj) {
        super();
        this.target = obj;
    }

    @Override
    public final void invoke(Object obj) {
        // The player listener passed in is forwarded, with the target, to a static call.
        io.bidmachine.media3.exoplayer.i0_2.z((io.bidmachine.media3.exoplayer.a1_2) this.target, (Player.Listener) obj);
    }

    @Override
    public final void releaseOutputBuffer(DecoderOutputBuffer decoderOutputBuffer) {
        ((io.bidmachine.media3.extractor.text.cea.b_2) this.target)
                .releaseOutputBuffer((io.bidmachine.media3.extractor.text.cea.b_2.c_2) decoderOutputBuffer);
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        // Multiplying before dividing keeps precision: timeUs 2,500,000 with e 48,000 gives
        // 120,000, and j 100,000 then limits the result to 99,999.
        g5.v_2 trackInfo = (g5.v_2) this.target;
        // time scaled to a sample index, clamped to the last sample
        return p4.i0_2.i(timeUs * trackInfo.e / 1000000L, 0L, trackInfo.j - 1L);
    }
}
