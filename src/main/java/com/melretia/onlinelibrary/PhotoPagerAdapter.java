/*
 * Builds each page on demand and removes it when the pager drops it. Pages far from the current
 * one are therefore rebuilt, and their pictures loaded again, when the user swipes back.
 */
package com.melretia.onlinelibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.melretia.onlinelibrary.Entities.PhotoEntity;

import java.util.List;

/**
 * The pages of the picture preview: one zoomable PhotoView per picture, loaded by Glide.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final List<PhotoEntity> photos;

    public PhotoPagerAdapter(Activity activity, List<PhotoEntity> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // A null list shows no pages, so instantiateItem is never asked for a position.
        return photos == null ? 0 : photos.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        // Glide.with(activity) ties the load to the activity's lifecycle, so the load stops along
        // with the activity.
        Glide.with(activity).load(photos.get(position).getPath()).into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity and destroyItem casts the key back to a View.
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
