// Stand-in for PictureSelector v2 (com.luck.picture.lib). Picking goes through the system image
// picker (ACTION_GET_CONTENT). obtainMultipleResult copies each returned image (getData and/or
// ClipData, content:// or file://) into the app's cache dir and reports that file's path. When
// compression was asked for, the copy also serves as the compressed path (isCompressed() true).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    private static final String TAG = "PictureSelector";
    private static final String CACHE_DIR = "picture_selector";

    /** Settings of the last forResult; the system picker's result Intent cannot carry them. */
    private static Context appContext;
    private static int maxSelectNum = 1;
    private static boolean compress;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    static void startRequest(Activity activity, int max, boolean compressRequested) {
        appContext = activity.getApplicationContext();
        maxSelectNum = max;
        compress = compressRequested;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || appContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
        if (data.getData() != null && !uris.contains(data.getData())) {
            uris.add(data.getData());
        }
        File dir = new File(appContext.getCacheDir(), CACHE_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return result;
        }
        for (Uri uri : uris) {
            // The cap comes from the last forResult call. Picks beyond it are silently left out
            // here, whereas the library's gallery stops the user from selecting more than
            // maxSelectNum in the first place.
            if (result.size() >= maxSelectNum) {
                break;
            }
            // A new file for each copy: two picks in the same millisecond must not share one.
            File copy;
            try {
                copy = File.createTempFile("IMG_", extension(uri), dir);
            } catch (IOException e) {
                Log.e(TAG, "cannot create a file in " + dir, e);
                return result;
            }
            if (copyTo(uri, copy)) {
                String path = copy.getAbsolutePath();
                result.add(new LocalMedia(path, compress, compress ? path : null));
            }
        }
        return result;
    }

    private static String extension(Uri uri) {
        String mimeType = appContext.getContentResolver().getType(uri);
        String ext = mimeType != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : null;
        if (ext == null) {
            ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        return ext == null || ext.isEmpty() ? ".jpg" : "." + ext;
    }

    private static boolean copyTo(Uri uri, File target) {
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "cannot read " + uri, e);
            target.delete();
            return false;
        }
    }
}
