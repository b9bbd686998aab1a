/*
 * Customer management screen: a header shows the history view count and a stacked row of visitor
 * avatars, and below it a one-tab pager shows a `Fragment4KeHu1` page. The log request for the
 * session id runs asynchronously while the pager is set up right away. On a status 0 reply, the
 * count text is set and one circular avatar per log entry is inflated into the pile layout, with
 * each image loaded by Glide.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.allen.library.CircleImageView;
import com.bumptech.glide.Glide;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment4.KeHuJiLuListBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.PileLayout;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.fragment.fragment4.kehu_guanli.Fragment4KeHu1;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class KeHuGuanLiActivity extends BaseActivity {

    private TabLayout mTablayout;
    private ViewPager mViewpager;
    /**
     * The array length sets the page count. `getItem` ignores its index, so every extra title
     * would add another `Fragment4KeHu1` page.
     */
    private String[] mTabTitles = new String[]{"咨询过"};
    private PileLayout mPileLayout;
    private String sid;
    private TextView mKehuGuanliLiulanNum;
    /**
     * Replaced wholesale by the server's list when the request succeeds.
     */
    private List<KeHuJiLuListBean.DataBeanXX.HisLogsBean.DataBean> dataBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_hu_guan_li);
        setTitleName("客户管理");
        initView();
        initData();
    }

    private void initData() {
        dataBeans = new ArrayList<>();
        sid = SPUtil.GetShareString(mContext, "sid");
        sendJiLuListRequest();
        mViewpager.setOffscreenPageLimit(1);
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // `FragmentPagerAdapter` calls this only when the fragment for that position is
                // not already held by the fragment manager.
                return new Fragment4KeHu1();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitles[position];
            }

            @Override
            public int getCount() {
                return mTabTitles.length;
            }
        });
        // Builds the tabs from `getPageTitle`, one per page.
        mTablayout.setupWithViewPager(mViewpager);
    }

    /**
     * Fetches the visit log for the current session and renders the count and avatars on the main
     * thread. Errors are ignored and leave the header empty.
     */
    private void sendJiLuListRequest() {
        Api mApi = HttpManager.getInstence().getApiService("http://www.carquote.example/system/");
        Observable<KeHuJiLuListBean> jiLuListObservable = mApi.getJiLuData(sid);
        jiLuListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<KeHuJiLuListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull KeHuJiLuListBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            mKehuGuanliLiulanNum.setText("历史浏览量：" + dataBean.getData().getHis_logs().getCount() + "人");
                            //头像列表
                            if (dataBean != null) {
                                dataBeans = dataBean.getData().getHis_logs().getData();
                                LayoutInflater inflater = LayoutInflater.from(mActivity);
                                // Avatars are appended to the pile layout without clearing it
                                // first, one per log entry.
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    // Inflated with attachToRoot set to false so that
                                    // `mPileLayout` supplies the layout parameters; the view is
                                    // then added explicitly on the next line.
                                    CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_praise, mPileLayout, false);
                                    Glide.with(mContext).load(dataBeans.get(i).getPic_portrait()).into(imageView);
                                    mPileLayout.addView(imageView);
                                }
                            }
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

    /**
     * Looks up the tab bar, the pager, the avatar pile and the count text. It must run before
     * `initData`, which uses them.
     */
    private void initView() {
        mTablayout = findViewById(R.id.kehu_guanli_tab);
        mViewpager = findViewById(R.id.kehu_guanli_viewpager);
        mPileLayout = findViewById(R.id.pile_layout);
        mKehuGuanliLiulanNum = findViewById(R.id.kehu_guanli_liulan_num);
    }
}
