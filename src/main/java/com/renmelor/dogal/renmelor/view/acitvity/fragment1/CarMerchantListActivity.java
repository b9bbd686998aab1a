/*
 * Shows one car model's header (picture, name and guide price) and a paged list of nearby in-stock
 * listings for that model. Start-up reads the ids and car name from the launching intent and the
 * user id and type from shared preferences. It then sends two independent requests: the model
 * details fill the header, and the listing request fills the adapter and the colour choices. The
 * three filter popups set the sort code or colour, reset the page to 1 and reload. Pull-to-refresh
 * and load-more go through the same listing request. When the listing call returns a non-zero
 * status, an empty-state picture and a publish button replace the list; the button leads to login
 * or to one of two publish screens, depending on the user type.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.bumptech.glide.Glide;
import com.example.refreshview.CustomRefreshView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.CarModelJiChuBean;
import com.renmelor.dogal.renmelor.bean.fragment1.CarModelXianCheListBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.ReleaseXunCheActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.ReleaseXunJiaActivity;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;
import com.renmelor.dogal.renmelor.view.adapter.shaixuan.SelCarMerchantListAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CarMerchantListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mSelCarMerchantListImg;
    private TextView mSelCarMerchantListTitle,mSelCarMerchantListZhidaoPrice;
    private ImageView mSelCarMerchantListParam;
    private TextView mSelCarMerchantListTag1;
    private TextView mSelCarMerchantListTag2;
    private TextView mSelCarMerchantListTag3;
    private CustomRefreshView mSelCarMerchantListRv;
    /**
     * Model details from the model request. Only index 0 is read. The list stays empty until a
     * successful response arrives, which the picture click checks before opening the viewer.
     */
    private List<CarModelJiChuBean.DataBean> dataBeans;
    /**
     * Rows shown by the adapter. A first-page load replaces them and a load-more appends to them.
     */
    private List<CarModelXianCheListBean.DataBeanX.DataBean> xianCheBeans;
    /**
     * 1-based page number sent with each listing request. Every refresh and filter change resets
     * it to 1 before reloading, and load-more raises it by one.
     */
    private int page = 1;
    /**
     * Sort code sent to the server: 0 before any choice and after 不限, 1 for 价格最低 and 2 for 距离最近.
     */
    private int paiXuType;
    /**
     * Colour filter sent to the server. It is null until the colour popup is first used, and an
     * empty string after its first entry is chosen.
     */
    private String color;
    private String carXingID;
    private List<String> colors;
    /**
     * An empty uid sends the release button to login. A userType of "1" picks the 寻车 path, and the
     * value is also sent with every listing request.
     */
    private String uid, userType;
    private ImageView mSearchListImg;
    private TextView mSearchListReleaseBtn;
    private LinearLayout mSelCarMerchantListLl;
    String carName, zhiDaoPrice;
    String p_pinpai_id, p_chexi_id, p_changshang_id, p_chexing_id;
    private SelCarMerchantListAdapter mAdapter;
    /**
     * Options for the colour popup. It starts with only 全部 so the popup can open before any
     * listing response, and is rebuilt from colors on each successful one.
     */
    String[] colorArray;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_merchant_list);
        setTitleName("附近现车");
        initView();
        initData();
    }

    /**
     * The lists are created before either request is sent, so their callbacks and the picture
     * click never see null lists. recyclerView() runs first so the adapter exists when the listing
     * callback hands it rows.
     */
    private void initData() {
        dataBeans = new ArrayList<>();
        xianCheBeans = new ArrayList<>();
        colors = new ArrayList<>();
        uid = SPUtil.GetShareString(mContext, "uid");
        userType = SPUtil.GetShareString(mContext, "userType");
        p_pinpai_id = getIntent().getStringExtra("pinPaiID");
        p_chexi_id = getIntent().getStringExtra("cheXiID");
        carName = getIntent().getStringExtra("carNameQuan");
        p_changshang_id = getIntent().getStringExtra("changShangID");
        p_chexing_id = getIntent().getStringExtra("cheXingID");
        colorArray = new String[]{
                "全部"
        };
        recyclerView();
        sendSelCarModelRequest();
        sendCarListRequest(0);
    }

    /**
     * Fetches one page of 10 listings for the model id, colour, sort code, saved location,
     * province and current page. A status argument of 0 replaces the shown rows (first load,
     * refresh, filter change); any other value appends them (load-more).
     */
    private void sendCarListRequest(int status) {
        String locationXY = SPUtil.GetShareString(mContext, "locationXY");
        String province = SPUtil.GetShareString(mContext, "province");
        Api api = HttpManager.getInstence().getApiService("http://api.carsite.example/system/");
        api.getCarModelXianCheListData(userType, p_chexing_id, color, paiXuType, locationXY, province, 10, page).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<CarModelXianCheListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarModelXianCheListBean dataBean) {
                        // A server status of 0 is the only success path. Any other status shows
                        // the empty-state view rather than the list.
                        if (dataBean.getStatus() == 0) {
                            mSelCarMerchantListRv.setVisibility(View.VISIBLE);
                            mSearchListImg.setVisibility(View.GONE);
                            mSearchListReleaseBtn.setVisibility(View.GONE);
                            // Colours are rebuilt on each success, so the popup offers what the
                            // latest response carries. 全部 is kept at index 0, which popup2 turns
                            // into an empty colour.
                            colors.clear();
                            colors.add("全部");
                            for (int i = 0; i < dataBean.getData().getColor().size(); i++) {
                                colors.add(dataBean.getData().getColor().get(i).getColor());
                            }
                            colorArray = null;

                            colorArray = colors.toArray(new String[colors.size()]);
                            if (status == 0) {
                                // A first-page load drops the old rows and takes the response's
                                // list as the shown list; later pages are added to whatever list
                                // this leaves in place.
                                xianCheBeans.clear();
                                xianCheBeans = dataBean.getData().getData();
                            } else {
                                xianCheBeans.addAll(dataBean.getData().getData());
                            }

                            // Fewer than 10 rows marks the last page. For example, page 3
                            // returning 4 rows stops load-more and shows the no-more footer.
                            if (dataBean.getData().getData().size() < 10) {
                                mSelCarMerchantListRv.stopLoadingMore();
                                mSelCarMerchantListRv.onNoMore();
                            }
                            // Re-registers the load listener with this response, so the next
                            // load-more decides whether to fetch based on the size of the page
                            // just received.
                            loadMore(dataBean);
                            mAdapter.setmList(xianCheBeans, userType);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // The label follows user type the same way the click handler does: "1"
                            // shows 发布寻车, anything else (including empty) shows 发布询价.
                            if (!TextUtils.isEmpty(userType) && userType.equals("1")) {
                                mSearchListReleaseBtn.setText("发布寻车");
                            } else {
                                mSearchListReleaseBtn.setText("发布询价");
                            }
                            mSelCarMerchantListRv.setVisibility(View.GONE);
                            mSearchListImg.setVisibility(View.VISIBLE);
                            mSearchListReleaseBtn.setVisibility(View.VISIBLE);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both end paths stop the refresh and load-more indicators; an error also
                        // marks the list as having no more. onComplete runs after a successful
                        // onNext, whose short-page check alone decides whether more pages follow.
                        mSelCarMerchantListRv.complete();
                        mSelCarMerchantListRv.stopLoadingMore();
                        mSelCarMerchantListRv.onNoMore();
                    }

                    @Override
                    public void onComplete() {
                        mSelCarMerchantListRv.complete();
                        mSelCarMerchantListRv.stopLoadingMore();
                    }
                });
    }

    /**
     * Replaces the listener set in recyclerView(), whose load-more does nothing. Refresh behaves
     * the same in both listeners. Load-more here fetches the next page only when the captured page
     * was full. For example, a full page 2 of 10 rows moves page to 3 and appends with status 1.
     */
    private void loadMore(CarModelXianCheListBean dataBean) {
        mSelCarMerchantListRv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                sendCarListRequest(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more is ignored while pull-to-refresh is running, so page is not raised
                // while page 1 is being reloaded.
                if (mSelCarMerchantListRv.isRefreshing()) {
                    return;
                }
                if (dataBean.getData().getData().size() < 10) {
                    mSelCarMerchantListRv.stopLoadingMore();
                    mSelCarMerchantListRv.onNoMore();
                } else {
                    page = page + 1;
                    sendCarListRequest(1);
                }
            }
        });
    }

    /**
     * Loads the model details for the header. On an error or a non-zero status, dataBeans stays
     * empty and the header keeps its laid-out content.
     */
    private void sendSelCarModelRequest() {
        Api api = HttpManager.getInstence().getApiService("http://api.carsite.example/system/");
        api.getCarModelJiChuData(p_chexing_id).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<CarModelJiChuBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarModelJiChuBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            dataBeans.clear();
                            dataBeans = dataBean.getData();
                            setData();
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
     * Reads index 0 only, so the response must hold at least one entry. carXingID and zhiDaoPrice
     * are kept for the parameters screen, alongside filling the picture, price text and title.
     */
    private void setData() {
        carXingID = dataBeans.get(0).getP_chexing_id();
        Glide.with(mContext).load(dataBeans.get(0).getP_chexizhanshitu()).into(mSelCarMerchantListImg);
        zhiDaoPrice = dataBeans.get(0).getP_changshangzhidaojia_yuan();
        mSelCarMerchantListZhidaoPrice.setText(zhiDaoPrice);
        mSelCarMerchantListTitle.setText(dataBeans.get(0).getP_chexingmingcheng());
    }

    /**
     * Sets up the list before any data arrives: a vertical layout, an adapter with no rows, and a
     * first listener whose refresh reloads page 1. loadMore() swaps in a listener with working
     * load-more after the first successful page.
     */
    private void recyclerView() {
        mSelCarMerchantListRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SelCarMerchantListAdapter(mContext);
        mSelCarMerchantListRv.setAdapter(mAdapter);
        mSelCarMerchantListRv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                sendCarListRequest(0);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }


    /**
     * Binds the views and makes this activity the click handler for the picture, the parameters
     * icon, the three filter tags and the release button.
     */
    private void initView() {
        mSelCarMerchantListImg = findViewById(R.id.sel_car_merchant_list_img);
        mSelCarMerchantListImg.setOnClickListener(this);
        mSelCarMerchantListTitle = findViewById(R.id.sel_car_merchant_list_title);
        mSelCarMerchantListZhidaoPrice = findViewById(R.id.sel_car_merchant_list_zhidao_price);
        mSelCarMerchantListParam = findViewById(R.id.sel_car_merchant_list_param);
        mSelCarMerchantListParam.setOnClickListener(this);
        mSelCarMerchantListTag1 = findViewById(R.id.sel_car_merchant_list_tag1);
        mSelCarMerchantListTag1.setOnClickListener(this);
        mSelCarMerchantListTag2 = findViewById(R.id.sel_car_merchant_list_tag2);
        mSelCarMerchantListTag2.setOnClickListener(this);
        mSelCarMerchantListTag3 = findViewById(R.id.sel_car_merchant_list_tag3);
        mSelCarMerchantListTag3.setOnClickListener(this);
        mSelCarMerchantListLl = findViewById(R.id.sel_car_merchant_list_ll);
        mSelCarMerchantListRv = findViewById(R.id.sel_car_merchant_list_rv);

        mSearchListImg = findViewById(R.id.search_list_img);
        mSearchListReleaseBtn = findViewById(R.id.search_list_release_btn);
        mSearchListReleaseBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sel_car_merchant_list_img:
                // The picture is the model request's; until it has arrived there is none to show.
                if (dataBeans.isEmpty()) {
                    break;
                }
                new PhotoPagerConfig.Builder(this)
                        .setBigImageUrls(getImageUrls())
                        .setSavaImage(false)
                        .setPosition(0)
                        .build();
                break;
            case R.id.sel_car_merchant_list_param:
                // carXingID and zhiDaoPrice come from the details response, so these extras are
                // null if it has not yet arrived. carName comes from the launching intent.
                Intent intent = new Intent(this, GuiGePeiZhiActivity.class);
                intent.putExtra("cheXingID", carXingID);
                intent.putExtra("carName", carName);
                intent.putExtra("zhiDaoPrice", zhiDaoPrice);
                startActivity(intent);
                break;
            case R.id.sel_car_merchant_list_tag1:
               popup1();
                break;
            case R.id.sel_car_merchant_list_tag2:
                popup2();
                break;
            case R.id.sel_car_merchant_list_tag3:
                popup3();
                break;
            case R.id.search_list_release_btn:
                // An empty uid means no saved login, so the user is sent to the login screen
                // instead of a publish screen.
                if (!TextUtils.isEmpty(uid)) {
                    // User type "1" opens the 寻车 publish screen with the name and model id. Any
                    // other type opens the 询价 screen with all four ids.
                    if (!TextUtils.isEmpty(userType) && userType.equals("1")) {
                        Intent xunCheIntent = new Intent(mContext, ReleaseXunCheActivity.class);
                        xunCheIntent.putExtra("carNameQuan", carName);
                        xunCheIntent.putExtra("cheXingID", p_chexing_id);
                        startActivity(xunCheIntent);
                    } else {
                        Intent xunJiaIntent = new Intent(mContext, ReleaseXunJiaActivity.class);
                        xunJiaIntent.putExtra("carNameQuan", carName);
                        xunJiaIntent.putExtra("pinPaiID", p_pinpai_id);
                        xunJiaIntent.putExtra("changShangID", p_changshang_id);
                        xunJiaIntent.putExtra("cheXiID", p_chexi_id);
                        xunJiaIntent.putExtra("cheXingID", p_chexing_id);
                        startActivity(xunJiaIntent);
                    }
                } else {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    loginIntent.putExtra("", "");
                    startActivity(loginIntent);
                }
        }
    }

    /**
     * Builds a one-element list with the model picture for the viewer opened at position 0. The
     * caller has already checked that dataBeans is not empty.
     */
    private ArrayList<String> getImageUrls() {
        ArrayList<String> list = new ArrayList<>();
        list.add(dataBeans.get(0).getP_chexizhanshitu());
        return list;
    }

    //按价格或距离排序
    private void popup1() {
        new XPopup.Builder(mContext)
                .asBottomList("请选择", new String[]{"价格最低", "距离最近"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Positions 0 and 1 become sort codes 1 and 2. These are the same
                                // codes popup3 sends for these two choices, and the tag label is
                                // highlighted.
                                paiXuType = position + 1;

                                mSelCarMerchantListTag1.setTextColor(getResources().getColor(R.color.text_color_r));
                                mSelCarMerchantListTag1.setText(text);
                                page = 1;
                                sendCarListRequest(0);
                            }
                        }).show();
    }

    //选择颜色
    private void popup2() {
        // colorArray comes from the last successful listing response, or holds only 全部 before one
        // arrives.
        new XPopup.Builder(mContext)
                .asBottomList("请选择", colorArray,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                color = text;
                                // A real colour highlights the label. Choosing 全部 leaves whatever
                                // colour the label already has.
                                if (!text.equals("全部")) {
                                    mSelCarMerchantListTag2.setTextColor(getResources().getColor(R.color.text_color_r));
                                }
                                mSelCarMerchantListTag2.setText(text);
                                // Index 0 is always 全部. It is sent as an empty string rather than
                                // as its label text.
                                if (position==0){
                                    color="";
                                }
                                page = 1;
                                sendCarListRequest(0);
                            }
                        }).show();
    }

    //选择排序
    private void popup3() {
        new XPopup.Builder(mContext)
                .asBottomList("请选择", new String[]{"不限", "价格最低", "距离最近"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // This list has an extra first entry, so 不限 maps to 0 (the default
                                // order), 价格最低 to 1 and 距离最近 to 2, the codes of popup1.
                                paiXuType = position;
                                // Unlike popup1, this label's text colour is left unchanged.
                                mSelCarMerchantListTag3.setText(text);
                                page = 1;
                                sendCarListRequest(0);
                            }
                        }).show();
    }

}
