// Stand-in for the Umeng share SDK (com.umeng.socialize): a plain stand-in for a sharing
// service, not a rebuild. A thumbnail given by URL (may be null).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
