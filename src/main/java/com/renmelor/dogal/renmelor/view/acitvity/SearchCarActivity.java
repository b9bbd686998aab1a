/*
 * Runs a car search screen: a keyword and optional preset filters arrive in the launching Intent,
 * then two requests fill the screen. sendGuanJianZiRequest loads a brand-and-series tree for the
 * brand dropdown, and sendSearchRequest loads one page of cars along with the colour and region
 * options. The dropdowns (brand/series with a model drawer, colour, region, and a sort/price
 * drawer) write into shared filter fields, and each confirmed choice calls sendSearchRequest(0) to
 * replace the list from page 1. Popups are cached in fields and rebuilt from current data once
 * nulled. An empty result shows a release button that routes by which filter ids are set and by
 * userType.
 */
package com.renmelor.dogal.renmelor.view.acitvity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.refreshview.CustomRefreshView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.CarModelDeatilBean;
import com.renmelor.dogal.renmelor.bean.fragment1.ShaiXuanSearchContentBean;
import com.renmelor.dogal.renmelor.bean.fragment1.ShaiXuanSearchContentBean2;
import com.renmelor.dogal.renmelor.bean.other.SingleTextBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.publicway.PublicWay;
import com.renmelor.dogal.renmelor.utils.IPreference;
import com.renmelor.dogal.renmelor.utils.PreferenceImpl;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarModelSelActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.SelCar2Activity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.SelCarActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.ReleaseXunCheActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.ReleaseXunJiaActivity;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;
import com.renmelor.dogal.renmelor.view.adapter.other.SingleTextAdapter11;
import com.renmelor.dogal.renmelor.view.adapter.other.SuperTextViewAdapter9;
import com.renmelor.dogal.renmelor.view.adapter.shaixuan.SelCarModelAdapter;
import com.renmelor.dogal.renmelor.view.adapter.shaixuan.ShaiXuanCarListAdapter;
import com.renmelor.dogal.renmelor.view.adapter.shaixuan.ShaiXuanCarXiAdapter;
import com.renmelor.dogal.renmelor.view.adapter.shaixuan.SingleTextAdapter2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 搜索
 */
public class SearchCarActivity extends BaseActivity implements View.OnClickListener {

    private TextView mSearchListBack;
    private EditText mSearchListEt;
    private TextView mSearchListBtn;
    private TextView mSearchListText1, mSearchListText3, mSearchListText4, mSearchListText5;
    private ImageView mSearchListArrow1, mSearchListArrow3, mSearchListArrow4;
    private RelativeLayout mSearchListRl3, mSearchListRl4, mSearchListRl5;
    private View mSearchListRl1;
    private CustomRefreshView mSearchListRv;
    private ImageView mSearchListImg;
    private TextView mSearchListReleaseBtn;

    /**
     * A null popup is rebuilt from current data on its next open, and dianJiSearch nulls all
     * three. Each search answer nulls the region one, as it brings the provinces anew.
     */
    private CustomPartShadowPopupView popupView = null;
    private CustomPartShadowPopupViewFirst popupViewFirst = null;
    private CustomPartShadowPopupView2 popupView2 = null;

    //-------- 看车列表
    private ShaiXuanCarXiAdapter mAdapter;
    /**
     * The result list shown by mAdapter. A page-1 answer replaces this reference with the list the
     * response returns, and a load-more answer appends to it.
     */
    private List<ShaiXuanSearchContentBean.DataBeanXX.DataBean> dataBeans;
    /**
     * Colour options from the latest search answer, replaced on every successful answer including
     * load-more pages; they feed the colour popup.
     */
    private List<ShaiXuanSearchContentBean.DataBeanXX.ColorBean> dataColorBeans;
    /**
     * Provinces from the latest search answer, each carrying its cities through getData(); they
     * feed the region popup.
     */
    private List<ShaiXuanSearchContentBean.DataBeanXX.CityBean> cityBeans;
    /**
     * Brand tree from sendGuanJianZiRequest: each brand holds its series list through getData().
     * selPositionFirst indexes it.
     */
    private List<ShaiXuanSearchContentBean2.DataBeanX> dataBeans2;
    /**
     * Models of the chosen series, replaced by sendSelCarModelRequest just before the model drawer
     * opens.
     */
    private List<CarModelDeatilBean.DataBean> dataBeansCarXings;

    /**
     * Search keyword, sent with both list requests. initData turns a missing Intent extra into "",
     * so it is not null once initData has run.
     */
    private String searchContent;
    /**
     * Filter values passed to every sendSearchRequest; those not set from the Intent or a popup
     * stay null until dianJiSearch resets them to "". sort_type is "1" or "2" as chosen in
     * recycleView51. p_changshang_id is set only by a series pick and is forwarded only to
     * ReleaseXunJiaActivity.
     */
    String p_pinpai_id, p_changshang_id, p_chexi_id, p_chexing_id, color, price_d, price_u, sort_type = "1";
    /**
     * Brand names for MyAdapter, rebuilt in step with itemList2 (brand ids) from dataBeans2 each
     * time the brand popup builds its content.
     */
    ArrayList<String> itemList;
    /**
     * Province names for MyAdapter2, rebuilt from cityBeans when the region popup builds.
     */
    ArrayList<String> itemList4;
    /**
     * Colour popup rows: a fixed first "any" entry followed by the server colours, so list
     * position k+1 holds colour k.
     */
    ArrayList<String> colorLists;
    ArrayList<String> itemList2;

    private List<String> mSortOptions;
    /**
     * Read from preferences; the value "1" selects the xunChe flow for the empty-list button label
     * and for release routing.
     */
    private String userType;
    /**
     * Shown only while the brand-tree request is in flight, with mSearchListLl hidden in the
     * meantime.
     */
    private LinearLayout mLoadingLl;

    /**
     * Pages are 1-based. Every request that replaces the list (refresh, a new search or filter)
     * sets this back to 1, and load-more increments it.
     */
    private int page = 1;
    /**
     * Empty or missing means no logged-in user, in which case the release button opens
     * LoginActivity instead of a car flow.
     */
    String uid;
    private LinearLayout mSearchListLl;

    /**
     * Views of the model drawer, assigned when that drawer builds.
     */
    TextView mSearchItemAllCarFirst;
    RecyclerView mSearchItemRvFirst;
    /**
     * Series list on the right side of the brand popup, recreated whenever that popup builds its
     * content. mAdapterFirst2 lists the models in the model drawer.
     */
    ShaiXuanCarListAdapter mAdapterFirst;
    SelCarModelAdapter mAdapterFirst2;
    /**
     * selPositionFirst indexes dataBeans2, the brand list. selPositionFirst2 indexes cityBeans,
     * the provinces. selPositionFirst survives across dropdown opens until a new keyword search;
     * selPositionFirst2 goes back to 0 with each search answer, which rebuilds the region dropdown.
     */
    private int selPositionFirst = 0, selPositionFirst2 = 0;
    /**
     * Region filter, null until a city is picked and reset to "" by dianJiSearch.
     */
    String province, city;
    /**
     * Views of the sort/price drawer, reassigned every time that drawer is created.
     */
    EditText mItemCarModelSel31Et1;
    EditText mItemCarModelSel31Et2;
    RecyclerView mItemCarModelSel31HengRv1;
    RecyclerView mItemCarModelSel31HengRv2;
    RecyclerView mItemCarModelSel31HengRv3;
    TextView mItemCarModelSel5Restart;
    TextView mItemCarModelSel5Ok;

    private String carID1, carID2, carID3;
    /**
     * Name, logo and price text of the current brand, series or model pick, forwarded as extras by
     * the release button.
     */
    String carName, carLogo, carPrice;
    private SingleTextAdapter2 adapter52, adapter53;

    /**
     * Sort-option grid adapter. selPosition is a field, so reopening the drawer highlights the
     * last sort chosen.
     */
    private SuperTextViewAdapter9 adapter;
    int selPosition = 0;
    /**
     * Search history stored under "searchContentCar"; strings holds the in-memory copy that
     * dianJiSearch appends to and writes back.
     */
    private PreferenceImpl mPreUtils;
    private List<String> strings;

    /**
     * paixuContent2 and paixuContent3 hold the label of the last tapped item in the second and
     * third drawer grids.
     */
    private String paixuContent1, paixuContent2, paixuContent3, tagText1;

    /**
     * paixu2 and paixu3 are indexed by the clicked grid position, so their order must match
     * getPaixu2Items and getPaixu3Items. paixu1 feeds only getPaixu1Items.
     */
    private String paixu1[] = {"距离最近", "价格由低到高", "价格由高到低"}, paixu2[] = {"首付最低", "月供最低", "利息最低"}, paixu3[] = {"手动", "自动"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //键盘不上挤
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_search_list);
        // The activity adds itself to PublicWay.activityList5 before any views are bound.
        PublicWay.activityList5.add(this);

        // initView must come first: initData writes into mSearchListEt and mSearchListText1, and
        // recyclerView uses mSearchListRv.
        initView();

        initData();
    }

    private void initData() {
        // Every list is created here before any request starts, because the response callbacks
        // call clear() on them.
        uid = SPUtil.GetShareString(mContext, "uid");
        strings = new ArrayList<>();
        dataBeansCarXings = new ArrayList<>();
        dataBeans = new ArrayList<>();
        dataColorBeans = new ArrayList<>();
        colorLists = new ArrayList<>();
        itemList = new ArrayList<>();
        cityBeans = new ArrayList<>();
        itemList2 = new ArrayList<>();
        itemList4 = new ArrayList<>();
        dataBeans2 = new ArrayList<>();

        userType = SPUtil.GetShareString(mContext, "userType");

        // When a keyword extra is present it is also shown in the input box; otherwise it becomes
        // "" so the requests never receive a null keyword.
        searchContent = getIntent().getStringExtra("searchContent");
        if (!TextUtils.isEmpty(searchContent)) {
            mSearchListEt.setText(searchContent);
        } else {
            searchContent = "";
        }

        // Callers can preset filters through extras. For example, passing pinPaiID and cheXiID
        // limits the first search to that series. When carName is present it replaces the brand
        // label and is coloured as a selection.
        tagText1 = getIntent().getStringExtra("carName");
        carID1 = getIntent().getStringExtra("carID1");
        carID2 = getIntent().getStringExtra("carID2");
        carID3 = getIntent().getStringExtra("carID3");
        p_pinpai_id = getIntent().getStringExtra("pinPaiID");
        p_chexi_id = getIntent().getStringExtra("cheXiID");
        price_d = getIntent().getStringExtra("price_d");
        price_u = getIntent().getStringExtra("price_u");

        if (!TextUtils.isEmpty(tagText1)) {
            mSearchListText1.setText(tagText1);
            mSearchListText1.setTextColor(getResources().getColor(R.color.text_color_m));
        }

        //获取历史记录
        mPreUtils = (PreferenceImpl) IPreference.prefHolder.getPreference(mContext, "searchContentCar");
        if (mPreUtils.getAll("searchContentCar") != null) {
            strings = mPreUtils.getAll("searchContentCar");
        }

        //展示看车列表
        recyclerView();

        //发送请求，获取下拉框的数据
        sendGuanJianZiRequest();

        //获取搜索内容
        sendSearchRequest(0);

    }

    private void sendGuanJianZiRequest() {
        // Asks for the brand/series tree that matches the keyword and the current series id, so a
        // series preset from the Intent narrows the tree.
        Api api = HttpManager.getInstence().getApiService("http://www.api-host.example/system/");
        Observable<ShaiXuanSearchContentBean2> shaiXuanSearchContentData = api.getShaiXuanSearchData(searchContent, p_chexi_id);
        shaiXuanSearchContentData.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShaiXuanSearchContentBean2>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Hides the list area behind the loading panel until this request
                        // completes or fails.
                        mLoadingLl.setVisibility(View.VISIBLE);
                        mSearchListLl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(@NonNull ShaiXuanSearchContentBean2 dataBean) {
                        // Only status 0 replaces the brand tree. Any other status keeps the
                        // previous list, so the brand dropdown may show old data, or show the
                        // toast if it was never filled.
                        if (dataBean.getStatus() == 0) {
                            dataBeans2.clear();
                            dataBeans2 = dataBean.getData();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the list area comes back, but dataBeans2 keeps whatever it
                        // held before.
                        mLoadingLl.setVisibility(View.GONE);
                        mSearchListLl.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        mLoadingLl.setVisibility(View.GONE);
                        mSearchListLl.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void recyclerView() {
        mSearchListRv.getRecyclerView().setHasFixedSize(true);
        mSearchListRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ShaiXuanCarXiAdapter(mContext);
        mSearchListRv.setAdapter(mAdapter);
    }

    /**
     * status 0 means replace the list starting from page 1, and 1 means append the page already
     * selected by the caller. Each call asks for 10 rows.
     */
    private void sendSearchRequest(final int status) {
        if (status == 0) {
            page = 1;
        }

        // The stored location is sent with every search, along with the sort type.
        String locationXY = SPUtil.GetShareString(mContext, "locationXY");

        Api api = HttpManager.getInstence().getApiService("http://www.api-host.example/system/");
        Observable<ShaiXuanSearchContentBean> shaiXuanSearchContentData = api.getShaiXuanSearchContentData(page, 10, userType, searchContent, province, city, locationXY, p_pinpai_id, p_chexi_id, p_chexing_id, color, sort_type, price_d, price_u);
        shaiXuanSearchContentData.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShaiXuanSearchContentBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ShaiXuanSearchContentBean dataBean) {
                        // A non-zero status changes nothing on screen apart from the refresh
                        // indicator, which the terminal callbacks stop.
                        if (dataBean.getStatus() == 0) {
                            dataColorBeans.clear();
                            cityBeans.clear();

                            mSearchListRv.setVisibility(View.VISIBLE);
                            mSearchListImg.setVisibility(View.GONE);
                            mSearchListReleaseBtn.setVisibility(View.GONE);
                            // Colour and region options are taken from every successful answer,
                            // load-more pages included, and the region popup is dropped so it
                            // rebuilds from these provinces.
                            dataColorBeans = dataBean.getData().getColor();
                            cityBeans = dataBean.getData().getCity();
                            popupView = null;
                            selPositionFirst2 = 0;


                            // Page 1 swaps in the answer's list, and later pages are appended to
                            // the current one.
                            if (status == 0) {
                                dataBeans.clear();
                                dataBeans = dataBean.getData().getData();
                            } else {
                                dataBeans.addAll(dataBean.getData().getData());
                            }

                            // A page with fewer than 10 rows is taken as the last one. With 23
                            // matches, pages 1 and 2 bring 10 rows each and page 3 brings 3, so
                            // loading stops there. With exactly 20 matches, page 3 comes back
                            // empty and stops it.
                            if (dataBean.getData().getData().size() < 10) {
                                mSearchListRv.stopLoadingMore();
                                mSearchListRv.onNoMore();
                            }

                            //上啦刷新下啦刷新
                            loadMore(dataBean);
                            mAdapter.setmList(dataBeans, userType);
                            mAdapter.notifyDataSetChanged();

                            // When the combined list is empty, the image and release button
                            // replace the list, and the button text depends on whether userType is
                            // "1".
                            if (dataBeans.size() == 0) {
                                mSearchListRv.setVisibility(View.GONE);
                                mSearchListImg.setVisibility(View.VISIBLE);
                                mSearchListReleaseBtn.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(userType) && userType.equals("1")) {
                                    mSearchListReleaseBtn.setText("发布寻车");
                                } else {
                                    mSearchListReleaseBtn.setText("发布询价");
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Both terminal callbacks end the refresh or load-more indicator, whether
                        // the request succeeded or failed.
                        mSearchListRv.complete();
                    }

                    @Override
                    public void onComplete() {
                        mSearchListRv.complete();
                    }
                });
    }

    /**
     * 上啦刷新下啦刷新
     */
    private void loadMore(final ShaiXuanSearchContentBean dataBean) {
        // This replaces the listener installed in initView, so load-more only works after the
        // first successful answer.
        mSearchListRv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                sendSearchRequest(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more is ignored during a refresh, so the page counter is not advanced while
                // page 1 is reloading.
                if (!mSearchListRv.isRefreshing()) {
                    if (dataBean.getData().getData().size() < 10) {
                        mSearchListRv.stopLoadingMore();
                        mSearchListRv.onNoMore();
                    } else {
                        // The page is incremented before the request, so the call asks for the
                        // next page. For example, after page 2, load-more requests page 3.
                        page++;
                        sendSearchRequest(1);
                    }
                }
            }
        });
    }

    private void initView() {

        mSearchListBack = findViewById(R.id.search_back);
        mSearchListBack.setOnClickListener(this);
        mSearchListEt = findViewById(R.id.search_et);
        mSearchListEt.setOnClickListener(this);
        // Keyboard submission mirrors the search button, but it also hides the soft keyboard
        // first.
        mSearchListEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean result;
                // IME_ACTION_SEND, or an Enter key event, runs the search. Returning true consumes
                // the event, and returning false leaves other actions to the default handling.
                if ((i == EditorInfo.IME_ACTION_SEND) || ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    searchContent = mSearchListEt.getText().toString();
                    if (!TextUtils.isEmpty(searchContent)) {
                        hideKeyboard();
                        dianJiSearch();
                    } else {
                        Toast.makeText(mContext, "请输入关键字进行搜索", Toast.LENGTH_SHORT).show();
                    }
                    result = true;
                } else {
                    result = false;
                }
                return result;
            }
        });

        mSearchListBtn = findViewById(R.id.search_btn);
        mSearchListBtn.setOnClickListener(this);
        mSearchListText1 = findViewById(R.id.search_list_text1);
        mSearchListArrow1 = findViewById(R.id.search_list_arrow1);
        mSearchListRl1 = findViewById(R.id.search_list_rl1);
        // The brand/model, colour, region and filter headers each open their own popup through
        // onClick.
        mSearchListRl1.setOnClickListener(this);
        mSearchListText3 = findViewById(R.id.search_list_text3);
        mSearchListArrow3 = findViewById(R.id.search_list_arrow3);
        mSearchListRl3 = findViewById(R.id.search_list_rl3);
        mSearchListRl3.setOnClickListener(this);
        mSearchListRv = findViewById(R.id.search_list_rv);
        mSearchListText4 = findViewById(R.id.search_list_text4);
        mSearchListArrow4 = findViewById(R.id.search_list_arrow4);
        mSearchListRl4 = findViewById(R.id.search_list_rl4);
        mSearchListRl4.setOnClickListener(this);
        mSearchListText5 = findViewById(R.id.search_list_text5);
        mSearchListRl5 = findViewById(R.id.search_list_rl5);
        mSearchListRl5.setOnClickListener(this);
        // Initial listener: pull-to-refresh reloads page 1, and load-more does nothing until a
        // search answer installs loadMore's listener.
        mSearchListRv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                sendSearchRequest(0);
            }

            @Override
            public void onLoadMore() {

            }
        });
        mSearchListImg = findViewById(R.id.search_list_img);
        mSearchListReleaseBtn = findViewById(R.id.search_list_release_btn);
        mSearchListReleaseBtn.setOnClickListener(this);

        mLoadingLl = findViewById(R.id.loading_ll);
        mSearchListLl = findViewById(R.id.search_list_ll);
    }

    /**
     * The brand, series, model, colour, sort, price and region filters and the page number are
     * reset before the two requests, so a new keyword is searched without the old filters.
     * Repeated keywords are appended to the history again, with no de-duplication.
     */
    private void dianJiSearch() {

        // The cursor stays hidden until the input is tapped again, which turns it back on in
        // onClick.
        mSearchListEt.setCursorVisible(false);
        //将搜索内容存入到数组，list中
        strings.add(searchContent);
        mPreUtils.putAll("searchContentCar", strings);
        // The header labels go back to their default texts and colour to match the filters cleared
        // below.
        mSearchListText1.setText("品牌车型");
        mSearchListText3.setText("颜色");
        mSearchListText4.setText("区域");
        mSearchListText1.setTextColor(getResources().getColor(R.color.text_color_0));
        mSearchListText3.setTextColor(getResources().getColor(R.color.text_color_0));
        mSearchListText4.setTextColor(getResources().getColor(R.color.text_color_0));

        selPositionFirst = 0;
        popupViewFirst = null;
        popupView2 = null;
        popupView = null;
        // The series id must be cleared before sendGuanJianZiRequest, because that request sends
        // p_chexi_id along with the keyword.
        p_chexi_id = "";
        p_chexing_id = "";
        p_pinpai_id = "";
        page = 1;
        color = "";
        sort_type = "1";
        price_d = "";
        price_u = "";
        province = "";
        city = "";
        // Both requests start only after every filter is cleared, so both run on the new keyword
        // alone.
        sendSearchRequest(0);
        sendGuanJianZiRequest();
    }

    @Override
    public void onClick(View v) {
        // Dispatches taps from the header views, the input box and the release button, all of
        // which registered this listener in initView.
        switch (v.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.search_et:
                mSearchListEt.setCursorVisible(true);
                break;
            // Same validation as the keyboard action, but the soft keyboard is left open.
            case R.id.search_btn:
                searchContent = mSearchListEt.getText().toString();
                if (!TextUtils.isEmpty(searchContent)) {
                    dianJiSearch();
                } else {
                    Toast.makeText(mContext, "请输入关键字进行搜索", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.search_list_release_btn:
                // Without a stored uid the user is sent to LoginActivity, and no car flow starts.
                if (!TextUtils.isEmpty(uid)) {
                    // userType "1" uses the "xunJiaB" flavour and ends in ReleaseXunCheActivity;
                    // other users use "xunJia" and end in ReleaseXunJiaActivity. In both cases the
                    // screen chosen is the first step whose id is still empty: brand, then series,
                    // then model.
                    if (!TextUtils.isEmpty(userType) && userType.equals("1")) {
                        if (TextUtils.isEmpty(p_pinpai_id)) {
                            Intent intent = new Intent(mContext, SelCarActivity.class);
                            intent.putExtra("addNewCar", "xunJiaB");
                            startActivity(intent);
                        } else if (TextUtils.isEmpty(p_chexi_id)) {
                            Intent intent = new Intent(mContext, SelCar2Activity.class);
                            intent.putExtra("addNewCar", "xunJiaB");
                            intent.putExtra("carName", carName);
                            intent.putExtra("carID", p_pinpai_id);
                            startActivity(intent);
                        } else if (TextUtils.isEmpty(p_chexing_id)) {
                            Intent intent = new Intent(mContext, CarModelSelActivity.class);
                            intent.putExtra("addNewCar", "xunJiaB");
                            intent.putExtra("carID", p_chexi_id);
                            intent.putExtra("carName", carName);
                            intent.putExtra("carLogo", carLogo);
                            intent.putExtra("carPrice", carPrice);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, ReleaseXunCheActivity.class);
                            intent.putExtra("carNameQuan", carName);
                            intent.putExtra("cheXingID", p_chexing_id);
                            startActivity(intent);
                        }
                    } else {
                        // Same chain as above for other user types. The final posting screen also
                        // receives the brand, manufacturer and series ids.
                        if (TextUtils.isEmpty(p_pinpai_id)) {
                            Intent intent = new Intent(mContext, SelCarActivity.class);
                            intent.putExtra("addNewCar", "xunJia");
                            startActivity(intent);
                        } else if (TextUtils.isEmpty(p_chexi_id)) {
                            Intent intent = new Intent(mContext, SelCar2Activity.class);
                            intent.putExtra("addNewCar", "xunJia");
                            intent.putExtra("carName", carName);
                            intent.putExtra("carID", p_pinpai_id);
                            startActivity(intent);
                        } else if (TextUtils.isEmpty(p_chexing_id)) {
                            Intent intent = new Intent(mContext, CarModelSelActivity.class);
                            intent.putExtra("addNewCar", "xunJia");
                            intent.putExtra("carID", p_chexi_id);
                            intent.putExtra("carName", carName);
                            intent.putExtra("carLogo", carLogo);
                            intent.putExtra("carPrice", carPrice);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, ReleaseXunJiaActivity.class);
                            intent.putExtra("carNameQuan", carName);
                            intent.putExtra("pinPaiID", p_pinpai_id);
                            intent.putExtra("changShangID", p_changshang_id);
                            intent.putExtra("cheXiID", p_chexi_id);
                            intent.putExtra("cheXingID", p_chexing_id);
                            startActivity(intent);
                        }
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }

                break;

            // The brand popup is built once, anchored below the tapped header, and reused until
            // dianJiSearch nulls it. It opens only when the brand tree is non-empty.
            case R.id.search_list_rl1:
                if (dataBeans2 != null && dataBeans2.size() > 0) {
                    if (popupViewFirst == null) {
                        popupViewFirst = (CustomPartShadowPopupViewFirst) new XPopup.Builder(mContext)
                                .atView(v)
                                .asCustom(new CustomPartShadowPopupViewFirst(mContext));
                    }
                    popupViewFirst.show();
                } else {
                    Toast.makeText(mContext, "暂无该车型现车，可点击发布按钮查找", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.search_list_rl3:

                // The colour popup is cached the same way, so its rows reflect the colours present
                // when it was built.
                if (dataColorBeans != null && dataColorBeans.size() > 0) {
                    if (popupView2 == null) {
                        popupView2 = (CustomPartShadowPopupView2) new XPopup.Builder(mContext)
                                .dismissOnTouchOutside(true)
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onShow() {
                                    }

                                    @Override
                                    public void onDismiss() {

                                    }
                                })
                                .atView(v)
                                .asCustom(new CustomPartShadowPopupView2(mContext));
                    }
                    popupView2.show();
                } else {
                    Toast.makeText(mContext, "暂无该车型现车，可点击发布按钮查找", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.search_list_rl4:
                // The region popup is rebuilt after each search answer, because onNext nulls
                // popupView.
                if (cityBeans != null && cityBeans.size() > 0) {
                    if (popupView == null) {
                        popupView = (CustomPartShadowPopupView) new XPopup.Builder(mContext)
                                .atView(v)
                                .asCustom(new CustomPartShadowPopupView(mContext));

                    }
                    popupView.show();
                } else {
                    Toast.makeText(mContext, "暂无该车型现车，可点击发布按钮查找", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.search_list_rl5:
                // A new drawer is created on every tap, so its onCreate runs again and refills the
                // price fields and sort highlight from the current fields.
                if (dataBeans != null && dataBeans.size() > 0) {
                    new XPopup.Builder(mContext).popupPosition(PopupPosition.Right)//右边
                            .hasStatusBarShadow(true)
                            .dismissOnTouchOutside(true)
                            .asCustom(new CustomDrawerPopupView4(mContext))
                            .show();
                } else {
                    Toast.makeText(mContext, "暂无该车型现车，可点击发布按钮查找", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Fetches the models of the series in p_chexi_id and, only on status 0, opens the model drawer
     * over them. Failures produce no message and no drawer.
     */
    private void sendSelCarModelRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.api-host.example/system/");
        Observable<CarModelDeatilBean> carModelDetailData = api.getCarModelDetailData(p_chexi_id);
        carModelDetailData.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarModelDeatilBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(CarModelDeatilBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            // The model list is replaced before the drawer is created, because the
                            // drawer reads dataBeansCarXings in its onCreate.
                            dataBeansCarXings.clear();
                            dataBeansCarXings = dataBean.getData();

                            new XPopup.Builder(mContext).popupPosition(PopupPosition.Right)//右边
                                    .hasStatusBarShadow(true)
                                    .dismissOnTouchOutside(true)
                                    .asCustom(new CustomDrawerPopupViewFirst(mContext))
                                    .show();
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
     * Right-hand drawer that lists the models of the chosen series; its choices close both the
     * drawer and the brand dropdown beneath it.
     */
    private class CustomDrawerPopupViewFirst extends DrawerPopupView {
        public CustomDrawerPopupViewFirst(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_part_shadow_popup_first;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            mSearchItemAllCarFirst = findViewById(R.id.search_item_all_car_first);
            mSearchItemRvFirst = findViewById(R.id.search_item_rv_first);
            mItemCarModelSel5Ok = findViewById(R.id.item_car_model_sel5_ok);

            // "All models" keeps the chosen brand and series, clears only the model id, and labels
            // the header with the series name taken from the first model entry.
            mSearchItemAllCarFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    p_chexing_id = "";
                    carName = dataBeansCarXings.get(0).getP_chexi();
                    mSearchListText1.setText(dataBeansCarXings.get(0).getP_chexi());
                    mSearchListText1.setTextColor(getResources().getColor(R.color.colorMain));
                    sendSearchRequest(0);

                    // The brand dropdown stayed open under the drawer, so both are dismissed after
                    // a choice.
                    popupViewFirst.dismiss();
                    CustomDrawerPopupViewFirst.this.dismiss();
                }
            });

            mSearchItemRvFirst.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mAdapterFirst2 = new SelCarModelAdapter(mContext);
            mSearchItemRvFirst.setAdapter(mAdapterFirst2);
            mAdapterFirst2.setmList(dataBeansCarXings);
            mAdapterFirst2.notifyDataSetChanged();
            // Picking a model sets p_chexing_id and carName, and the search runs with brand,
            // series and model together.
            mAdapterFirst2.setOnItemClickListener(new SelCarModelAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    mSearchListText1.setText(dataBeansCarXings.get(position).getP_chexingmingcheng());
                    carName = dataBeansCarXings.get(position).getP_chexingmingcheng();
                    p_chexing_id = dataBeansCarXings.get(position).getP_chexing_id();
                    mSearchListText1.setTextColor(getResources().getColor(R.color.colorMain));
                    sendSearchRequest(0);

                    popupViewFirst.dismiss();
                    CustomDrawerPopupViewFirst.this.dismiss();
                }
            });
        }
    }

    //*********************************我是品牌车型*********************************//
    class CustomPartShadowPopupViewFirst extends PartShadowPopupView {
        public CustomPartShadowPopupViewFirst(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_part_shadow_popup2;
        }

        @Override
        protected void initPopupContent() {
            super.initPopupContent();

            TextView textView2 = findViewById(R.id.search_item_all_car2);
            ListView listView1 = findViewById(R.id.search_item_lv2);
            RecyclerView rv2 = findViewById(R.id.search_item_rv2);

            // "All" for the highlighted brand searches by brand alone, clearing series and model
            // ids.
            textView2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    carName = dataBeans2.get(selPositionFirst).getP_pinpai();
                    p_pinpai_id = dataBeans2.get(selPositionFirst).getP_pinpai_id();
                    carName = dataBeans2.get(selPositionFirst).getP_pinpai();
                    p_chexi_id = "";
                    p_chexing_id = "";
                    mSearchListText1.setText(dataBeans2.get(selPositionFirst).getP_pinpai());
                    mSearchListText1.setTextColor(getResources().getColor(R.color.colorMain));
                    sendSearchRequest(0);

                    dismiss();
                }
            });

            // itemList and itemList2 are rebuilt together so that index i matches
            // dataBeans2.get(i).
            itemList.clear();
            itemList2.clear();
            for (int i = 0; i < dataBeans2.size(); i++) {
                itemList.add(dataBeans2.get(i).getP_pinpai());
                itemList2.add(dataBeans2.get(i).getP_pinpai_id());

            }
            MyAdapter adapter = new MyAdapter();
            listView1.setAdapter(adapter);

            // The left pane opens with the brand chosen last time highlighted, because
            // selPositionFirst is kept between opens.
            adapter.setCurrentItem(selPositionFirst);
            adapter.setClick(true);

            listView1.setAdapter(adapter);
            listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a brand only moves the highlight and swaps the series pane, without
                    // searching. p_pinpai_id and carName still change here, so any later search
                    // includes this brand even if the popup closes without a choice.
                    selPositionFirst = position;
                    adapter.setCurrentItem(position);
                    carName = dataBeans2.get(position).getP_pinpai();
                    p_pinpai_id = dataBeans2.get(position).getP_pinpai_id();
                    adapter.setClick(true);
                    adapter.notifyDataSetChanged();
                    mAdapterFirst.setmList(dataBeans2.get(position).getData());
                    mAdapterFirst.notifyDataSetChanged();
                }
            });

            rv2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mAdapterFirst = new ShaiXuanCarListAdapter(mContext);
            rv2.setAdapter(mAdapterFirst);
            // The right pane starts with the series of the highlighted brand.
            if (dataBeans2.size() > 0) {
                mAdapterFirst.setmList(dataBeans2.get(selPositionFirst).getData());
                mAdapterFirst.notifyDataSetChanged();
            }

            mAdapterFirst.setOnItemClickListener(new ShaiXuanCarListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Picking a series stores its ids, logo and price range, then asks for its
                    // models; the search waits for a choice in the model drawer. For example,
                    // lowest 10.5 and highest 15.8 give carPrice "10.5~15.8万元".
                    p_pinpai_id = dataBeans2.get(selPositionFirst).getP_pinpai_id();
                    p_chexi_id = dataBeans2.get(selPositionFirst).getData().get(position).getP_chexi_id();
                    p_changshang_id = dataBeans2.get(selPositionFirst).getData().get(position).getP_changshang_id();
                    carName = dataBeans2.get(selPositionFirst).getData().get(position).getP_chexi();
                    carLogo = dataBeans2.get(selPositionFirst).getData().get(position).getP_chexizhanshitu();
                    carPrice = dataBeans2.get(selPositionFirst).getData().get(position).getP_zuidizhidaojia_wan() + "~" + dataBeans2.get(selPositionFirst).getData().get(position).getP_zuigaozhidaojia_wan() + "万元";
                    sendSelCarModelRequest();
                }
            });

        }

    }

    //********************我是品牌******************************//
    class MyAdapter extends BaseAdapter {
        private int mCurrentItem = 0;
        private boolean isClick = false;

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int i) {
            return itemList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflated rows are reused, so both branches below set colours explicitly to overwrite
            // those of a recycled row.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.tv3_height_44, null);
            }
            TextView tv3 = view.findViewById(R.id.tv3);
            tv3.setText(itemList.get(i));

            if (mCurrentItem == i && isClick) {
                tv3.setTextColor(getResources().getColor(R.color.text_color_m));
                tv3.setBackgroundColor(SearchCarActivity.this.getColor(R.color.white));
            } else {
                tv3.setTextColor(getResources().getColor(R.color.text_color_0));
                tv3.setBackgroundColor(SearchCarActivity.this.getColor(R.color.text_color_e));
            }

            return view;
        }

        public void setCurrentItem(int currentItem) {
            mCurrentItem = currentItem;
        }

        public void setClick(boolean click) {
            isClick = click;
        }
    }

    //*********************************我是颜色*********************************//
    class CustomPartShadowPopupView2 extends PartShadowPopupView {
        public CustomPartShadowPopupView2(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_part_shadow_popup;
        }

        @Override
        protected void initPopupContent() {
            super.initPopupContent();

            ListView listView1 = findViewById(R.id.search_item_lv1);
            // colorLists is rebuilt on each build with the "any" entry first. Server colours [A,
            // B] become rows [any, A, B], and tapping position 2 gives color = B.
            colorLists.clear();
            colorLists.add("不限");
            for (int i = 0; i < dataColorBeans.size(); i++) {
                colorLists.add(dataColorBeans.get(i).getColor());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, colorLists);
            listView1.setAdapter(adapter);

            listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 0 clears the filter and restores the default label; any other row
                    // becomes the colour filter. Both then search from page 1.
                    if (i == 0) {
                        color = "";
                        mSearchListText3.setText("颜色");
                        mSearchListText3.setTextColor(getResources().getColor(R.color.text_color_3));
                    } else {
                        color = (String) listView1.getItemAtPosition(i);
                        mSearchListText3.setText(color);
                        mSearchListText3.setTextColor(getResources().getColor(R.color.colorMain));
                    }
                    sendSearchRequest(0);

                    dismiss();
                }
            });

        }
    }

    //*********************************我是地区*********************************//
    class MyAdapter2 extends BaseAdapter {
        private int mCurrentItem = 0;
        private boolean isClick = false;

        @Override
        public int getCount() {
            return itemList4.size();
        }

        @Override
        public Object getItem(int i) {
            return itemList4.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.tv3_height_44, null);
            }
            TextView tv3 = view.findViewById(R.id.tv3);
            tv3.setText(itemList4.get(i));

            if (mCurrentItem == i && isClick) {
                tv3.setTextColor(getResources().getColor(R.color.text_color_m));
                tv3.setBackgroundColor(SearchCarActivity.this.getColor(R.color.white));
            } else {
                tv3.setTextColor(getResources().getColor(R.color.text_color_0));
                tv3.setBackgroundColor(SearchCarActivity.this.getColor(R.color.text_color_e));
            }

            return view;
        }

        public void setCurrentItem(int currentItem) {
            mCurrentItem = currentItem;
        }

        public void setClick(boolean click) {
            isClick = click;
        }
    }

    /**
     * Region dropdown that reuses the two-pane brand layout: provinces on the left and the cities
     * of the highlighted province on the right. The "all" entry is hidden.
     */
    class CustomPartShadowPopupView extends PartShadowPopupView {
        public CustomPartShadowPopupView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_part_shadow_popup2;
        }

        @Override
        protected void initPopupContent() {
            super.initPopupContent();

            ListView listView1 = findViewById(R.id.search_item_lv2);
            TextView textView2 = findViewById(R.id.search_item_all_car2);
            RecyclerView rv2 = findViewById(R.id.search_item_rv2);

            textView2.setVisibility(View.GONE);

            // Province names are rebuilt in cityBeans order, so list position equals cityBeans
            // index.
            itemList4.clear();
            for (int i = 0; i < cityBeans.size(); i++) {
                itemList4.add(cityBeans.get(i).getProvince());
            }

            final MyAdapter2 adapter2 = new MyAdapter2();
            listView1.setAdapter(adapter2);

            adapter2.setCurrentItem(selPositionFirst2);
            adapter2.setClick(true);

            listView1.setAdapter(adapter2);

            final SingleTextAdapter11 mAdapter2 = new SingleTextAdapter11(mContext);
            rv2.setHasFixedSize(true);
            rv2.setLayoutManager(new LinearLayoutManager(mContext));
            rv2.setAdapter(mAdapter2);
            // The right-hand list starts with the first province's cities, the one that
            // selPositionFirst2 (0 since the last search answer) highlights. The rl4 click only
            // opens this popup when cityBeans is non-empty, so index 0 exists.
            mAdapter2.setmList(cityBeans.get(0).getData());
            mAdapter2.notifyDataSetChanged();

            listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a province only switches the city list; nothing is searched until a
                    // city is picked.
                    selPositionFirst2 = position;
                    adapter2.setCurrentItem(position);
                    adapter2.setClick(true);
                    adapter2.notifyDataSetChanged();

                    mAdapter2.setmList(cityBeans.get(selPositionFirst2).getData());
                    mAdapter2.notifyDataSetChanged();

                }
            });

            mAdapter2.setOnItemClickListener(new SingleTextAdapter11.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The province comes from the highlighted left row and the city from the
                    // tapped right row; the header ends up showing the city, and the search
                    // restarts from page 1.
                    province = cityBeans.get(selPositionFirst2).getProvince();
                    city = cityBeans.get(selPositionFirst2).getData().get(position).getCity();

                    mSearchListText4.setText(searchContent);
                    mSearchListText4.setTextColor(getResources().getColor(R.color.colorMain));

                    mSearchListText4.setText(city);
                    sendSearchRequest(0);

                    dismiss();
                }
            });

        }
    }

    //********************我是侧滑框******************************//
    private class CustomDrawerPopupView4 extends DrawerPopupView {
        public CustomDrawerPopupView4(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.item_car_model5;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            mItemCarModelSel31Et1 = findViewById(R.id.item_car_model_sel31_et1);
            mItemCarModelSel31Et2 = findViewById(R.id.item_car_model_sel31_et2);
            mItemCarModelSel31HengRv1 = findViewById(R.id.item_car_model_sel31_heng_rv1);
            mItemCarModelSel31HengRv2 = findViewById(R.id.item_car_model_sel31_heng_rv2);
            mItemCarModelSel31HengRv3 = findViewById(R.id.item_car_model_sel31_heng_rv3);

            // The fields are refilled from the last applied range, because this drawer is created
            // anew on each open.
            if (!TextUtils.isEmpty(price_d)) {
                mItemCarModelSel31Et1.setText(price_d);
            }
            if (!TextUtils.isEmpty(price_u)) {
                mItemCarModelSel31Et2.setText(price_u);
            }

            mItemCarModelSel5Restart = findViewById(R.id.item_car_model_sel5_restart);
            mItemCarModelSel5Restart.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reset clears the inputs and sets the sort back to option 0 without
                    // searching. price_d and price_u keep their old values until OK is pressed.
                    mItemCarModelSel31Et1.setText("");
                    mItemCarModelSel31Et2.setText("");
                    sort_type = "1";
                    selPosition = 0;
                    adapter.setPosition(selPosition);
                    adapter.notifyDataSetChanged();
                }
            });
            mItemCarModelSel5Ok = findViewById(R.id.item_car_model_sel5_ok);
            mItemCarModelSel5Ok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trimmed inputs are sent as typed, so empty fields send empty strings.
                    // The sort chosen in the grid takes effect in this same search.
                    price_d = mItemCarModelSel31Et1.getText().toString().trim();
                    price_u = mItemCarModelSel31Et2.getText().toString().trim();

                    sendSearchRequest(0);

                    CustomDrawerPopupView4.this.dismiss();
                }
            });

            // The three grids are rebuilt on each creation, and recycleView51 replaces the shared
            // adapter field.
            recycleView51();
            recycleView52();
            recycleView53();
        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
        }

    }

    private void recycleView51() {
        // Two sort options; their order must match the position test below.
        mSortOptions = new ArrayList<>();
        mSortOptions.clear();
        mSortOptions.add("价格最低");
        mSortOptions.add("距离最近");

        mItemCarModelSel31HengRv1.setHasFixedSize(true);
        // A three-column grid, so both options sit on one row.
        mItemCarModelSel31HengRv1.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SuperTextViewAdapter9(getApplicationContext());
        mItemCarModelSel31HengRv1.setAdapter(adapter);
        adapter.setmList(mSortOptions);
        adapter.setPosition(selPosition);

        adapter.setOnItemClickListener(new SuperTextViewAdapter9.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selPosition = position;

                // Position 0 maps to sort_type "1" and any other position to "2"; the value is
                // stored only until OK sends it.
                if (position == 0) {
                    sort_type = "1";
                } else {
                    sort_type = "2";
                }

                adapter.setPosition(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    private void recycleView52() {
        mItemCarModelSel31HengRv2.setHasFixedSize(true);
        mItemCarModelSel31HengRv2.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter52 = new SingleTextAdapter2(mContext);
        mItemCarModelSel31HengRv2.setAdapter(adapter52);
        adapter52.replaceAll(getPaixu2Items());
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.tv2, null);
        final TextView textView = inflate.findViewById(R.id.tv2);

        adapter52.setOnItemClickListener(new SingleTextAdapter2.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records the label at the clicked position from paixu2, which getPaixu2Items laid
                // out in the same order.
                paixuContent2 = paixu2[position];
            }

            @Override
            public void onNothingSelected() {
            }
        });

    }

    private void recycleView53() {
        mItemCarModelSel31HengRv3.setHasFixedSize(true);
        mItemCarModelSel31HengRv3.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter53 = new SingleTextAdapter2(mContext);
        mItemCarModelSel31HengRv3.setAdapter(adapter53);
        adapter53.replaceAll(getPaixu3Items());

        final View inflate = LayoutInflater.from(mContext).inflate(R.layout.tv2, null);
        final TextView textView = inflate.findViewById(R.id.tv2);

        adapter53.setOnItemClickListener(new SingleTextAdapter2.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records the label at the clicked position from paixu3; getPaixu3Items produced
                // the rows in this order.
                paixuContent3 = paixu3[position];
            }

            @Override
            public void onNothingSelected() {
            }
        });


    }

    /**
     * Each getPaixu*Items method makes one bean per label in array order, all with the same first
     * argument, so grid position i shows label i.
     */
    private ArrayList<SingleTextBean> getPaixu1Items() {
        ArrayList<SingleTextBean> list = new ArrayList<>();

        for (int i = 0; i < paixu1.length; i++) {
            list.add(new SingleTextBean(999 + 2, paixu1[i]));
        }

        return list;
    }

    private ArrayList<SingleTextBean> getPaixu2Items() {
        ArrayList<SingleTextBean> list = new ArrayList<>();

        for (int i = 0; i < paixu2.length; i++) {
            list.add(new SingleTextBean(999 + 2, paixu2[i]));
        }

        return list;
    }

    private ArrayList<SingleTextBean> getPaixu3Items() {
        ArrayList<SingleTextBean> list = new ArrayList<>();

        for (int i = 0; i < paixu3.length; i++) {
            list.add(new SingleTextBean(999 + 2, paixu3[i]));
        }

        return list;
    }

    //********************我是询价******************************//
    class XunPricePopup extends BottomPopupView {
        public XunPricePopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.xun_price_bottom_popup;
        }

        @Override
        protected void initPopupContent() {
            super.initPopupContent();

            TextView mDialogXunPriceClose;
            TextView mDialogXunPriceTitle;
            EditText mDialogXunPriceNameEt;
            EditText mDialogXunPriceContactEt;
            TextView mDialogXunPriceSubmit;

            mDialogXunPriceClose = findViewById(R.id.dialog_xun_price_close);
            mDialogXunPriceClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            mDialogXunPriceTitle = findViewById(R.id.dialog_xun_price_title);
            if (!TextUtils.isEmpty(carName)) {
                mDialogXunPriceTitle.setText(carName);
            }

            mDialogXunPriceNameEt = findViewById(R.id.dialog_xun_price_name_et);
            mDialogXunPriceContactEt = findViewById(R.id.dialog_xun_price_contact_et);
            mDialogXunPriceSubmit = findViewById(R.id.dialog_xun_price_submit);
            mDialogXunPriceSubmit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    String name = mDialogXunPriceNameEt.getText().toString();
                    String contact = mDialogXunPriceContactEt.getText().toString();
                    // The name is checked before the contact. Only when both are non-empty does it
                    // show the success toast and close; nothing is sent anywhere.
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(mContext, "请输入您的姓名", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(contact)) {
                        Toast.makeText(mContext, "请输入您的联系方式", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "提交成功，等待商家联系", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                }
            });
        }

        @Override
        protected int getMaxHeight() {
            // Caps the sheet at 85% of the window height; a 2000 px window gives at most 1700 px.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.85f);
        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected void onDismiss() {

        }

    }

    /**
     * Hides the soft keyboard from the focused view's window when the input method manager reports
     * an active input method.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

}
