// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): the options of one update
// check. The download is handed to the system, so its display options are accepted and unused.
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;

import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class DownloadBuilder {

    final HttpRequestMethod requestMethod;
    final String requestUrl;
    final RequestVersionListener requestVersionListener;
    ForceUpdateListener forceUpdateListener;

    DownloadBuilder(HttpRequestMethod requestMethod, String requestUrl, RequestVersionListener listener) {
        this.requestMethod = requestMethod;
        this.requestUrl = requestUrl;
        this.requestVersionListener = listener;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        return this;
    }

    /** Makes the update mandatory: declining it calls the listener. */
    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        return this;
    }

    /** Requests the version URL off the main thread; the listener is called on the main thread. */
    public void executeMission(Context context) {
        new VersionMission(context, this).start();
    }
}
