/*
 * Shows one finance instalment plan (分期详情) and collects an application for it. onCreate binds the
 * views, then initData reads the uid preference and the bankingID extra and loads the plan's title
 * and two text blocks. The car choice arrives later through onNewIntent, and the down-payment
 * ratio and the instalment period come from bottom-list popups; each is kept in a field. On the
 * submit button, checkData reads the name and phone and checks every required choice, and only
 * then does sendSubmitRequest post all fields as a map of request bodies and show a confirm dialog
 * whose closing ends the activity.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment1.JingRongBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.OnClickUtils;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.utils.SetTopMargin;
import com.renmelor.dogal.renmelor.utils.StatusBarHeight;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/*
* 分期详情页
* */
public class JinRongCDetailActivity extends BaseActivity implements View.OnClickListener {

    private String uid;
    private TextView mJinrongCTitle;
    private TextView mJinrongCContent1;
    private TextView mJinrongCContent2;
    /**
     * Plan id from the bankingID extra; it drives both the detail request and the banking_id part
     * of the submission.
     */
    private String bankingID;
    private TextView mJinrongCCarModel;
    private EditText mJinrongCName;
    private EditText mJinrongCPhone;
    private TextView mJinrongCShoufu;
    private TextView mJinrongCFenqi;
    private SuperButton mJinrongCBtn;
    /**
     * Car description from the carNameQuan extra; checkData treats it as the sign that a car has
     * been chosen, and it is also sent as p_pinpai_name.
     */
    private String pinPaiPeiZhi;
    private TextView mJinrongCZhidaoPrice;
    private String p_pinpai_id;
    private String p_chexing_id;
    private String p_changshang_id;
    private String zhiDaoPrice;
    /**
     * fenQi and shouFu hold the exact popup text, such as "36个月" or "30%", which is sent unchanged
     * as period and ratio.
     */
    private String fenQi;
    private String shouFu;
    /**
     * name and phone are filled by checkData from the trimmed inputs, so they are only current
     * after a check has run.
     */
    private String name;
    private String phone;
    private LinearLayout mJinrongCLl;
    private TextView mJinrongCBack;
    private String p_chexi_id;
    private LinearLayout mJinrongBLl;

    /**
     * 重写oncreate方法，加载布局
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jin_rong_cdetail);
        setTitleName("金融分期");
        setNoTitleBar(mContext);
        // initView must run before initData, because initData sets the margin on mJinrongBLl and
        // the detail callback writes into the title and content views.
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        uid = SPUtil.GetShareString(mContext, "uid");
        // Passes the status bar height to SetTopMargin for the top layout mJinrongBLl;
        // setNoTitleBar ran just before in onCreate.
        SetTopMargin.setTopMargin(mJinrongBLl, StatusBarHeight.getStatusBarHeight(mContext));
        bankingID = getIntent().getStringExtra("bankingID");
        // Only the plan text is loaded here; the car fields stay empty until onNewIntent delivers
        // a choice.
        sendJinRongRequest();
    }

    /**
     * 请求金融分期详情数据
     */
    private void sendJinRongRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.backend.example/system/");
        // The call runs on the io scheduler and its result is delivered on the main thread, which
        // the text updates in onNext need.
        api.getJinRongXinXiData(bankingID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JingRongBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JingRongBean dataBean) {
                        // Only status 0 fills the title and the two content blocks; any other
                        // status, and any error, leaves them as the layout set them.
                        if (dataBean.getStatus() == 0) {
                            mJinrongCTitle.setText(dataBean.getData().getName());
                            mJinrongCContent1.setText(dataBean.getData().getContent_c());
                            mJinrongCContent2.setText(dataBean.getData().getContent1_c());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 系统返回执行
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Android calls this when an intent is delivered to this running instance instead of
        // creating a new one; the extras carry the car choice and replace any earlier one.
        super.onNewIntent(intent);
        pinPaiPeiZhi = intent.getStringExtra("carNameQuan");
        p_pinpai_id = intent.getStringExtra("pinPaiID");
        p_changshang_id = intent.getStringExtra("changShangID");
        p_chexi_id = intent.getStringExtra("cheXiID");
        p_chexing_id = intent.getStringExtra("cheXingID");
        zhiDaoPrice = intent.getStringExtra("zhiDaoPrice");
        // Reveals the layout holding the car fields once a choice exists; the price is shown with
        // 元 appended, so "150000" becomes "150000元".
        mJinrongCLl.setVisibility(View.VISIBLE);
        mJinrongCCarModel.setText(pinPaiPeiZhi);
        mJinrongCZhidaoPrice.setText(zhiDaoPrice + "元");
    }

    /**
     * 初始化view
     */
    private void initView() {
        mJinrongCCarModel = findViewById(R.id.jinrong_c_car_model);
        mJinrongCCarModel.setOnClickListener(this);
        mJinrongCName = findViewById(R.id.jinrong_c_name);
        mJinrongCPhone = findViewById(R.id.jinrong_c_phone);
        mJinrongCShoufu = findViewById(R.id.jinrong_c_shoufu);
        mJinrongCShoufu.setOnClickListener(this);
        mJinrongCFenqi = findViewById(R.id.jinrong_c_fenqi);
        mJinrongCFenqi.setOnClickListener(this);
        mJinrongCBtn = findViewById(R.id.jinrong_c_btn);
        mJinrongCBtn.setOnClickListener(this);
        mJinrongCZhidaoPrice = findViewById(R.id.jinrong_c_zhidao_price);
        mJinrongCLl = findViewById(R.id.jinrong_c_ll);
        mJinrongCBack = findViewById(R.id.jinrong_c_back);
        mJinrongCBack.setOnClickListener(this);
        mJinrongBLl = findViewById(R.id.jinrong_b_ll);
        mJinrongCTitle = findViewById(R.id.jinrong_c_title);
        mJinrongCContent1 = findViewById(R.id.jinrong_c_content1);
        mJinrongCContent2 = findViewById(R.id.jinrong_c_content2);
    }

    /**
     * 监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jinrong_c_back://返回按钮
                finish();
                break;
            case R.id.jinrong_c_car_model://选择品牌
                // Starts SelCarActivity with addNewCar set to addNewCar1; this activity reads car
                // extras only in onNewIntent, not from an activity result.
                Intent intent = new Intent(this, SelCarActivity.class);
                intent.putExtra("addNewCar", "addNewCar1");
                startActivity(intent);
                break;
            case R.id.jinrong_c_shoufu://选择首付比例
                new XPopup.Builder(mActivity)
                        .asBottomList("请选择", new String[]{"10%", "20%", "30%", "40%", "50%"}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // position is not used; the label text itself is both shown and
                                // stored.
                                mJinrongCShoufu.setText(text);
                                shouFu = text;
                            }
                        })
                        .show();
                break;
            case R.id.jinrong_c_fenqi://选择分期周期
                new XPopup.Builder(mActivity)
                        .asBottomList("请选择", new String[]{"24个月", "36个月", "48个月", "60个月"}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mJinrongCFenqi.setText(text);
                                fenQi = text;
                            }
                        })
                        .show();
                break;
            case R.id.jinrong_c_btn://提交
                // checkData runs first, so its toasts show even on quick repeat taps; isFastClick
                // is consulted only once the input passes, and it gates the submission.
                if (checkData() && OnClickUtils.isFastClick()) {
                    sendSubmitRequest();
                }
                break;
        }
    }

    /**
     * 提交
     */
    private void sendSubmitRequest() {
        // Each value becomes a RequestBody with no media type. checkData has verified
        // pinPaiPeiZhi, name, phone, fenQi and shouFu; uid, bankingID and the four p_ ids are sent
        // as read from preferences and extras.
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("user_id", RequestBody.create(null, uid));
        map.put("username", RequestBody.create(null, name));
        map.put("banking_id", RequestBody.create(null, bankingID));
        map.put("phone", RequestBody.create(null, phone));
        map.put("p_pinpai_id", RequestBody.create(null, p_pinpai_id));
        map.put("p_changshang_id", RequestBody.create(null, p_changshang_id));
        map.put("p_chexi_id", RequestBody.create(null, p_chexi_id));
        map.put("p_chexing_id", RequestBody.create(null, p_chexing_id));
        map.put("period", RequestBody.create(null, fenQi));
        map.put("ratio", RequestBody.create(null, shouFu));
        map.put("p_pinpai_name", RequestBody.create(null, pinPaiPeiZhi));
        map.put("p_pinpai_zhidaojia", RequestBody.create(null, zhiDaoPrice));

        Api api = HttpManager.getInstence().getApiService("http://www.backend.example/system/");
        api.getJinRongCSubmitData(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(YanZhengMaBean dataBean) {
                        // Only status 0 shows the server's msg in a dialog; any other status ends
                        // with no message and keeps the form.
                        if (dataBean.getStatus() == 0) {
                            new XPopup.Builder(mContext)
                                    .autoDismiss(false)
                                    .dismissOnTouchOutside(false)
                                    .setPopupCallback(new SimpleCallback() {
                                        @Override
                                        public void onDismiss() {
                                            finish();
                                        }

                                        @Override
                                        public boolean onBackPressed() {
                                            return true;
                                        }
                                    })
                                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                                    .asConfirm("提示", dataBean.getMsg(),
                                            null, "确定",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    finish();
                                                }
                                            }, null, false)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure shows a retry toast and keeps the form, so
                        // the user can submit again.
                        Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检验数据
     */
    private boolean checkData() {
        // Checks run in a fixed order and stop at the first failure, so only one toast shows per
        // tap.
        boolean isOK = false;
        // name and phone are stored in fields here, which is how sendSubmitRequest gets them.
        name = mJinrongCName.getText().toString().trim();
        phone = mJinrongCPhone.getText().toString().trim();
        if (TextUtils.isEmpty(pinPaiPeiZhi)) {
            Toast.makeText(mContext, "请选择品牌车型", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(name.trim())) {
            Toast.makeText(mContext, "请输入商户姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone.trim())) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (phone.trim().length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(fenQi)) {
            Toast.makeText(mContext, "请选择分期周期", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(shouFu)) {
            Toast.makeText(mContext, "请选择首付比例", Toast.LENGTH_SHORT).show();
        } else {
            isOK = true;
        }
        return isOK;
    }
}
