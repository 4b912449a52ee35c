/*
 * Handles four clicks chosen by actionType: 0 opens the compression preview with the paths of the
 * selected videos, 1 offers a backup confirmation for the selected apps, 2 acts as a back press on
 * the photo compressing screen, and any other value opens the album picker with the current
 * albums.
 */
package app.ui.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import fancy.lib.appmanager.ui.activity.AppManagerActivity;
import fancy.lib.photocompress.ui.activity.PhotoCompressingActivity;
import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;
import fancy.lib.videocompress.ui.activity.VideoCompressPreviewActivity;

import logging.Logger;

import app.transfer.DataHolder;

import imageselect.ImageSelectFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import app.image.ImageGroup;
import app.image.ImageSlot;

public final class MultiClickListener implements View.OnClickListener {
	public final int actionType;
	public final Object target;

	public MultiClickListener(Object target, int type) {
		this.actionType = type;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		switch (actionType) {
			case 0: {
				VideoCompressMainActivity activity = (VideoCompressMainActivity) target;
				// Each selected VideoItem is mapped to its path, so the preview receives a list of
				// path strings under "vlpa:video_list" and is started for a result with request
				// code 273.
				List list = (List) activity.selectedVideos.stream().map(new VideoPathExtractor()).collect(Collectors.toList());
				Logger logger = VideoCompressPreviewActivity.LOG;
				Intent intent = new Intent(activity, VideoCompressPreviewActivity.class);
				intent.putExtra("vlpa:video_list", new ArrayList(list));
				activity.startActivityForResult(intent, 273);
				break;
			}
			case 1: {
				AppManagerActivity activity = (AppManagerActivity) target;
				HashSet selectedApps = activity.selectedApps;
				// A null or empty selection shows nothing; otherwise the selection size goes to
				// the dialog under BACKUP_APPS_COUNT.
				if (selectedApps != null && selectedApps.size() > 0) {
					int size = selectedApps.size();
					AppManagerActivity.BackupConfirmDialogFragment dialog = new AppManagerActivity.BackupConfirmDialogFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("BACKUP_APPS_COUNT", size);
					dialog.setArguments(bundle);
					dialog.showSafely(activity, "backup_confirm_dialog");
				}
				break;
			}
			case 2: {
				int i = PhotoCompressingActivity.DEFAULT_INDEX;
				((PhotoCompressingActivity) target).onBackPressed();
				break;
			}
			default: {
				ImageSelectFragment act2 = (ImageSelectFragment) target;
				HashMap<ImageSlot, ImageGroup> map = act2.albumMap;
				// Until the fragment is ready, the click does nothing.
				if (act2.isReady) {
					ArrayList<ImageGroup> list = act2.presenterDelegate.getPresenter().getAlbumList();
					ArrayList<ImageSlot> arrayList = new ArrayList<>();
					// The map is rebuilt from scratch, pairing each new ImageSlot, made from the
					// album's name, cover and image count, with its album.
					map.clear();
					for (ImageGroup item : list) {
						ImageSlot slot = new ImageSlot(item.name, item.cover, item.images.size());
						map.put(slot, item);
						arrayList.add(slot);
					}
					// The slot list is handed over only when the first album has images; with no
					// albums or an empty first album, the picker is shown without it.
					if (!list.isEmpty() && !list.get(0).images.isEmpty()) {
						ImageSelectFragment.AlbumPickerDialog data = new ImageSelectFragment.AlbumPickerDialog();
						// Hand the album list over to the dialog before showing it
						DataHolder.getInstance().put(arrayList, "album_list");
						data.showSafely(act2, "AlbumDialogFragment");
					} else {
						ImageSelectFragment.AlbumPickerDialog dialog = new ImageSelectFragment.AlbumPickerDialog();
						dialog.showSafely(act2, "AlbumDialogFragment");
					}
				}
				break;
			}
		}
	}
}
