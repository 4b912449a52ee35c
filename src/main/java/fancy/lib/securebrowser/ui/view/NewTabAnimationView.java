/*
 * Draws one frame of the new-tab animation into an offscreen ARGB bitmap sized to the view, then
 * copies it to the screen. The clearing flag picks one of two modes. In clearing mode a rect grows
 * from the top-left corner, filled with the browser background color. Otherwise the frame gets a
 * fixed tint and a rounded, shadowed rect that grows from the bottom centre. progress sets the
 * size of that rect, and the bitmap, canvas, paints and rect are created on first use and then
 * reused.
 */
package fancy.lib.securebrowser.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import utils.DensityUtils;

import androidx.core.content.ContextCompat;

import webbrowser.AnimationCallback;

public class NewTabAnimationView extends View {
    public static final int INITIAL_STATE;
    public Bitmap bitmap;
    public Paint clearPaint;
    public boolean clearing;
    public Canvas canvas;
    public AnimationCallback listener;
    public float progress;
    public RectF rect;
    public boolean running;
    public Paint shadowPaint;

    static {
        INITIAL_STATE = 0;
    }

    public NewTabAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onDraw(Canvas canvas2) {
        super.onDraw(canvas2);
        // The bitmap is created once from the size at the first draw and is erased to transparent
        // on every frame.
        if (this.bitmap == null) {
            this.bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        this.bitmap.eraseColor(0);
        if (this.canvas == null) {
            this.canvas = new Canvas(this.bitmap);
        }
        // Each paint is created lazily, only when its mode is first drawn.
        if (this.clearing) {
            if (this.clearPaint == null) {
                this.clearPaint = new Paint();
                this.clearPaint.setAntiAlias(true);
                this.clearPaint.setColor(ContextCompat.getColor(getContext(), fancysecurity.clean.battery.phonemaster.R.color.bg_browser));
                this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            }
        } else {
            // Non-clearing frames are first filled with a fixed color before the shadow rect is
            // drawn.
            this.canvas.drawColor(83886080);
            if (this.shadowPaint == null) {
                this.shadowPaint = new Paint();
                this.shadowPaint.setAntiAlias(true);
                this.shadowPaint.setColor(0);
                this.shadowPaint.setShadowLayer(DensityUtils.dpToPx(8.0f), 0.0f, 0.0f, 855638016);
                this.shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            }
        }
        if (this.rect == null) {
            this.rect = new RectF();
        }
        if (this.clearing) {
            // The clearing rect grows from the top-left corner: at progress 0.5 on a 1080×1920
            // view it spans 540×960.
            this.rect.set(0.0f, 0.0f, ((float) getWidth()) * this.progress, ((float) getHeight()) * this.progress);
        } else {
            // The other rect is centered horizontally and anchored at the bottom. At progress 0.5
            // on a 1080×1920 view it runs from left 270, top 960 to right 810, bottom 1920; at
            // progress 1 it fills the view.
            this.rect.set((((float) getWidth()) * 0.5f) * (1.0f - this.progress), ((float) getHeight()) * (1.0f - this.progress), (((float) getWidth()) * 0.5f) * (this.progress + 1.0f), (float) getHeight());
        }
        if (this.clearing) {
            this.canvas.drawRect(this.rect, this.clearPaint);
        } else {
            this.canvas.drawRoundRect(this.rect, DensityUtils.dpToPx(4.0f), DensityUtils.dpToPx(4.0f), this.shadowPaint);
        }
        // Copies the finished offscreen frame to the screen at the origin, with no paint.
        canvas2.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
    }
}
