/*
 * Shows a screen of recommended in-stock cars: a banner of three fixed images above five labels
 * for brand, model, configuration, colour and a filter drawer. Tapping a label either runs an
 * RxJava request on an IO thread or opens a popup directly. Request results arrive on the main
 * thread, where they fill shared list fields and open a drop-down anchored to that label. A choice
 * made in a popup is written back to the labels and to carID, carDetailID or the sort fields. The
 * picks form a chain: a brand sets carID and resets the later labels, the model request uses
 * carID, and the configuration request needs a carDetailID set by a model pick.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.refreshview.CustomRefreshView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.CarBrandBean;
import com.renmelor.dogal.renmelor.bean.CarModelBean;
import com.renmelor.dogal.renmelor.bean.CarModelDeatilBean;
import com.renmelor.dogal.renmelor.bean.other.SingleTextBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.pinyinpaixu.CharacterParser;
import com.renmelor.dogal.renmelor.pinyinpaixu.PinyinComparator;
import com.renmelor.dogal.renmelor.pinyinpaixu.SideBar;
import com.renmelor.dogal.renmelor.pinyinpaixu.SortModel;
import com.renmelor.dogal.renmelor.utils.GlideImageLoader;
import com.renmelor.dogal.renmelor.view.adapter.shaixuan.CarModelAdapter1;
import com.renmelor.dogal.renmelor.view.adapter.shaixuan.CarModelAdapter2;
import com.renmelor.dogal.renmelor.view.adapter.shaixuan.CarModelAdapter3;
import com.renmelor.dogal.renmelor.view.adapter.shaixuan.SingleTextAdapter2;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 推荐现车
 */
public class RecommendCarActivity extends BaseActivity implements View.OnClickListener, OnBannerListener {
    /**
     * Shows the three images from bannerList; a tap on any of them reaches OnBannerClick.
     */
    private Banner mRecommendCarBanner;
    /**
     * Holds the chosen brand name; the model tap checks this label's text before it sends a
     * request.
     */
    private TextView mRecommendCarTag1;
    private TextView mRecommendCarTag2;
    private TextView mRecommendCarTag3;
    private TextView mRecommendCarTag4;
    private CustomRefreshView mRecommendCarCrv;
    /**
     * Brand list from the last successful brand request; filledData turns it into SourceDateList.
     */
    private List<CarBrandBean.DataBean> dataBeans;
    /**
     * Makers of the current brand, each with its own series list; popup 2 shows the makers on the
     * left and the series of dataBeans2[selPosition2] on the right.
     */
    private List<CarModelBean.CarlistBean> dataBeans2;
    /**
     * Configurations of the chosen model; popup 3's list and its sticky year header both read from
     * it.
     */
    private List<CarModelDeatilBean.DataBean> dataBeans3;
    /**
     * Popups 1 to 4 are built on first use and kept, so each one's initPopupContent runs only once
     * and later taps reuse the same content views.
     */
    private CustomPartShadowPopupView popupView;
    private CustomPartShadowPopupView2 popupView2;
    private CustomPartShadowPopupView3 popupView3;
    private CustomPartShadowPopupView4 popupView4;
    private TextView mRecommendCarTag5;
    private List<String> bannerList;
    /**
     * Screen height in pixels, read in bannerData.
     */
    private int high;
    /**
     * Brand rows in pinyin order; the brand popup's adapter and its click handler both index into
     * this list, so a list position maps straight to an entry here.
     */
    private List<SortModel> SourceDateList;
    /**
     * 拼音工具类
     */
    private CharacterParser characterParser;
    /**
     * Maker names rebuilt from dataBeans2 by listView; MyAdapter takes its row count and row text
     * from this list.
     */
    private List<String> oneLists;
    private ListView mCarBrandLv;
    private TextView mCarBrandDialog;
    private SideBar mCarBrandRightSb;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    private CarModelAdapter1 adapter;
    String carName;//品牌名称
    String carID;//品牌ID
    /**
     * Set by a model (series) pick in popup 2 and cleared by that popup's whole-maker button.
     */
    String carDetailID;//现车id
    TextView mItemCarModelSelAll;
    ListView mItemCarModelSelLv;
    RecyclerView mItemCarModelSelRv;
    TextView mItemCarModelSel3;//顶部布局名称
    ListView mItemCarModelDetailLv;//搜索颜色
    /**
     * Index of the maker chosen in popup 2; a brand pick resets it to 0 so it stays inside the new
     * brand's maker list.
     */
    private int selPosition2 = 0;
    private CarModelAdapter2 mAdapter2;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager3;
    private CarModelAdapter3 mAdapter3;
    TextView mItemCarModelSelName3;
    RelativeLayout mItemCarModelSelRl3;
    RecyclerView mItemCarModelSel3Rv;
    AppBarLayout mItemCarModelSelAbl3;
    /**
     * Row of dataBeans3 whose year the sticky header shows; it follows the first visible row of
     * the configuration list.
     */
    private int mCurrentPosition3 = 0;
    /**
     * Sticky header height in pixels; it stays 0 until the configuration list's scroll state first
     * changes.
     */
    private int mSuspensionHeight3;
    EditText mItemCarModelSel31Et1;
    EditText mItemCarModelSel31Et2;
    TextView mItemCarModelSel5Restart;
    TextView mItemCarModelSel5Ok;
    /**
     * Trimmed text of the drawer's two price fields.
     */
    String shaiXuan5PriceEt1;
    String shaiXuan5PriceEt2;

    RecyclerView mItemCarModelSel31HengRv1;
    private SingleTextAdapter2 adapter51;//单一文本适配器
    private SingleTextAdapter2 adapter52;//单一文本适配器
    private SingleTextAdapter2 adapter53;//单一文本适配器
    RecyclerView mItemCarModelSel31HengRv2;
    RecyclerView mItemCarModelSel31HengRv3;
    /**
     * Last option tapped in each of the drawer's three sort grids; null until a tap.
     */
    private String paixuContent1;
    private String paixuContent2;
    private String paixuContent3;
    /**
     * Option labels for the three grids; each grid is filled from one array and its click handler
     * indexes that same array by position.
     */
    private String[] paixu1 = {"距离最近", "价格由低到高", "价格由高到低"};
    private String[] paixu2 = {"首付最低", "月供最低", "利息最低"};
    private String[] paixu3 = {"手动", "自动"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because the banner and list setup in initData use the
        // views that initView finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_car);
        setTitleName("推荐现车");
        initView();
        initData();
    }

    private void initData() {
        // getStringExtra returns null when the caller left the extra out, so carName and carID can
        // start as null until a brand is picked.
        carName = getIntent().getStringExtra("carName");
        carID = getIntent().getStringExtra("carID");
        dataBeans2 = new ArrayList<>();
        dataBeans3 = new ArrayList<>();
        oneLists = new ArrayList<>();
        recyclerView();
        bannerData();
    }

    /**
     * Collects three fixed image addresses and records the screen height, then hands the list to
     * banner().
     */
    private void bannerData() {
        dataBeans = new ArrayList<>();
        bannerList = new ArrayList<>();
        bannerList.clear();
        // Reads the display metrics from the activity context; only the height is kept.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        high = dm.heightPixels;
        bannerList.add("http://bpic.588ku.com/element_origin_min_pic/00/00/05/115732f19cc0079.jpg");
        bannerList.add("http://bpic.588ku.com/element_origin_min_pic/00/00/05/115732f1ac12d1d.jpg");
        bannerList.add("http://bpic.588ku.com/element_origin_min_pic/00/00/05/115732f1bad97d1.jpg");
        banner();
    }

    private void banner() {
        // Loads each address in list order through GlideImageLoader, routes taps to this activity,
        // and start() applies the settings and begins display.
        mRecommendCarBanner.setImages(bannerList)
                .setImageLoader(new GlideImageLoader(mContext))
                .setOnBannerListener(this)
                .start();
    }

    private void recyclerView() {
        // Gives the refresh view's inner RecyclerView a vertical, top-down linear layout.
        mRecommendCarCrv.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
    }

    private void sendCarBrandRequest(View v) {
        // Fetches the full brand list. The call runs on an IO thread and its callbacks on the main
        // thread, so the popup and list work in onNext happens on the UI thread.
        Api api = HttpManager.getInstence().getApiService("http://www.carshop.example/system/");
        api.getCarBrandData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarBrandBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarBrandBean dataBean) {
                        // Only status 0 is handled; any other status, and any error that reaches
                        // the empty onError, leaves the screen as it was.
                        if (dataBean.getStatus() == 0) {
                            dataBeans = dataBean.getData();
                            // The first success builds the brand popup anchored to the tapped
                            // label; later successes reuse it.
                            if (popupView == null) {
                                popupView = (CustomPartShadowPopupView) new XPopup.Builder(mContext)
                                        .atView(v)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                                        .setPopupCallback(new SimpleCallback() {
                                            @Override
                                            public void onShow() {
                                            }

                                            @Override
                                            public void onDismiss() {
                                            }
                                        })
                                        .asCustom(new CustomPartShadowPopupView(mContext));
                            }
                            popupView.show();
                            // Turns each brand bean into a SortModel row with an upper-case
                            // first-letter key, and the next step orders the rows with
                            // pinyinComparator.
                            SourceDateList = filledData(dataBeans);
                            // 根据a-z进行排序源数据
                            Collections.sort(SourceDateList, pinyinComparator);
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

    private void initView() {
        mRecommendCarBanner = findViewById(R.id.recommend_car_banner);
        mRecommendCarTag1 = findViewById(R.id.recommend_car_tag1);
        mRecommendCarTag1.setOnClickListener(this);
        mRecommendCarTag2 = findViewById(R.id.recommend_car_tag2);
        mRecommendCarTag2.setOnClickListener(this);
        mRecommendCarTag3 = findViewById(R.id.recommend_car_tag3);
        mRecommendCarTag3.setOnClickListener(this);
        mRecommendCarTag4 = findViewById(R.id.recommend_car_tag4);
        mRecommendCarTag4.setOnClickListener(this);
        mRecommendCarTag5 = findViewById(R.id.recommend_car_tag5);
        mRecommendCarTag5.setOnClickListener(this);
        mRecommendCarCrv = findViewById(R.id.recommend_car_crv);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped label; each of the five labels has its own branch.
        switch (v.getId()) {
            case R.id.recommend_car_tag1://品牌
                sendCarBrandRequest(v);
                // 实例化汉字转拼音类
                characterParser = CharacterParser.getInstance();
                // These are set after the brand request starts. Its result is posted to the main
                // thread and runs only after this click handler returns, so filledData and the
                // sort find both objects ready.
                pinyinComparator = new PinyinComparator();
                break;
            case R.id.recommend_car_tag2://车型
                // The local carName hides the field of the same name. The check reads the brand
                // label's text, which a brand pick fills; an empty label shows a toast, and
                // otherwise the makers for carID are requested.
                String carName = mRecommendCarTag1.getText().toString();
                if (TextUtils.isEmpty(carName)) {
                    Toast.makeText(mContext, "请选择汽车品牌", Toast.LENGTH_SHORT).show();
                } else {
                    sendCarModelSelRequest(v);
                }
                break;
            case R.id.recommend_car_tag3://配置
                // "车型" is the placeholder label written back whenever a brand is chosen. While it
                // is shown, carDetailID has not been set by a model pick since that brand change.
                // A whole maker (全部车型) clears carDetailID, as no model was picked.
                if (mRecommendCarTag2.getText().toString().equals("车型") || TextUtils.isEmpty(carDetailID)) {
                    Toast.makeText(mContext, "请先选择车型", Toast.LENGTH_SHORT).show();
                } else {
                    sendCarModelDetailRequest(v);
                }
                break;
            case R.id.recommend_car_tag4://颜色
                // The colour list does not depend on earlier picks, so it opens with no checks.
                popup4(v);
                break;
            case R.id.recommend_car_tag5://筛选
                // Opens the filter drawer from the right edge.
                popup5(v);
                break;
        }
    }

    /**
     * 展示车型配置
     */
    private void sendCarModelDetailRequest(View v) {
        // Fetches the configurations for carDetailID; only status 0 replaces dataBeans3 and opens
        // popup 3, while other results leave things as they were.
        Api api = HttpManager.getInstence().getApiService("http://www.carshop.example/system/");
        api.getCarModelDetailData(carDetailID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarModelDeatilBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarModelDeatilBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            dataBeans3 = dataBean.getData();
                            popup3(v);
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

    private void popup4(View v) {
        // Built once and anchored to the colour label, then shown again on later taps.
        if (popupView4 == null) {
            popupView4 = (CustomPartShadowPopupView4) new XPopup.Builder(mContext)
                    .atView(v)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {
                        }
                    })
                    .asCustom(new CustomPartShadowPopupView4(mContext));
        }
        popupView4.show();
    }

    private void popup5(View v) {
        // A new drawer is built and shown on every tap, so its grids and fields start fresh each
        // time, while the paixuContent fields keep choices from earlier drawers.
        new XPopup.Builder(mContext)
                .popupPosition(PopupPosition.Right)  //右边
                .hasStatusBarShadow(true) //启用状态栏阴影
                .asCustom(new CustomPartShadowPopupView5(mContext))
                .show();
    }

    private void popup3(View v) {
        // The first call builds popup 3 with the dataBeans3 of that moment; on later calls onShow
        // loads the current list into the same adapter.
        if (popupView3 == null) {
            popupView3 = (CustomPartShadowPopupView3) new XPopup.Builder(mContext)
                    .atView(v)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                    .setPopupCallback(new SimpleCallback() {
                        // Runs on every show: the reused popup lists the current dataBeans3.
                        @Override
                        public void onShow() {
                            mAdapter3.setmList(dataBeans3);
                            mAdapter3.notifyDataSetChanged();
                        }

                        @Override
                        public void onDismiss() {
                        }
                    })
                    .asCustom(new CustomPartShadowPopupView3(mContext));
        }
        popupView3.show();
    }

    private void sendCarModelSelRequest(View v) {
        Api api = HttpManager.getInstence().getApiService("http://www.carshop.example/system/");
        // Fetches the makers and their series for the brand in carID.
        api.getCarModelData(carID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarModelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarModelBean dataBean) {
                        // dataBeans2 is replaced without a status check. popup2's onShow then
                        // rebuilds oneLists and the right-hand list from it. A brand without makers
                        // (or a failure without a list) shows no popup, since onShow reads a maker.
                        if (dataBean.getCarlist() == null || dataBean.getCarlist().isEmpty()) {
                            return;
                        }
                        // Empties the old maker names before dataBeans2 changes; listView fills
                        // the list again when the popup shows.
                        oneLists.clear();
                        dataBeans2 = dataBean.getCarlist();
                        popup2(v);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void popup2(View v) {
        // Built once and anchored to the model label; onShow below runs on every show, so the
        // popup always reflects the latest dataBeans2.
        if (popupView2 == null) {
            popupView2 = (CustomPartShadowPopupView2) new XPopup.Builder(mContext)
                    .atView(v)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            // Rebuilds the left maker column from dataBeans2, then loads the
                            // chosen maker's series on the right. For example, right after a brand
                            // pick selPosition2 is 0, so the first maker is highlighted and its
                            // series are listed.
                            listView();
                            mAdapter2.setmList(dataBeans2.get(selPosition2).getData(), "");
                            mAdapter2.notifyDataSetChanged();
                        }

                        @Override
                        public void onDismiss() {
                        }
                    })
                    .asCustom(new CustomPartShadowPopupView2(mContext));
        }
        popupView2.show();
    }

    private void recycleView53() {
        // Builds the third sort grid: three columns, fixed size, filled from paixu3 through
        // getPaixu3Items.
        mItemCarModelSel31HengRv3.setHasFixedSize(true);
        mItemCarModelSel31HengRv3.setLayoutManager(new GridLayoutManager(mContext, 3));
        //3.设置适配器
        mItemCarModelSel31HengRv3.setAdapter(adapter53 = new SingleTextAdapter2(mContext));
        adapter53.replaceAll(getPaixu3Items());
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.tv2, null);
        final TextView textView = v.findViewById(R.id.tv2);
        adapter53.setOnItemClickListener(new SingleTextAdapter2.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes paixu3 directly. The grid items come from getPaixu3Items, built
                // from the same array in the same order, so positions match.
                paixuContent3 = paixu3[position];
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    private void recycleView52() {
        // Builds the second sort grid in the same way, filled from paixu2.
        mItemCarModelSel31HengRv2.setHasFixedSize(true);
        mItemCarModelSel31HengRv2.setLayoutManager(new GridLayoutManager(mContext, 3));
        //3.设置适配器
        mItemCarModelSel31HengRv2.setAdapter(adapter52 = new SingleTextAdapter2(mContext));
        adapter52.replaceAll(getPaixu2Items());
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.tv2, null);
        final TextView textView = v.findViewById(R.id.tv2);
        adapter52.setOnItemClickListener(new SingleTextAdapter2.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes paixu2. The grid items come from getPaixu2Items in the same
                // order.
                paixuContent2 = paixu2[position];
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    private void recycleView51() {
        // Builds the first sort grid in the same way, filled from paixu1.
        mItemCarModelSel31HengRv1.setHasFixedSize(true);
        mItemCarModelSel31HengRv1.setLayoutManager(new GridLayoutManager(mContext, 3));
        //3.设置适配器
        mItemCarModelSel31HengRv1.setAdapter(adapter51 = new SingleTextAdapter2(mContext));
        adapter51.replaceAll(getPaixu1Items());
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.tv2, null);
        final TextView textView = v.findViewById(R.id.tv2);
        adapter51.setOnItemClickListener(new SingleTextAdapter2.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes paixu1. The grid items come from getPaixu1Items in the same
                // order.
                paixuContent1 = paixu1[position];
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Wraps each paixu1 label in a SingleTextBean for the grid adapter and keeps the array order,
     * which the grid's click handler relies on to index paixu1.
     */
    private ArrayList<SingleTextBean> getPaixu1Items() {
        ArrayList<SingleTextBean> list = new ArrayList<>();
        for (int i = 0; i < paixu1.length; i++) {
            list.add(new SingleTextBean(1001, paixu1[i]));
        }
        return list;
    }

    /**
     * Same wrapping for paixu2, in array order.
     */
    private ArrayList<SingleTextBean> getPaixu2Items() {
        ArrayList<SingleTextBean> list = new ArrayList<>();
        for (int i = 0; i < paixu2.length; i++) {
            list.add(new SingleTextBean(1001, paixu2[i]));
        }
        return list;
    }

    /**
     * Same wrapping for paixu3, in array order.
     */
    private ArrayList<SingleTextBean> getPaixu3Items() {
        ArrayList<SingleTextBean> list = new ArrayList<>();
        for (int i = 0; i < paixu3.length; i++) {
            list.add(new SingleTextBean(1001, paixu3[i]));
        }
        return list;
    }

    private void listView() {
        // Clears first so that repeated shows do not add the makers a second time; one name per
        // entry of dataBeans2, in the same order.
        oneLists.clear();
        for (int i = 0; i < dataBeans2.size(); i++) {
            oneLists.add(dataBeans2.get(i).getP_changshang());
        }
        // A new adapter is made on each show and starts with selPosition2 highlighted.
        final MyAdapter adapter1 = new MyAdapter();
        mItemCarModelSelLv.setAdapter(adapter1);
        adapter1.setCurrentItem(selPosition2);
        adapter1.setClick(true);

        mItemCarModelSelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the maker index so the series click handler and the next show of this
                // popup use the same maker.
                selPosition2 = i;
                adapter1.setCurrentItem(i);
                adapter1.setClick(true);
                adapter1.notifyDataSetChanged();
                //点击不同的厂商，右侧展示该厂商的车系
                mAdapter2.setmList(dataBeans2.get(i).getData(), "");
                mAdapter2.notifyDataSetChanged();
            }
        });
    }

    //左侧adapter
    class MyAdapter extends BaseAdapter {
        private int mCurrentItem = 0;
        private boolean isClick = false;

        @Override
        public int getCount() {
            return oneLists.size();
        }

        @Override
        public Object getItem(int i) {
            return oneLists.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // Inflates a row only when there is no view to recycle; a reused view just gets
                // new text and colours.
                view = LayoutInflater.from(mContext).inflate(R.layout.tv3_height_44, null);
            }
            final TextView tv3 = view.findViewById(R.id.tv3);
            tv3.setText(oneLists.get(i));
            // The chosen row uses text_color_0 on white and every other row uses text_color_3 on
            // text_color_e, so the current maker stands out.
            if (mCurrentItem == i && isClick) {
                tv3.setTextColor(getResources().getColor(R.color.text_color_0));
                tv3.setBackgroundColor(getColor(R.color.white));
            } else {
                tv3.setTextColor(getResources().getColor(R.color.text_color_3));
                tv3.setBackgroundColor(getColor(R.color.text_color_e));
            }
            return view;
        }

        public void setCurrentItem(int currentItem) {
            mCurrentItem = currentItem;
        }

        public void setClick(boolean b) {
            isClick = b;
        }
    }


    private void setBarData3() {
        // Keeps the year header pinned over the configuration list, and lets the next group's
        // first row push it up as that row arrives.
        mItemCarModelSel3Rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Measures the header again whenever the scroll state changes; until then the
                // height stays 0.
                mSuspensionHeight3 = mItemCarModelSelRl3.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Looks at the row just after the first visible one, as that row is the one that
                // meets the header.
                View stickyInfoView = linearLayoutManager3.findViewByPosition(mCurrentPosition3 + 1);
                if (stickyInfoView != null) {
                    // Example: with a 60 px header and the next row's top at 45, the header is set
                    // to y = -15 and slides up with the row; once that top is below 60 the header
                    // goes back to y = 0.
                    if (stickyInfoView.getTop() <= mSuspensionHeight3) {
                        mItemCarModelSelRl3.setY(-(mSuspensionHeight3 - stickyInfoView.getTop()));
                    } else {
                        mItemCarModelSelRl3.setY(0);
                    }
                }

                // When a new row becomes the first visible one, the header switches to that row's
                // year and its offset returns to 0.
                if (mCurrentPosition3 != linearLayoutManager3.findFirstVisibleItemPosition()) {
                    mCurrentPosition3 = linearLayoutManager3.findFirstVisibleItemPosition();
                    updateSuspensionBar3();
                    mItemCarModelSelRl3.setY(0);
                }
            }
        });
        // Fills the header once before any scrolling, using row 0 (none for an empty list).
        updateSuspensionBar3();
    }

    private void updateSuspensionBar3() {
        // mCurrentPosition3 indexes dataBeans3 directly, so it must stay within the list's bounds.
        // The text is the row's year value followed by "款". An empty list leaves the header as it is.
        if (dataBeans3.isEmpty()) {
            return;
        }
        mItemCarModelSelName3.setText(dataBeans3.get(mCurrentPosition3).getP_niankuan() + "款");
    }


    /**
     * 为ListView填充数据
     **/
    private List<SortModel> filledData(List<CarBrandBean.DataBean> date) {
        // Produces one SortModel per brand, in input order, with the same id, name, logo and
        // parent id.
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();

            // 封装数据
            sortModel.setId(date.get(i).getId());
            sortModel.setName(date.get(i).getP_pinpai());
            sortModel.setLogo(date.get(i).getP_pinpai_logo());
            sortModel.setParentid(date.get(i).getP_pinpai_id());

            // 根据汉字转换成拼音
            String selling = characterParser.getSelling(date.get(i).getP_pinpai());
            // 取出拼音的首字母
            String sortString = selling.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // Example: if the pinyin starts with "b" the key is "B"; if its first character is
                // "3" it is not in A to Z, and the key becomes "#".
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Override
    public void OnBannerClick(int position) {
        // Every banner position opens the same detail screen, with an empty key and an empty value
        // as its only extra.
        Intent intent = new Intent(mContext, CarDetailActivity.class);
        intent.putExtra("", "");
        startActivity(intent);
    }

    /**
     * Brand drop-down: a pinyin-sorted list of brands with a letter side bar for jumping to a
     * first letter.
     */
    class CustomPartShadowPopupView extends PartShadowPopupView {
        public CustomPartShadowPopupView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.activity_car_all_brand;
        }

        @Override
        protected void initPopupContent() {
            super.initPopupContent();
            // The side bar shows the letter being touched in mCarBrandDialog, which setTextView
            // links to it.
            mCarBrandLv = findViewById(R.id.car_brand_lv);
            mCarBrandDialog = findViewById(R.id.car_brand_dialog);
            mCarBrandRightSb = findViewById(R.id.car_brand_right_sb);
            mCarBrandRightSb.setTextView(mCarBrandDialog);
            // The adapter is built from the SourceDateList present when the popup content is first
            // created.
            adapter = new CarModelAdapter1(mContext, SourceDateList);
            mCarBrandLv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            mCarBrandRightSb.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @SuppressLint("NewApi")
                @Override
                public void onTouchingLetterChanged(String s) {
                    //该字母首次出现的位置
                    int position = adapter.getPositionForSection(s.charAt(0));
                    // getPositionForSection returns -1 when no brand has that first letter, and
                    // the list then stays where it is.
                    if (position != -1) {
                        mCarBrandLv.setSelection(position);
                    }
                }
            });
            mCarBrandLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list position maps directly into SourceDateList, because the adapter was
                    // built from that list.
                    carID = SourceDateList.get(position).getId();
                    carName = SourceDateList.get(position).getName();
                    // A new brand can have fewer makers, so the maker index goes back to 0 before
                    // popup 2 reads dataBeans2[selPosition2].
                    selPosition2 = 0;
                    mRecommendCarTag1.setText(carName);
                    // The later labels go back to their default text; the configuration tap treats
                    // "车型" as meaning no model has been picked.
                    mRecommendCarTag2.setText("车型");
                    mRecommendCarTag3.setText("配置");
                    mRecommendCarTag4.setText("颜色");
                    dismiss();
                }
            });
        }
    }

    /**
     * Model drop-down: makers on the left, the selected maker's series on the right, and a button
     * to choose the whole maker.
     */
    class CustomPartShadowPopupView2 extends PartShadowPopupView {
        public CustomPartShadowPopupView2(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.item_car_model_sel;
        }

        @Override
        protected void initPopupContent() {
            super.initPopupContent();
            mItemCarModelSelAll = findViewById(R.id.item_car_model_sel_all);
            mItemCarModelSelLv = findViewById(R.id.item_car_model_sel_lv);
            mItemCarModelSelRv = findViewById(R.id.item_car_model_sel_rv);

            // The right-hand series list: a vertical RecyclerView driven by mAdapter2, whose
            // contents onShow and the maker clicks replace.
            mAdapter2 = new CarModelAdapter2(mContext);
            linearLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
            mItemCarModelSelRv.setLayoutManager(linearLayoutManager);
            mItemCarModelSelRv.setAdapter(mAdapter2);
            mAdapter2.setOnItemClickListener(new CarModelAdapter2.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the series of the maker at selPosition2; its name goes to
                    // the model label, and its id becomes carDetailID for the configuration
                    // request.
                    mRecommendCarTag2.setText(dataBeans2.get(selPosition2).getData().get(position).getP_chexi());
                    carDetailID = dataBeans2.get(selPosition2).getData().get(position).getId();
                    // A new model makes the earlier configuration and colour stale, so both labels
                    // go back to their defaults.
                    mRecommendCarTag3.setText("配置");
                    mRecommendCarTag4.setText("颜色");
                    dismiss();
                }
            });
            mItemCarModelSelAll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing a whole maker shows the maker's name on the model label and clears
                    // carDetailID, so the configuration tap asks for a model first.
                    mRecommendCarTag2.setText(dataBeans2.get(selPosition2).getP_changshang());
                    carDetailID = null;
                    dismiss();
                }
            });
        }
    }

    /**
     * Configuration drop-down: a list of configurations under a sticky year header.
     */
    class CustomPartShadowPopupView3 extends PartShadowPopupView {
        public CustomPartShadowPopupView3(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.item_car_model_sel21;
        }

        @Override
        protected void initPopupContent() {
            super.initPopupContent();
            mItemCarModelSel3 = findViewById(R.id.item_car_model_sel3);
            mItemCarModelSelAbl3 = findViewById(R.id.item_car_model_sel_abl3);
            mItemCarModelSelName3 = findViewById(R.id.item_car_model_sel_name3);
            mItemCarModelSelRl3 = findViewById(R.id.item_car_model_sel_rl3);
            mItemCarModelSel3Rv = findViewById(R.id.item_car_model_sel3_rv);

            mAdapter3 = new CarModelAdapter3(mContext);
            linearLayoutManager3 = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
            mItemCarModelSel3Rv.setLayoutManager(linearLayoutManager3);
            mItemCarModelSel3Rv.setAdapter(mAdapter3);
            mItemCarModelSel3Rv.setHasFixedSize(true);
            // Loads the dataBeans3 present at build time; on later shows the popup's onShow loads
            // the current list.
            mAdapter3.setmList(dataBeans3);
            mAdapter3.notifyDataSetChanged();
            mAdapter3.setOnItemClickListener(new CarModelAdapter3.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    mRecommendCarTag4.setText("颜色");
                    // Shows the chosen configuration's p_chexi on the configuration label and
                    // resets the colour label, since the colour belongs to that choice.
                    mRecommendCarTag3.setText(dataBeans3.get(position).getP_chexi());
                    dismiss();
                }
            });
            // Runs after the adapter and layout manager are set, because the scroll listener and
            // the first header update read them and dataBeans3.
            setBarData3();
        }
    }

    /**
     * Colour drop-down built from six fixed colour names.
     */
    class CustomPartShadowPopupView4 extends PartShadowPopupView {
        public CustomPartShadowPopupView4(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.item_car_model_detail;
        }

        @Override
        protected void initPopupContent() {
            super.initPopupContent();
            mItemCarModelDetailLv = findViewById(R.id.item_car_model_detail_lv);
            List<String> shaiXuanString = new ArrayList<>();
            shaiXuanString.clear();
            shaiXuanString.add("黑色");
            shaiXuanString.add("白色");
            shaiXuanString.add("灰色");
            shaiXuanString.add("红色");
            shaiXuanString.add("黄色");
            shaiXuanString.add("蓝色");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, shaiXuanString);
            mItemCarModelDetailLv.setAdapter(adapter);
            mItemCarModelDetailLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Reads the tapped name back from the list's adapter and shows it on the
                    // colour label.
                    String color = (String) mItemCarModelDetailLv.getItemAtPosition(i);
                    mRecommendCarTag4.setText(color);
                    dismiss();
                }
            });
        }
    }

    /**
     * Filter drawer from the right edge, with a price range, three sort grids, a reset button and
     * a confirm button.
     */
    class CustomPartShadowPopupView5 extends DrawerPopupView {
        public CustomPartShadowPopupView5(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.item_car_model5;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
        }

        @Override
        protected void initPopupContent() {
            super.initPopupContent();
            mItemCarModelSel31Et1 = findViewById(R.id.item_car_model_sel31_et1);
            mItemCarModelSel31Et2 = findViewById(R.id.item_car_model_sel31_et2);
            mItemCarModelSel5Restart = findViewById(R.id.item_car_model_sel5_restart);
            mItemCarModelSel5Restart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reset button only shows a toast; the fields and the grid choices stay as
                    // they are.
                    Toast.makeText(mContext, "重置", Toast.LENGTH_SHORT).show();
                }
            });
            mItemCarModelSel5Ok = findViewById(R.id.item_car_model_sel5_ok);
            mItemCarModelSel5Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm shows a toast and closes the drawer; the chosen sort values stay in
                    // the paixuContent fields.
                    Toast.makeText(mContext, "4444444", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            });
            mItemCarModelSel31HengRv1 = findViewById(R.id.item_car_model_sel31_heng_rv1);
            mItemCarModelSel31HengRv2 = findViewById(R.id.item_car_model_sel31_heng_rv2);
            mItemCarModelSel31HengRv3 = findViewById(R.id.item_car_model_sel31_heng_rv3);

            // Read once while the drawer content is built, so these fields hold the initial text
            // of the inputs, not text typed later.
            shaiXuan5PriceEt1 = mItemCarModelSel31Et1.getText().toString().trim();
            shaiXuan5PriceEt2 = mItemCarModelSel31Et2.getText().toString().trim();

            // Builds the three sort grids each time a new drawer is created, because popup5 makes
            // a new drawer on every tap.
            recycleView51();
            recycleView52();
            recycleView53();
        }
    }

}
