/*
 * Declares the app's HTTP endpoints for Retrofit. Each method's path is resolved against the
 * client's base URL, and its reply is parsed into BaseResult with the declared bean, with
 * PageResult wrapping paged lists. Almost every call returns an RxJava Observable, so nothing is
 * sent until something subscribes; refreshToken alone returns a Retrofit Call, which a caller can
 * execute synchronously. Arguments travel as a Gson JsonObject body, form fields, query maps,
 * single queries or path segments, and sellAwardGoods takes a raw RequestBody. Methods annotated
 * with the ignoreLogin:1 header send that header with their request.
 */
package com.app.duolabox.api;

import com.app.duolabox.bean.AddressListBean;
import com.app.duolabox.bean.AliPayBean;
import com.app.duolabox.bean.BaseResult;
import com.app.duolabox.bean.BillBean;
import com.app.duolabox.bean.BoxGoodListBean;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.CategoryFirstBean;
import com.app.duolabox.bean.CategoryFirstDetail;
import com.app.duolabox.bean.CertifyConfigBean;
import com.app.duolabox.bean.CityBean;
import com.app.duolabox.bean.DefaultAddressBean;
import com.app.duolabox.bean.DlRecordListBean;
import com.app.duolabox.bean.EnterTicketListBean;
import com.app.duolabox.bean.ExclusiveHomeBean;
import com.app.duolabox.bean.ExclusiveHomeListBean;
import com.app.duolabox.bean.FansHomeBean;
import com.app.duolabox.bean.FansListBean;
import com.app.duolabox.bean.FeedbackConfigBean;
import com.app.duolabox.bean.GoodsBannerBean;
import com.app.duolabox.bean.GoodsBean;
import com.app.duolabox.bean.GoodsDetailBean;
import com.app.duolabox.bean.GoodsSpecBean;
import com.app.duolabox.bean.InviteConfigBean;
import com.app.duolabox.bean.LoginInfoBean;
import com.app.duolabox.bean.LogisticsBean;
import com.app.duolabox.bean.MessageBean;
import com.app.duolabox.bean.OrderBean;
import com.app.duolabox.bean.PageResult;
import com.app.duolabox.bean.PostSaleBean;
import com.app.duolabox.bean.QNTokenBean;
import com.app.duolabox.bean.RefundInfoBean;
import com.app.duolabox.bean.TransactionDlConfigListBean;
import com.app.duolabox.bean.TransactionTicketListBean;
import com.app.duolabox.bean.TransactionTicketRecordListBean;
import com.app.duolabox.bean.UserInfoBox;
import com.app.duolabox.bean.UserUsableBoxListBean;
import com.app.duolabox.bean.VersionBoxBean;
import com.app.duolabox.bean.WxPayBoxBean;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * retrofit返回需要用RxJava
 */
public interface ApiService {

    /**
    * 获取app版本号
    */
    @Headers("ignoreLogin:1")
    @GET("app/1/version")
    Observable<BaseResult<VersionBoxBean>> getVersion();

    /**
     * 记账明细
     */
    @GET("log/profit/list")
    Observable<BaseResult<PageResult<BillBean>>> getProfitList(@QueryMap Map<String ,Object> params);

    /**
     * 刷新token
     */
    @Headers("ignoreLogin:1")
    @FormUrlEncoded
    @POST("oauth/refresh_token")
    Call<BaseResult<LoginInfoBean>> refreshToken(@Field("refresh_token") String refresh_token);

    /**
     * 获取下载链接
     */
    @Headers("ignoreLogin:1")
    @GET("app/1/downloadUrl")
    Observable<BaseResult<String>> getDownloadUrl();

    /**
     * 获取七牛token
     */
    @Headers("ignoreLogin:1")
    @GET("oss/token")
    Observable<BaseResult<QNTokenBean>> getOssToken();

    /**
     * 获取奖品列表
     */
    @POST("blindbox/awardGoodsList")
    Observable<BaseResult<List<BoxGoodListBean>>> getAwardGoodsList(@Body JsonObject params);

    /**
     * 获取登录信息
     */
    @POST("oauth/2/login")
    Observable<BaseResult<LoginInfoBean>> login(@Body JsonObject params);

    /**
     * 密码登录
     */
    @POST("oauth/login")
    @FormUrlEncoded
    Observable<BaseResult<LoginInfoBean>> loginByPassword(@Field("username") String username,
                                                 @Field("password") String password,
                                                 @Field("type") String type,
                                                 @Field("client_id") String client_id
    );

    /**
     * 第三方登录
     */
    @POST("oauth/2/bind_login")
    Observable<BaseResult<LoginInfoBean>> bindLogin(@Body JsonObject params);

    /**
     * 绑定第三方账号
     */
    @POST("oauth/2/bind")
    Observable<BaseResult<Object>> bindOauth(@Body JsonObject params);

    /**
     * 发送短信验证码
     */
    @POST("sms/send_code")
    Observable<BaseResult<Object>> sendSmsCode(@Body JsonObject params);

    /**
     * 校验短信验证码
     */
    @POST("sms/verify")
    Observable<BaseResult<Object>> verifySms(@Body JsonObject params);

    /**
     *  修改密码
     */
    @POST("user/reset_password")
    Observable<BaseResult<Object>> resetPassword(@Body JsonObject params);

    /**
     * 注册
     */
    @POST("user/register")
    Observable<BaseResult<Object>> register(@Body JsonObject params);

    /**
     * 获取淘淘乐首页配置
     */
    @GET("transform/duola/config")
    Observable<BaseResult<List<TransactionDlConfigListBean>>> getDuolaConfig();

    /**
     * 查询用户门票列表
     */
    @GET("ticket/user_list")
    Observable<BaseResult<PageResult<EnterTicketListBean>>> getTicketUserList(@QueryMap Map<String, Object> params);

    /**
     * 门票列表
     */
    @GET("ticket/list")
    Observable<BaseResult<List<TransactionTicketListBean>>> getTicketList();

    /**
     * 购买门票
     */
    @POST("ticket/buy")
    Observable<BaseResult<Object>> buyTicket(@Body JsonObject params);

    /**
     * 兑换淘淘乐
     */
    @POST("transform/duola/buy")
    Observable<BaseResult<Object>> buyDuolaTransform(@Body JsonObject params);

    /**
     * 获取系统公告
     */
    @GET("message/notice/popup_window")
    Observable<BaseResult<List<MessageBean>>> getPopupNotices();

    /**
     * 兑换淘淘乐记录
     */
    @GET("transform/duola/record")
    Observable<BaseResult<PageResult<DlRecordListBean>>> getDuolaRecords(@QueryMap Map<String, Object> params);

    /**
     * 获取用户信息
     */
    @GET("user/detail")
    Observable<BaseResult<UserInfoBox>> getUserDetail();

    /**
     * 获取门票记录
     */
    @GET("ticket/record")
    Observable<BaseResult<PageResult<TransactionTicketRecordListBean>>> getTicketRecords(@QueryMap Map<String, Object> params);

    /**
     * 修改邀请人
     */
    @FormUrlEncoded
    @POST("user/spreader/modify")
    Observable<BaseResult<Object>> modifySpreader(@Field("code") String code);

    /**
     * 获取邀请人信息
     */
    @GET("user/spreader/info/{code}")
    Observable<BaseResult<FansHomeBean.SpreaderBean>> getSpreaderInfo(@Path("code") String code);

    /**
     * 获取邀请配置
     */
    @GET("user/inviteConfig")
    Observable<BaseResult<InviteConfigBean>> getInviteConfig();

    /**
     * 获取反馈配置
     */
    @GET("user/advise/config")
    Observable<BaseResult<List<FeedbackConfigBean>>> getFeedbackConfig();

    /**
     * 获取实名认证配置
     */
    @GET("certify/home")
    Observable<BaseResult<CertifyConfigBean>> getCertifyConfig();

    /**
     * 提交实名认证
     */
    @POST("certify/commit")
    Observable<BaseResult<Object>> commitCertify(@Body JsonObject params);

    /**
     * 获取地址列表
     */
    @GET("user/address/list")
    Observable<BaseResult<AddressListBean>> getAddressList();

    /**
     * 获取默认地址
     */
    @GET("user/address/default")
    Observable<BaseResult<DefaultAddressBean>> getDefaultAddress();

    /**
     * 修改地址
     */
    @POST("user/address/update")
    Observable<BaseResult<Object>> updateAddress(@Body JsonObject params);

    /**
     * 创建用户地址
     */
    @POST("user/address/create")
    Observable<BaseResult<Object>> createAddress(@Body JsonObject params);

    /**
     * 删除地址
     */
    @POST("user/address/delete/{id}")
    Observable<BaseResult<Object>> deleteAddress(@Path("id") int id);

    /**
     * 盲盒-我的奖品-卖出
     */
    @POST("blindbox/awardGoodsSell")
    Observable<BaseResult<Object>> sellAwardGoods(@Body RequestBody params);

    /**
     * 盲盒-我的奖品-提取
     */
    @POST("blindbox/awardGoodsPick")
    Observable<BaseResult<Object>> pickAwardGoods(@Body JsonObject params);

    /**
     * 校验手机号
     */
    @GET("user/checkMobile/{mobile}")
    Observable<BaseResult<Integer>> checkMobile(@Path("mobile") String mobile);

    /**
     * 反馈
     */
    @POST("user/advise/add")
    Observable<BaseResult<Object>> addAdvise(@Body JsonObject params);


    /**
     * 余额支付
     */
    @POST("blindbox/payByDuolaBond")
    Observable<BaseResult<Object>> payByBond(@Body JsonObject params);
    /**
     * Pays through goods/payByDuolaTreasure with a JSON body. It is the goods-side counterpart of
     * payByBond, which posts to blindbox/payByDuolaBond. As with that method, the reply data is
     * typed as Object, so any data comes back untyped.
     */
    @POST("goods/payByDuolaTreasure")
    Observable<BaseResult<Object>> payByDuolaTreasure(@Body JsonObject params);

    /**
     * 创建阿里充值订单
     */
    @POST("recharge/create")
    Observable<BaseResult<AliPayBean>> createAliPayOrder(@Body JsonObject params);

    /**
     * 创建微信充值订单
     */
    @POST("recharge/create")
    Observable<BaseResult<WxPayBoxBean>> createWxRecharge(@Body JsonObject params);
    /**
     * Third method on recharge/create. It matches createAliPayOrder in path, body and AliPayBean
     * reply, while createWxRecharge reads the same endpoint into WxPayBoxBean. Retrofit picks the
     * parser from the declared return type, so a caller must use the method whose reply type fits
     * the request it sends.
     */
    @POST("recharge/create")
    Observable<BaseResult<AliPayBean>> createAliPayRecharge(@Body JsonObject params);


    /**
     * 用户可用盲盒列表
     */
    @POST("blindbox/usableList")
    Observable<BaseResult<List<UserUsableBoxListBean>>> getUsableBoxList();

    /**
     * 开盲盒
     */
    @POST("blindbox/buy")
    Observable<BaseResult<BuyInfoBean>> buyBlindBox(@Body JsonObject params);

    /**
     * 盲盒-我的奖品-确认收货
     */
    @POST("blindbox/receiveSuccess/{userBlindBoxId}")
    Observable<BaseResult<Object>> confirmBlindBoxReceive(@Path("userBlindBoxId") String userBlindBoxId);

    /**
     * 盲盒奖品详情
     */
    @POST("blindbox/userBlindboxDetail/{userBlindBoxId}")
    Observable<BaseResult<OrderBean>> getBlindBoxDetail(@Path("userBlindBoxId") String userBlindBoxId);

    /**
     * 获取支付参数 (购买) （金币，微信）
     */

    @POST("goods/buy")
    Observable<BaseResult<BuyInfoBean>> buyGoods(@Body JsonObject params);

    /**
     * 获取支付参数 (兑换)
     */
    @GET("transform/duola/pay_info/{id}")
    Observable<BaseResult<BuyInfoBean>> getDuolaPayInfo(@Path("id") String id);

    /**
     * 获取支付参数 （门票）
     */
    @GET("ticket/pay_info/{id}")
    Observable<BaseResult<BuyInfoBean>> getTicketPayInfo(@Path("id") String id);

    /**
     * 获取支付参数 (订单)   （金币，微信）
     */
    @GET("goods/order_pay_info")
    Observable<BaseResult<BuyInfoBean>> getOrderPayInfo(@Query("orderNo") String orderNo);


    /**
     * 获取首页黑市
     */
    @GET("blindbox/exclusive_home")
    Observable<BaseResult<ExclusiveHomeBean>> getExclusiveHome();

    /**
     * 一级分类列表
     */
    @POST("goods/catagoryOneList")
    Observable<BaseResult<List<CategoryFirstBean>>> getCategoryOne();

    /**
     * 顶部筛选条件
     */
    @POST("goods/catagoryOneDetail/{id}")
    Observable<BaseResult<CategoryFirstDetail>> getCategoryOneDetail(@Path("id") int id);

    /**
     * 二级分类商品列表
     */
    @POST("goods/catagoryTwoGoodsList")
    Observable<BaseResult<PageResult<GoodsBean>>> getCategoryTwoGoods(@Body JsonObject params);

    /**
     * 订单查询
     */
    @POST("goods/queryOrder")
    Observable<BaseResult<List<OrderBean>>> queryOrders(@Body JsonObject params);

    /**
     * 搜索商品
     */
    @POST("goods/searchList")
    Observable<BaseResult<PageResult<GoodsBean>>> searchGoods(@Body JsonObject params);

    /**
     * 修改订单状态
     */
    @POST("goods/modifyOrderStatus")
    Observable<BaseResult<Object>> modifyOrderStatus(@Body JsonObject params);

    /**
     *  订单详情
     */
    @POST("goods/orderDetail/{goodsOrderNo}")
    Observable<BaseResult<OrderBean>> getOrderDetail(@Path("goodsOrderNo") String goodsOrderNo);

    /**
     * 获取物流信息
     */
    @GET("goods/shipping/{code}")
    Observable<BaseResult<LogisticsBean>> getLogistics(@Path("code") String code);

    /**
     * 特价商品
     */
    @POST("goods/specialList")
    Observable<BaseResult<PageResult<GoodsBean>>> getSpecialGoods(@Body JsonObject params);

    /**
     * 时尚单品
     */
    @POST("goods/fashionList")
    Observable<BaseResult<PageResult<GoodsBean>>> getFashionGoods(@Body JsonObject params);

    /**
     * 新人专享商品
     */
    @POST("goods/newPeopleGoodsList")
    Observable<BaseResult<PageResult<ExclusiveHomeListBean>>> getNewPeopleGoods(@Body JsonObject params);

    /**
     * 特价banner
     */
    @POST("goods/specialBannerList")
    Observable<BaseResult<List<GoodsBannerBean>>> getSpecialBanners();

    /**
     * 商品详情
     */
    @POST("goods/detail/{id}")
    Observable<BaseResult<GoodsDetailBean>> getGoodsDetail(@Path("id") int id);

    /**
     * 收藏列表
     */
    @POST("goods/favoriteList")
    Observable<BaseResult<List<GoodsBean>>> getFavorites();

    /**
     * 收藏取消收藏
     */
    @POST("goods/favoriteOperate")
    Observable<BaseResult<Object>> operateFavorite(@Body JsonObject params);

    /**
     * 规格id获取商品详情
     */
    @POST("goods/specDetail/{id}")
    Observable<BaseResult<GoodsSpecBean>> getSpecDetail(@Path("id") int id);

    /**
     * 售后分类
     */
    @POST("goods/postsaleType")
    Observable<BaseResult<List<PostSaleBean>>> getPostsaleTypes();

    /**
     * 申请售后
     */
    @POST("goods/applyPostsale")
    Observable<BaseResult<Object>> applyPostsale(@Body JsonObject params);

    /**
     * 查询售后
     */
    @POST("goods/postsaleQuery")
    Observable<BaseResult<List<RefundInfoBean>>> queryPostsale();

    /**
     * 售后删除
     */
    @POST("goods/postsaleDelete/{orderNo}")
    Observable<BaseResult<Object>> deletePostsale(@Path("orderNo") String orderNo);

    /**
     * 粉丝首页
     */
    @GET("user/fans/home")
    Observable<BaseResult<FansHomeBean>> getFansHome();

    /**
     * 粉丝列表
     */
    @GET("user/fans/list")
    Observable<BaseResult<PageResult<FansListBean>>> getFansList(@QueryMap Map<String,Object> map);

    /**
     * 修改支付密码
     */
    @POST("user/modify_pay_password")
    Observable<BaseResult<Object>> modifyPayPassword(@Body JsonObject params);

    /**
     * 查询区域（省市县乡镇）
     */
    @GET("region/list")
    Observable<BaseResult<List<CityBean>>> getRegions(@Query("parentId") int parentId);

    /**
     * 更改用户
     */
    @POST("user/update")
    @FormUrlEncoded
    Observable<BaseResult<Object>> updateUser(@FieldMap Map<String, String> map);

    /**
     * 注销账号
     */
    @POST("user/cancellation")
    Observable<BaseResult<Object>> cancelAccount(@Body JsonObject params);

    /**
     * 获取公告列表
     */
    @GET("message/notice/list")
    Observable<BaseResult<PageResult<MessageBean>>> getNoticeList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 阅读公告
     */
    @POST("message/notice/read/{id}")
    Observable<BaseResult<Object>> readNotice(@Path("id") String id);
}
