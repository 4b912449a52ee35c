package fancy.lib.videocompress.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * One slot of the compressing screen: a video's thumbnail under its progress ring. The screen
 * slides the slots out to the left when a page of videos is done ({@link #slideDistance}) and in
 * from the right for the next page ({@link #offscreenTranslationX}).
 */
public final class VideoCompressProgressView extends FrameLayout {
    public float slideDistance;
    public float offscreenTranslationX;
    private final ImageView thumbView;
    private final ProgressFrameView progressView;

    public VideoCompressProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_video_compress_progress, this, true);
        thumbView = findViewById(R.id.iv_video_thumb);
        progressView = findViewById(R.id.v_progress);
        offscreenTranslationX = context.getResources().getDisplayMetrics().widthPixels;
        slideDistance = offscreenTranslationX;
    }

    public void setThumb(String path) {
        setVisibility(VISIBLE);
        Glide.with(getContext()).load(path).centerCrop().into(thumbView);
    }

    /** Progress 0 to 100. */
    public void setProgress(int progress) {
        progressView.setProgress(progress);
    }
}
