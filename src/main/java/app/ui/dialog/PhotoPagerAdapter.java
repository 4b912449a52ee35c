/*
 * Feeds the photo pager from the owning fragment's PhotoProvider. The item count comes from
 * getCount. Each page inflates page_photo_view into a PhotoViewHolder. Binding asks the provider
 * to load the image at that position into the holder's PhotoView.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import fancysecurity.clean.battery.phonemaster.R;

import inflation.ViewInflater;

public final class PhotoPagerAdapter extends RecyclerView.Adapter {

    public PhotoPagerAdapter(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    public final PhotoViewFragment fragment;

    @Override
    public final int getItemCount() {
        return fragment.provider.getCount();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PhotoViewFragment.PhotoViewHolder photoHolder = (PhotoViewFragment.PhotoViewHolder) holder;
        PhotoView imageView = photoHolder.photoView;

        fragment.provider.bindImage(imageView, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.page_photo_view, parent, false);
        // Created through the fragment instance because PhotoViewHolder is an inner class of it;
        // each holder keeps that reference.
        return fragment.new PhotoViewHolder(v);
    }
}
