package com.welvelix.common.runtimepermissionguide.ui.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * A drawn switch for permission guides: g is how far it has slid on (0 to 1) while h (animating)
 * is set, and e shows it fully on.
 */
public class ToggleView extends View {
    public boolean e;
    public float g;
    public boolean h;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to off, before a new run of the guide. */
    public void a() {
        e = false;
        g = 0f;
        h = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float progress = e ? 1f : (h ? Math.max(0f, Math.min(1f, g)) : 0f);
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        track.set(0, 0, width, height);
        int offColor = ContextCompat.getColor(getContext(), R.color.toggle_off);
        int onColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        paint.setColor((Integer) evaluator.evaluate(progress, offColor, onColor));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float inset = height * 0.1f;
        float cx = radius + (width - 2 * radius) * progress;
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }
}
