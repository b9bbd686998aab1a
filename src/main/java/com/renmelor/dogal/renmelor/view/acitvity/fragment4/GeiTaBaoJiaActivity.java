/*
 * Lets the user enter, view or edit a price quote made of a price, a validity period, a vehicle
 * location (province and city) and remarks, then send it to the server. Intent extras pick the
 * mode: a `meBaoJiaID` loads an existing quote and makes the button send an update, otherwise the
 * button creates a new quote for `baoJiaID`, and a non-empty `noClick` makes the form read-only.
 * Province and city lists are parsed from a bundled JSON asset on a worker thread, which
 * `mHandler` starts, and the location picker reads them on the main thread. The quote values live
 * in shared fields filled by the detail load, the two pickers and `checkData`, and both submit
 * requests read them from there.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperButton;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.JsonBean;
import com.renmelor.dogal.renmelor.bean.fragment4.BaoJiaDeatilBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.GetJsonDataUtil;
import com.renmelor.dogal.renmelor.utils.SPUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;

public class GeiTaBaoJiaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Session id read from shared preferences under the key "sid"; it is sent only with new quote
     * submissions.
     */
    private String sid;
    private EditText mBaojiaPriceEt;
    /**
     * Shows the guide price passed in through the intent; it is display only and is never
     * submitted.
     */
    private TextView mBaojiaZhidaoPrice;
    private TextView mBaojiaYouxiaoQi;
    private TextView mBaojiaAddress;
    private EditText mBaojiaBeizhu;
    private SuperButton mBaojiaBtn;
    private String zhiDaoJia;
    /**
     * Holds the values that are submitted. `checkData` refreshes `baojiaPrice` and `beiZhu` from
     * the inputs, and the detail load or the pickers set the rest.
     */
    private String baojiaPrice;
    private String beiZhu;
    private String province;
    private String city;
    /**
     * Validity code sent to the server: "0.25", "0.5", "1", "3" or "7", matching the labels 6
     * hours, 12 hours, 1 day, 3 days and 7 days, so the value is a count of days.
     */
    private String youxiaoqi;
    private String addressQuan;
    /**
     * Id of the request being quoted on. It is used only when creating a quote.
     */
    private String baoJiaID;
    private String fixBaoJia;
    /**
     * Any non-empty value switches the screen to read-only viewing.
     */
    private String noClick;
    /**
     * Id of the user's own existing quote. When present, the quote is loaded and the button sends
     * an update instead of a create.
     */
    private String meBaoJiaID;
    /**
     * Written by the parse thread and read on the main thread by the picker.
     */
    private volatile ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * City names per province, index-aligned with `options1Items`: entry i holds the cities of
     * province i.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * The parse thread. It is created at most once, guarded in `mHandler`.
     */
    private Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gei_ta_bao_jia);
        // `initView` must run first because `initData` writes to the views it looks up.
        initView();
        initData();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
            }
        }
    };

    /**
     * Reads the intent extras and sets up the screen mode. The detail request and the JSON parse
     * both run asynchronously after this returns.
     */
    private void initData() {
        sid = SPUtil.GetShareString(mContext, "sid");
        baoJiaID = getIntent().getStringExtra("baoJiaID");
        meBaoJiaID = getIntent().getStringExtra("meBaoJiaID");
        zhiDaoJia = getIntent().getStringExtra("zhiDaoJia");
        fixBaoJia = getIntent().getStringExtra("fixBaoJia");
        noClick = getIntent().getStringExtra("noClick");
        // Asynchronous call; its result fills the form and the shared fields later.
        if (!TextUtils.isEmpty(meBaoJiaID)) {
            sendBaoJiaDetailRequest();
        }
        //获取指导价
        if (!TextUtils.isEmpty(zhiDaoJia)) {
            mBaojiaZhidaoPrice.setText("指导价：" + zhiDaoJia);
        }
        // Starts the province/city parse by way of the handler.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        //传入 noClick 时只读查看报价详情
        if (!TextUtils.isEmpty(noClick)) {
            mBaojiaBtn.setVisibility(View.GONE);
            mBaojiaPriceEt.setEnabled(false);
            mBaojiaYouxiaoQi.setClickable(false);
            mBaojiaAddress.setClickable(false);
            mBaojiaBeizhu.setEnabled(false);
            setTitleName("报价详情");
        } else {
            setTitleName("我要报价");
        }
        // Checked last, so it overrides the title from the branch above. For example, with both
        // `noClick` and `fixBaoJia` set, the title reads "修改报价" while the form stays read-only.
        if (!TextUtils.isEmpty(fixBaoJia)) {
            setTitleName("修改报价");
        }
    }

    /**
     * Loads the existing quote `meBaoJiaID` and copies its values into both the views and the
     * shared fields, so an unchanged form can be resubmitted as is. Errors are ignored and leave
     * the form empty.
     */
    private void sendBaoJiaDetailRequest() {
        Api mApi = HttpManager.getInstence().getApiService("http://www.carquote.example/system/");
        Observable<BaoJiaDeatilBean> baoJiaDetailObservable = mApi.getBaoJiaDetailListData(meBaoJiaID);
        baoJiaDetailObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaoJiaDeatilBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaoJiaDeatilBean dataBean) {
                        // Only status 0 fills the form; any other status leaves every field as it
                        // was.
                        if (dataBean.getStatus() == 0) {
                            baojiaPrice = dataBean.getData().getPrice_offer();
                            if (!TextUtils.isEmpty(baojiaPrice)) {
                                mBaojiaPriceEt.setText(baojiaPrice);
                            }
                            beiZhu = dataBean.getData().getRemarks();
                            if (!TextUtils.isEmpty(beiZhu)) {
                                mBaojiaBeizhu.setText(beiZhu);
                            }
                            province = dataBean.getData().getCar_province();
                            // Province and city are stored even when the address text is not
                            // shown, so they still reach `sendFixBaoJiaRequest`.
                            city = dataBean.getData().getCar_city();
                            if (!TextUtils.isEmpty(province)) {
                                mBaojiaAddress.setText(province + "-" + city);
                            }
                            youxiaoqi = dataBean.getData().getOffer_youxiaoqi();
                            // Reverse of the mapping in `showYouXiaoQiPopup`; for example "0.5"
                            // shows "12小时". An unrecognised code shows only the hint but stays in
                            // `youxiaoqi`, and `checkData` accepts it because it is not empty.
                            if (youxiaoqi.equals("0.25")) {
                                mBaojiaYouxiaoQi.setText("6小时");
                            } else if (youxiaoqi.equals("0.5")) {
                                mBaojiaYouxiaoQi.setText("12小时");
                            } else if (youxiaoqi.equals("1")) {
                                mBaojiaYouxiaoQi.setText("1天");
                            } else if (youxiaoqi.equals("3")) {
                                mBaojiaYouxiaoQi.setText("3天");
                            } else if (youxiaoqi.equals("7")) {
                                mBaojiaYouxiaoQi.setText("7天");
                            } else {
                                mBaojiaYouxiaoQi.setHint("请选择 >");
                            }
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
     * Looks up the views and registers this activity as the click listener for the validity field,
     * the address field and the submit button.
     */
    private void initView() {
        mBaojiaPriceEt = findViewById(R.id.baojia_price_et);
        mBaojiaZhidaoPrice = findViewById(R.id.baojia_zhidao_price);
        mBaojiaYouxiaoQi = findViewById(R.id.baojia_youxiao_qi);
        mBaojiaYouxiaoQi.setOnClickListener(this);
        mBaojiaAddress = findViewById(R.id.baojia_address);
        mBaojiaAddress.setOnClickListener(this);
        mBaojiaBeizhu = findViewById(R.id.baojia_beizhu);
        mBaojiaBtn = findViewById(R.id.baojia_btn);
        mBaojiaBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baojia_youxiao_qi:
                showYouXiaoQiPopup();
                break;
            case R.id.baojia_address:
                showPickerView();
                break;
            case R.id.baojia_btn:
                //先验证用户数据是否完整
                if (checkData()) {
                    // Chooses update or create by whether an existing quote id was passed in.
                    if (!TextUtils.isEmpty(meBaoJiaID)) {
                        sendFixBaoJiaRequest();
                    } else {
                        sendBaoJiaSubmitRequest();
                    }
                }
                break;

        }
    }

    /**
     * Sends the update for `meBaoJiaID` using the fields `checkData` just validated. On status 0
     * it shows the server message and closes; on any other status or an error the screen stays
     * open with no message.
     */
    private void sendFixBaoJiaRequest() {
        Api mApi = HttpManager.getInstence().getApiService("http://www.carquote.example/system/");
        Observable<YanZhengMaBean> baoJiaSubmitObservable = mApi.getFixBaoJiaBData(meBaoJiaID, baojiaPrice, province, city, youxiaoqi, beiZhu);
        baoJiaSubmitObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YanZhengMaBean dataBean) {
                        if (dataBean.getStatus() == 0) {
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

    /**
     * 提交报价
     */
    private void sendBaoJiaSubmitRequest() {
        Api mApi = HttpManager.getInstence().getApiService("http://www.carquote.example/system/");
        // Unlike the update, the create call includes `baoJiaID` and the session id.
        Observable<YanZhengMaBean> baoJiaSubmitObservable = mApi.getReleaseBaoJiaBData(baoJiaID, sid, baojiaPrice, province, city, youxiaoqi, beiZhu);
        baoJiaSubmitObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YanZhengMaBean dataBean) {
                        if (dataBean.getStatus() == 0) {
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

    /**
     * 验证全部提交数据是否完整
     *
     * @return 数据完整时返回 true
     */
    private boolean checkData() {
        // Checks run in order (price, validity, location) and only the first failure shows a
        // toast.
        boolean result = false;
        // Re-reads the inputs so that what is submitted is what the user typed, not any value
        // loaded from the detail request.
        baojiaPrice = mBaojiaPriceEt.getText().toString().trim();
        beiZhu = mBaojiaBeizhu.getText().toString().trim();
        if (TextUtils.isEmpty(baojiaPrice)) {
            Toast.makeText(mContext, "请输入您的报价价格", Toast.LENGTH_SHORT).show();
        } else if (!baojiaPrice.matches("\\d+\\.?\\d*|\\.\\d+") || Float.valueOf(baojiaPrice) <= 0) {
            Toast.makeText(mContext, "您输入的价格有误", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(youxiaoqi)) {
            Toast.makeText(mContext, "请选择报价有效期", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(province)) {
            Toast.makeText(mContext, "请选择车辆所在地", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 报价有效期的弹框
     */
    private void showYouXiaoQiPopup() {
        // Bottom list of five labels. The tapped position sets both the shown label and the code
        // in `youxiaoqi`.
        new XPopup.Builder(mActivity)
                .asBottomList("请选择", new String[]{"6小时", "12小时", "1天", "3天", "7天"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mBaojiaYouxiaoQi.setText(text);
                                if (position == 0) {
                                    youxiaoqi = "0.25";
                                } else if (position == 1) {
                                    youxiaoqi = "0.5";
                                } else if (position == 2) {
                                    youxiaoqi = "1";
                                } else if (position == 3) {
                                    youxiaoqi = "3";
                                } else if (position == 4) {
                                    youxiaoqi = "7";
                                }
                            }
                        })
                .show();
    }

    /**
     * 展示城市选择器
     */
    private void showPickerView() {// 弹出选择器
        // Builds a new two-level picker on each call from whatever the lists hold at that moment;
        // the third-level index is not used.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                addressQuan = options1Items.get(options1).getPickerViewText()
                        + "-"
                        + options2Items.get(options1).get(options2);
                mBaojiaAddress.setText(addressQuan);
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
            }
        }).setTitleText("选择城市")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    /**
     * Runs on the worker thread. It reads `province.json` from assets, collects the city names per
     * province, then publishes the city and province lists to the fields.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(mContext, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        ArrayList<ArrayList<String>> cityItems = new ArrayList<>();

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            // Each province's city list keeps the same order as the JSON, which keeps the picker
            // indices aligned.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            cityItems.add(CityList);
        }
        //两级列表都解析完才交给选择器
        options2Items = cityItems;
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体类，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);


    }

    /**
     * Converts each element of the JSON array into a `JsonBean` with Gson. On any exception it
     * posts `MSG_LOAD_FAILED` and returns the items parsed so far; for example, malformed text
     * yields an empty list and the picker then has no rows.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

}
