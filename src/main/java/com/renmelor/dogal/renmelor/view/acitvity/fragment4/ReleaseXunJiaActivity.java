/*
 * Lets the user publish a price inquiry for one car model to between one and five merchants picked
 * from a list. The car title and the brand, maker, series and model ids arrive as intent extras,
 * read in initData at creation and again in onNewIntent. Once a model id is known, the merchant
 * list is fetched using the stored location and province and shown in the RecyclerView. On submit,
 * the checked rows become merchant ids in selTag and checkData validates the form. The joined ids
 * are then sent with the form values, and a status of 0 shows the server message and closes the
 * screen.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment1.XunJiaSelMerchantBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.OnClickUtils;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.SelCarActivity;
import com.renmelor.dogal.renmelor.view.adapter.fragment1.XunJiaSelMerchantAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReleaseXunJiaActivity extends BaseActivity implements View.OnClickListener {
    private TextView mXunPriceTitle;
    private EditText mXunPriceNameEt;
    private EditText mXunPricePhoneEt;
    private TextView mXunPriceSubmitBtn;
    private RecyclerView mContactListRv;
    private XunJiaSelMerchantAdapter mAdapter;
    /**
     * Holds the last merchant list accepted from the server, in the same order as the adapter
     * rows. onClick uses a row's position to look up its merchant id here. It stays null until the
     * first status-0 response.
     */
    private List<XunJiaSelMerchantBean.DataBean> dataBeans;
    private LinearLayout mXunPriceLl;
    private String phone;//手机号码
    private String name;//姓名
    /**
     * The title and the four ids below are passed unchanged to the publish request. Any extra that
     * was absent leaves its field null.
     */
    private String carNameQuan;//汽车全称
    private String pinPaiID;//品牌id
    private String changShangID;//厂商id
    private String cheXiID;//车系id
    private String cheXingID;//车型id
    /**
     * Holds the ids of the checked merchants and is rebuilt on every submit tap. checkData accepts
     * only 1 to 5 entries.
     */
    List<String> selTag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xun_jia);
        setTitleName("发布询价");
        initView();
        initData();
    }

    /**
     * Runs when a new intent reaches this existing instance. Unlike initData, it requests the list
     * and shows the list area without checking that a model id arrived.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        carNameQuan = intent.getStringExtra("carNameQuan");
        // The title is replaced only by a non-empty name, so an intent without the extra keeps the
        // previous title.
        if (!TextUtils.isEmpty(carNameQuan)) {
            mXunPriceTitle.setText(carNameQuan);

        }
        pinPaiID = intent.getStringExtra("pinPaiID");
        changShangID = intent.getStringExtra("changShangID");
        cheXiID = intent.getStringExtra("cheXiID");
        cheXingID = intent.getStringExtra("cheXingID");
        sendXunJiaSelMerchantRequest();
        //车型被选择了,显示询价列表
        mXunPriceLl.setVisibility(View.VISIBLE);
        mContactListRv.setVisibility(View.VISIBLE);
    }

    private void initData() {
        carNameQuan = getIntent().getStringExtra("carNameQuan");
        if (!TextUtils.isEmpty(carNameQuan)) {
            mXunPriceTitle.setText(carNameQuan);
        }
        // Created here so that onClick can clear it on the first submit.
        selTag = new ArrayList<>();
        // The adapter must exist before any merchant request, because onNext hands the result to
        // mAdapter.
        recyclerView();
        pinPaiID = getIntent().getStringExtra("pinPaiID");
        changShangID = getIntent().getStringExtra("changShangID");
        cheXiID = getIntent().getStringExtra("cheXiID");
        cheXingID = getIntent().getStringExtra("cheXingID");
        // Prefills the phone field from the stored "userPhone" value; the name is not prefilled.
        phone = SPUtil.GetShareString(mContext, "userPhone");
        if (!TextUtils.isEmpty(phone)) {
            mXunPricePhoneEt.setText(phone);
        }
        // Without a model id, the list area keeps its layout visibility and no request is made.
        if (!TextUtils.isEmpty(cheXingID)) {
            //车型被选择了,显示询价列表
            mXunPriceLl.setVisibility(View.VISIBLE);
            mContactListRv.setVisibility(View.VISIBLE);
            sendXunJiaSelMerchantRequest();
        }

    }

    private void recyclerView() {
        mContactListRv.setHasFixedSize(false);
        mContactListRv.setNestedScrollingEnabled(true);
        mContactListRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new XunJiaSelMerchantAdapter(mContext);
        mContactListRv.setAdapter(mAdapter);
    }

    /**
     * Sends the model id with the stored "locationXY" and "province" values. A status of 0
     * replaces both dataBeans and the adapter list. Any other status, or a network error, leaves
     * the current list unchanged and shows no message.
     */
    private void sendXunJiaSelMerchantRequest() {
        String locationXY = SPUtil.GetShareString(mContext, "locationXY");
        String province = SPUtil.GetShareString(mContext, "province");
        HttpManager instence = HttpManager.getInstence();
        Api api = instence.getApiService("http://www.app-server.example/system/");
        Observable<XunJiaSelMerchantBean> observable = api.getXunJiaSelMerchantData(cheXingID, locationXY, province);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<XunJiaSelMerchantBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(XunJiaSelMerchantBean dataBean) {
                        int status = dataBean.getStatus();
                        if (status == 0) {
                            dataBeans = dataBean.getData();
                            mAdapter.setmList(dataBeans);
                            mAdapter.notifyDataSetChanged();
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
     * Must run before initData, which writes to these views.
     */
    private void initView() {
        mXunPriceTitle = findViewById(R.id.xun_price_title);
        mXunPriceTitle.setOnClickListener(this);
        mXunPriceNameEt = findViewById(R.id.xun_price_name_et);
        mXunPricePhoneEt = findViewById(R.id.xun_price_phone_et);
        mXunPriceSubmitBtn = findViewById(R.id.xun_price_submit_btn);
        mXunPriceSubmitBtn.setOnClickListener(this);
        mContactListRv = findViewById(R.id.contact_list_rv);
        mXunPriceLl = findViewById(R.id.xun_price_ll);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xun_price_title:
                // Opens the car picker and tags the request with "addNewCar" = "xunJia".
                Intent intent = new Intent(this, SelCarActivity.class);
                intent.putExtra("addNewCar", "xunJia");
                startActivity(intent);
                break;
            case R.id.xun_price_submit_btn:
                //提交
                selTag.clear();
                // Reads the checkbox state from the row views currently attached to the
                // RecyclerView. It relies on child view i showing dataBeans item i.
                for (int i = 0; dataBeans != null && i < dataBeans.size(); i++) {
                    View inflate = mContactListRv.getChildAt(i);
                    CheckBox checkBox = inflate.findViewById(R.id.item_xunjia_cb);
                    if (checkBox.isChecked()) {
                        selTag.add(dataBeans.get(i).getId());
                    }
                }
                //获取数据并校验
                boolean checkData = checkData();
                if (checkData) {
                    //发布询价请求
                    String seltags = "";
                    // Example: ids "7" and "12" build "7,12,", and the substring drops the last
                    // comma to give "7,12". checkData has already ensured at least one id, so the
                    // string is never empty here.
                    for (int i = 0; i < selTag.size(); i++) {
                        seltags += selTag.get(i) + ",";
                    }
                    //去掉最后一个,
                    String selTagIds = seltags.substring(0, seltags.length() - 1);
                    // The request goes out only when OnClickUtils.isFastClick returns true.
                    if (OnClickUtils.isFastClick()) {
                        sendXunPriceRequest(selTagIds);
                    }
                }
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. A title equal
     * to the sel_car_model string counts as no car chosen.
     */
    private boolean checkData() {
        boolean isOk = false;
        carNameQuan = mXunPriceTitle.getText().toString();
        name = mXunPriceNameEt.getText().toString();
        phone = mXunPricePhoneEt.getText().toString();
        if (TextUtils.isEmpty(carNameQuan) || carNameQuan.equals(getString(R.string.sel_car_model))) {
            Toast.makeText(mContext, "请选择车型", Toast.LENGTH_SHORT).show();
            return isOk;
        }
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(mContext, "请输入您的姓名", Toast.LENGTH_SHORT).show();
            return isOk;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, "请输入您的联系方式", Toast.LENGTH_SHORT).show();
            return isOk;
        }
        if (selTag == null || selTag.size() == 0) {
            Toast.makeText(mContext, "至少勾选1家车商", Toast.LENGTH_SHORT).show();
            return isOk;
        }
        // For example, six checked merchants are rejected here, even though all six ids were
        // collected.
        if (selTag.size() > 5) {
            Toast.makeText(mContext, "最多只可选择5家", Toast.LENGTH_SHORT).show();
            return isOk;
        }
        isOk = true;
        return isOk;
    }

    /**
     * Sends the stored "uid" with the values filled in by checkData, so it must only follow a
     * successful check. Status 0 shows the server message and finishes the screen; any other
     * status, and any error, gives no feedback.
     */
    private void sendXunPriceRequest(String seltags) {
        String uid = SPUtil.GetShareString(mContext, "uid");
        HttpManager instence = HttpManager.getInstence();
        Api api = instence.getApiService("http://www.app-server.example/system/");
        Observable<YanZhengMaBean> observable = api.getReleaseXunPriceData(uid, carNameQuan, pinPaiID, changShangID, cheXiID, cheXingID, name, phone, seltags);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YanZhengMaBean dataBean) {
                        int status = dataBean.getStatus();
                        if (status == 0) {
                            Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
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
}
