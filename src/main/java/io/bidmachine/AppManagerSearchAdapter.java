package io.bidmachine;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.appmanager.ui.activity.AppManagerActivity;

import io.bidmachine.media3.common.Metadata;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.protobuf.sdk.Device;

/**
 * What target must be depends on the entry point: AppManagerActivity for the title button,
 * Device.Builder for execute, Metadata for invoke.
 */
public final class AppManagerSearchAdapter implements Executable, ListenerSet.Event, TitleBar.TitleButtonClickListener {
    public final Object target;

    public AppManagerSearchAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onTitleButtonClick(View view) {
        ((AppManagerActivity) this.target).titleBar.setMode(TitleBar.Mode.Search);
    }

    /**
     * obj must be a non-null Long, because unboxing null throws NullPointerException.
     */
    @Override
    public final void execute(Object obj) {
        ((Device.Builder) this.target).setFreemem(((Long) obj).longValue());
    }

    @Override
    public final void invoke(Object obj) {
        io.bidmachine.media3.exoplayer.i0_2.d_2.f((Metadata) this.target, (Player.Listener) obj);
    }
}
