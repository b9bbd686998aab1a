/*
 * Declares the app's HTTP endpoints as one Retrofit interface. Each abstract method maps to a
 * relative path, and its annotations say whether the arguments travel as query parameters, form
 * fields or multipart parts. Retrofit turns the interface into a proxy, so calling a method builds
 * a request and returns an RxJava Observable that parses the response body into the named bean
 * class. No state is kept between methods, and any order of use, such as checking a phone before
 * logging in, is left to callers. Several paths are reached by more than one method, with
 * different parameters or result types.
 */
package com.renmelor.dogal.renmelor.http;

import com.renmelor.dogal.renmelor.bean.CarBrandBean;
import com.renmelor.dogal.renmelor.bean.CarModelBean;
import com.renmelor.dogal.renmelor.bean.CarModelDeatilBean;
import com.renmelor.dogal.renmelor.bean.CarModelJiChuBean;
import com.renmelor.dogal.renmelor.bean.CarModelPeiZhiBean;
import com.renmelor.dogal.renmelor.bean.FileBean;
import com.renmelor.dogal.renmelor.bean.FilesBean;
import com.renmelor.dogal.renmelor.bean.GaoDeAddressBean;
import com.renmelor.dogal.renmelor.bean.MerchantMessageBean;
import com.renmelor.dogal.renmelor.bean.fragment1.AllMerchantBean;
import com.renmelor.dogal.renmelor.bean.fragment1.CarDetailBean;
import com.renmelor.dogal.renmelor.bean.fragment1.CarModelXianCheListBean;
import com.renmelor.dogal.renmelor.bean.fragment1.HotCarModelListBean;
import com.renmelor.dogal.renmelor.bean.fragment1.JingRongBean;
import com.renmelor.dogal.renmelor.bean.fragment1.JingRongListBean;
import com.renmelor.dogal.renmelor.bean.fragment1.LianXiangBean;
import com.renmelor.dogal.renmelor.bean.fragment1.MainBean;
import com.renmelor.dogal.renmelor.bean.fragment1.MerchangCarListZaiShouBean;
import com.renmelor.dogal.renmelor.bean.fragment1.MerchantHotCarModelBean;
import com.renmelor.dogal.renmelor.bean.fragment1.ShaiXuanSearchContentBean;
import com.renmelor.dogal.renmelor.bean.fragment1.ShaiXuanSearchContentBean2;
import com.renmelor.dogal.renmelor.bean.fragment1.XunJiaSelMerchantBean;
import com.renmelor.dogal.renmelor.bean.fragment2.Fragment2Banner;
import com.renmelor.dogal.renmelor.bean.fragment2.Fragment2Car;
import com.renmelor.dogal.renmelor.bean.fragment3.MessageTongZhiBean;
import com.renmelor.dogal.renmelor.bean.fragment4.BaoJiaDeatilBean;
import com.renmelor.dogal.renmelor.bean.fragment4.KeHuGuanLiBean;
import com.renmelor.dogal.renmelor.bean.fragment4.KeHuJiLuListBean;
import com.renmelor.dogal.renmelor.bean.fragment4.KuCunGuanLiDetailBean;
import com.renmelor.dogal.renmelor.bean.fragment4.MeBaoJiaBean;
import com.renmelor.dogal.renmelor.bean.fragment4.MeBean;
import com.renmelor.dogal.renmelor.bean.fragment4.MerchangCarListBean;
import com.renmelor.dogal.renmelor.bean.fragment4.ShopGuanLiBean;
import com.renmelor.dogal.renmelor.bean.fragment4.ShouCangCarListBean;
import com.renmelor.dogal.renmelor.bean.fragment4.ShouCangMerchantListBean;
import com.renmelor.dogal.renmelor.bean.fragment4.XunCheDetailBean;
import com.renmelor.dogal.renmelor.bean.fragment4.XunCheDetailListBean;
import com.renmelor.dogal.renmelor.bean.fragment4.XunCheList1Bean;
import com.renmelor.dogal.renmelor.bean.fragment4.XunCheListBBean;
import com.renmelor.dogal.renmelor.bean.fragment4.XunJiaDetailBean;
import com.renmelor.dogal.renmelor.bean.fragment4.XunPriceList1Bean;
import com.renmelor.dogal.renmelor.bean.fragment4.XunPriceListBBean;
import com.renmelor.dogal.renmelor.bean.fragment4.ZuJiBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean2;
import com.renmelor.dogal.renmelor.bean.other.UserInfoBean;
import com.renmelor.dogal.renmelor.bean.other.VersionBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Retrofit validates each method when it is first used. Every FormUrlEncoded method needs at least
 * one Field and every Multipart method at least one Part, as all here have. Returning Observable
 * requires an RxJava call adapter on the Retrofit instance. Paths have no leading slash, so they
 * are appended to the base URL's path. Null Query and Field arguments are left out of the request
 * rather than sent. One path may parse into different beans: offer/myOfferList yields
 * JingRongListBean when a page is passed and MeBaoJiaBean when it is not.
 */
public interface Api {
    // 登录第一步
    @FormUrlEncoded
    @POST("auth/checkPhone")
    Observable<YanZhengMaBean> getCheckPhoneData(@Field("phone") String phone);

    // 登录
    @FormUrlEncoded
    @POST("auth/loginForPassword")
    Observable<YanZhengMaBean2> getLoginPwdData(@Field("phone") String phone,
                                                @Field("password") String password,
                                                @Field("device_token") String device_token);

    // 注册
    @FormUrlEncoded
    @POST("auth/register")
    Observable<YanZhengMaBean2> getRegisterData(@Field("phone") String phone,
                                                @Field("password") String password,
                                                @Field("device_token") String device_token);

    // 验证码验证
    @FormUrlEncoded
    @POST("auth/loginForCheck")
    Observable<YanZhengMaBean2> getLoginData(@Field("phone") String phone,
                                                @Field("device_token") String device_token);

    // 忘记密码
    @FormUrlEncoded
    @POST("auth/forgetPwd")
    Observable<YanZhengMaBean> getForPasswordData(@Field("phone") String phone,
                                                  @Field("password") String password);

    // 忘记密码验证码
    @FormUrlEncoded
    @POST("auth/sendCode")
    Observable<YanZhengMaBean> getForgetVerifyData(@Field("phone") String phone);

    // 发送短信验证码
    @GET("auth/sendSms")
    Observable<YanZhengMaBean> getVerifyData(@Query("phone") String phone);

    // 修改密码
    @FormUrlEncoded
    @POST("auth/editPwd")
    Observable<YanZhengMaBean> getChangePasswordData(@Field("uid") String user_id,
                                                     @Field("password") String password);

    // 版本号
    @GET("api/getEdition")
    Observable<VersionBean> getVersionNum();

    // 获取聊天用户信息
    @GET("notification/getChatLogInfo")
    Observable<UserInfoBean> getUserInfoData(@Query("user_id") String user_id,
                                             @Query("business_id") String business_id);

    // 品牌列表
    @GET("api/getbrand")
    Observable<CarBrandBean> getCarBrandData();

    // 车系列表
    @GET("api/getcarlist")
    Observable<CarModelBean> getCarModelData(@Query("id") String id);

    // 车型列表
    @GET("api/getclassify")
    Observable<CarModelDeatilBean> getCarModelDetailData(@Query("id") String id);

    // 车型配置列表
    @GET("api/getClassifyDetailed")
    Observable<CarModelPeiZhiBean> getCarModelPeiZhiDetailData(@Query("id") String id);

    // 车型基础信息
    @GET("api/getclassifyinfo")
    Observable<CarModelJiChuBean> getCarModelJiChuData(@Query("id") String id);

    // 首页
    @FormUrlEncoded
    @POST("api/getIndexData")
    Observable<MainBean> getMainData(@Field("province") String province,
                                         @Field("city") String city,
                                         @Field("county") String county,
                                         @Field("user_type") String user_type,
                                         @Field("user_xy") String user_xy);

    // 闲车页热门车型
    @GET("api/getMoreCarList")
    Observable<HotCarModelListBean> getHotCarModelListData();

    // 全部闲车
    @FormUrlEncoded
    @POST("car/query")
    Observable<CarModelXianCheListBean> getCarModelXianCheListData(@Field("user_type") String user_type,
                                                                   @Field("p_chexing_id") String p_chexing_id,
                                                                   @Field("color") String color,
                                                                   @Field("sort_type") int sort_type,
                                                                   @Field("user_xy") String user_xy,
                                                                   @Field("province") String province,
                                                                   @Field("num") int num,
                                                                   @Field("page") int page);

    // 附近车源
    @FormUrlEncoded
    @POST("car/queryNearbyOnly")
    Observable<Fragment2Car> getFragment2CarListData(@Field("user_xy") String user_xy,
                                                     @Field("province") String province,
                                                     @Field("city") String city,
                                                     @Field("user_type") String user_type);

    // banner广告
    @GET("api/getAdvertPic")
    Observable<Fragment2Banner> getFragment2BannerData();

    // 编辑昵称
    @FormUrlEncoded
    @POST("auth/usernameSave")
    Observable<FileBean> getFixNicknameData(@Field("user_id") String user_id,
                                            @Field("username") String username);
    // 上传图片（单个）
    @Multipart
    @POST("auth/updateUserPortrait")
    Observable<FileBean> getupLoadPicData(@PartMap Map<String, RequestBody> map,
                                          @Part MultipartBody.Part file);

    // 上传图片（多个）
    @Multipart
    @POST("auth/testUploadImgs")
    Observable<FilesBean> uploadFilesMore(@Part List<MultipartBody.Part> files);

    // 金融提交（C端）
    @Multipart
    @POST("banking/bankingAddToC")
    Observable<YanZhengMaBean> getJinRongCSubmitData(@PartMap Map<String, RequestBody> map);

    // 金融提交（B端）
    @Multipart
    @POST("banking/bankingAddToB")
    Observable<YanZhengMaBean> getJinRongBSubmitData(@PartMap Map<String, RequestBody> map,
                                                    @Part MultipartBody.Part file1,
                                                    @Part MultipartBody.Part file2,
                                                    @Part MultipartBody.Part file3,
                                                    @Part MultipartBody.Part file4);

    // 附近商家全部
    @FormUrlEncoded
    @POST("business/getBusiness")
    Observable<AllMerchantBean> getAllMerchantData(@Field("province") String province,
                                                   @Field("city") String city,
                                                   @Field("county") String county,
                                                   @Field("user_type") String user_type,
                                                   @Field("user_xy") String user_xy);

    // 车辆信息
    @FormUrlEncoded
    @POST("car/getCarInfo")
    Observable<CarDetailBean> getCarDetailData(@Field("car_id") String car_id,
                                               @Field("user_xy") String user_xy,
                                               @Field("user_id") String user_id);

    // 金融信息
    @GET("banking/bankingInfo")
    Observable<JingRongBean> getJinRongXinXiData(@Query("banking_id") String banking_id);

    // 金融（商家）
    @GET("offer/myOfferList")
    Observable<JingRongListBean> getJinRongListData(@Query("offer_business_id") String offer_business_id,
                                                    @Query("page") int page);

    // 报价详情(B端)
    @GET("offer/detailed")
    Observable<BaoJiaDeatilBean> getBaoJiaDetailListData(@Query("offer_id") String offer_id);

    // 我的报价(B端)
    @GET("offer/myOfferList")
    Observable<MeBaoJiaBean> getMeBaoJiaListData(@Query("offer_business_id") String offer_business_id);

    // 通知消息
    @GET("notification/getList")
    Observable<MessageTongZhiBean> getFragment3MessageData(@Query("user_id") String user_id,
                                                           @Query("page") int page);

    // 我的寻车
    @GET("findCar/myFindCarList")
    Observable<XunCheList1Bean> getXunCheData(@Query("publish_business_id") String publish_business_id);

    // 寻车报价列表
    @GET("offer/offerList")
    Observable<XunCheDetailListBean> getXunCheDetailListData(@Query("find_car_id") String find_car_id);

    // 寻车详情
    @GET("findCar/detailed")
    Observable<XunCheDetailBean> getXunCheDetailData(@Query("find_car_id") String find_car_id,
                                                     @Query("offer_business_id") String offer_business_id);

    // 发布寻车
    @FormUrlEncoded
    @POST("findCar/add")
    Observable<YanZhengMaBean> getReleaseXunCheData(@Field("publish_business_id") String publish_business_id,
                                                    @Field("car_name") String car_name,
                                                    @Field("p_pinpai_id") String p_pinpai_id,
                                                    @Field("p_changshang_id") String p_changshang_id,
                                                    @Field("p_chexi_id") String p_chexi_id,
                                                    @Field("p_chexing_id") String p_chexing_id,
                                                    @Field("color") String color,
                                                    @Field("inner_color") String inner_color,
                                                    @Field("province") String province,
                                                    @Field("city") String city,
                                                    @Field("distance_limit") String distance_limit,
                                                    @Field("youxiaoqi") double youxiaoqi,
                                                    @Field("tags") String tags,
                                                    @Field("remarks") String remarks);

    // 寻车市场列表
    @GET("findCar/marketList")
    Observable<XunCheListBBean> getXunCheListBData();

    // 车辆寻车取消
    @FormUrlEncoded
    @POST("findCar/findCarCancel")
    Observable<YanZhengMaBean> getCancelXunCheData(@Field("find_car_id") String find_car_id);

    // 提交报价
    @FormUrlEncoded
    @POST("offer/add")
    Observable<YanZhengMaBean> getReleaseBaoJiaBData(@Field("find_car_id") String find_car_id,
                                                     @Field("offer_business_id") String offer_business_id,
                                                     @Field("price_offer") String price_offer,
                                                     @Field("car_province") String car_province,
                                                     @Field("car_city") String car_city,
                                                     @Field("offer_youxiaoqi") String offer_youxiaoqi,
                                                     @Field("remarks") String remarks);

    // 车辆报价取消
    @FormUrlEncoded
    @POST("offer/offerCancel")
    Observable<YanZhengMaBean> getCancelBaoJiaData(@Field("offer_id") String offer_id);

    // 更改报价
    @FormUrlEncoded
    @POST("offer/update")
    Observable<YanZhengMaBean> getFixBaoJiaBData(@Field("offer_id") String offer_id,
                                                 @Field("price_offer") String price_offer,
                                                 @Field("car_province") String car_province,
                                                 @Field("car_city") String car_city,
                                                 @Field("offer_youxiaoqi") String offer_youxiaoqi,
                                                 @Field("remarks") String remarks);

    // 我的信息
    @FormUrlEncoded
    @POST("auth/myInfo")
    Observable<MeBean> getMeData(@Field("uid") String user_id);

    // 申请商家
    @Multipart
    @POST("auth/becomeBusinessSubmit")
    Observable<YanZhengMaBean> getMerchantRenZhengData(@PartMap Map<String, RequestBody> map,
                                                                @Part("print_x") float print_x,
                                                                @Part("print_y") float print_y,
                                                                @Part MultipartBody.Part id_positive,
                                                                @Part MultipartBody.Part id_negative,
                                                                @Part List<MultipartBody.Part> file1,
                                                                @Part MultipartBody.Part id_hand,
                                                                @Part MultipartBody.Part id_other);

    // 商家车辆列表
    @FormUrlEncoded
    @POST("business/carList")
    Observable<MerchangCarListBean> getMerchangCarListData(@Field("business_id") String business_id,
                                                           @Field("page") int page);

    // 车辆管理详情
    @GET("business/carUpdate")
    Observable<KuCunGuanLiDetailBean> getFixCarDetailData(@Query("car_id") String car_id);

    // 车辆信息更改
    @Multipart
    @POST("business/carUpdateSubmit")
    Observable<YanZhengMaBean> getFixCarDetailSubmitData(@PartMap Map<String, RequestBody> map,
                                                                @Part List<MultipartBody.Part> file);

    /**
     * Sends the same carUpdateSubmit request as getFixCarDetailSubmitData but with no image parts,
     * so the body holds only the map entries. Each entry becomes a part named by its key. Callers
     * use this form when no new pictures are attached. OkHttp refuses to build a multipart body
     * with zero parts, so an empty map makes the call error instead of reaching the server. The
     * response is parsed into the same YanZhengMaBean as the variant with files.
     */
    @Multipart
    @POST("business/carUpdateSubmit")
    Observable<YanZhengMaBean> getFixCarDetailSubmitNoPicData(@PartMap Map<String, RequestBody> map);
    //    客户管理记录列表
    @GET("business/userEnterlist")
    Observable<KeHuJiLuListBean> getJiLuData(@Query("business_id") String business_id);

    // 客户管理列表
    @GET("business/userChatlist")
    Observable<KeHuGuanLiBean> getKeHuGuanLi1Data(@Query("business_id") String business_id);

    // 反馈
    @FormUrlEncoded
    @POST("auth/ideaAdd")
    Observable<YanZhengMaBean> getFanKuiData(@Field("user_id") String user_id,
                                             @Field("idea") String idea);

    // 足迹
    @FormUrlEncoded
    @POST("user/footmarkList")
    Observable<ZuJiBean> getZuJiData(@Field("user_id") String user_id,
                                     @Field("user_xy") String user_xy,
                                     @Field("page") int page,
                                     @Field("num") int num);

    // 商家在售车辆列表
    @FormUrlEncoded
    @POST("business/businessCarList")
    Observable<MerchangCarListZaiShouBean> getMerchangCarListZaiShouData(@Field("business_id") String business_id,
                                                                         @Field("page") int page,
                                                                         @Field("user_type") String user_type);

    // 设置状态
    @FormUrlEncoded
    @POST("business/carStatusSave")
    Observable<YanZhengMaBean> getFixStatusData(@Field("car_id") String car_id,
                                                @Field("state1") String state1);
    // 成为商家信息
    @FormUrlEncoded
    @POST("auth/becomeBusiness")
    Observable<MerchantMessageBean> getMerchangMessageData(@Field("uid") String user_id,
                                                           @Field("phone") String phone);

    // 商家详情
    @GET("business/businessInfo")
    Observable<MerchantHotCarModelBean> getMerchantDetailData(@Query("user_id") String user_id,
                                                              @Query("business_id") String business_id);
    // 联系商家
    @FormUrlEncoded
    @POST("user/chatWithShop")
    Observable<YanZhengMaBean> getCarDetailLianXiData(@Field("user_id") String user_id,
                                                      @Field("business_id") String business_id);

    // 商家信息详情
    @GET("business/getBusinessInfo")
    Observable<ShopGuanLiBean> getShopMessageData(@Query("business_id") String business_id);

    // 搜索联想
    @FormUrlEncoded
    @POST("car/search")
    Observable<LianXiangBean> getLianXiangData(@Field("key") String key);

    // 筛选搜索结果
    @FormUrlEncoded
    @POST("car/queryFrameNearby")
    Observable<ShaiXuanSearchContentBean2> getShaiXuanSearchData(@Field("key") String key,
                                                                 @Field("p_chexi_id") String p_chexi_id);
    // 筛选搜索
    @FormUrlEncoded
    @POST("car/queryNearby")
    Observable<ShaiXuanSearchContentBean> getShaiXuanSearchContentData(@Field("page") int page,
                                                                       @Field("num") int num,
                                                                       @Field("user_type") String user_type,
                                                                       @Field("key") String key,
                                                                       @Field("province") String province,
                                                                       @Field("city") String city,
                                                                       @Field("user_xy") String user_xy,
                                                                       @Field("p_pinpai_id") String p_pinpai_id,
                                                                       @Field("p_chexi_id") String p_chexi_id,
                                                                       @Field("p_chexing_id") String p_chexing_id,
                                                                       @Field("color") String color,
                                                                       @Field("sort_type") String sort_type,
                                                                       @Field("price_d") String price_d,
                                                                       @Field("price_u") String price_u);

    // 新增车辆
    @Multipart
    @POST("business/caradd")
    Observable<YanZhengMaBean> getNewCarData(@PartMap Map<String, RequestBody> map,
                                                    @Part List<MultipartBody.Part> file);

    /**
     * Has the same path, annotations and parameter types as getNewCarData. For equal arguments
     * both send identical requests and parse into YanZhengMaBean, so a change to the car-add
     * endpoint has to be made in both. The map entries become named text parts, and each element
     * of the list is appended as its own part, carrying whatever name the caller gave it when
     * building the MultipartBody.Part. An empty list adds no parts, so the request then holds the
     * map entries alone.
     */
    @Multipart
    @POST("business/caradd")
    Observable<YanZhengMaBean> getNewCar2Data(@PartMap Map<String, RequestBody> map,
                                             @Part List<MultipartBody.Part> file);
    // 驳回后重新申请商家
    @Multipart
    @POST("business/businessErrorInfoSubmit")
    Observable<YanZhengMaBean> getMerchantRenZhengTwoSubmitData(@PartMap Map<String, RequestBody> map,
                                                                @Part("print_x") float print_x,
                                                                @Part("print_y") float print_y,
                                                                @Part MultipartBody.Part id_positive,
                                                                @Part MultipartBody.Part id_negative,
                                                                @Part List<MultipartBody.Part> file1,
                                                                @Part MultipartBody.Part id_hand,
                                                                @Part MultipartBody.Part id_other);

    // 商家信息提交
    @FormUrlEncoded
    @POST("business/businessInfoSubmit")
    Observable<YanZhengMaBean> getMerchantRenZhengSubmitData(@Field("business_id") String business_id,
                                                             @Field("username") String username,
                                                             @Field("phone") String phone,
                                                             @Field("introduce") String introduce);

    // 高德地理编码
    @GET("geo?")
    Observable<GaoDeAddressBean> getGaodeAddressData(@Query("key") String key,
                                                     @Query("address") String address);

    // 寻价推荐商家
    @FormUrlEncoded
    @POST("findPrice/recommendBusiness")
    Observable<XunJiaSelMerchantBean> getXunJiaSelMerchantData(@Field("p_chexing_id") String p_chexing_id,
                                                               @Field("user_xy") String user_xy,
                                                               @Field("province") String province);

    // 寻价市场列表
    @GET("findPrice/marketList")
    Observable<XunPriceListBBean> getXunPriceListBData(@Query("assign_business_id") String assign_business_id);

    // 取消寻价
    @FormUrlEncoded
    @POST("findPrice/findPriceCancel")
    Observable<YanZhengMaBean> getCancelXunPriceData(@Field("find_price_id") String find_price_id);

    // 寻价发布
    @FormUrlEncoded
    @POST("findPrice/add")
    Observable<YanZhengMaBean> getReleaseXunPriceData(@Field("publish_user_id") String publish_user_id,
                                                      @Field("car_name") String car_name,
                                                      @Field("p_pinpai_id") String p_pinpai_id,
                                                      @Field("p_changshang_id") String p_changshang_id,
                                                      @Field("p_chexi_id") String p_chexi_id,
                                                      @Field("p_chexing_id") String p_chexing_id,
                                                      @Field("username") String username,
                                                      @Field("phone") String phone,
                                                      @Field("business_ids") String business_ids);

    // 寻价详情
    @GET("findPrice/detailed")
    Observable<XunJiaDetailBean> getXunJiaDetailData(@Query("find_price_id") String find_price_id);

    // 寻价管理列表
    @GET("findPrice/myFindPriceList")
    Observable<XunPriceList1Bean> getXunPriceData(@Query("publish_user_id") String publish_user_id);

    // 未读消息数
    @GET("notification/getUnreadNum")
    Observable<FileBean> getNoReadMsgData(@Query("user_id") String user_id);

    // 收藏车辆或商家
    @FormUrlEncoded
    @POST("collect/collectCar")
    Observable<YanZhengMaBean> getShouCangCarData(@Field("user_id") String user_id,
                                                  @Field("car_id") String car_id);

    /**
     * Marks a merchant as a favourite of the user, paired with getShouCangCarData above. Both go
     * to the collect group and parse into YanZhengMaBean, but this one sends business_id where
     * that one sends car_id. The ids are plain form fields, so a null id is left out of the body
     * and the server receives only user_id. Undoing this goes through getDelShouCangMerchantData,
     * and the stored list is read back through getShouCangMerchantListData.
     */
    @FormUrlEncoded
    @POST("collect/collectBusiness")
    Observable<YanZhengMaBean> getShouCangMerchantData(@Field("user_id") String user_id,
                                                       @Field("business_id") String business_id);

    // 删除收藏车辆或者商家
    @FormUrlEncoded
    @POST("collect/collectCarDelete")
    Observable<YanZhengMaBean> getDelShouCangCarData(@Field("user_id") String user_id,
                                                     @Field("car_id") String car_id);

    /**
     * Removes a merchant favourite, the counterpart of getShouCangMerchantData. It takes the same
     * user_id and business_id pair, so both calls can be fed the same values. Its car counterpart,
     * getDelShouCangCarData, sits just above and hits collectCarDelete with car_id instead.
     * Nothing in the interface ties the add and delete steps together: deleting a merchant that
     * was never collected still sends the request, and whatever the server reports comes back in
     * the YanZhengMaBean.
     */
    @FormUrlEncoded
    @POST("collect/collectBusinessDelete")
    Observable<YanZhengMaBean> getDelShouCangMerchantData(@Field("user_id") String user_id,
                                                          @Field("business_id") String business_id);

    // 收藏列表
    @FormUrlEncoded
    @POST("collect/collectCarList")
    Observable<ShouCangCarListBean> getShouCangCarListData(@Field("user_id") String user_id,
                                                     @Field("user_xy") String user_xy);

    /**
     * Reads the user's collected merchants. It takes the same two fields as getShouCangCarListData
     * but parses into ShouCangMerchantListBean, so the car and merchant lists come from separate
     * requests and separate bean types. user_xy is passed through unchanged as one string, the
     * same field name the other location-aware calls use, and the caller decides its content.
     * Unlike getZuJiData, there is no page or num field here, so the whole list is requested in
     * one call.
     */
    @FormUrlEncoded
    @POST("collect/collectBusinessList")
    Observable<ShouCangMerchantListBean> getShouCangMerchantListData(@Field("user_id") String user_id,
                                                           @Field("user_xy") String user_xy);

    // 删除足迹
    @FormUrlEncoded
    @POST("user/footmarkDelete")
    Observable<YanZhengMaBean> getDelZuJiData(@Field("footmark_id") String footmark_id);

    // 添加足迹
    @FormUrlEncoded
    @POST("user/addFootmark")
    Observable<YanZhengMaBean> getCarDetailZuJiData(@Field("user_id") String user_id,
                                                    @Field("car_id") String car_id,
                                                    @Field("business_id") String business_id);

    // 通知标为已读
    @GET("notification/alreadyRead")
    Observable<YanZhengMaBean> getFragment3TongZhiYiDuData(@Query("nid") String nid);
}
