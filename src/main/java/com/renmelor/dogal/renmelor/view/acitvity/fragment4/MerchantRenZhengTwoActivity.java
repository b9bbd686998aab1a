/*
 * Reuses the merchant form to resubmit a rejected application. Its sendMessageRequest, called from
 * the parent's initData, loads the earlier application using the sid stored in SPUtil. It writes
 * that data into the parent's protected views and fields and sets picsOnServer, so checkData no
 * longer demands the four pictures. Submission follows the parent's path unchanged, except that
 * getSubmitObservable calls getMerchantRenZhengTwoSubmitData.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import com.bumptech.glide.Glide;
import com.renmelor.dogal.renmelor.bean.fragment4.ShopGuanLiBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 驳回后重新申请商家: the same form as MerchantRenZhengActivity, pre-filled from the rejected
 * application (business/getBusinessInfo with SP sid) and submitted to
 * business/businessErrorInfoSubmit. Pictures already on the server need not be picked again.
 */
public class MerchantRenZhengTwoActivity extends MerchantRenZhengActivity {

    @Override
    protected void sendMessageRequest() {
        String sid = SPUtil.GetShareString(mContext, "sid");
        HttpManager instence = HttpManager.getInstence();
        Api api = instence.getApiService("http://www.app-server.example/system/");
        Observable<ShopGuanLiBean> observable = api.getShopMessageData(sid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopGuanLiBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShopGuanLiBean dataBean) {
                        // Unless the status is 0 and data is present, nothing is filled and the
                        // pictures stay required.
                        if (dataBean.getStatus() == 0 && dataBean.getData() != null) {
                            ShopGuanLiBean.DataBean data = dataBean.getData();
                            // Only the picture previews change below. The parent's local path
                            // fields stay empty, so pictures not picked again go out as null
                            // parts.
                            picsOnServer = true;
                            mRenzhengMerchantTitleEt.setText(data.getBusiness_name());
                            mRenzhengMerchantNameEt.setText(data.getUsername());
                            // This answer arrives after initData, so the stored application's
                            // phone replaces the one taken from SPUtil.
                            mRenzhengMerchantPhoneEt.setText(data.getPhone());
                            // Setting province and city directly lets checkData pass the region
                            // check without the picker being opened.
                            province = data.getProvince();
                            city = data.getCity();
                            county = data.getCounty();
                            // The parts are joined without separators and null parts are skipped,
                            // unlike the picker's province-city text.
                            mRenzhengMerchantAddress.setText((province == null ? "" : province) + (city == null ? "" : city) + (county == null ? "" : county));
                            mRenzhengMerchantDetailAddressEt.setText(data.getAddress());
                            mRenzhengMerchantDetailJianjieEt.setText(data.getIntroduce());
                            Glide.with(mContext).load(data.getPic_head()).into(mRenzhengMerchantMentouImg);
                            Glide.with(mContext).load(data.getPic_zhizhao()).into(mRenzhengMerchantYingyeZhizhaoImg);
                            Glide.with(mContext).load(data.getPic_shenfenzheng()).into(mRenzhengMerchantIdcardZhengImg);
                            Glide.with(mContext).load(data.getPic_shenfenzheng2()).into(mRenzhengMerchantIdcardFanImg);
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
    protected Observable<YanZhengMaBean> getSubmitObservable(Api api, Map<String, RequestBody> map, float print_x, float print_y,
                                                             MultipartBody.Part id_positive, MultipartBody.Part id_negative,
                                                             List<MultipartBody.Part> file1, MultipartBody.Part id_hand,
                                                             MultipartBody.Part id_other) {
        // Takes the same arguments as the parent, so the parts are built exactly as for a first
        // application.
        return api.getMerchantRenZhengTwoSubmitData(map, print_x, print_y, id_positive, id_negative, file1, id_hand, id_other);
    }
}
