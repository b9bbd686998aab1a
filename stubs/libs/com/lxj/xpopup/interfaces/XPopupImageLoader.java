// Stand-in for XPopup (com.lxj.xpopup): the image loader of asImageViewer. The stand-in viewer
// only calls loadImage; it offers no saving, so getImageFile is never called by it.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, Object url, ImageView imageView);

    File getImageFile(Context context, Object uri);
}
