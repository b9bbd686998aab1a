// Stand-in for the Umeng share SDK (com.umeng.socialize): a plain stand-in for a sharing
// service, not a rebuild. ShareAction reports its outcome at once, so no result is awaited here.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
