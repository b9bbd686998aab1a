/*
 * Collects a financing application: the user picks a car model, enters name and phone, and picks
 * photos of the ID card front and back, an application form and optionally a driving license, then
 * sends all of it as one multipart request. The bankingID from the launching intent is used both
 * to fetch the product's title and descriptions and in the submission; the user id comes from
 * shared preferences. Picker results arrive in onActivityResult keyed by four request codes and
 * are kept as file paths, while the chosen car arrives through onNewIntent. checkData must pass
 * before sendSubmitRequest runs, since the latter reads the name and phone it stores.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperButton;
import com.awen.photo.FrescoImageLoader;
import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class JinRongBDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Last picker results for each photo slot; later steps read only the path fields taken from
     * them.
     */
    private List<LocalMedia> mIDcardSel1 = new ArrayList<>();
    private List<LocalMedia> mIDcardSel2 = new ArrayList<>();
    private List<LocalMedia> mShenQingBiaoSel = new ArrayList<>();
    private List<LocalMedia> mJiaShiZhengSel = new ArrayList<>();

    /**
     * Request codes passed to each picker's forResult and matched again in onActivityResult.
     */
    public static final int SHENQING_PIC = 1;
    public static final int IDCARD_PIC1 = 2;
    public static final int IDCARD_PIC2 = 3;
    public static final int JIASHI_PIC = 4;
    private EditText mJinrongBName;
    private EditText mJinrongBPhone;
    private ImageView mJinrongBIdCard1;
    private ImageView mJinrongBIdCard2;
    private ImageView mJinrongBShenqing;
    private ImageView mJinrongBJiashiZheng;
    private SuperButton mJinrongBBtn;
    /**
     * Local file paths of the chosen photos, null until a pick succeeds; checkData requires the
     * first three, while mJiaShiZheng is optional.
     */
    private String mIDcardPath1;
    private String mIDcardPath2;
    private String mShenQingBiao;
    private String mJiaShiZheng;
    private TextView mJinrongBBack;
    /**
     * Set by checkData from the trimmed inputs and then sent by sendSubmitRequest.
     */
    private String name;
    private String phone;
    private LinearLayout mJinrongBLl;
    private TextView mJinrongBTitle;
    private TextView mJinrongBShili1;
    private TextView mJinrongBShili2;
    private TextView mJinrongBShili3;
    private TextView mJinrongBContent1;
    private TextView mJinrongBContent2;
    private String uid;
    private String bankingID;
    private LinearLayout mJinrongBLl2;
    private TextView mJinrongBCarModel;
    private TextView mJinrongBZhidaoPrice;
    /**
     * Car display name, guide price and the four car ids, filled only in onNewIntent and null
     * until a car has been chosen.
     */
    private String pinPaiPeiZhi;
    private String zhiDaoPrice;
    private String p_pinpai_id;
    private String p_changshang_id;
    private String p_chexi_id;
    private String p_chexing_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jin_rong_detail);
        setTitleName("金融分期");
        setNoTitleBar(mContext);
        // initView comes before initData because initData and the request callbacks use views
        // found there.
        initView();
        initData();
    }

    /**
     * Android calls this when an intent is delivered to this already running instance. It is the
     * only place the car fields are set, so checkData's car check fails until it has run.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pinPaiPeiZhi = intent.getStringExtra("carNameQuan");
        p_pinpai_id = intent.getStringExtra("pinPaiID");
        p_changshang_id = intent.getStringExtra("changShangID");
        p_chexi_id = intent.getStringExtra("cheXiID");
        p_chexing_id = intent.getStringExtra("cheXingID");
        zhiDaoPrice = intent.getStringExtra("zhiDaoPrice");
        // Makes the chosen-car row visible once a car has been delivered.
        mJinrongBLl2.setVisibility(View.VISIBLE);
        mJinrongBCarModel.setText(pinPaiPeiZhi);
        // The price gets the yuan unit appended, so "150000" is shown as "150000元".
        mJinrongBZhidaoPrice.setText(zhiDaoPrice + "元");
    }

    private void initData() {
        SetTopMargin.setTopMargin(mJinrongBLl, StatusBarHeight.getStatusBarHeight(mContext));
        uid = SPUtil.GetShareString(mContext, "uid");
        // bankingID is read from the launching intent and is used both by the info request here
        // and by sendSubmitRequest.
        bankingID = getIntent().getStringExtra("bankingID");
        sendJinRongRequest();
    }

    private void sendJinRongRequest() {
        HttpManager httpManager = HttpManager.getInstence();
        Api api = httpManager.getApiService("http://www.motorhub.example/system/");
        api.getJinRongXinXiData(bankingID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JingRongBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(JingRongBean dataBean) {
                        // Status 0 fills the header title and the two description texts; with any
                        // other status, or a network error (onError does nothing), they keep their
                        // layout contents.
                        if (dataBean.getStatus() == 0) {
                            mJinrongBTitle.setText(dataBean.getData().getName());
                            mJinrongBContent1.setText(dataBean.getData().getContent_b());
                            mJinrongBContent2.setText(dataBean.getData().getContent1_b());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each case stores the picked image's path and previews it in its ImageView with Glide.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code, so the previous photo and path are
        // kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SHENQING_PIC:
                    // 图片选择结果回调
                    mShenQingBiaoSel = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    for (LocalMedia media : mShenQingBiaoSel) {
                        // The form picker asks for compression, so only a compressed path is
                        // taken; if no item is marked compressed, mShenQingBiao keeps its previous
                        // value, possibly null, which checkData rejects.
                        if (media.isCompressed()) {
                            mShenQingBiao = media.getCompressPath();
                        }
                    }
                    Glide.with(mContext)
                            .load(mShenQingBiao)
                            .into(mJinrongBShenqing);
                    break;
                case IDCARD_PIC1:
                    mIDcardSel1 = PictureSelector.obtainMultipleResult(data);
                    // Single-selection mode returns at most one item, so the loop just keeps that
                    // item's original path; this picker does not compress.
                    for (LocalMedia media : mIDcardSel1) {
                        mIDcardPath1 = media.getPath();
                    }
                    Glide.with(mContext)
                            .load(mIDcardPath1)
                            .into(mJinrongBIdCard1);
                    break;
                case IDCARD_PIC2:
                    mIDcardSel2 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : mIDcardSel2) {
                        // Same rule as the form slot: compression is requested, so only a
                        // compressed path replaces mIDcardPath2.
                        if (media.isCompressed()) {
                            mIDcardPath2 = media.getCompressPath();
                        }
                    }
                    Glide.with(mContext)
                            .load(mIDcardPath2)
                            .into(mJinrongBIdCard2);
                    break;
                case JIASHI_PIC:
                    mJiaShiZhengSel = PictureSelector.obtainMultipleResult(data);
                    // 未压缩，取原图path
                    for (LocalMedia media : mJiaShiZhengSel) {
                        mJiaShiZheng = media.getPath();
                    }
                    Glide.with(mContext)
                            .load(mJiaShiZheng)
                            .into(mJinrongBJiashiZheng);
                    break;
            }
        }
    }

    private void initView() {
        mJinrongBName = findViewById(R.id.jinrong_b_name);
        mJinrongBPhone = findViewById(R.id.jinrong_b_phone);
        mJinrongBShili1 = findViewById(R.id.jinrong_b_shili1);
        mJinrongBShili1.setOnClickListener(this);
        mJinrongBIdCard1 = findViewById(R.id.jinrong_b_id_card1);
        mJinrongBShili2 = findViewById(R.id.jinrong_b_shili2);
        mJinrongBShili2.setOnClickListener(this);
        mJinrongBIdCard2 = findViewById(R.id.jinrong_b_id_card2);
        mJinrongBShili3 = findViewById(R.id.jinrong_b_shili3);
        mJinrongBShili3.setOnClickListener(this);
        mJinrongBShenqing = findViewById(R.id.jinrong_b_shenqing);
        mJinrongBBtn = findViewById(R.id.jinrong_b_btn);
        mJinrongBBtn.setOnClickListener(this);
        mJinrongBIdCard1.setOnClickListener(this);
        mJinrongBIdCard2.setOnClickListener(this);
        mJinrongBShenqing.setOnClickListener(this);
        mJinrongBBack = findViewById(R.id.jinrong_b_back);
        mJinrongBBack.setOnClickListener(this);
        mJinrongBLl = findViewById(R.id.jinrong_b_ll);
        mJinrongBTitle = findViewById(R.id.jinrong_b_title);
        mJinrongBContent1 = findViewById(R.id.jinrong_b_content1);
        mJinrongBContent2 = findViewById(R.id.jinrong_b_content2);
        mJinrongBCarModel = findViewById(R.id.jinrong_b_car_model);
        mJinrongBCarModel.setOnClickListener(this);
        mJinrongBZhidaoPrice = findViewById(R.id.jinrong_b_zhidao_price);
        mJinrongBLl2 = findViewById(R.id.jinrong_b_ll2);
        mJinrongBJiashiZheng = findViewById(R.id.jinrong_b_jiashi_zheng);
        mJinrongBJiashiZheng.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jinrong_b_back:
                finish();
                break;
            case R.id.jinrong_b_car_model:
                // The car choice is started with startActivity and the "addNewCar5" marker, so the
                // result comes back through onNewIntent rather than onActivityResult.
                Intent intent = new Intent(this, SelCarActivity.class);
                intent.putExtra("addNewCar", "addNewCar5");
                startActivity(intent);
                break;
            case R.id.jinrong_b_shili1:
                // Sample viewer: getImageUrls(1) gives the two bundled ID-card sample images,
                // opened at the first one, with saving turned off.
                new PhotoPagerConfig.Builder(this)
                        .setBigImageUrls(getImageUrls(1))
                        .setSavaImage(false)
                        .setPosition(0)
                        .build();
                break;
            case R.id.jinrong_b_id_card1:
                idCardPic1();
                break;
            case R.id.jinrong_b_id_card2:
                idCardPic2();
                break;
            case R.id.jinrong_b_shili3:
                // The application-form samples are three remote images, and here the viewer allows
                // saving.
                new PhotoPagerConfig.Builder(this)
                        .setBigImageUrls(getImageUrls(2))
                        .setSavaImage(true)
                        .setPosition(0)
                        .build();
                break;
            case R.id.jinrong_b_shenqing:
                shenQingBiao();
                break;
            case R.id.jinrong_b_shili2:
                // Driving-license sample: one bundled image.
                new PhotoPagerConfig.Builder(this)
                        .setBigImageUrls(getImageUrls(3))
                        .setSavaImage(false)
                        .setPosition(0)
                        .build();
                break;
            case R.id.jinrong_b_jiashi_zheng:
                jiaShiZheng();
                break;
            case R.id.jinrong_b_btn:
                if (checkData()) {
                    // Submitting needs checkData to pass, which also stores name and phone, and
                    // OnClickUtils.isFastClick to return true; if either returns false, nothing
                    // more happens.
                    if (OnClickUtils.isFastClick()) {
                        sendSubmitRequest();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void jiaShiZheng() {
        // Single image from the gallery or the camera, with no crop and no compression, so
        // onActivityResult reads the original path for this slot.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(JIASHI_PIC);//结果回调onActivityResult code
    }

    private void shenQingBiao() {
        // Compression is on with minimumCompressSize(300), so onActivityResult reads
        // getCompressPath for the form slot.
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
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(SHENQING_PIC);//结果回调onActivityResult code
    }

    private void idCardPic1() {
        // No compression, so the ID front slot uses the original path.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(IDCARD_PIC1);//结果回调onActivityResult code
    }

    private void idCardPic2() {
        // Compressed like the form picker, so the ID back slot uses the compressed path.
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
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(IDCARD_PIC2);//结果回调onActivityResult code
    }

    private boolean checkData() {
        // The checks run in this order and stop at the first failure, whose toast is shown; true
        // comes back only when all of them pass. The driving-license photo is not checked.
        boolean result = false;
        name = mJinrongBName.getText().toString().trim();
        phone = mJinrongBPhone.getText().toString().trim();
        // pinPaiPeiZhi is only set in onNewIntent, so this check fails until a car has been
        // chosen.
        if (TextUtils.isEmpty(pinPaiPeiZhi)) {
            Toast.makeText(mContext, "请选择品牌车型", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(name.trim())) {
            Toast.makeText(mContext, "请输入商户姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone.trim())) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (phone.trim().length() != 11) {
            // Only the length is checked, not the digits: "13800138000" (11 characters) passes,
            // "1380013800" (10) fails, and eleven letters would also pass.
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mIDcardPath1)) {
            Toast.makeText(mContext, "请上传身份证正面照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mIDcardPath2)) {
            Toast.makeText(mContext, "请上传身份证反面照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mShenQingBiao)) {
            Toast.makeText(mContext, "请上传申请表照片", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    private void sendSubmitRequest() {
        // Text fields become parts with no media type; the ids come from initData and onNewIntent,
        // and name and phone from checkData.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("banking_id", RequestBody.create(null, bankingID));
        map.put("user_id", RequestBody.create(null, uid));
        map.put("username", RequestBody.create(null, name));
        map.put("phone", RequestBody.create(null, phone));
        map.put("p_pinpai_id", RequestBody.create(null, p_pinpai_id));
        map.put("p_changshang_id", RequestBody.create(null, p_changshang_id));
        map.put("p_chexi_id", RequestBody.create(null, p_chexi_id));
        map.put("p_chexing_id", RequestBody.create(null, p_chexing_id));
        //身份证正面照片
        File file = new File(mIDcardPath1);
        // Each photo is declared as image/png whatever its real format; the part's file name is
        // taken from its path.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("pic_shenfenzheng", file.getName(), requestFile);
        //身份证反面照片
        File file2 = new File(mIDcardPath2);
        RequestBody requestFile2 = RequestBody.create(MediaType.parse("image/png"), file2);
        MultipartBody.Part part2 = MultipartBody.Part.createFormData("pic_shenfenzheng2", file2.getName(), requestFile2);
        //申请表照片
        File file3 = new File(mShenQingBiao);
        RequestBody requestFile3 = RequestBody.create(MediaType.parse("image/png"), file3);
        MultipartBody.Part part3 = MultipartBody.Part.createFormData("pic_apply_form", file3.getName(), requestFile3);
        //驾驶证照片，可不传
        MultipartBody.Part part4 = null;
        // The license part stays null when no license photo was picked, and the null is handed to
        // the Api call as it is.
        if (!TextUtils.isEmpty(mJiaShiZheng)) {
            File file4 = new File(mJiaShiZheng);
            RequestBody requestFile4 = RequestBody.create(MediaType.parse("image/png"), file4);
            part4 = MultipartBody.Part.createFormData("pic_drive_card", file4.getName(), requestFile4);
        }

        HttpManager httpManager = HttpManager.getInstence();
        Api api = httpManager.getApiService("http://www.motorhub.example/system/");
        api.getJinRongBSubmitData(map, part, part2, part3, part4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(YanZhengMaBean dataBean) {
                        // Only status 0 opens the result dialog; any other status shows nothing
                        // and leaves the form filled in.
                        if (dataBean.getStatus() == 0) {
                            // The dialog ignores outside touches, and onBackPressed returns true
                            // so the back key is consumed; confirming or dismissing it both finish
                            // the activity.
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
                                            null, "确定", new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    finish();
                                                }
                                            }, null, false)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed request only shows a toast, so the filled form and chosen
                        // photos stay for another try.
                        Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Maps a sample number to viewer images: 1 gives two bundled ID-card images, 2 gives three
     * remote form images, 3 gives one bundled license image, and any other number gives an empty
     * list.
     */
    private ArrayList<String> getImageUrls(int num) {
        ArrayList<String> list = new ArrayList<>();
        if (num == 1) {
            list.add(FrescoImageLoader.getResUrl(R.mipmap.shili_idcard_z));
            list.add(FrescoImageLoader.getResUrl(R.mipmap.shili_idcard_f));
        } else if (num == 2) {
            list.add("http://cdn.motorhub.example/banking_apply_example/apply_form.jpg");
            list.add("http://cdn.motorhub.example/banking_apply_example/apply_form_case1.png");
            list.add("http://cdn.motorhub.example/banking_apply_example/apply_form_case2.png");
        } else if (num == 3) {
            list.add(FrescoImageLoader.getResUrl(R.mipmap.jiashi_shili));
        }
        return list;
    }
}
