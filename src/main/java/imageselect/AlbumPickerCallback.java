package imageselect;

import app.image.ImageSlot;

/**
 * What a tap on an album row of the album dialog does: the picker shows that album's photos under
 * its name and the dialog closes.
 */
public final class AlbumPickerCallback {
    public final ImageSelectFragment.AlbumPickerDialog dialog;

    public AlbumPickerCallback(ImageSelectFragment.AlbumPickerDialog dialog) {
        this.dialog = dialog;
    }

    public void onAlbumSelected(ImageSlot slot) {
        ImageSelectFragment fragment = (ImageSelectFragment) dialog.getParentFragment();
        if (fragment != null) {
            fragment.titleText.setText(slot.key);
            fragment.presenterDelegate.getPresenter().loadAlbum(fragment.albumMap.get(slot));
        }
        dialog.dismiss();
    }
}
