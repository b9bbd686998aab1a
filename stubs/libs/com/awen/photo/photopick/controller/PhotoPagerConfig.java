// Stand-in for the awen photo library (com.awen.photo): a full-screen image pager. build() opens
// com.awen.photo.PhotoPagerActivity over the URLs, starting at the given position.
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.content.Intent;

import com.awen.photo.PhotoPagerActivity;

import java.util.ArrayList;

public class PhotoPagerConfig {

    private final ArrayList<String> bigImageUrls;
    private final int position;

    private PhotoPagerConfig(Builder builder) {
        this.bigImageUrls = builder.bigImageUrls;
        this.position = builder.position;
    }

    public static class Builder {

        private final Activity activity;
        private ArrayList<String> bigImageUrls = new ArrayList<>();
        private int position;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setBigImageUrls(ArrayList<String> bigImageUrls) {
            this.bigImageUrls = bigImageUrls;
            return this;
        }

        /** The pager offers no saving, so this is accepted and unused. */
        public Builder setSavaImage(boolean savaImage) {
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        /** Opens the pager and returns the configuration it was opened with. */
        public PhotoPagerConfig build() {
            PhotoPagerConfig config = new PhotoPagerConfig(this);
            Intent intent = new Intent(activity, PhotoPagerActivity.class);
            intent.putStringArrayListExtra(PhotoPagerActivity.EXTRA_URLS, config.bigImageUrls);
            intent.putExtra(PhotoPagerActivity.EXTRA_POSITION, config.position);
            activity.startActivity(intent);
            return config;
        }
    }
}
