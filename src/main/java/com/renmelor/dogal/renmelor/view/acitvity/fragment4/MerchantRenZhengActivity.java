/*
 * Collects a merchant application: text fields, a province and city picked from a two-level list
 * parsed from province.json, four single pictures and up to nine extra photos. It sends all of
 * this as one multipart request. onCreate builds the views, starts the region parse on a
 * background thread and calls sendMessageRequest. The submit button runs checkData, which copies
 * the inputs into fields that sendShenQingRequest then reads. Picture results come back through
 * onActivityResult, keyed by the request codes below, and are stored as local paths.
 * sendMessageRequest, getSubmitObservable and the protected fields and views are the hooks a
 * subclass uses to prefill the form and send it elsewhere.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperButton;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renmelor.dogal.renmelor.PicMultiple.FullyGridLayoutManager;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.JsonBean;
import com.renmelor.dogal.renmelor.bean.MerchantMessageBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.GetJsonDataUtil;
import com.renmelor.dogal.renmelor.utils.OnClickUtils;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.GridImageAdapter;

import org.json.JSONArray;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 车商认证: the merchant application form (auth/becomeBusinessSubmit). MerchantRenZhengTwoActivity
 * reuses the form for re-applying after a rejection and overrides the two requests.
 * Pictures: ID front → id_positive, ID back → id_negative, business licence → id_other, shop front
 * followed by the more photos → file1; id_hand has no slot and is not sent. print_x/print_y are the
 * stored location ("locationXY" = "lng,lat").
 */
public class MerchantRenZhengActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to PictureSelector and matched in onActivityResult to decide which slot
     * a result fills, so each must be distinct.
     */
    public static final int MENTOU_PIC = 1;
    public static final int ZHIZHAO_PIC = 2;
    public static final int IDCARD_PIC1 = 3;
    public static final int IDCARD_PIC2 = 4;
    public static final int MORE_PIC = 5;
    /**
     * Upper bound both for the extra-photo grid and for each multi-select run in the gallery.
     */
    private int maxSelectNum = 9;

    protected EditText mRenzhengMerchantTitleEt;
    protected EditText mRenzhengMerchantNameEt;
    protected EditText mRenzhengMerchantPhoneEt;
    protected TextView mRenzhengMerchantAddress;
    protected EditText mRenzhengMerchantDetailAddressEt;
    protected EditText mRenzhengMerchantDetailJianjieEt;
    protected ImageView mRenzhengMerchantMentouImg;
    protected ImageView mRenzhengMerchantYingyeZhizhaoImg;
    protected ImageView mRenzhengMerchantIdcardZhengImg;
    protected ImageView mRenzhengMerchantIdcardFanImg;
    private RecyclerView mRenzhengMerchantRv;
    private SuperButton mRenzhengMerchantBtn;
    private GridImageAdapter adapter;

    /**
     * uid and phone are read from SPUtil in initData. checkData later overwrites phone with what
     * the user typed.
     */
    protected String uid;
    protected String phone;
    private String title;
    private String name;
    private String address;
    private String jianjie;
    /**
     * province and city are set by the picker or by a subclass, and both must be non-empty for
     * checkData to pass. county stays empty unless something else sets it, because the picker has
     * only two levels.
     */
    protected String province;
    protected String city;
    protected String county = "";
    //本地选择的图片路径
    private String mMenTou;
    private String mZhiZhao;
    private String mIdcardZheng;
    private String mIdcardFan;
    //更多照片，与 adapter 共用同一个列表（删除即不上传）
    private List<LocalMedia> mMoreSel = new ArrayList<>();
    //重新申请时图片已在服务器上，可不重新上传
    protected boolean picsOnServer;

    /**
     * Parallel lists: options2Items.get(i) holds the city names of options1Items.get(i).
     * initJsonData replaces both once parsing ends; until then the picker gets these empty lists.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_ren_zheng);
        String biaoTi = getIntent().getStringExtra("biaoTi");
        setTitleName(!TextUtils.isEmpty(biaoTi) ? biaoTi : "车商认证");
        initView();
        initData();
    }

    private void initData() {
        // Read before the form is shown and before any request uses uid.
        uid = SPUtil.GetShareString(mContext, "uid");
        phone = SPUtil.GetShareString(mContext, "userPhone");
        mRenzhengMerchantPhoneEt.setText(phone);

        // Three columns; the adapter's add tile calls onAddPicClickListener.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
        mRenzhengMerchantRv.setLayoutManager(manager);
        adapter = new GridImageAdapter(mActivity, onAddPicClickListener);
        adapter.setSelectMax(maxSelectNum);
        mRenzhengMerchantRv.setAdapter(adapter);

        // The picker reads options1Items and options2Items only when the address row is tapped,
        // not while this thread runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 子线程中解析省市区数据
                initJsonData();
            }
        }).start();
        // Starts while the parse may still be running; the request does not touch the region
        // lists.
        sendMessageRequest();
    }

    /**
     * 成为商家信息. The answer carries no form data, so only a failure message is shown.
     */
    protected void sendMessageRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.app-server.example/system/");
        api.getMerchangMessageData(uid, phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MerchantMessageBean dataBean) {
                        if (dataBean.getStatus() != 0) {
                            Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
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
     * 申请商家
     */
    protected Observable<YanZhengMaBean> getSubmitObservable(Api api, Map<String, RequestBody> map, float print_x, float print_y,
                                                             MultipartBody.Part id_positive, MultipartBody.Part id_negative,
                                                             List<MultipartBody.Part> file1, MultipartBody.Part id_hand,
                                                             MultipartBody.Part id_other) {
        // Arguments are forwarded unchanged and in the same order; a subclass overrides only this
        // call to pick another endpoint.
        return api.getMerchantRenZhengData(map, print_x, print_y, id_positive, id_negative, file1, id_hand, id_other);
    }

    private void initView() {
        mRenzhengMerchantTitleEt = findViewById(R.id.renzheng_merchant_title_et);
        mRenzhengMerchantNameEt = findViewById(R.id.renzheng_merchant_name_et);
        mRenzhengMerchantPhoneEt = findViewById(R.id.renzheng_merchant_phone_et);
        mRenzhengMerchantAddress = findViewById(R.id.renzheng_merchant_address);
        mRenzhengMerchantAddress.setOnClickListener(this);
        mRenzhengMerchantDetailAddressEt = findViewById(R.id.renzheng_merchant_detail_address_et);
        mRenzhengMerchantDetailJianjieEt = findViewById(R.id.renzheng_merchant_detail_jianjie_et);
        mRenzhengMerchantMentouImg = findViewById(R.id.renzheng_merchant_mentou_img);
        mRenzhengMerchantMentouImg.setOnClickListener(this);
        mRenzhengMerchantYingyeZhizhaoImg = findViewById(R.id.renzheng_merchant_yingye_zhizhao_img);
        mRenzhengMerchantYingyeZhizhaoImg.setOnClickListener(this);
        mRenzhengMerchantIdcardZhengImg = findViewById(R.id.renzheng_merchant_idcard_zheng_img);
        mRenzhengMerchantIdcardZhengImg.setOnClickListener(this);
        mRenzhengMerchantIdcardFanImg = findViewById(R.id.renzheng_merchant_idcard_fan_img);
        mRenzhengMerchantIdcardFanImg.setOnClickListener(this);
        mRenzhengMerchantRv = findViewById(R.id.renzheng_merchant_rv);
        mRenzhengMerchantBtn = findViewById(R.id.renzheng_merchant_btn);
        mRenzhengMerchantBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each picture view opens a single-pick gallery with its own request code, so the result
        // lands in the matching slot.
        switch (v.getId()) {
            case R.id.renzheng_merchant_address:
                showPickerView();
                break;
            case R.id.renzheng_merchant_mentou_img:
                selPic(MENTOU_PIC);
                break;
            case R.id.renzheng_merchant_yingye_zhizhao_img:
                selPic(ZHIZHAO_PIC);
                break;
            case R.id.renzheng_merchant_idcard_zheng_img:
                selPic(IDCARD_PIC1);
                break;
            case R.id.renzheng_merchant_idcard_fan_img:
                selPic(IDCARD_PIC2);
                break;
            case R.id.renzheng_merchant_btn:
                // Validation runs first, so its toasts show on every tap. The request is sent only
                // when OnClickUtils.isFastClick() also returns true.
                if (checkData()) {
                    if (OnClickUtils.isFastClick()) {
                        sendShenQingRequest();
                    }
                }
                break;
        }
    }

    /**
     * Opens the gallery for up to maxSelectNum images, with the camera offered, and returns them
     * under MORE_PIC.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {
            PictureSelector.create(mActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)// 多选图片
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .compress(true)//是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .minimumCompressSize(100)//小于100kb的图片不压缩
                    .forResult(MORE_PIC);
        }
    };

    /**
     * requestCode decides which of the four picture slots the result fills; single mode means one
     * image per result.
     */
    private void selPic(int requestCode) {
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .minimumCompressSize(300)
                .forResult(requestCode);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves every slot unchanged.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selList = PictureSelector.obtainMultipleResult(data);
            if (requestCode == MORE_PIC) {
                // A new multi-pick replaces the previous extra photos rather than adding to them.
                mMoreSel = selList;
                adapter.setList(mMoreSel);
                adapter.notifyDataSetChanged();
                return;
            }
            String path = null;
            // Keeps the last item's path, which in single mode is the only one, and prefers the
            // compressed copy when the picker made one.
            for (LocalMedia media : selList) {
                path = media.isCompressed() ? media.getCompressPath() : media.getPath();
            }
            // An empty path leaves the earlier pick for that slot in place.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // The stored path is what checkData tests and sendShenQingRequest uploads; the preview
            // is only for display.
            switch (requestCode) {
                case MENTOU_PIC:
                    mMenTou = path;
                    Glide.with(mContext).load(path).into(mRenzhengMerchantMentouImg);
                    break;
                case ZHIZHAO_PIC:
                    mZhiZhao = path;
                    Glide.with(mContext).load(path).into(mRenzhengMerchantYingyeZhizhaoImg);
                    break;
                case IDCARD_PIC1:
                    mIdcardZheng = path;
                    Glide.with(mContext).load(path).into(mRenzhengMerchantIdcardZhengImg);
                    break;
                case IDCARD_PIC2:
                    mIdcardFan = path;
                    Glide.with(mContext).load(path).into(mRenzhengMerchantIdcardFanImg);
                    break;
            }
        }
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                // options1 indexes the province and options2 the city inside that province's list.
                // For example, options1 2 with options2 0 gives the first city of the third
                // province.
                city = options2Items.get(options1).get(options2);
                // The picker has no third level, so any county set earlier is cleared.
                county = "";
                mRenzhengMerchantAddress.setText(province + "-" + city);
            }
        }).setTitleText("选择城市")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Two levels only; the callback's options3 is never read.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析data 方法
        // GetJsonDataUtil supplies the text of province.json; each array element is one province
        // together with its city list.
        String JsonData = new GetJsonDataUtil().getJson(mContext, "province.json");//读取province.json数据
        ArrayList<JsonBean> jsonBean = new ArrayList<>();
        ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(JsonData);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                for (JsonBean.CityBean cityBean : entity.getCityList()) {
                    CityList.add(cityBean.getName());
                }
                jsonBean.add(entity);
                cityItems.add(CityList);
            }
        } catch (Exception e) {
            // A parse error stops the loop, but the provinces read before it are still published
            // below.
            e.printStackTrace();
        }
        // The fields point at the new lists only once building has ended; until then they keep the
        // empty initial lists.
        options2Items = cityItems;
        options1Items = jsonBean;
    }

    private boolean checkData() {
        boolean checkOk = false;
        // Copies the trimmed inputs into the fields that sendShenQingRequest sends, so this must
        // run before every submit.
        title = mRenzhengMerchantTitleEt.getText().toString().trim();
        name = mRenzhengMerchantNameEt.getText().toString().trim();
        phone = mRenzhengMerchantPhoneEt.getText().toString().trim();
        address = mRenzhengMerchantDetailAddressEt.getText().toString().trim();
        jianjie = mRenzhengMerchantDetailJianjieEt.getText().toString().trim();
        // Checks run in form order and stop at the first failure, so only one message shows per
        // tap.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(mContext, "请输入店铺名称", Toast.LENGTH_SHORT).show();
            return checkOk;
        }
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(mContext, "请输入商户姓名", Toast.LENGTH_SHORT).show();
            return checkOk;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return checkOk;
        }
        // Only the length is checked. 13800000000 passes, while the same number written with +86
        // in front has 14 characters and fails.
        if (phone.trim().length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return checkOk;
        }
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            Toast.makeText(mContext, "请选择所在地区", Toast.LENGTH_SHORT).show();
            return checkOk;
        }
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(mContext, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return checkOk;
        }
        if (TextUtils.isEmpty(jianjie)) {
            Toast.makeText(mContext, "请输入简介", Toast.LENGTH_SHORT).show();
            return checkOk;
        }
        // With picsOnServer true, none of the four single pictures is required; extra photos are
        // never required.
        if (!picsOnServer) {
            if (TextUtils.isEmpty(mMenTou)) {
                Toast.makeText(mContext, "请上传门头照片", Toast.LENGTH_SHORT).show();
                return checkOk;
            }
            if (TextUtils.isEmpty(mZhiZhao)) {
                Toast.makeText(mContext, "请上传营业执照照片", Toast.LENGTH_SHORT).show();
                return checkOk;
            }
            if (TextUtils.isEmpty(mIdcardZheng)) {
                Toast.makeText(mContext, "请上传身份证正面照片", Toast.LENGTH_SHORT).show();
                return checkOk;
            }
            if (TextUtils.isEmpty(mIdcardFan)) {
                Toast.makeText(mContext, "请上传身份证反面照片", Toast.LENGTH_SHORT).show();
                return checkOk;
            }
        }
        checkOk = true;
        return checkOk;
    }

    /**
     * Returns null for an empty path, so an unpicked slot produces no part. Every file is labelled
     * image/png whatever its real type, and the part keeps the file's own name.
     */
    private MultipartBody.Part picPart(String partName, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    private void sendShenQingRequest() {
        Map<String, RequestBody> map = new HashMap<>();
        // Text fields go as parts with no media type, and each map key is the form field name that
        // is sent.
        map.put("uid", RequestBody.create(null, uid));
        map.put("business_name", RequestBody.create(null, title));
        map.put("username", RequestBody.create(null, name));
        map.put("phone", RequestBody.create(null, phone));
        map.put("province", RequestBody.create(null, province));
        map.put("city", RequestBody.create(null, city));
        // county can be null after a subclass fills it from the server, in which case it is sent
        // as an empty string.
        map.put("county", RequestBody.create(null, county == null ? "" : county));
        map.put("address", RequestBody.create(null, address));
        map.put("introduce", RequestBody.create(null, jianjie));
        //店铺位置：定位保存的 "经度,纬度"
        float print_x = 0;
        float print_y = 0;
        // locationXY is split into longitude and latitude; for example, 116.4,39.9 gives print_x
        // 116.4 and print_y 39.9. A value that does not split into exactly two pieces leaves both
        // at 0.
        String[] locationXY = SPUtil.GetShareString(mContext, "locationXY").split(",");
        if (locationXY.length == 2) {
            try {
                print_x = Float.parseFloat(locationXY[0]);
                print_y = Float.parseFloat(locationXY[1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        //门头照片在前，其后为更多照片
        List<MultipartBody.Part> file1 = new ArrayList<>();
        // Skipped when no shop front was picked, which leaves the extra photos at the start of the
        // list.
        if (!TextUtils.isEmpty(mMenTou)) {
            file1.add(picPart("file1[]", mMenTou));
        }
        for (LocalMedia media : mMoreSel) {
            // Each extra photo uses its compressed copy when there is one, the same rule as the
            // single slots.
            file1.add(picPart("file1[]", media.isCompressed() ? media.getCompressPath() : media.getPath()));
        }

        Api api = HttpManager.getInstence().getApiService("http://www.app-server.example/system/");
        // Unpicked ID or licence slots become null parts, and id_hand is always null.
        getSubmitObservable(api, map, print_x, print_y, picPart("id_positive", mIdcardZheng), picPart("id_negative", mIdcardFan),
                file1, null, picPart("id_other", mZhiZhao))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YanZhengMaBean dataBean) {
                        Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                        // The server message is shown either way, but only status 0 closes the
                        // form; otherwise the inputs stay for correction.
                        if (dataBean.getStatus() == 0) {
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
