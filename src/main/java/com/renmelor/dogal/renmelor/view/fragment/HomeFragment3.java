package com.renmelor.dogal.renmelor.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseFragment;
import com.renmelor.dogal.renmelor.bean.FileBean;
import com.renmelor.dogal.renmelor.bean.fragment3.MessageTongZhiBean;
import com.renmelor.dogal.renmelor.bean.other.UserInfoBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.utils.SetTopMargin;
import com.renmelor.dogal.renmelor.utils.StatusBarHeight;
import com.renmelor.dogal.renmelor.view.acitvity.fragment3.MessageListActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment3 extends BaseFragment implements View.OnClickListener {
    private LinearLayout mFragment3Ll;
    private TextView mFragment3AllYidu;
    private ImageView mFragment3Img;
    private TextView mFragment3Title;
    private TextView mFragment3Time;
    private TextView mFragment3TongzhiContent;
    private LinearLayout mFragment3Ll2;
    private ImageView mFragment3Red;
    private TextView mFragment3NoMessage;
    /**
     * Read from shared preferences in initData; an empty value skips all three server requests.
     */
    private String uid;
    private String sid;
    /**
     * Holds the user info list that the provider searches; the reply replaces it wholesale.
     */
    private List<UserInfoBean.DataBean> dataBeans;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_home3;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        // initView must come first, because initData and the request callbacks use the views it
        // finds.
        initView();
        initData();
        return mRootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // The flag causes a single reload and is then set to false, so later visibility
            // changes do not reload again.
            boolean loginType2 = SPUtil.GetShareBoolean(getContext(), "loginType2");
            if (loginType2) {
                initData();
                SPUtil.SetShareBoolean(getContext(), "loginType2", false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onClick sets "loginType1" before opening MessageListActivity, so coming back reloads
        // once.
        boolean loginType1 = SPUtil.GetShareBoolean(getContext(), "loginType1");
        if (loginType1) {
            initData();
            // Clearing the flag keeps later resumes, without a new visit to the message list, from
            // reloading.
            SPUtil.SetShareBoolean(getContext(), "loginType1", false);
        }
    }

    private void initView() {
        mFragment3Ll = mRootView.findViewById(R.id.fragment3_ll);
        mFragment3AllYidu = mRootView.findViewById(R.id.fragment3_all_yidu);
        mFragment3AllYidu.setOnClickListener(this);
        mFragment3Img = mRootView.findViewById(R.id.fragment3_img);
        mFragment3Title = mRootView.findViewById(R.id.fragment3_title);
        mFragment3Time = mRootView.findViewById(R.id.fragment3_time);
        mFragment3TongzhiContent = mRootView.findViewById(R.id.fragment3_tongzhi_content);
        mFragment3Ll2 = mRootView.findViewById(R.id.fragment3_ll2);
        mFragment3Ll2.setOnClickListener(this);
        mFragment3Red = mRootView.findViewById(R.id.fragment3_red);
        mFragment3NoMessage = mRootView.findViewById(R.id.fragment3_no_message);
    }

    protected void initData() {
        dataBeans = new ArrayList<>();
        uid = SPUtil.GetShareString(getContext(), "uid");
        sid = SPUtil.GetShareString(getContext(), "sid");
        // Pushes the top block down by the status bar height, so it sits below the bar.
        SetTopMargin.setTopMargin(mFragment3Ll, StatusBarHeight.getStatusBarHeight(getContext()));
        // The three requests depend on uid, but the conversation list below is set up in every
        // case.
        if (!TextUtils.isEmpty(uid)) {
            // 获取是否有未读消息
            sendNoReadMsgRequest();
            //获取最新的消息
            sendMessageRequest();
            sendUserInfoRequest();
        }
        //加载会话列表
        ConversationListFragment listFragment = (ConversationListFragment) ConversationListFragment.instantiate(getContext(), ConversationListFragment.class.getName());
        // The private type name is appended as a path segment, and each query parameter names a
        // conversation type to include. The value says whether that type is aggregated, so only
        // system conversations are folded into one entry.
        Uri uri = Uri.parse("rong://" + this.getActivity().getPackageName()).buildUpon()
                .appendPath("conversationlist")
                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())//设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统消息
                .build();
        listFragment.setUri(uri);
        // replace swaps out any list fragment left by an earlier initData call instead of stacking
        // another. commitAllowingStateLoss lets a reload after the state is saved commit without
        // throwing.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.subconversationlist, listFragment);
        transaction.commitAllowingStateLoss();
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        // Until the user info reply arrives, this provider returns null for every id; the true
        // flag asks RongIM to cache what providers return.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                return null;
            }
        }, true);

    }

    private void sendUserInfoRequest() {
        Api api = HttpManager.getInstence().getApiService("https://api.carmarket.example/system/");
        api.getUserInfoData(uid, sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            // The list cleared here is the empty one from initData. The field then
                            // points to the reply's list, and the provider reads that field on
                            // each call.
                            dataBeans.clear();
                            dataBeans = dataBean.getData();
                            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                                @Override
                                public UserInfo getUserInfo(String s) {
                                    if (dataBeans != null) {
                                        for (UserInfoBean.DataBean bean : dataBeans) {
                                            // The first entry whose user id matches is used; an id
                                            // with no match falls through and returns null.
                                            if (bean.getUser_id().equals(s)) {
                                                return new UserInfo(bean.getUser_id(), bean.getUsername(), Uri.parse(bean.getPic_portrait()));
                                            }
                                        }
                                    }
                                    return null;
                                }
                            }, true);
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

    private void sendNoReadMsgRequest() {
        Api api = HttpManager.getInstence().getApiService("https://api.carmarket.example/system/");
        api.getNoReadMsgData(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FileBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FileBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            // The data field is the unread count as a string: "0" hides the red
                            // dot, and any other value shows it.
                            if (!dataBean.getData().equals("0")) {
                                mFragment3Red.setVisibility(View.VISIBLE);
                            } else {
                                mFragment3Red.setVisibility(View.GONE);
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

    private void sendMessageRequest() {
        Api api = HttpManager.getInstence().getApiService("https://api.carmarket.example/system/");
        api.getFragment3MessageData(uid, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageTongZhiBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageTongZhiBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            // Only the first entry is shown; a null or empty list hides the notice
                            // block and shows the no-message text.
                            if (dataBean.getData()!=null&&dataBean.getData().size()>0) {
                                mFragment3Time.setText(dataBean.getData().get(0).getTime());
                                mFragment3Title.setText(dataBean.getData().get(0).getContent());
                                mFragment3TongzhiContent.setText(dataBean.getData().get(0).getReason());
                                mFragment3Ll2.setVisibility(View.VISIBLE);
                                mFragment3NoMessage.setVisibility(View.GONE);
                            } else {
                                mFragment3Ll2.setVisibility(View.GONE);
                                mFragment3NoMessage.setVisibility(View.VISIBLE);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment3_all_yidu:
                // Only shows a toast; no request is sent to mark messages as read.
                Toast.makeText(getContext(), "全部已读", Toast.LENGTH_SHORT).show();
                break;

            case R.id.fragment3_ll2:
                Intent intent = new Intent(getContext(), MessageListActivity.class);
                startActivity(intent);
                // The flag is written after the new activity is started, but before this fragment
                // resumes, so onResume still sees it when the user comes back.
                SPUtil.SetShareBoolean(getContext(), "loginType1", true);
                break;

        }
    }
}
