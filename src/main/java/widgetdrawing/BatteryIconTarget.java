package widgetdrawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import fancy.lib.widget.view.BatteryInfoWidgetView;

/**
 * Completes the battery info preview once Glide has the battery icon: the icon is drawn over the
 * level bar with the given paint, which keeps the bar only inside the icon, and the result is
 * shown.
 */
public final class BatteryIconTarget extends CustomTarget<Bitmap> {
    public final BatteryInfoWidgetView view;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;

    public BatteryIconTarget(BatteryInfoWidgetView view, int width, int height, Canvas canvas, Paint paint, Bitmap bitmap) {
        super(width, height);
        this.view = view;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        canvas.drawBitmap(resource, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
        view.batteryImage.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
