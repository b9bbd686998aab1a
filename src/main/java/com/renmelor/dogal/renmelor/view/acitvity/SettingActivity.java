/*
 * Settings screen that shows the cache size, the notification state and a logout row, and routes
 * each row tap through one click handler. Login state is read once from shared preferences into
 * uid and phone, and those values decide whether password change and feedback open directly or
 * send the user to login. The notification switch is re-synced with the system on every resume,
 * and its listener compares against that saved state. The version row asks a server for the latest
 * edition and lets the version-check library drive the update dialog and download.
 */
package com.renmelor.dogal.renmelor.view.acitvity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperTextView;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.google.gson.Gson;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.other.VersionBean;
import com.renmelor.dogal.renmelor.publicway.PublicWay;
import com.renmelor.dogal.renmelor.utils.DataCleanManager;
import com.renmelor.dogal.renmelor.utils.NotificationsUtils;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.FanKuiActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.FixPwdActivity;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rows of the settings layout, bound in initView before initData writes to them, so onCreate
     * must keep that order.
     */
    private SuperTextView mHomeMeHuancun, mHomeMeBanben, mHomeMeMimaFix, mHomeMeFankui,
            mHomeMeTongzhi;
    private TextView mHomeMeExitLogin;
    /**
     * Snapshot taken in initData; it is not refreshed in onResume, so a login done elsewhere shows
     * only after the screen is recreated.
     */
    private String uid, phone;
    /**
     * Set from the request chain in sendVersionRequest and read back inside its callback to adjust
     * download options.
     */
    private DownloadBuilder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitleName("设置");
        initView();
        initData();
    }

    private void initData() {
        uid = SPUtil.GetShareString(mContext, "uid");
        phone = SPUtil.GetShareString(mContext, "userPhone");
        try {
            // Reading the cache size can throw; the label then keeps its layout default instead of
            // crashing the screen.
            mHomeMeHuancun.setRightString(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The logout row only appears when a uid is stored.
        if (TextUtils.isEmpty(uid)) {
            mHomeMeExitLogin.setVisibility(View.GONE);
        } else {
            mHomeMeExitLogin.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Last notification state reported by the system, used by the switch listener to tell a real
     * user change from a state it already matches.
     */
    boolean tongzhi;

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume so the switch reflects changes made in system settings after
        // toSetting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tongzhi = NotificationManagerCompat.from(mContext).areNotificationsEnabled();

        } else {
            tongzhi = NotificationsUtils.isNotificationEnabled(mContext);
        }
        mHomeMeTongzhi.setSwitchIsChecked(tongzhi);
    }

    private void initView() {
        mHomeMeHuancun = findViewById(R.id.home_me_huancun);
        mHomeMeHuancun.setOnClickListener(this);
        mHomeMeBanben = findViewById(R.id.home_me_banben);
        mHomeMeBanben.setRightString("V1.0.7");
        mHomeMeBanben.setOnClickListener(this);
        mHomeMeMimaFix = findViewById(R.id.home_me_mima_fix);
        mHomeMeMimaFix.setOnClickListener(this);
        mHomeMeFankui = findViewById(R.id.home_me_fankui);
        mHomeMeFankui.setOnClickListener(this);
        mHomeMeExitLogin = findViewById(R.id.home_me_exit_login);
        mHomeMeExitLogin.setOnClickListener(this);
        mHomeMeTongzhi = findViewById(R.id.home_me_tongzhi);
        mHomeMeTongzhi.setOnClickListener(this);
        mHomeMeTongzhi.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only when the switch disagrees with the system state, so a check set to
                // match tongzhi does nothing. Turning it on opens the app's system settings, and
                // turning it off asks for confirmation first.
                if (isChecked) {
                    if (tongzhi == false) {
                        toSetting(mContext);
                    }
                } else {
                    if (tongzhi == true) {
                        showDialogTongZhi();
                    }
                }
            }
        });
    }


    private void toSetting(Context context) {
        Intent localIntent = new Intent();

        // Needed because the call goes through a Context rather than this Activity's own
        // startActivity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //跳转到应用详情设置页
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");

        // Builds a "package:" URI with this app's package name, so the details page opens for this
        // app.
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));

        context.startActivity(localIntent);
    }

    private void showDialogTongZhi() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("您将关闭消息通知，关闭后将无法收到新消息，是否继续");
        // Not cancelable, so the user must answer and the switch is never left off while
        // notifications stay on.
        builder.setCancelable(false);
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                toSetting(mContext);
                dialog.dismiss();

            }

        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Restores the switch; tongzhi is still true, so the listener's checked branch
                // does not open settings.
                mHomeMeTongzhi.setSwitchIsChecked(true);
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_me_huancun:
                DataCleanManager.clearAllCache(mContext);
                // Shows a fixed zero size rather than measuring the cache again.
                mHomeMeHuancun.setRightString("0K");
                Toast.makeText(mContext, "清理成功", Toast.LENGTH_SHORT).show();

                break;
            case R.id.home_me_banben:
                sendVersionRequest();
                break;
            case R.id.home_me_mima_fix:
                // Password change needs a stored uid; otherwise the user goes to login.
                if (!TextUtils.isEmpty(uid)) {
                    Intent fixPwdIntent = new Intent(this, FixPwdActivity.class);
                    startActivity(fixPwdIntent);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }
                break;
            case R.id.home_me_fankui:
                if (!TextUtils.isEmpty(uid)) {
                    Intent fanKuiIntent = new Intent(this, FanKuiActivity.class);
                    startActivity(fanKuiIntent);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.home_me_exit_login:
                AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
                dialog.setTitle("提示")
                        .setMessage("您将退出登录,是否继续")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        // Preferences are cleared before the login screen starts.
                                        // userPhone is not removed, so phone still holds the
                                        // number passed in the extra.
                                        exitLogin();
                                        Intent intent = new Intent(mActivity, LoginActivity.class);
                                        intent.putExtra("login", "login");
                                        intent.putExtra("userPhone", phone);
                                        startActivity(intent);
                                        finish();
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        });
                dialog.show();
                break;


        }
    }

    /**
     * Endpoint returning the latest edition as JSON parsed into VersionBean.
     */
    private static final String getEdition = "http://www.app-host.example/system/api/getEdition";

    // 检测版本更新,并弹窗让用户进行相应的操作
    private void sendVersionRequest() {
        // The chain returns the builder that executeMission starts, and the callback reads the
        // same field to set force and notification options before the update dialog is shown.
        builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestMethod(HttpRequestMethod.GET)
                .setRequestUrl(getEdition)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        // Returning null shows no update dialog. That happens for an empty body, a
                        // non-zero status or a matching edition, and only the matching case shows
                        // a toast.
                        if (!TextUtils.isEmpty(result)) {
                            VersionBean dataBean = new Gson().fromJson(result, VersionBean.class);
                            if (dataBean.getStatus() == 0) {
                                // Plain string inequality: any server edition other than the
                                // hard-coded one counts as an update, for example "1.0.6" as well
                                // as "1.0.8".
                                if (!"1.0.7".equals(dataBean.getData().getEdition())) {
                                    // Type "1" is a forced update: closing the force dialog
                                    // finishes this screen. Any other type downloads with a system
                                    // notification and no progress or failure dialogs.
                                    if (dataBean.getData().getType().equals("1")) {
                                        builder.setForceRedownload(true);
                                        builder.setForceUpdateListener(() -> finish());

                                    } else {
                                        builder.setForceRedownload(true);
                                        builder.setShowNotification(true);
                                        builder.setShowDownloadingDialog(false);
                                        builder.setShowDownloadFailDialog(false);
                                    }
                                    return crateUIData(dataBean);
                                } else {
                                    Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {

                    }
                });
        builder.executeMission(mContext);
    }

    private UIData crateUIData(VersionBean dataBean) {
        UIData uiData = UIData.create();
        // The APK address is fixed; only the dialog text comes from the server response.
        String downloadUrl = "http://www.app-host.example/Public/renmelor.apk";
        uiData.setDownloadUrl(downloadUrl);
        uiData.setTitle("发现新版本");
        uiData.setContent(dataBean.getData().getContent());
        return uiData;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending version request or download when the screen goes away.
        AllenVersionChecker.getInstance().cancelAllMission();
    }

    private void exitLogin() {
        // 清除本地sp储存的用户账户信息，并关闭已记录的页面
        SPUtil.remove(mContext, "uid");
        SPUtil.remove(mContext, "userType");
        SPUtil.remove(mContext, "sid");
        SPUtil.remove(mContext, "release");
        SPUtil.remove(mContext, "location");
        SPUtil.remove(mContext, "RongYunToken");
        // Finishes every non-null Activity recorded in the shared list, so screens opened while
        // logged in do not stay on the back stack.
        for (int i = 0; i < PublicWay.activityList1.size(); i++) {
            if (null != PublicWay.activityList1.get(i)) {
                PublicWay.activityList1.get(i).finish();
            }
        }
    }

}
