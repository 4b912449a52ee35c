/*
 * Handles two clicks: actionType 0 re-sorts the video list, switching between size and date order,
 * and any other value closes the app manager screen.
 */
package app.ui.handlers;

import android.view.View;

import fancy.lib.appmanager.ui.activity.AppManagerActivity;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;

import logging.Logger;

import videomodel.VideoItem;

import sorting.SortComparators;

import java.util.ArrayList;
import java.util.Comparator;

public final class SortClickListener implements View.OnClickListener {
	public final int actionType;
	public final AppBaseActivity activity;

	public SortClickListener(AppBaseActivity act, int type) {
		this.actionType = type;
		this.activity = act;
	}

	@Override
	public void onClick(View view) {
		switch (actionType) {
			case 0: {
				VideoCompressMainActivity act = (VideoCompressMainActivity) activity;
				ArrayList<VideoItem> source = act.allVideos;
				Comparator<VideoItem> comparator = act.sortComparator;
				Comparator<VideoItem> defaultComp = SortComparators.SIZE;
				
				// Toggle between the two sort orders
				act.sortAndGroup(source, comparator == defaultComp ? SortComparators.DATE : defaultComp);
				break;
			}
			default: {
				AppManagerActivity act = (AppManagerActivity) activity;
				Logger logger = AppManagerActivity.LOG;
				act.finish();
				break;
			}
		}
	}
}
