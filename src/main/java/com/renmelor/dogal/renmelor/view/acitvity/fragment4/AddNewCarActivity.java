/*
 * Collects a car listing (model, prices, production date, colours, paperwork status, invoice type,
 * insurance, notes, stock count and photos) and submits it as a multipart request. A non-empty
 * "carID" extra switches the screen to edit mode: the existing record is loaded into the form, the
 * stock row is hidden, and the stored photos appear in a second grid. The model ids and names
 * arrive through extras read in onNewIntent, colours are fetched per model id, and picked photos
 * are turned into upload parts held until submit. checkData must run before sendAddNewCarRequest,
 * because it copies the form text into the fields the request reads.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.renmelor.dogal.renmelor.PicMultiple.FullyGridLayoutManager;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.CarModelJiChuBean;
import com.renmelor.dogal.renmelor.bean.fragment4.KuCunGuanLiDetailBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.OnClickUtils;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.SelCarActivity;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.GridImageAdapter;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.KeHuGuanLiAdapter1;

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
 * 添加新车
 * */

public class AddNewCarActivity extends BaseActivity implements View.OnClickListener{

    private TextView mAddCarPinpai;
    /**
     * Model name and the four model-level ids, filled either from onNewIntent extras or from the
     * loaded record, and sent unchanged on submit.
     */
    private String pinPaiPeiZhi;
    private String p_pinpai_id;
    private String p_changshang_id;
    private String p_chexi_id;
    private String p_chexing_id;
    private String zhiDaoPrice;
    private TextView mAddCarZhidaoPrice;
    private LinearLayout mAddCarLl1;
    private EditText mAddCarLingshouEt;
    private EditText mAddCarPifaEt;
    private EditText mAddCarDate;
    private TextView mAddCarWaiguan;
    private TextView mAddCarNeishi;
    private TextView mAddCarShouxu;
    private TextView mAddCarKaipiao;
    private EditText mAddCarBeizhu;
    private TextView mAddCarShili;
    private RecyclerView mAddCarRv;
    private SuperButton mAddCarBtn;
    private String waiGuan;
    private String neiShi;
    private String beiZhu;
    private String date;
    private String piFaPrice;
    private String lingShouPrice;
    private String sid;
    private String shouXuType;
    private String shouXuShuoMing;
    private String kaiPiaoQingKuang;
    private String baoXian;
    private String shouXuQingKuang;
    private EditText mAddCarbaoXian;
    private EditText mAddCarShouxuShuomingEt;
    private String uid;
    private String carID;
    private LinearLayout mAddCarLl2;
    private LinearLayout mAddCarLl3;
    private String[] neishiColorList;
    private String[] waiguanColorList;
    private ImageView mAddCarJian;
    private ImageView mAddCarJia;
    /**
     * Stock count shown in mAddCarKucunNum; the minus and plus buttons keep it between 1 and 1000,
     * starting from 1.
     */
    private int kuCunNum=1;
    private LinearLayout mAddCarKucunLl;
    private RecyclerView mAddCarRv2;
    private KeHuGuanLiAdapter1 mAdapter;
    private List<String> imgLists;
    private EditText mAddCarKucunNum;

    /**
     * Caps both the grid adapter and the picker at 9 images.
     */
    private int maxSelectNum=9;
    /**
     * Request code that routes the picker's result back into onActivityResult.
     */
    public static final int XIANCHE_PIC = 3;
    private GridImageAdapter adapter;
    /**
     * Paths of compressed images from the latest pick; only these are turned into upload parts.
     */
    private ArrayList<String> moreXianChePicLists=new ArrayList<>();
    private List<LocalMedia> mXianCheSel=new ArrayList<>();
    /**
     * Upload parts built from moreXianChePicLists; the submit step chooses its endpoint by whether
     * this is non-empty.
     */
    private List<MultipartBody.Part> mXianCheParts=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_car);
        setTitleName("添加新车");
        // initView must run first, because initData touches mAddCarRv and mAddCarKucunLl.
        initView();
        initData();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the chosen model's name, ids and guide price from the new intent, then reveals the
        // rows that depend on a model being chosen.
        pinPaiPeiZhi = intent.getStringExtra("carNameQuan");
        p_pinpai_id = intent.getStringExtra("pinPaiID");
        p_changshang_id = intent.getStringExtra("changShangID");
        p_chexi_id = intent.getStringExtra("cheXiID");
        p_chexing_id = intent.getStringExtra("cheXingID");
        zhiDaoPrice = intent.getStringExtra("zhiDaoPrice");
        mAddCarLl1.setVisibility(View.VISIBLE);
        mAddCarLl2.setVisibility(View.VISIBLE);
        mAddCarPinpai.setText(pinPaiPeiZhi);
        // The "元" unit is appended here but not when setData shows the loaded guide price.
        mAddCarZhidaoPrice.setText(zhiDaoPrice+"元");
    }

    private void initData() {
        imgLists = new ArrayList<>();
        sid = SPUtil.GetShareString(mContext,"sid");
        uid = SPUtil.GetShareString(mContext,"uid");

        // A non-empty carID means editing an existing car, which changes the title, loading, the
        // photo grids and the submit endpoint.
        carID = getIntent().getStringExtra("carID");

        // Three-column grid for picked photos; its add tile calls onAddPicClickListener, which
        // opens the picker.
        FullyGridLayoutManager manager=new FullyGridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL,false);
        mAddCarRv.setLayoutManager(manager);
        adapter=new GridImageAdapter(mActivity,onAddPicClickListener);
        adapter.setSelectMax(maxSelectNum);
        mAddCarRv.setAdapter(adapter);

        if(!TextUtils.isEmpty(carID)){
            setTitleName("修改");
            sendCarDetailRequest();
            mAddCarKucunLl.setVisibility(View.GONE);
        }

        // The detail request above is asynchronous and delivers on the main thread, so its
        // response arrives after this call has created mAdapter, which setData needs.
        recyclerView();
    }

    /**
     * 获取数据
     * */
    private void sendCarDetailRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.dealer-host.example/system/");
        // Network work runs on the io scheduler and results are delivered on the main thread, so
        // setData can touch views directly.
        api.getFixCarDetailData(carID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<KuCunGuanLiDetailBean>() {
                    KuCunGuanLiDetailBean dataBean;
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull KuCunGuanLiDetailBean kuCunGuanLiDetailBean) {
                        dataBean = kuCunGuanLiDetailBean;

                        // Only status 0 fills the form; any other status, and any error, leaves
                        // the form empty with no message.
                        if(dataBean.getStatus()==0){
                            setData(dataBean);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void setData(KuCunGuanLiDetailBean dataBean) {
        pinPaiPeiZhi= dataBean.getData().getCar_name();
        p_pinpai_id = dataBean.getData().getP_pinpai_id();
        p_changshang_id= dataBean.getData().getP_changshang_id();
        p_chexi_id= dataBean.getData().getP_chexi_id();
        p_chexing_id= dataBean.getData().getP_chexing_id();
        zhiDaoPrice= dataBean.getData().getP_changshangzhidaojia_yuan();
        waiGuan= dataBean.getData().getColor();
        neiShi= dataBean.getData().getInner_color();
        beiZhu= dataBean.getData().getIntroduce();
        date= dataBean.getData().getProduce_date();
        piFaPrice= dataBean.getData().getPrice_delivery();
        lingShouPrice= dataBean.getData().getPrice_customer();
        // follow_car "0" is shown as "随车" and hides the reason field; any other value is shown as
        // "不随车" and shows it, mirroring the mapping in checkData.
        shouXuType = dataBean.getData().getFollow_car();

        if(shouXuType.equals("0")){
            shouXuQingKuang ="随车";
            mAddCarShouxuShuomingEt.setVisibility(View.GONE);
        }else {
            shouXuQingKuang ="不随车";
            mAddCarShouxuShuomingEt.setVisibility(View.VISIBLE);
        }
        shouXuShuoMing = dataBean.getData().getReason();
        kaiPiaoQingKuang = dataBean.getData().getKaipiao();
        baoXian = dataBean.getData().getInsurance();

        mAddCarLl1.setVisibility(View.VISIBLE);
        mAddCarLl2.setVisibility(View.VISIBLE);
        mAddCarPinpai.setText(pinPaiPeiZhi);
        mAddCarZhidaoPrice.setText(zhiDaoPrice);
        mAddCarWaiguan.setText(waiGuan);
        mAddCarNeishi.setText(neiShi);
        mAddCarBeizhu.setText(beiZhu);
        mAddCarPifaEt.setText(piFaPrice);
        mAddCarLingshouEt.setText(lingShouPrice);
        mAddCarDate.setText(date);
        mAddCarShouxu.setText(shouXuQingKuang);
        mAddCarShouxuShuomingEt.setText(shouXuShuoMing);
        mAddCarKaipiao.setText(kaiPiaoQingKuang);
        mAddCarbaoXian.setText(baoXian);
        // kuCunNum is still its initial 1 here, and the stock row is hidden in edit mode.
        mAddCarKucunNum.setText(""+kuCunNum);

        // In edit mode the stored photos are shown in mAddCarRv2 while the picker grid stays
        // hidden until the user agrees to replace them.
        mAddCarRv.setVisibility(View.GONE);
        mAddCarRv2.setVisibility(View.VISIBLE);

        imgLists.clear();
        // The list from the response replaces imgLists and is handed to mAdapter.
        imgLists = dataBean.getData().getPic_car_array();
        mAdapter.setmList(imgLists);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the grid for server-side photos; tapping one in edit mode offers to replace every
     * stored photo.
     */
    private void recyclerView() {
        mAddCarRv2.setHasFixedSize(true);
        mAddCarRv2.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new KeHuGuanLiAdapter1(mContext);
        mAddCarRv2.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new KeHuGuanLiAdapter1.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Taps do nothing unless a car is being edited. Confirming with "是" swaps to the
                // picker grid and opens the picker, so a later submit uses the edit-with-photos
                // endpoint.
                if(!TextUtils.isEmpty(carID)) {
                    new XPopup.Builder(mContext)
                            .autoDismiss(true)
                            .popupAnimation(PopupAnimation.NoAnimation)
                            .asConfirm("提示", "重新选择图片将会清除该车辆之前上传的所有图片，是否继续？", "否", "是", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    mAddCarRv.setVisibility(View.VISIBLE);
                                    mAddCarRv2.setVisibility(View.GONE);
                                    selPhoto();
                                }
                            }, null, false)
                            .show();
                }
            }
        });
    }

    /**
     * Created as a field initializer, so it already exists when initData hands it to
     * GridImageAdapter.
     */
    private  GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {

            /**
             * 选择车辆图片
             * */
            selPhoto();
        }
    };

    /**
     * Opens the gallery for 1 to 9 images with camera and compression on; the selection returns to
     * onActivityResult under XIANCHE_PIC.
     */
    private void selPhoto() {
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
                .glideOverride(320,240)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .forResult(XIANCHE_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick skips everything below, so the previous selection and its upload parts
        // stay in place.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case XIANCHE_PIC:
                    mXianCheSel = PictureSelector.obtainMultipleResult(data);
                    // Cleared first so a new pick replaces the previous one instead of adding to
                    // it.
                    moreXianChePicLists.clear();
                    for(LocalMedia lm:mXianCheSel){
                        // An item whose isCompressed() is false is still shown in the grid but
                        // gets no upload part; e.g. 4 picked with 3 compressed gives 4 tiles and 3
                        // parts.
                        if(lm.isCompressed()){
                            moreXianChePicLists.add(lm.getCompressPath());
                        }
                    }
                    adapter.setList(mXianCheSel);
                    adapter.notifyDataSetChanged();

                    // Parts are built straight away, so submit only has to read mXianCheParts.
                    sendPicsRequest();
                    break;
            }
        }
    }

    /**
     * 构建车辆图片上传参数
     * */
    private void sendPicsRequest() {
        // A fresh list each time, so parts from an earlier pick are dropped.
        mXianCheParts=new ArrayList<>();
        //多张图片上传
        for(int i=0;i<moreXianChePicLists.size();i++){
            File file = new File(moreXianChePicLists.get(i));
            // Every file is declared as image/png and attached under the form field "pic_car[]",
            // the array-style name used for multiple files.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("pic_car[]", file.getName(), requestFile);
            mXianCheParts.add(part);
        }
    }


    /**
     * Binds every view and registers this activity as click handler for the tappable rows; taps on
     * mAddCarRv2 items go through the adapter listener set in recyclerView.
     */
    private void initView() {
        mAddCarPinpai = findViewById(R.id.add_car_pinpai);
        mAddCarPinpai.setOnClickListener(this);
        mAddCarZhidaoPrice = findViewById(R.id.add_car_zhidao_price);
        mAddCarLl1 = findViewById(R.id.add_car_ll1);


        mAddCarKucunLl = findViewById(R.id.add_car_kucun_ll);

        mAddCarLingshouEt = findViewById(R.id.add_car_lingshou_et);
        mAddCarPifaEt = findViewById(R.id.add_car_pifa_et);
        mAddCarDate = findViewById(R.id.add_car_date_et);
        mAddCarWaiguan = findViewById(R.id.add_car_waiguan);
        mAddCarWaiguan.setOnClickListener(this);
        mAddCarNeishi = findViewById(R.id.add_car_neishi);
        mAddCarNeishi.setOnClickListener(this);
        mAddCarShouxu = findViewById(R.id.add_car_shouxu);
        mAddCarShouxu.setOnClickListener(this);
        mAddCarKaipiao = findViewById(R.id.add_car_kaipiao);
        mAddCarKaipiao.setOnClickListener(this);
        mAddCarBeizhu = findViewById(R.id.add_car_beizhu);
        mAddCarShili = findViewById(R.id.add_car_shili);
        mAddCarShili.setOnClickListener(this);
        mAddCarRv = findViewById(R.id.add_car_rv);
        mAddCarBtn = findViewById(R.id.add_car_btn);
        mAddCarBtn.setOnClickListener(this);
        mAddCarbaoXian = findViewById(R.id.add_car_baoxian);
        mAddCarShouxuShuomingEt = findViewById(R.id.add_car_shouxu_shuoming_et);

        mAddCarLl2 = findViewById(R.id.add_car_ll2);
        mAddCarLl3 = findViewById(R.id.add_car_ll3);

        mAddCarJian = findViewById(R.id.add_car_jian);
        mAddCarKucunNum = findViewById(R.id.add_car_kucun_num);
        mAddCarJia = findViewById(R.id.add_car_jia);
        mAddCarJian.setOnClickListener(this);
        mAddCarJia.setOnClickListener(this);

        mAddCarRv2 = findViewById(R.id.add_car_rv2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_car_pinpai:
                // Opens the model picker with an "addNewCar" marker; the chosen model's extras are
                // read in onNewIntent.
                Intent intent = new Intent(this,SelCarActivity.class);
                intent.putExtra("addNewCar","addNewCar");
                startActivity(intent);
                break;
            case  R.id.add_car_waiguan:
                // The exterior row first fetches the colours for p_chexing_id and opens its list
                // once they arrive.
                sendWaiGuanRequest();
                break;
            case  R.id.add_car_neishi:
                // The interior list uses neishiColorList as filled by the latest colour fetch,
                // which only the exterior row starts.
                showNeiShiPopup();
                break;
            case R.id.add_car_shouxu:
                showShouXuPopup();
                break;
            case R.id.add_car_kaipiao:
                showKaiPiaoPopup();
                break;
            case R.id.add_car_jian:
                // "0" + : a cleared field counts as 0.
                kuCunNum = Integer.parseInt("0" + mAddCarKucunNum.getText().toString().trim());
                // Floor of 1: "3" becomes 2 and "1" stays 1; a cleared field parses as 0 and stays
                // 0.
                if(kuCunNum>1){
                    kuCunNum--;
                }
                mAddCarKucunNum.setText(""+kuCunNum);
                break;
            case R.id.add_car_jia:
                kuCunNum = Integer.parseInt("0" + mAddCarKucunNum.getText().toString().trim());
                // Ceiling of 1000: "999" becomes 1000 and "1000" stays 1000.
                if(kuCunNum<1000){
                    kuCunNum++;
                }
                mAddCarKucunNum.setText(""+kuCunNum);
                break;
            case R.id.add_car_shili://查看示例图片
                // Shows one bundled sample photo in a full-screen viewer, starting at the first
                // image, with saving turned off.
                new PhotoPagerConfig.Builder(this)
                        .setBigImageUrls(getImageUrls()) // 原图URL地址
                        .setSavaImage(false) // 是否保存图片
                        .setPosition(0)
                        .build();
                break;

            /**
             * 提交请求
             * */
            case R.id.add_car_btn:
                // checkData runs first so every field holds the current form text; the request is
                // sent only when OnClickUtils.isFastClick() also returns true.
                if(checkData()) {
                    if (OnClickUtils.isFastClick()) {
                        sendAddNewCarRequest();
                    }
                }
                break;
        }
    }

    /**
     * 获取外观、内饰颜色数据 请求
     * */
    private void sendWaiGuanRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.dealer-host.example/system/");
        // Fetches colour data for the chosen model id; network on io, results on the main thread.
        api.getCarModelJiChuData(p_chexing_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarModelJiChuBean>() {
                    List<String> waiGuanColor =new ArrayList<>();
                    List<String> neiShiColor =new ArrayList<>();
                    CarModelJiChuBean dataBean;
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CarModelJiChuBean carModelJiChuBean) {
                        dataBean = carModelJiChuBean;
                        // On status 0 the colour row is revealed and both colour arrays are
                        // rebuilt; other statuses and errors leave the arrays as they were.
                        if(dataBean.getStatus()==0){
                            waiGuanColor.clear();
                            neiShiColor.clear();

                            mAddCarLl3.setVisibility(View.VISIBLE);
                            // Only the first entry of the response's data list supplies the
                            // colours.
                            waiGuanColor = dataBean.getData().get(0).getColor();
                            neiShiColor = dataBean.getData().get(0).getInner_color();

                            // Converted to arrays because asBottomList takes a String array; the
                            // interior array is kept for showNeiShiPopup.
                            waiguanColorList = waiGuanColor.toArray(new String[waiGuanColor.size()]);
                            neishiColorList = neiShiColor.toArray(new String[neiShiColor.size()]);

                            // The exterior list opens right after loading, so one tap both fetches
                            // and offers the choice.
                            showWaiGuanPopup();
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

    //查看示例图片的方法
    private ArrayList<String> getImageUrls() {
        // The single URL refers to a bundled resource image, loaded through FrescoImageLoader.
        ArrayList<String> list=new ArrayList<>();
        list.add(FrescoImageLoader.getResUrl(R.mipmap.shili_xianche));
        return list;
    }

    /**
     * 验证 车型、零售价、批发价、生产日期、手续情况、开票情况 是否缺失或有误
     * */
    private boolean checkData() {
        // Copies each form value into its field, then checks them in order; the first failing
        // check shows a toast and leaves result false.
        boolean result =false;
        pinPaiPeiZhi = mAddCarPinpai.getText().toString().trim();
        lingShouPrice = mAddCarLingshouEt.getText().toString().trim();
        piFaPrice = mAddCarPifaEt.getText().toString().trim();
        date = mAddCarDate.getText().toString().trim();
        waiGuan = mAddCarWaiguan.getText().toString().trim();
        neiShi = mAddCarNeishi.getText().toString().trim();

        shouXuQingKuang = mAddCarShouxu.getText().toString().trim();
        // "随车" maps to follow_car "0"; any other text, including empty, maps to "1", and an empty
        // value is rejected by the checks below.
        if(shouXuQingKuang.equals("随车")){
            shouXuType="0";
        }else {
            shouXuType="1";
        }
        shouXuShuoMing = mAddCarShouxuShuomingEt.getText().toString().trim();
        kaiPiaoQingKuang = mAddCarKaipiao.getText().toString().trim();
        baoXian = mAddCarbaoXian.getText().toString().trim();

        beiZhu = mAddCarBeizhu.getText().toString().trim();


        if(TextUtils.isEmpty(pinPaiPeiZhi)){
            Toast.makeText(mContext,"请选择车型配置",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(lingShouPrice)){
            Toast.makeText(mContext,"请输入零售价",Toast.LENGTH_SHORT).show();
        }else if(!lingShouPrice.matches("\\d+\\.?\\d*|\\.\\d+") || Float.valueOf(lingShouPrice)<=0){
            Toast.makeText(mContext,"您输入的价格有误",Toast.LENGTH_SHORT).show();
        }else if(!TextUtils.isEmpty(piFaPrice)&& (!piFaPrice.matches("\\d+\\.?\\d*|\\.\\d+") || Float.valueOf(piFaPrice)<=0)){
            Toast.makeText(mContext,"您输入的价格有误",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(date)){
            Toast.makeText(mContext,"请输入生产日期",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(shouXuQingKuang)){
            Toast.makeText(mContext,"请选择手续情况",Toast.LENGTH_SHORT).show();
        }else if(shouXuQingKuang.equals("不随车") && TextUtils.isEmpty(shouXuShuoMing)){
            Toast.makeText(mContext,"请说明不随车原因",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(kaiPiaoQingKuang)){
            Toast.makeText(mContext,"请选择开票情况",Toast.LENGTH_SHORT).show();
        }else {
            result =true;
        }

        return result;
    }

    private void showWaiGuanPopup() {
        // Uses waiguanColorList as filled by sendWaiGuanRequest; the choice is written both to the
        // row and to waiGuan.
        new XPopup.Builder(mActivity).asBottomList("请选择", waiguanColorList,
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mAddCarWaiguan.setText(text);
                        waiGuan = text;
                    }
                })
                .show();
    }

    private void showNeiShiPopup() {
        // Same as the exterior list but for the interior colour array.
        new XPopup.Builder(mActivity).asBottomList("请选择", neishiColorList,
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mAddCarNeishi.setText(text);
                        neiShi = text;
                    }
                })
                .show();
    }

    private void showShouXuPopup() {
        // Fixed choices; checkData later reads the chosen text back from mAddCarShouxu and maps it
        // to follow_car.
        new XPopup.Builder(mActivity).asBottomList("请选择",new String[]{"随车","不随车"},
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mAddCarShouxu.setText(text);
                        shouXuQingKuang = text;
                        // Index 1 is "不随车", so choosing it reveals the reason field that checkData
                        // then requires.
                        if(position == 1){
                            mAddCarShouxuShuomingEt.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .show();
    }

    private void showKaiPiaoPopup() {
        // Fixed invoice choices; only the row text changes here, and checkData reads it back from
        // the view.
        new XPopup.Builder(mActivity).asBottomList("请选择",new String[]{"4S店票","汽贸票"},
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mAddCarKaipiao.setText(text);
                    }
                })
                .show();
    }

    /**
     * 提交申请 请求
     * */
    private void sendAddNewCarRequest() {
        // Each form value becomes a text part with no media type, keyed by the field name the
        // server expects.
        Map<String, RequestBody> map = new HashMap<>();
        // car_id is included only in edit mode.
        if(!TextUtils.isEmpty(carID)){
            map.put("car_id",RequestBody.create(null, carID));
        }

        // The business id is the "sid" value read from SPUtil during initData.
        map.put("business_id",RequestBody.create(null, sid));
        map.put("p_pinpai_id",RequestBody.create(null, p_pinpai_id));
        map.put("p_changshang_id",RequestBody.create(null, p_changshang_id));
        map.put("p_chexi_id",RequestBody.create(null, p_chexi_id));
        map.put("p_chexing_id",RequestBody.create(null, p_chexing_id));
        map.put("price_customer",RequestBody.create(null, lingShouPrice));
        // price_delivery is left out entirely when no wholesale price was entered, matching the
        // optional check in checkData.
        if(!TextUtils.isEmpty(piFaPrice)) {
            map.put("price_delivery", RequestBody.create(null, piFaPrice));
        }
        map.put("produce_date",RequestBody.create(null, date));
        map.put("color",RequestBody.create(null, waiGuan));
        map.put("inner_color",RequestBody.create(null, neiShi));
        map.put("follow_car",RequestBody.create(null, shouXuType));
        map.put("reason",RequestBody.create(null, shouXuShuoMing));
        map.put("kaipiao",RequestBody.create(null, kaiPiaoQingKuang));
        map.put("insurance",RequestBody.create(null, baoXian));
        map.put("introduce",RequestBody.create(null, beiZhu));
        map.put("car_name",RequestBody.create(null, pinPaiPeiZhi));
        // The count is read from the text field at send time rather than from kuCunNum, so a typed
        // value is sent as entered.
        map.put("number",RequestBody.create(null, mAddCarKucunNum.getText().toString().trim()));

        //此处需要判断是否是修改车辆
        Api api = HttpManager.getInstence().getApiService("http://www.dealer-host.example/system/");
        // Three endpoints: edit with new photos, edit without photos, or create. Creating sends
        // mXianCheParts even when no photos were picked.
        if(!TextUtils.isEmpty(carID)) {
            //表示图片有重新修改过
            if(mXianCheParts!=null && mXianCheParts.size()>0) {
                api.getFixCarDetailSubmitData(map, mXianCheParts).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<YanZhengMaBean>() {
                            YanZhengMaBean dataBean;

                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onNext(YanZhengMaBean bean) {
                                dataBean = bean;
                                // Only status 0 counts as success: the server message is shown and
                                // the screen closes. Any other status or an error leaves the
                                // screen open with no message.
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
            }else {
                api.getFixCarDetailSubmitNoPicData(map).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<YanZhengMaBean>() {
                            YanZhengMaBean dataBean;

                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onNext(YanZhengMaBean bean) {
                                dataBean = bean;
                                // Same success handling as the edit-with-photos branch, for an
                                // edit that keeps the stored photos.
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
        }else{
            // Creates a new car with the picked photo parts; on status 0 it shows the server
            // message and closes the screen.
            api.getNewCarData(map,mXianCheParts).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<YanZhengMaBean>() {
                        YanZhengMaBean dataBean;
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(YanZhengMaBean bean) {
                            dataBean = bean;
                            if(dataBean.getStatus()==0){
                                Toast.makeText(mContext,dataBean.getMsg(),Toast.LENGTH_SHORT).show();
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
}
