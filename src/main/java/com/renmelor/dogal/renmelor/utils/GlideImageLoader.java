/*
 * Hands each banner page to Glide, which loads path into the given ImageView; the banner's context
 * is preferred, with the constructor's context as fallback when it is null.
 */
package com.renmelor.dogal.renmelor.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banner pages (URL strings) with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    private Context mContext;

    public GlideImageLoader(Context context) {
        mContext = context;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context != null ? context : mContext).load(path).into(imageView);
    }
}
