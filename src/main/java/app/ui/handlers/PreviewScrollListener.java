/*
 * Shows the preview for the centred video only once a scroll of the preview list comes to rest.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.RecyclerView;

import fancy.lib.videocompress.ui.activity.VideoCompressPreviewActivity;

public final class PreviewScrollListener extends RecyclerView.OnScrollListener {
	public final VideoCompressPreviewActivity activity;

	public PreviewScrollListener(VideoCompressPreviewActivity act) {
		this.activity = act;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		// Dragging and settling states are skipped, so a preview loads once per scroll rather than
		// on each step.
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			activity.showPreview(activity.horizontalLayoutManager.findCenterPosition());
		}
	}
}
