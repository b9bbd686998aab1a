/*
 * Lets the user pick a car brand from a letter-indexed list. It then either passes the brand to
 * SelCar2Activity or, when the selCar extra is non-empty, drills down through two right-side
 * drawers. The brand list is fetched once, mapped into SortModel rows that each carry a first
 * letter, and sorted; a side bar jumps to the first row of a touched letter. In the drawer flow, a
 * brand fetches its makers and their series for the first drawer, and a series fetches its models
 * for the second drawer. Choosing at any level opens SearchCarActivity with carID1, carID2, carID3
 * and one name. The chosen ids and names sit in activity fields that later steps read, and both
 * drawers write the same view and layout-manager fields.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.CarBrandBean;
import com.renmelor.dogal.renmelor.bean.CarModelBean;
import com.renmelor.dogal.renmelor.bean.CarModelDeatilBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.pinyinpaixu.CharacterParser;
import com.renmelor.dogal.renmelor.pinyinpaixu.PinyinComparator;
import com.renmelor.dogal.renmelor.pinyinpaixu.SideBar;
import com.renmelor.dogal.renmelor.pinyinpaixu.SortModel;
import com.renmelor.dogal.renmelor.publicway.PublicWay;
import com.renmelor.dogal.renmelor.view.acitvity.SearchCarActivity;
import com.renmelor.dogal.renmelor.view.adapter.shaixuan.CarModelAdapter1;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择品牌车型
 */
public class SelCarActivity extends BaseActivity {

    private ListView mCarBrandLv;
    private TextView mCarBrandDialog;
    private SideBar mCarBrandRightSb;
    private CarModelAdapter1 adapter;
    /**
     * Raw brand list from the last accepted brand response; it is replaced, not appended to.
     */
    private List<CarBrandBean.DataBean> dataBeans;
    /**
     * Makers with their series for the first drawer, replaced on each accepted model response.
     */
    private List<CarModelBean.CarlistBean> dataBeans2;
    /**
     * Models of the chosen series for the second drawer, replaced on each accepted detail
     * response.
     */
    List<CarModelDeatilBean.DataBean> dataBeans3 = new ArrayList<>();

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Brand rows in sorted order. The ListView adapter is built from this same list, so a click
     * position indexes straight into it.
     */
    private List<SortModel> SourceDateList;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * Both drawers stay null until their first accepted response builds them; after that they are
     * reused.
     */
    CustomDrawerPopupView11 popupView11;
    CustomDrawerpopupView22 popupView22;
    /**
     * Written by whichever drawer's onCreate ran last, because both drawers inflate the same
     * layout and store its views here.
     */
    TextView mLayoutSelCarQuan;
    RecyclerView mLayoutSelCarRv;
    String addNewCar;
    String selCar;
    /**
     * Selections read by later steps: carID1 is the brand's p_pinpai_id, carID2 the series id and
     * carID3 the model id; carName, carName2 and carName3 are their names.
     */
    String carID1;
    String carID2;
    String carID3;
    String carName;
    String carName2;
    String carName3;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapters recreated by recyclerView() and recyclerView2() each time the matching drawer runs
     * onCreate.
     */
    private CarModelAdapter5 mAdapter5;
    private SelCarModelAdapter mAdapter3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_car);
        PublicWay.activityList2.add(this);
        setTitleName("选择品牌车型");
        // Views and listeners are set up before any data is requested. The side bar listener
        // tolerates the adapter not existing yet.
        initView();
        initData();
    }

    private void initData() {
        dataBeans = new ArrayList<>();
        dataBeans2 = new ArrayList<>();
        // addNewCar is only forwarded to SelCar2Activity; a non-empty selCar switches brand clicks
        // to the drawer flow instead.
        addNewCar = getIntent().getStringExtra("addNewCar");
        // The request below starts before characterParser and pinyinComparator are assigned. This
        // works because observeOn(mainThread) delivers onNext in a later main-thread message,
        // after initData has returned.
        selCar = getIntent().getStringExtra("selCar");

        //网络数据请求
        sendCarBrandRequest();

        //创建汉字转换拼音的英文拼音
        characterParser = CharacterParser.getInstance();
        //字母比较器
        pinyinComparator = new PinyinComparator();
    }

    /**
     * 品牌车型数据请求
     */
    private void sendCarBrandRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.carbackend.example/system/");
        // Runs on an io thread with results on the main thread. The Disposable is not kept, and
        // onError does nothing, so a failed request leaves the list empty and the adapter null.
        api.getCarBrandData()
                .subscribeOn(Schedulers.io())//多线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarBrandBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarBrandBean dataBean) {
                        // Only status 0 is used; any other status leaves the list as it was.
                        if (dataBean.getStatus() == 0) {
                            dataBeans = dataBean.getData();
                            SourceDateList = filledData(dataBeans);
                            // 根据a-z进行排序源数据
                            Collections.sort(SourceDateList, pinyinComparator);
                            // A fresh adapter is built for each accepted response, over the sorted
                            // list that click handling also reads.
                            adapter = new CarModelAdapter1(mContext, SourceDateList);
                            mCarBrandLv.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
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
     * 填充数据
     */
    private List<SortModel> filledData(List<CarBrandBean.DataBean> date) {
        List<SortModel> mSortList = new ArrayList<>();

        // Produces one SortModel per brand, in input order; sorting happens in the caller.
        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setId(date.get(i).getId());
            sortModel.setName(date.get(i).getP_pinpai());
            sortModel.setLogo(date.get(i).getP_pinpai_logo());
            // parentid carries p_pinpai_id, which a brand click later sends as carID1.
            sortModel.setParentid(date.get(i).getP_pinpai_id());
            // This raw value is always replaced below. The first character of
            // characterParser.getSelling(p_shouzimu), upper-cased, is kept if it is A–Z and
            // becomes "#" otherwise; for example "b…" gives "B" and "3…" gives "#".
            sortModel.setSortLetters(date.get(i).getP_shouzimu());

            //汉字转换成拼音
            String sortString = characterParser.getSelling(date.get(i).getP_shouzimu()).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }

    private void initView() {
        mCarBrandLv = findViewById(R.id.car_brand_lv);
        mCarBrandDialog = findViewById(R.id.car_brand_dialog);
        mCarBrandRightSb = findViewById(R.id.car_brand_right_sb);
        // The side bar shows the touched letter in this dialog view.
        mCarBrandRightSb.setTextView(mCarBrandDialog);

        //设置右侧触摸监听
        mCarBrandRightSb.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onTouchingLetterChanged(String s) {
                // 数据尚未加载完成
                if (adapter == null) {
                    return;
                }
                // The touched letter is looked up as a section. A result of -1 means no row starts
                // with it, so the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mCarBrandLv.setSelection(position);
                }
            }
        });

        mCarBrandLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is valid because the adapter was built from SourceDateList in the same
                // sorted order.
                carID1 = SourceDateList.get(position).getParentid();
                carName = SourceDateList.get(position).getName();

                //请求车型数据
                if (!TextUtils.isEmpty(selCar)) {//筛选——选择品牌车型
                    // Drawer flow: the brand's series are fetched and shown in the first drawer.
                    sendCarModelSelRequest();
                } else {
                    // Plain flow: the brand id, name and addNewCar go to the next screen.
                    Intent intent = new Intent(mContext, SelCar2Activity.class);
                    intent.putExtra("carID", carID1);
                    intent.putExtra("addNewCar", addNewCar);
                    intent.putExtra("carName", carName);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 车型数据请求
     */
    private void sendCarModelSelRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.carbackend.example/system/");
        // carID1 was set by the brand click just before this call.
        api.getCarModelData(carID1)
                .subscribeOn(Schedulers.io())//多线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarModelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarModelBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            // Empties the previous response's list, which the drawer adapter may
                            // still hold, before the field points at the new list.
                            dataBeans2.clear();
                            dataBeans2 = dataBean.getCarlist();
                            // Each drawer is built and configured through XPopup only once, then
                            // reused with show() on later responses; its onShow takes the new list.
                            if (popupView11 == null) {
                                //侧滑栏
                                popupView11 = new CustomDrawerPopupView11(mContext);
                                // Registers the drawer with XPopup once; later responses only call
                                // show().
                                new XPopup.Builder(mContext)
                                        .popupPosition(PopupPosition.Right)//右边
                                        .asCustom(popupView11);
                            }
                            // onCreate and onShow both give dataBeans2 to the adapter, so the
                            // drawer lists the current brand's makers.
                            popupView11.show();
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
     * 筛选——选择品牌车型——侧滑布局
     */
    private class CustomDrawerPopupView11 extends DrawerPopupView {

        public CustomDrawerPopupView11(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            // The same layout as the second drawer, which is why both write the shared view
            // fields.
            return R.layout.layout_sel_car_brand2;
        }

        @Override
        protected void onCreate() {
            // Order matters: the views must be found before recyclerView() reads mLayoutSelCarRv,
            // and the adapter exists only after that call.
            super.onCreate();
            mLayoutSelCarQuan = findViewById(R.id.layout_sel_car_quan);
            mLayoutSelCarRv = findViewById(R.id.layout_sel_car_rv);

            recyclerView();
            mAdapter5.setmList(dataBeans2);
            mAdapter5.notifyDataSetChanged();

            // Picks the whole brand without a series: carID2 and carID3 are sent empty and the
            // name is the brand name.
            mLayoutSelCarQuan.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SelCarActivity.this.mContext, SearchCarActivity.class);
                    intent.putExtra("carID1", carID1);
                    intent.putExtra("carID2", "");
                    intent.putExtra("carID3", "");
                    intent.putExtra("carName", carName);
                    // Finishes each non-null activity in the shared PublicWay.activityList5 before
                    // opening the search screen.
                    for (int i = 0; i < PublicWay.activityList5.size(); i++) {
                        if (null != PublicWay.activityList5.get(i)) {
                            PublicWay.activityList5.get(i).finish();
                        }
                    }
                    startActivity(intent);
                    popupView11.dismiss();
                    // Closes this brand screen as well, so going back skips it.
                    finish();
                }
            });
        }

        @Override
        protected void onShow() {
            super.onShow();
            // The drawer is reused: each show lists the makers of the brand just picked.
            mAdapter5.setmList(dataBeans2);
            mAdapter5.notifyDataSetChanged();
            // Logs each show under the tag "tag".
            Log.e("tag", "CustomDrawerPopupView onShow");
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            Log.e("tag", "CustomDrawerPopupView onDismiss");
        }
    }

    /**
     * Must run after mLayoutSelCarRv has been assigned. It replaces mAdapter5 with a new, empty
     * adapter on that view.
     */
    private void recyclerView() {
        //线性布局
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mLayoutSelCarRv.setLayoutManager(linearLayoutManager);
        mAdapter5 = new CarModelAdapter5(mContext);
        mLayoutSelCarRv.setAdapter(mAdapter5);
    }

    /**
     * 车型item适配器
     */
    class CarModelAdapter5 extends RecyclerView.Adapter<CarModelAdapter5.ViewHolder> {

        private Context mContext;
        private List<CarModelBean.CarlistBean> mList;
        /**
         * Points at the inner adapter of the most recently bound row only.
         */
        private CarModelAdapter4 mAdapterTag;

        public class ViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView mItemSelCarModelTitle;
            RecyclerView mItemSelCarModelRv;

            public ViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                mItemSelCarModelTitle = view.findViewById(R.id.item_sel_car_model_title);
                mItemSelCarModelRv = view.findViewById(R.id.item_sel_car_model_rv);
            }
        }

        public CarModelAdapter5(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Only stores the reference; the caller must call notifyDataSetChanged.
         */
        public void setmList(List<CarModelBean.CarlistBean> mList) {
            this.mList = mList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sel_car_model, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // Each bind gives the row's nested list a new adapter, so a recycled row never shows
            // the series of its previous maker.
            viewHolder.mItemSelCarModelRv.setHasFixedSize(true);
            viewHolder.mItemSelCarModelRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            viewHolder.mItemSelCarModelRv.setAdapter(mAdapterTag = new CarModelAdapter4(mContext));

            // The row title is the maker name; the nested list holds that maker's series.
            viewHolder.mItemSelCarModelTitle.setText(mList.get(i).getP_changshang());
            List<CarModelBean.CarlistBean.DataBean> seriesList = new ArrayList<>();
            // Copies the series into a new list, so the inner adapter does not hold the bean's
            // list.
            for (int j = 0; j < mList.get(i).getData().size(); j++) {
                seriesList.add(mList.get(i).getData().get(j));
            }
            mAdapterTag.setmList(seriesList);
        }

        @Override
        public int getItemCount() {
            // Reports no rows until setmList has been called with a list.
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * 车型item——标签适配器
     */
    class CarModelAdapter4 extends RecyclerView.Adapter<CarModelAdapter4.ViewHolder> {

        private Context mContext;
        /**
         * Starts empty, so a count taken before setmList is zero.
         */
        private List<CarModelBean.CarlistBean.DataBean> mList = new ArrayList<>();

        public class ViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView mItemCarBrandSel1Img;
            TextView mItemCarBrandSel1Name;
            TextView mItemCarBrandSel1Price;

            public ViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                mItemCarBrandSel1Img = view.findViewById(R.id.item_car_brand_sel1_img);
                mItemCarBrandSel1Name = view.findViewById(R.id.item_car_brand_sel1_name);
                mItemCarBrandSel1Price = view.findViewById(R.id.item_car_brand_sel1_price);
            }
        }

        public CarModelAdapter4(Context mContext) {
            this.mContext = mContext;
        }

        public void setmList(List<CarModelBean.CarlistBean.DataBean> mList) {
            this.mList = mList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_model2, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            final CarModelBean.CarlistBean.DataBean seriesBean = mList.get(i);
            viewHolder.mItemCarBrandSel1Name.setText(seriesBean.getP_chexi());
            // Glide loads the series picture from the value in p_chexizhanshitu.
            Glide.with(mContext).load(seriesBean.getP_chexizhanshitu()).into(viewHolder.mItemCarBrandSel1Img);
            // Shows the reference price when it is non-empty; otherwise it shows "暂无".
            if (!TextUtils.isEmpty(seriesBean.getPrice_refer())) {
                viewHolder.mItemCarBrandSel1Price.setText("" + seriesBean.getPrice_refer());
            } else {
                viewHolder.mItemCarBrandSel1Price.setText("暂无");
            }

            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the series and fetches its models; the second drawer opens when an
                    // accepted response arrives.
                    carID2 = seriesBean.getP_chexi_id();
                    carName2 = seriesBean.getP_chexi();
                    sendSelCarModelRequest(mContext);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as no rows.
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * 车型详情数据请求
     */
    private void sendSelCarModelRequest(Context mContext) {
        Api api = HttpManager.getInstence().getApiService("http://www.carbackend.example/system/");
        // carID2 was set by the series click just before this call.
        api.getCarModelDetailData(carID2)
                .subscribeOn(Schedulers.io())//多线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarModelDeatilBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarModelDeatilBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            // Same replacement as the model request: the old list is emptied, then
                            // the field points at the new one.
                            dataBeans3.clear();
                            dataBeans3 = dataBean.getData();
                            // Built once and reused. Later responses call show() again, and onShow
                            // hands the drawer the new list.
                            if (popupView22 == null) {
                                //侧滑栏
                                popupView22 = new CustomDrawerpopupView22(mContext);
                                new XPopup.Builder(mContext)
                                        .popupPosition(PopupPosition.Right)//右边
                                        .asCustom(popupView22);
                            }
                            // onCreate and onShow give dataBeans3 to the adapter, so the drawer
                            // lists the current series' models.
                            popupView22.show();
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
     * 筛选——选择品牌车型2——侧滑布局
     */
    private class CustomDrawerpopupView22 extends DrawerPopupView {

        public CustomDrawerpopupView22(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            // Shares the first drawer's layout, so the ids below exist in both.
            return R.layout.layout_sel_car_brand2;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // These writes point the shared fields at this drawer's views, replacing those of the
            // first drawer.
            mLayoutSelCarQuan = findViewById(R.id.layout_sel_car_quan);
            mLayoutSelCarRv = findViewById(R.id.layout_sel_car_rv);

            // Picks the series without a model: carID3 is sent empty and the name is the series
            // name.
            mLayoutSelCarQuan.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SelCarActivity.this.mContext, SearchCarActivity.class);
                    intent.putExtra("carID1", carID1);
                    intent.putExtra("carID2", carID2);
                    intent.putExtra("carID3", "");
                    intent.putExtra("carName", carName2);
                    // Finishes every non-null activity in PublicWay.activityList5 before leaving,
                    // as the other selection paths do.
                    for (int i = 0; i < PublicWay.activityList5.size(); i++) {
                        if (null != PublicWay.activityList5.get(i)) {
                            PublicWay.activityList5.get(i).finish();
                        }
                    }
                    startActivity(intent);
                    finish();
                }
            });

            // Must follow the findViewById calls above, since recyclerView2 configures
            // mLayoutSelCarRv.
            recyclerView2();
            mAdapter3.setmList(dataBeans3);
            mAdapter3.notifyDataSetChanged();
        }

        @Override
        protected void onShow() {
            super.onShow();
            // The drawer is reused: each show lists the models of the series just picked.
            mAdapter3.setmList(dataBeans3);
            mAdapter3.notifyDataSetChanged();
            Log.e("tag", "CustomDrawerPopupView onShow");
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            Log.e("tag", "CustomDrawerPopupView onDismiss");
        }
    }

    /**
     * Replaces mAdapter3 and the shared layout manager on whatever view mLayoutSelCarRv holds at
     * the time of the call.
     */
    private void recyclerView2() {
        //线性布局
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mLayoutSelCarRv.setLayoutManager(linearLayoutManager);
        mAdapter3 = new SelCarModelAdapter(mContext);
        mLayoutSelCarRv.setAdapter(mAdapter3);
    }

    /**
     * 车型item2适配器
     */
    class SelCarModelAdapter extends RecyclerView.Adapter<SelCarModelAdapter.ViewHolder> {

        private Context mContext;
        private List<CarModelDeatilBean.DataBean> mList;

        public class ViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView mItemSelCarModelTitle;
            TextView mItemSelCarModelPrice;
            TextView mItemSelCarModelParam;
            TextView mItemSelCarModelColor;

            public ViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                mItemSelCarModelTitle = view.findViewById(R.id.item_sel_car_model_title2);
                mItemSelCarModelPrice = view.findViewById(R.id.item_sel_car_model_price2);
                mItemSelCarModelParam = view.findViewById(R.id.item_sel_car_model_param2);
                mItemSelCarModelColor = view.findViewById(R.id.item_sel_car_model_color2);
            }
        }

        public SelCarModelAdapter(Context mContext) {
            this.mContext = mContext;
        }

        public void setmList(List<CarModelDeatilBean.DataBean> mList) {
            this.mList = mList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sel_car_model2, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            final CarModelDeatilBean.DataBean modelBean = mList.get(i);
            viewHolder.mItemSelCarModelTitle.setText(modelBean.getP_chexingmingcheng());
            // The price text is shown as given, with no check for an empty value.
            viewHolder.mItemSelCarModelPrice.setText(modelBean.getP_changshangzhidaojia_yuan());
            // The year value is shown with "款" appended.
            viewHolder.mItemSelCarModelParam.setText(modelBean.getP_niankuan() + "款");

            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full selection: all three ids are sent, and the name is the model name.
                    carID3 = modelBean.getP_chexing_id();
                    carName3 = modelBean.getP_chexingmingcheng();
                    Intent intent = new Intent(mContext, SearchCarActivity.class);
                    intent.putExtra("carID1", carID1);
                    intent.putExtra("carID2", carID2);
                    intent.putExtra("carID3", carID3);
                    intent.putExtra("carName", carName3);
                    for (int i = 0; i < PublicWay.activityList5.size(); i++) {
                        if (null != PublicWay.activityList5.get(i)) {
                            PublicWay.activityList5.get(i).finish();
                        }
                    }
                    startActivity(intent);
                    // popupView11 is non-null here because this list is only reachable from the
                    // first drawer's series click.
                    popupView11.dismiss();
                    popupView22.dismiss();
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as no rows.
            return mList == null ? 0 : mList.size();
        }
    }
}
