/*
 * Collects the fields of a car-search request (model, exterior and interior color, registration
 * province and city, distance, validity period, tags, remark) and posts it to the backend. The
 * model name and ids arrive through the launch intent or onNewIntent. The color lists are fetched
 * for the chosen model id before their popup opens. The province and city lists are parsed from an
 * asset file on a worker thread that mHandler starts. Each picker stores its choice in a field,
 * and the submit button assembles the tag string, validates with checkData and sends the request,
 * closing the screen when the server answers with status 0.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.renmelor.dogal.renmelor.bean.CarModelJiChuBean;
import com.renmelor.dogal.renmelor.bean.JsonBean;
import com.renmelor.dogal.renmelor.bean.fragment4.MyLiveList;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.GetJsonDataUtil;
import com.renmelor.dogal.renmelor.utils.OnClickUtils;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.SelCarActivity;
import com.renmelor.dogal.renmelor.view.adapter.other.SuperTextViewAdapterMore;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ReleaseXunCheActivity extends BaseActivity implements View.OnClickListener {

    private TextView mXunchePinpai;
    private TextView mXuncheWaiguan;
    private LinearLayout mXuncheLl2;
    private TextView mXuncheNeishi;
    private LinearLayout mXuncheLl3;
    private TextView mXuncheShangpaiAddress;
    private TextView mXuncheJuliYaoqiu;
    private TextView mXuncheYouxiaoQi;
    private RecyclerView mXuncheRv;
    private EditText mXuncheBeizhu;
    private SuperButton mXuncheBtn;
    /**
     * Read from shared preferences in initData; of the two ids, only sid is sent with the request.
     */
    private String sid;
    private String uid;
    private String pinPaiPeiZhi;
    private String p_pinpai_id;    //品牌id
    private String p_changshang_id; //厂商id
    private String p_chexi_id;  //车系id
    private String p_chexing_id;  //车型id
    private String zhiDaoPrice;
    private String province;
    private String city;
    private String juli;    //距离要求
    /**
     * Validity in days, set by showYouXiaoQiPopup; 0 means nothing chosen yet, and checkData
     * rejects it. For example, "6小时" becomes 0.25.
     */
    private double youxiaoqi;   //有效期限
    /**
     * Zero-based indexes of the selected tags joined by commas, e.g. "0,3". It stays null until at
     * least one tag is selected on submit.
     */
    private String mSelTags;
    private String beiZhu;  //备注
    /**
     * Both color arrays are filled only by sendWaiGuanRequest, and each begins with "不限".
     */
    private String[] waiguanColorList;
    private String[] neishiColorList;
    private String waiGuan; //外观颜色
    private String neiShi; //内饰颜色
    private String addressQuan;
    /**
     * Holds the parsing thread, so that a repeated MSG_LOAD_DATA does not start a second parse.
     */
    private Thread thread;
    private List<String> mTags;
    SuperTextViewAdapterMore mAdapter;

    /**
     * Written by the parsing thread and read on the main thread by showPickerView. Entry i of
     * options2Items holds the city names of province i in options1Items.
     */
    private volatile ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * MSG_LOAD_DATA starts the parse. initJsonData sends MSG_LOAD_SUCCESS and parseData sends
     * MSG_LOAD_FAILED.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_xun_che);

        setTitleName("发布寻车");

        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pinPaiPeiZhi = intent.getStringExtra("carNameQuan");
        p_pinpai_id = intent.getStringExtra("pinPaiID");
        p_changshang_id = intent.getStringExtra("changShangID");
        p_chexi_id = intent.getStringExtra("cheXiID");
        p_chexing_id = intent.getStringExtra("cheXingID");
        zhiDaoPrice = intent.getStringExtra("zhiDaoPrice");

        mXuncheLl2.setVisibility(View.VISIBLE);
        mXunchePinpai.setText(pinPaiPeiZhi);
    }

    /**
     * On first launch only the model name and cheXingID are read, so the brand, maker and series
     * ids stay null unless onNewIntent later sets them.
     */
    private void initData() {
        sid = SPUtil.GetShareString(mContext, "sid");
        uid = SPUtil.GetShareString(mContext, "uid");

        pinPaiPeiZhi = getIntent().getStringExtra("carNameQuan");

        p_chexing_id = getIntent().getStringExtra("cheXingID");

        mTags = new ArrayList<>();
        if (!TextUtils.isEmpty(pinPaiPeiZhi)) {
            mXunchePinpai.setText(pinPaiPeiZhi);
        }
        // The exterior-color row needs a model id, because sendWaiGuanRequest queries colors by
        // p_chexing_id.
        if (!TextUtils.isEmpty(p_chexing_id)) {
            mXuncheLl2.setVisibility(View.VISIBLE);
        }

        // The parse starts at once, but the picker lists stay empty until it finishes, so opening
        // the picker earlier shows no entries.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        recyclerView();
    }

    private void recyclerView() {

        // Both lists are cleared first so that a repeated call does not duplicate the tags. A
        // tag's position here is the index later sent in mSelTags.
        mTagItems.clear();
        mTags.clear();

        mTags.add("证票随车");
        mTags.add("汽贸票");
        mTags.add("4S提车");
        mTags.add("准单客户");
        mTags.add("要求现车");
        mTags.add("手续齐全");
        mTags.add("裸车");
        mTags.add("3天内提车");

        for (int i = 0; i < mTags.size(); i++) {
            MyLiveList listItemBean = new MyLiveList();
            listItemBean.setSelect(false);
            listItemBean.setTitle(mTags.get(i));
            mTagItems.add(listItemBean);
        }
        mXuncheRv.setHasFixedSize(true);
        // Four columns for the eight tags give two rows.
        mXuncheRv.setLayoutManager(new GridLayoutManager(this, 4));
        mXuncheRv.setAdapter(mAdapter = new SuperTextViewAdapterMore(mContext));
        mAdapter.setmList(mTagItems);
        mAdapter.setOnItemClickListener(new SuperTextViewAdapterMore.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // multipleChoose toggles the isSelect flag that the submit handler reads from
                // mTagItems.
                mAdapter.multipleChoose(position);
            }
        });
    }

    private void initView() {
        mXunchePinpai = findViewById(R.id.xunche_pinpai);
        mXunchePinpai.setOnClickListener(this);
        mXuncheWaiguan = findViewById(R.id.xunche_waiguan);
        mXuncheWaiguan.setOnClickListener(this);
        mXuncheLl2 = findViewById(R.id.xunche_ll2);
        mXuncheNeishi = findViewById(R.id.xunche_neishi);
        mXuncheNeishi.setOnClickListener(this);
        mXuncheLl3 = findViewById(R.id.xunche_ll3);
        mXuncheShangpaiAddress = findViewById(R.id.xunche_shangpai_address);
        mXuncheShangpaiAddress.setOnClickListener(this);
        mXuncheJuliYaoqiu = findViewById(R.id.xunche_juli_yaoqiu);
        mXuncheJuliYaoqiu.setOnClickListener(this);
        mXuncheYouxiaoQi = findViewById(R.id.xunche_youxiao_qi);
        mXuncheYouxiaoQi.setOnClickListener(this);

        mXuncheRv = findViewById(R.id.xunche_rv);
        mXuncheBeizhu = findViewById(R.id.xunche_beizhu);
        mXuncheBtn = findViewById(R.id.xunche_btn);
        mXuncheBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xunche_pinpai:  //品牌车型
                Intent intent = new Intent(this, SelCarActivity.class);
                intent.putExtra("addNewCar", "addNewCar2");
                startActivity(intent);
                break;
            case R.id.xunche_waiguan:  //外观
                sendWaiGuanRequest();
                break;
            case R.id.xunche_neishi:   //内饰
                showNeiShiPopup();
                break;
            case R.id.xunche_shangpai_address:  //上牌地点
                showPickerView();
                break;
            case R.id.xunche_juli_yaoqiu:  //距离要求
                showJuliPopup();
                break;
            case R.id.xunche_youxiao_qi:   //有效期限
                showYouXiaoQiPopup();
                break;
            case R.id.xunche_btn:  //发布
                // Each selected index is appended with a trailing comma. For example, selecting
                // items 1 and 4 gives "1,4,", and the substring below trims it to "1,4". With
                // nothing selected, mSelTags keeps whatever it held before.
                String tags = "";
                for (int i = 0; i < mTagItems.size(); i++) {
                    if (mTagItems.get(i).isSelect) {
                        tags += i + ",";
                    }
                }
                if (!TextUtils.isEmpty(tags)) {
                    mSelTags = tags.substring(0, tags.length() - 1);
                }

                // The remark is read only after validation passes, and the request is sent only
                // when OnClickUtils.isFastClick() returns true.
                if (checkData()) {
                    beiZhu = mXuncheBeizhu.getText().toString().trim();
                    if (OnClickUtils.isFastClick()) {
                        sendXunCheSubmitRequest();
                    }
                }
                break;
        }
    }

    /**
     * Checks the required fields in order and shows the toast for the first one missing. The model
     * is read from the label text, so a name set by either initData or onNewIntent counts.
     * Interior color, distance, tags and remark are optional, and city is always set together with
     * province.
     */
    private boolean checkData() {
        boolean result = false;
        pinPaiPeiZhi = mXunchePinpai.getText().toString().trim();
        if (TextUtils.isEmpty(pinPaiPeiZhi)) {
            Toast.makeText(mContext, "请选择您的品牌车型", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(waiGuan)) {
            Toast.makeText(mContext, "请选择外观颜色", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(province)) {
            Toast.makeText(mContext, "请选择您的上牌地点", Toast.LENGTH_SHORT).show();
        } else if (youxiaoqi == 0) {
            Toast.makeText(mContext, "请选择寻车期限", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }

        return result;
    }

    //发布寻车请求
    private void sendXunCheSubmitRequest() {
        // Sends every collected field with sid. On status 0 it shows the server's message and
        // finishes; any other status leaves the screen open.
        Api api = HttpManager.getInstence().getApiService("http://backend.example/system/");
        api.getReleaseXunCheData(sid, pinPaiPeiZhi, p_pinpai_id, p_changshang_id, p_chexi_id, p_chexing_id, waiGuan, neiShi, province, city, juli, youxiaoqi, mSelTags, beiZhu)
                .subscribeOn(Schedulers.io())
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
     * Maps the chosen label to days: positions 0 to 4 become 0.25, 0.5, 1, 3 and 7. The label is
     * only displayed; the number is what gets sent.
     */
    private void showYouXiaoQiPopup() {
        new XPopup.Builder(mActivity).asBottomList("请选择", new String[]{"6小时", "12小时", "1天", "3天", "7天"},
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mXuncheYouxiaoQi.setText(text);

                        if (position == 0) {
                            youxiaoqi = 0.25;
                        } else if (position == 1) {
                            youxiaoqi = 0.5;
                        } else if (position == 2) {
                            youxiaoqi = 1;
                        } else if (position == 3) {
                            youxiaoqi = 3;
                        } else if (position == 4) {
                            youxiaoqi = 7;
                        }
                    }
                })
                .show();
    }

    /**
     * The label text itself, e.g. "100km" or "500km以上", is stored as the distance value.
     */
    private void showJuliPopup() {
        new XPopup.Builder(mActivity).asBottomList("请选择", new String[]{"50km", "100km", "150km", "200km", "300km", "500km", "500km以上"},
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mXuncheJuliYaoqiu.setText(text);
                        juli = text;
                    }
                }).show();
    }

    /**
     * options1 indexes the provinces and options2 indexes that province's city list. The label is
     * shown as "province-city", and options3 is ignored because the picker has two levels.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                addressQuan = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2);
                mXuncheShangpaiAddress.setText(addressQuan);
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
            }
        }).setTitleText("选择城市")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Both lists are passed when the picker opens, so it shows whatever the parse has produced
        // so far.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Uses neishiColorList, which only sendWaiGuanRequest fills, which is why its row stays hidden
     * until that request succeeds.
     */
    private void showNeiShiPopup() {
        new XPopup.Builder(mActivity).asBottomList("请选择", neishiColorList,
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mXuncheNeishi.setText(text);
                        neiShi = text;
                    }
                })
                .show();
    }

    /**
     * Every tap on the exterior row refetches this model's base data. The color arrays are rebuilt
     * from the first element of the response, and the exterior popup opens only on status 0.
     */
    private void sendWaiGuanRequest() {
        Api api = HttpManager.getInstence().getApiService("http://backend.example/system/");
        api.getCarModelJiChuData(p_chexing_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarModelJiChuBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarModelJiChuBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            List<String> waiGuanColor = new ArrayList<>();
                            List<String> neiShiColor = new ArrayList<>();

                            waiGuanColor.clear();
                            neiShiColor.clear();
                            // The interior row becomes visible only once neishiColorList has been
                            // filled, because showNeiShiPopup reads that array.
                            mXuncheLl3.setVisibility(View.VISIBLE);
                            // "不限" is placed first so that position 0 is always the no-preference
                            // choice in both popups.
                            waiGuanColor.add("不限");
                            for (int i = 0; i < dataBean.getData().get(0).getColor().size(); i++) {
                                waiGuanColor.add(dataBean.getData().get(0).getColor().get(i));
                            }
                            neiShiColor.add("不限");
                            for (int i = 0; i < dataBean.getData().get(0).getInner_color().size(); i++) {
                                neiShiColor.add(dataBean.getData().get(0).getInner_color().get(i));
                            }
                            waiguanColorList = waiGuanColor.toArray(new String[waiGuanColor.size()]);
                            neishiColorList = neiShiColor.toArray(new String[neiShiColor.size()]);
                            showWaiGuanPopup();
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
     * Runs only from sendWaiGuanRequest, after waiguanColorList has been built.
     */
    private void showWaiGuanPopup() {
        new XPopup.Builder(mActivity).asBottomList("请选择", waiguanColorList,
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mXuncheWaiguan.setText(text);
                        waiGuan = text;
                    }
                })
                .show();
    }

    /**
     * Runs on the worker thread. It reads the province.json asset, converts it with parseData and
     * builds one list of city names per province, in the same order as the provinces.
     */
    private void initJsonData() {//解析data 方法
        String JsonData = new GetJsonDataUtil().getJson(mContext, "province.json");//读取province.json数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        ArrayList<ArrayList<String>> cityItems = new ArrayList<>();

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            cityItems.add(CityList);
        }
        //两级列表都解析完才交给选择器
        options2Items = cityItems;
        // options1Items is volatile and written last, so a main-thread read that sees the new
        // province list also sees the options2Items assigned before it.
        options1Items = jsonBean;

        // Posted to the main-thread handler once both lists are in place.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses a JSON array and converts each object to a JsonBean with Gson. On any exception it
     * logs the error, sends MSG_LOAD_FAILED and returns the entries converted so far, which may be
     * none.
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

    /**
     * Holds one entry per tag, in the same order as mTags, with an isSelect flag that the adapter
     * toggles. The list is created with the instance, before recyclerView fills it.
     */
    List<MyLiveList> mTagItems = new ArrayList<>();

}
