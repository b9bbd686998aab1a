// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): an update check. The version
// URL is fetched with OkHttp and the listener decides whether to offer an update (see
// v2.builder.VersionMission).
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;
import com.allenliu.versionchecklib.v2.builder.VersionMission;

public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private AllenVersionChecker() {
    }

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }

    /** Cancels every pending version request and closes their dialogs. Main thread. */
    public void cancelAllMission() {
        VersionMission.cancelAll();
    }
}
