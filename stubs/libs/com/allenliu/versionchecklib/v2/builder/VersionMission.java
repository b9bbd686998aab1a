// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): one update check. The version
// URL is fetched with OkHttp off the main thread, through the app's HttpManager.baseUrl (system
// property renmelor.server); the listener and the dialog run on the main thread. Updating hands the
// download URL to the system (ACTION_VIEW).
package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.renmelor.dogal.renmelor.http.HttpManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class VersionMission {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<VersionMission> ACTIVE = new HashSet<>();

    private final Context context;
    private final DownloadBuilder builder;
    private Call call;
    private boolean canceled;
    private Dialog dialog;

    VersionMission(Context context, DownloadBuilder builder) {
        this.context = context;
        this.builder = builder;
    }

    /** Cancels every pending request and closes its dialog. */
    public static void cancelAll() {
        for (VersionMission mission : new ArrayList<>(ACTIVE)) {
            mission.canceled = true;
            if (mission.call != null) {
                mission.call.cancel();
            }
            mission.finish();
        }
    }

    void start() {
        ACTIVE.add(this);
        Request request = new Request.Builder()
                .url(HttpManager.baseUrl(builder.requestUrl))
                .method(builder.requestMethod.name(), null)
                .build();
        call = CLIENT.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                post(null, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        post(body.string(), null);
                    } else {
                        post(null, "HTTP " + response.code());
                    }
                } catch (IOException e) {
                    post(null, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private void post(final String result, final String failure) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (canceled) {
                    return;
                }
                if (failure != null) {
                    finish();
                    builder.requestVersionListener.onRequestVersionFailure(failure);
                } else {
                    onVersion(result);
                }
            }
        });
    }

    private void onVersion(String result) {
        UIData uiData = builder.requestVersionListener.onRequestVersionSuccess(builder, result);
        if (uiData == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            finish();
            return;
        }
        final String downloadUrl = uiData.getDownloadUrl();
        dialog = new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setCancelable(builder.forceUpdateListener == null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        finish();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HttpManager.baseUrl(downloadUrl))));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        declined();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        declined();
                    }
                })
                .show();
    }

    private void declined() {
        finish();
        if (builder.forceUpdateListener != null) {
            builder.forceUpdateListener.onShouldForceUpdate();
        }
    }

    private void finish() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        ACTIVE.remove(this);
    }
}
