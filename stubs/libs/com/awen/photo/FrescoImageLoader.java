// Stand-in for the awen photo library (com.awen.photo), which shows images with Fresco. This
// stand-in has no Fresco: a resource is named by a "res:///<id>" string, which PhotoPagerActivity
// turns back into the resource id and loads through Glide.
package com.awen.photo;

public class FrescoImageLoader {

    static final String RES_PREFIX = "res:///";

    public static String getResUrl(int resId) {
        return RES_PREFIX + resId;
    }

    /** What Glide should load for a pager URL: the resource id for a "res:///<id>" string. */
    static Object toGlideModel(String url) {
        if (url != null && url.startsWith(RES_PREFIX)) {
            try {
                return Integer.valueOf(url.substring(RES_PREFIX.length()));
            } catch (NumberFormatException e) {
                return url;
            }
        }
        return url;
    }
}
