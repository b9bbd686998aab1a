/*
 * Shows one price inquiry's details, loaded by the id passed in the launching intent, and lets the
 * user chat with or phone the person who published it. onCreate binds the views first, then starts
 * the request, so the observer can fill them when the response arrives on the main thread. A
 * successful response also stores the publisher's id, name and phone in fields. The click handler
 * reads those fields later, so both buttons depend on the detail having loaded.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment4.XunJiaDetailBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

public class XunPriceDetailBActivity extends BaseActivity implements View.OnClickListener {

    private TextView mXunjiaDetailBTitle;
    private TextView mXunjiaDetailBName;
    private TextView mXunjiaDetailBPhone;
    private TextView mXunjiaDetailBTime;
    private TextView mXunjiaDetailBMessage;
    private TextView mXunjiaDetailBContact;
    /**
     * Read once from the "xunJiaID" intent extra in initData and sent as the only request
     * parameter.
     */
    private String xunJiaID;
    /**
     * Set only by a successful response. The contact button checks it, so before that it falls
     * through to the "no contact info" toast.
     */
    private String phone;
    private TextView mXunjiaDetailBZhidaojia;
    /**
     * Publisher id and name from the response, used as the target and title of the private chat.
     * Like phone, they stay unset until the detail loads.
     */
    private String currentUid;
    private String currentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xun_price_detail_b);
        setTitleName("询价详情");
        initView();
        initData();
    }

    private void initData() {
        xunJiaID = getIntent().getStringExtra("xunJiaID");
        sendXunJiaDetailRequest();
    }

    private void sendXunJiaDetailRequest() {
        String sid = SPUtil.GetShareString(mContext, "sid");
        // A service is obtained for each request. The response is mapped to XunJiaDetailBean by
        // the Api method.
        Api mApiService = HttpManager.getInstence().getApiService("http://www.host.example/system/");
        Observable xunJiaDetailObservable = mApiService.getXunJiaDetailData(xunJiaID);
        Observer<XunJiaDetailBean> mObserver = new Observer<XunJiaDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(XunJiaDetailBean dataBean) {
                // Status 0 is the only success case. Any other status leaves every view and stored
                // field as it was, with no message to the user.
                if (dataBean.getStatus() == 0) {
                    currentUid = dataBean.getData().getPublish_user_id();
                    currentName = dataBean.getData().getUsername();
                    mXunjiaDetailBTitle.setText(dataBean.getData().getCar_name());
                    mXunjiaDetailBTime.setText("更新时间："+dataBean.getData().getSave_time());
                    mXunjiaDetailBZhidaojia.setText("指导价："+dataBean.getData().getP_changshangzhidaojia_yuan());
                    mXunjiaDetailBName.setText(dataBean.getData().getUsername());
                    phone = dataBean.getData().getPhone();
                    mXunjiaDetailBPhone.setText(dataBean.getData().getPhone());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only transport or parsing failures reach here. A non-zero status arrives through
                // onNext instead.
                Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the io scheduler and results are delivered on the main thread,
        // because onNext writes to TextViews, which must only be touched from the UI thread.
        xunJiaDetailObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mObserver);
    }

    private void initView() {
        mXunjiaDetailBTitle = findViewById(R.id.xunjia_detail_b_title);
        mXunjiaDetailBName = findViewById(R.id.xunjia_detail_b_name);
        mXunjiaDetailBPhone = findViewById(R.id.xunjia_detail_b_phone);
        mXunjiaDetailBTime = findViewById(R.id.xunjia_detail_b_time);
        mXunjiaDetailBMessage = findViewById(R.id.xunjia_detail_b_message);
        // Only the message and contact views are clickable. The other TextViews just display data.
        mXunjiaDetailBMessage.setOnClickListener(this);
        mXunjiaDetailBContact = findViewById(R.id.xunjia_detail_b_contact);
        mXunjiaDetailBContact.setOnClickListener(this);
        mXunjiaDetailBZhidaojia = findViewById(R.id.xunjia_detail_b_zhidaojia);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xunjia_detail_b_message:
                // Guards against the chat SDK instance not being available before opening the
                // conversation.
                if (RongIM.getInstance() != null){
                    RongIM.getInstance().startPrivateChat(mContext,currentUid,currentName);
                }
                break;
            case R.id.xunjia_detail_b_contact:
                // TextUtils.isEmpty treats both null and "" as empty, so an unloaded detail and a
                // missing phone number get the same toast.
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call, so no call permission is required.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showToast(mContext, "无法查询该商家联系方式");
                }
                break;
        }
    }
}
