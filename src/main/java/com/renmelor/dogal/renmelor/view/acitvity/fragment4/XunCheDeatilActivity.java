/*
 * Shows the detail of one car search, identified by the "xunCheID" intent extra, and lets the
 * viewer act on it according to who they are. Each refresh first loads the search detail. That
 * response fills the header, tags, remark and the viewer's own offer, and records the publisher's
 * id in currentSid. Only after that does it load the list of dealer offers, because the choice
 * between the two offer lists depends on currentSid. The bottom button then cancels the search for
 * the publisher, dials the publisher for a viewer who already quoted, or opens the quote screen
 * otherwise; cancelling an offer re-runs the detail load, and onResume reloads everything.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment4.XunCheDetailBean;
import com.renmelor.dogal.renmelor.bean.fragment4.XunCheDetailListBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.bean.other.SingleTextBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.utils.ToastUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.BaoJiaListAdapter;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.CanShuPeiZhiAdapter;
import com.renmelor.dogal.renmelor.view.adapter.other.SingleTextAdapter4;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 寻车详情
 */
public class XunCheDeatilActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View references bound once in initView; every request callback writes into them on the main
     * thread.
     */
    private TextView mXuncheDetailTitle;
    private TextView mXuncheDetailUpdateTime;
    private TextView mXuncheDetailZhidaoPrice;
    private TextView mXuncheDetailColor;
    private TextView mXuncheDetailAddress;
    private TextView mXuncheDetailJuli;
    private TextView mXuncheDetailDaoqiTime;
    private RecyclerView mXuncheDetailBeizhuTagRv;
    private TextView mXuncheDetailBeizhu;
    private TextView mXuncheDetailBaojiaNum;
    private RecyclerView mXuncheDetailBaojiaRv;
    private TextView mXuncheDetailShareBtn;
    private TextView mXuncheDetailBaojiaBtn;
    private LinearLayout mXuncheDetailBeizhuLl;
    /**
     * Grid adapter for the tag labels decoded from the detail's comma-separated tag codes.
     */
    private SingleTextAdapter4 mTagAdapter;
    /**
     * Offer list adapter used when the viewer is not the publisher; its list is shown in
     * mXuncheDetailBaojiaRv.
     */
    private CanShuPeiZhiAdapter mAdapter;
    /**
     * Id of the car search, read from the launching intent on every initData call and sent with
     * the detail, offer list and cancel-search requests.
     */
    private String xunCheID;
    /**
     * Logged-in user's id from shared preferences; compared with currentSid to decide whether the
     * viewer published this search.
     */
    private String sid;
    /**
     * Id field of the detail's inner data record, forwarded as the "baoJiaID" extra to
     * GeiTaBaoJiaActivity.
     */
    private String baoJiaID;
    private LinearLayout mXuncheDetailLl;
    private TextView mXuncheDetailMeBaojia;
    private TextView mXuncheDetailMeBeizhu;
    private TextView mXuncheDetailMeZhidaoPrice;
    private TextView mXuncheDetailMeAddress;
    private TextView mXuncheDetailMeDaoqiTime;
    /**
     * Viewer's own offer price as returned by the server, shown with a 万元 suffix.
     */
    private String meBaoJiaPrice;
    private String meBeiZhu;
    private TextView mXuncheDetailMeCancleBaojiaBtn;
    private TextView mXuncheDetailMeFixBaojiaBtn;
    private LinearLayout mXuncheDetailBottomLl;
    /**
     * A non-empty "over" extra marks an expired search, which hides the whole bottom bar.
     */
    private String over;
    private RecyclerView mXuncheDetailBaojiaRv22;
    /**
     * Offer list adapter for the publisher's view; besides the list it receives the guide price
     * and the state1 and overdue values.
     */
    private BaoJiaListAdapter mAdapter22;
    /**
     * Publisher id from the detail response; stays null until the first detail response with
     * status 0, which is how onClick knows the detail has not arrived yet.
     */
    private String currentSid;
    /**
     * Publisher phone used by contact(); if it is empty, a toast is shown instead of dialling.
     */
    private String phone;
    private TextView mXuncheDetailBottom;
    private double youxiaoqi;
    private String city;
    private String province;
    /**
     * state1 and overdue come from the detail data and are passed unchanged to
     * mAdapter22.setmList.
     */
    private String state1;
    private String overdue;
    /**
     * Id of the viewer's own offer; reset to "" on each detail response and set only when an offer
     * exists, so an empty value means the viewer has not quoted.
     */
    private String meBaoJiaID;
    /**
     * Guide price string from the detail data, shown in the header and forwarded to the quote
     * screen and to the publisher's offer list.
     */
    private String zhiDaoJia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xun_che_adeatilctivity);
        setTitleName("寻车详情");

        // Views must be bound before initData, which attaches adapters to the RecyclerViews and
        // later writes into the TextViews.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so on first display initData, and with it the
        // detail request, runs twice; later it refreshes the page when the user returns from the
        // quote screen.
        super.onResume();
        //返回页面时刷新数据
        initData();
    }

    /**
     * Re-reads the session id and intent extras, builds all three adapters, then starts the detail
     * request; the offer list is requested later, from the detail callback.
     */
    private void initData() {
        sid = SPUtil.GetShareString(mContext, "sid");
        over = getIntent().getStringExtra("over");
        xunCheID = getIntent().getStringExtra("xunCheID");
        // Each call creates new adapter instances and sets them on the RecyclerViews, replacing
        // those from any earlier load.
        recyclerView();
        recyclerView2();
        recyclerView22();
        sendXunCheDetailRequest();
        // An expired search keeps its details visible but loses the bottom bar.
        if (!TextUtils.isEmpty(over)) {
            //寻车过期
            mXuncheDetailBottomLl.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the dealer offers for the search. It must run after a successful detail response,
     * because its callback dereferences currentSid and passes zhiDaoJia, state1 and overdue to the
     * publisher's adapter. Failures and non-zero statuses leave the views untouched.
     */
    private void sendXunCheDetailListRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.demo-host.example/system/");
        api.getXunCheDetailListData(xunCheID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XunCheDetailListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(XunCheDetailListBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            // The count sets both the header text and the visibility of
                            // mXuncheDetailBottom: a count of 3 gives "已有3家车商参与报价" and shows it,
                            // while 0 shows "暂无车商报价" and hides it.
                            if (dataBean.getData().getCount() == 0) {
                                mXuncheDetailBaojiaNum.setText("暂无车商报价");
                                mXuncheDetailBottom.setVisibility(View.GONE);
                            } else {
                                mXuncheDetailBaojiaNum.setText("已有" + dataBean.getData().getCount() + "家车商参与报价");
                                mXuncheDetailBottom.setVisibility(View.VISIBLE);
                            }

                            // The two RecyclerViews are toggled as a pair so that exactly one list
                            // is visible. The publisher sees mAdapter22 with the extra price and
                            // state data; everyone else sees the plain mAdapter list.
                            if (currentSid.equals(sid)) {
                                mAdapter22.setmList(dataBean.getData().getData(),zhiDaoJia,state1,overdue);
                                mAdapter22.notifyDataSetChanged();
                                mXuncheDetailBaojiaRv22.setVisibility(View.VISIBLE);
                                mXuncheDetailBaojiaRv.setVisibility(View.GONE);
                            } else {
                                mAdapter.setmList(dataBean.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                mXuncheDetailBaojiaRv22.setVisibility(View.GONE);
                                mXuncheDetailBaojiaRv.setVisibility(View.VISIBLE);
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
     * Vertical list for the offers as a non-publisher sees them; setHasFixedSize tells
     * RecyclerView that content changes do not change the view's own size.
     */
    private void recyclerView2() {
        mAdapter = new CanShuPeiZhiAdapter(mContext);
        mXuncheDetailBaojiaRv.setHasFixedSize(true);
        mXuncheDetailBaojiaRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mXuncheDetailBaojiaRv.setAdapter(mAdapter);
    }

    /**
     * Same setup for the publisher's offer list; which of the two lists is visible is decided when
     * the offer list response arrives.
     */
    private void recyclerView22() {
        mAdapter22 = new BaoJiaListAdapter(mContext);
        mXuncheDetailBaojiaRv22.setHasFixedSize(true);
        mXuncheDetailBaojiaRv22.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mXuncheDetailBaojiaRv22.setAdapter(mAdapter22);
    }

    private void recyclerView() {
        //标签
        mTagAdapter = new SingleTextAdapter4(mContext);
        mXuncheDetailBeizhuTagRv.setHasFixedSize(true);
        // Tags are laid out four per row.
        mXuncheDetailBeizhuTagRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        mXuncheDetailBeizhuTagRv.setAdapter(mTagAdapter);
    }

    //获取寻车标签数据
    private ArrayList<SingleTextBean> getTagData(ArrayList<String> tags) {
        // Wraps each label in a SingleTextBean with the constant 1001 as its first argument,
        // keeping the input order; an empty input gives an empty result.
        ArrayList<SingleTextBean> list = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            list.add(new SingleTextBean(1001, tags.get(i)));
        }
        return list;
    }

    /**
     * Loads the search detail using both the search id and the viewer's sid, fills every header
     * view and the viewer's offer block, and on status 0 chains the offer list request. Errors and
     * non-zero statuses are ignored, leaving the previous values and currentSid unchanged.
     */
    private void sendXunCheDetailRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.demo-host.example/system/");
        api.getXunCheDetailData(xunCheID, sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XunCheDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(XunCheDetailBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            // These saved values feed onClick and the offer list request, so they
                            // are assigned before any view work.
                            baoJiaID = dataBean.getData().getData().getId();
                            phone = dataBean.getData().getData().getPhone();
                            // Setting currentSid here is what lets onClick act on the bottom
                            // button and selects which offer list is shown.
                            currentSid = dataBean.getData().getData().getPublish_business_id();
                            state1 = dataBean.getData().getData().getState1();
                            overdue = dataBean.getData().getData().getOverdue();
                            zhiDaoJia = dataBean.getData().getData().getP_changshangzhidaojia_yuan();

                            mXuncheDetailJuli.setText(dataBean.getData().getData().getDistance_limit());
                            mXuncheDetailTitle.setText("寻 " + dataBean.getData().getData().getCar_name());
                            mXuncheDetailUpdateTime.setText("发布时间：" + dataBean.getData().getData().getSave_time());
                            mXuncheDetailZhidaoPrice.setText("指导价：" + dataBean.getData().getData().getP_changshangzhidaojia_yuan());
                            // The inner colour is optional: "红" with inner "黑" shows "红/黑", and an
                            // empty inner colour shows "红/不限".
                            if (!TextUtils.isEmpty(dataBean.getData().getData().getInner_color())) {
                                mXuncheDetailColor.setText(dataBean.getData().getData().getColor() + "/" + dataBean.getData().getData().getInner_color());
                            } else {
                                mXuncheDetailColor.setText(dataBean.getData().getData().getColor() + "/" + "不限");
                            }
                            mXuncheDetailAddress.setText(dataBean.getData().getData().getProvince() + dataBean.getData().getData().getCity());
                            mXuncheDetailDaoqiTime.setText(dataBean.getData().getData().getOver_time());
                            //标签
                            ArrayList<String> tags = new ArrayList<>();
                            tags.clear();
                            // Tags arrive as comma-separated codes "0" to "7". Each known code
                            // maps to a fixed label and unknown codes are skipped, so "1,4,9"
                            // yields only 汽贸票 and 要求现车.
                            if (!TextUtils.isEmpty(dataBean.getData().getData().getTags())) {
                                String[] strs = dataBean.getData().getData().getTags().split(",");
                                for (int i = 0; i < strs.length; i++) {
                                    if (strs[i].equals("0")) {
                                        tags.add("证票随车");
                                    } else if (strs[i].equals("1")) {
                                        tags.add("汽贸票");
                                    } else if (strs[i].equals("2")) {
                                        tags.add("4S提车");
                                    } else if (strs[i].equals("3")) {
                                        tags.add("准单客户");
                                    } else if (strs[i].equals("4")) {
                                        tags.add("要求现车");
                                    } else if (strs[i].equals("5")) {
                                        tags.add("手续齐全");
                                    } else if (strs[i].equals("6")) {
                                        tags.add("裸车");
                                    } else if (strs[i].equals("7")) {
                                        tags.add("3天内提车");
                                    }
                                }
                            }
                            // replaceAll runs even when the tag string is empty, so a search
                            // without tags still replaces the labels from a previous load.
                            mTagAdapter.replaceAll(getTagData(tags));
                            mTagAdapter.notifyDataSetChanged();

                            // An empty remark hides the whole remark row rather than showing a
                            // blank text.
                            if (!TextUtils.isEmpty(dataBean.getData().getData().getRemarks())) {
                                mXuncheDetailBeizhu.setText(dataBean.getData().getData().getRemarks());
                            } else {
                                mXuncheDetailBeizhuLl.setVisibility(View.GONE);
                            }

                            //我的报价
                            //判断当前用户是否给该寻车报过价
                            meBaoJiaID = "";
                            // A null offer means the viewer has not quoted, so the offer block is
                            // hidden and the bottom button invites a quote. Otherwise the block is
                            // filled in and the button becomes a phone-call button.
                            if (dataBean.getData().getOffer() == null) {
                                //未报价
                                mXuncheDetailLl.setVisibility(View.GONE);
                                mXuncheDetailBaojiaBtn.setText("给他报价");
                            } else {
                                mXuncheDetailLl.setVisibility(View.VISIBLE);
                                meBaoJiaPrice = dataBean.getData().getOffer().getPrice_offer();
                                meBaoJiaID = dataBean.getData().getOffer().getId();
                                mXuncheDetailMeBaojia.setText(meBaoJiaPrice + "万元");
                                province = dataBean.getData().getOffer().getCar_province();
                                youxiaoqi = dataBean.getData().getOffer().getYouxiaoqi();
                                city = dataBean.getData().getOffer().getCar_city();
                                mXuncheDetailMeAddress.setText(province + city);
                                mXuncheDetailMeZhidaoPrice.setText("指导价：" + dataBean.getData().getOffer().getP_changshangzhidaojia_yuan() + "元");
                                mXuncheDetailMeDaoqiTime.setText(dataBean.getData().getOffer().getOver_time() + "后过期");
                                meBeiZhu = dataBean.getData().getOffer().getRemarks();
                                if (!TextUtils.isEmpty(meBeiZhu)) {
                                    mXuncheDetailMeBeizhu.setText("备注：" + meBeiZhu);
                                } else {
                                    mXuncheDetailMeBeizhu.setVisibility(View.GONE);
                                }

                                mXuncheDetailBaojiaBtn.setText("电话联系");
                                // The phone icon is given bounds from its minimum size because
                                // setCompoundDrawables draws nothing for a drawable without
                                // bounds.
                                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.phone_f_icon);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mXuncheDetailBaojiaBtn.setCompoundDrawables(drawable, null, null, null);

                            }


                            //判断当前寻车是否是当前登录用户
                            if (currentSid.equals(sid)) {
                                // The publisher check comes after the offer branch, so it
                                // overrides both the button text and the offer block visibility
                                // set there.
                                mXuncheDetailLl.setVisibility(View.GONE);
                                mXuncheDetailBaojiaBtn.setText("取消寻车");
                            }

                            // The offer list is requested only now, after currentSid, zhiDaoJia,
                            // state1 and overdue are set, because its callback reads them.
                            sendXunCheDetailListRequest();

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
     * Binds the views and registers this activity as the click listener for the share button, the
     * bottom action button, the own-offer block and that block's cancel and edit buttons.
     */
    private void initView() {

        mXuncheDetailTitle = findViewById(R.id.xunche_detail_title);
        mXuncheDetailUpdateTime = findViewById(R.id.xunche_detail_update_time);
        mXuncheDetailZhidaoPrice = findViewById(R.id.xunche_detail_zhidao_price);
        mXuncheDetailColor = findViewById(R.id.xunche_detail_color);
        mXuncheDetailAddress = findViewById(R.id.xunche_detail_address);
        mXuncheDetailJuli = findViewById(R.id.xunche_detail_juli);
        mXuncheDetailDaoqiTime = findViewById(R.id.xunche_detail_daoqi_time);
        mXuncheDetailBeizhuTagRv = findViewById(R.id.xunche_detail_beizhu_tag_rv);
        mXuncheDetailBeizhu = findViewById(R.id.xunche_detail_beizhu);
        mXuncheDetailBaojiaNum = findViewById(R.id.xunche_detail_baojia_num);
        mXuncheDetailBaojiaRv = findViewById(R.id.xunche_detail_baojia_rv);
        mXuncheDetailBaojiaRv22 = findViewById(R.id.xunche_detail_baojia_rv22);
        mXuncheDetailShareBtn = findViewById(R.id.xunche_detail_share_btn);
        mXuncheDetailShareBtn.setOnClickListener(this);
        mXuncheDetailBaojiaBtn = findViewById(R.id.xunche_detail_baojia_btn);
        mXuncheDetailBaojiaBtn.setOnClickListener(this);
        mXuncheDetailBeizhuLl = findViewById(R.id.xunche_detail_beizhu_ll);

        mXuncheDetailLl = findViewById(R.id.xunche_detail_ll);
        mXuncheDetailLl.setOnClickListener(this);
        mXuncheDetailBottomLl = findViewById(R.id.xunche_detail_bottom_ll);
        mXuncheDetailMeBaojia = findViewById(R.id.xunche_detail_me_baojia);
        mXuncheDetailMeBeizhu = findViewById(R.id.xunche_detail_me_beizhu);
        mXuncheDetailMeZhidaoPrice = findViewById(R.id.xunche_detail_me_zhidao_price);
        mXuncheDetailMeAddress = findViewById(R.id.xunche_detail_me_address);
        mXuncheDetailMeDaoqiTime = findViewById(R.id.xunche_detail_me_daoqi_time);
        mXuncheDetailMeCancleBaojiaBtn = findViewById(R.id.xunche_detail_me_cancle_baojia_btn);
        mXuncheDetailMeCancleBaojiaBtn.setOnClickListener(this);
        mXuncheDetailMeFixBaojiaBtn = findViewById(R.id.xunche_detail_me_fix_baojia_btn);
        mXuncheDetailMeFixBaojiaBtn.setOnClickListener(this);

        mXuncheDetailBottom = findViewById(R.id.xunche_detail_bottom);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xunche_detail_share_btn:
                break;
            // The bottom button has three roles, chosen at click time from currentSid and
            // meBaoJiaID; these match the text set by the detail callback.
            case R.id.xunche_detail_baojia_btn:

                //详情未返回时不可操作
                if (currentSid == null) {
                    // Breaking here makes a tap before the first successful detail response do
                    // nothing.
                    break;
                }
                // For a non-publisher, an existing own offer makes the tap dial the publisher;
                // without one it opens the quote screen with an empty meBaoJiaID. The publisher
                // instead gets a confirm dialog for cancelling the search.
                if (!currentSid.equals(sid)) {
                    if (!TextUtils.isEmpty(meBaoJiaID)) {
                        contact();

                    } else {
                        //给TA报价
                        Intent intent = new Intent(this, GeiTaBaoJiaActivity.class);
                        intent.putExtra("meBaoJiaID", meBaoJiaID);
                        intent.putExtra("baoJiaID", baoJiaID);
                        intent.putExtra("zhiDaoJia", zhiDaoJia);
                        startActivity(intent);
                    }
                } else {
                    //取消寻车
                    new XPopup.Builder(mContext)
                            .autoDismiss(true)
                            .popupAnimation(PopupAnimation.NoAnimation)
                            .asConfirm("提示", "是否撤销此次寻车", "否", "是",
                                    new OnConfirmListener() {
                                        // Confirm callback for the publisher's cancel dialog; null
                                        // is passed as the cancel listener, so declining only
                                        // closes the dialog.
                                        @Override
                                        public void onConfirm() {
                                            sendCancelXunCheRequest();

                                        }
                                    }, null, false)
                            .show();

                }
                break;
            // Editing an offer passes the same ids as a new quote, plus the "fixBaoJia" marker
            // extra.
            case R.id.xunche_detail_me_fix_baojia_btn:
                //修改报价
                Intent intent = new Intent(this, GeiTaBaoJiaActivity.class);
                intent.putExtra("baoJiaID", baoJiaID);
                intent.putExtra("meBaoJiaID", meBaoJiaID);
                intent.putExtra("zhiDaoJia", zhiDaoJia);
                intent.putExtra("fixBaoJia", "fixBaoJia");
                startActivity(intent);
                break;
            case R.id.xunche_detail_me_cancle_baojia_btn:
                //取消报价
                new XPopup.Builder(mContext)
                        .asConfirm("提示", "当前报价取消后用户/商家将看不到您的报价信息，是否取消？",
                                "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // On confirm, the viewer's own offer is cancelled using
                                        // meBaoJiaID.
                                        sendCancelBaoJiaRequest();


                                    }
                                }, null, false)
                        .show();
                break;
            // Tapping the own-offer block opens the quote screen with the "noClick" marker extra.
            case R.id.xunche_detail_ll:
                //跳转我的报价
                Intent meBaoJiaIntent = new Intent(this, GeiTaBaoJiaActivity.class);
                meBaoJiaIntent.putExtra("baoJiaID", baoJiaID);
                meBaoJiaIntent.putExtra("meBaoJiaID", meBaoJiaID);
                meBaoJiaIntent.putExtra("zhiDaoJia", zhiDaoJia);
                meBaoJiaIntent.putExtra("noClick", "noClick");
                startActivity(meBaoJiaIntent);
                break;
        }
    }

    //取消寻车
    private void sendCancelXunCheRequest() {
        // Cancels the search by xunCheID. On status 0 it shows the server message and closes this
        // page; other statuses and errors do nothing.
        Api api = HttpManager.getInstence().getApiService("http://www.demo-host.example/system/");
        api.getCancelXunCheData(xunCheID)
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
     * Opens the dialer with the number filled in rather than placing the call directly.
     */
    private void contact() {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showToast(mContext, "无法查询该用户联系方式");
        }
    }

    //取消报价
    private void sendCancelBaoJiaRequest() {
        // Cancels the viewer's own offer. On status 0 it reloads the detail, which resets
        // meBaoJiaID; when no offer comes back, that reload hides the offer block and sets the
        // bottom button text back to 给他报价.
        Api api = HttpManager.getInstence().getApiService("http://www.demo-host.example/system/");
        api.getCancelBaoJiaData(meBaoJiaID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YanZhengMaBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            sendXunCheDetailRequest();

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
