package com.pridatra.sharebike.api;

import com.pridatra.sharebike.model.entity.CreateBean;
import com.pridatra.sharebike.model.entity.DetailBean;
import com.pridatra.sharebike.model.entity.FaultRepairPicBean;
import com.pridatra.sharebike.model.entity.IndexBean;
import com.pridatra.sharebike.model.entity.ItineraryBean;
import com.pridatra.sharebike.model.entity.LoginBean;
import com.pridatra.sharebike.model.entity.LoginDataBean;
import com.pridatra.sharebike.model.entity.MemberInfo;
import com.pridatra.sharebike.model.entity.MemberwalletBean;
import com.pridatra.sharebike.model.entity.MessageListBean;
import com.pridatra.sharebike.model.entity.RechargeBean;
import com.pridatra.sharebike.model.entity.RefunddepositBean;
import com.pridatra.sharebike.model.entity.RegisteredBean;
import com.pridatra.sharebike.model.entity.RentBean;
import com.pridatra.sharebike.model.entity.ReturnBikeBean;
import com.pridatra.sharebike.model.entity.RideBikeStayStillBean;
import com.pridatra.sharebike.model.entity.TouristsBean;
import com.pridatra.sharebike.model.entity.UserInfo;
import com.pridatra.sharebike.model.entity.WaterMessageBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    /**
     * 注册
     *
     * @param token
     * @param phone
     * @param pwd
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/auth/member/reg")
    Observable<HttpResult<RegisteredBean>> getRegInfo(@Field("token") String token, @Field("account") String phone, @Field("password") String pwd, @Field("code") String code, @Field("deviceId") String deviceId);

    /**
     * 注册用验证码
     *
     * @param token
     * @param account
     */
    @FormUrlEncoded
    @POST("qbike/auth/member/regcode")
    Observable<HttpResult> getRegCode(@Field("token") String token, @Field("account") String account);

    /**
     * 登录
     *
     * @param username
     * @param pwd
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/auth/member/login")
    Observable<HttpResult<LoginBean>> getLoginInfo(@Field("token") String token, @Field("username") String username, @Field("password") String pwd, @Field("deviceId") String deviceId);

    /**
     * 登录用验证码
     *
     * @param token
     * @param account
     */
    @FormUrlEncoded
    @POST("qbike/auth/member/logincode")
    Observable<HttpResult> getLoginCode(@Field("token") String token, @Field("account") String account);


    /**
     * 手机验证码登录
     *
     * @param token
     * @param account
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/auth/member/loginbycode")
    Observable<HttpResult<LoginBean>> getLoginByPhoneCode(@Field("token") String token, @Field("account") String account, @Field("code") String code, @Field("deviceId") String deviceId);

    /**
     * 游客token
     *
     * @param token
     * @return
     */
    @GET
    Observable<HttpResult<TouristsBean>> getToken(@Url String token);

    /**
     * 密码重置用的验证码
     *
     * @param token
     * @param userName
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/auth/member/pwd/resetcode")
    Observable<HttpResult> getResetCode(@Field("token") String token, @Field("account") String userName);

    /**
     * 密码重置
     *
     * @param token
     * @param account
     * @param code
     * @param newPwd
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/auth/member/pwd/reset")
    Observable<HttpResult> getReset(@Field("token") String token, @Field("account") String account, @Field("code") String code, @Field("newPwd") String newPwd);

    /**
     * 修改密码用的验证码
     *
     * @param token
     * @param account
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/pwd/editcode")
    Observable<HttpResult> getEditCode(@Field("token") String token, @Field("account") String account);

    /**
     * 修改密码
     *
     * @param token
     * @param account
     * @param code
     * @param newPwd
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/pwd/edit")
    Observable<HttpResult> getEdit(@Field("token") String token, @Field("account") String account, @Field("code") String code, @Field("newPwd") String newPwd);

    /**
     * 修改手机用的验证码
     *
     * @param token
     * @param Phone
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/bindcellphonecode")
    Observable<HttpResult> getBindCellPhone(@Field("token") String token, @Field("account") String Phone);

    /**
     * 修改手机
     *
     * @param token
     * @param newPhone
     * @param code
     * @param pwd
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/bindnewcellphone")
    Observable<HttpResult> getBindNewCellPhone(@Field("token") String token, @Field("account") String newPhone, @Field("code") String code, @Field("pwd") String pwd);

    /**
     * 个人详情
     *
     * @param token
     * @return
     */
    @GET("qbike/member/memberinfo")
    Observable<HttpResult<UserInfo>> getMemberInfo(@Query("token") String token);

    /**
     * 个人中心
     *
     * @param token
     * @return
     */
    @GET("qbike/member/membercenter")
    Observable<HttpResult<MemberInfo>> getMemberCenter(@Query("token") String token, @Header("Cache-Control") String headerValue);

    /**
     * 注销
     *
     * @param token
     * @return
     */
    @GET("qbike/member/logout")
    Observable<HttpResult> getLogout(@Query("token") String token);

    /**
     * 修改头像
     *
     * @param token
     * @param icon
     * @return
     */
    @Multipart
    @POST("qbike/member/avatar")
    Observable<HttpResult> getAvatar(@Query("token") String token, @Part MultipartBody.Part icon);

    /**
     * 修改昵称
     *
     * @param token
     * @param NickName
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/nickname")
    Observable<HttpResult> getNickName(@Field("token") String token, @Field("nickname") String NickName);

    /**
     * 实名认证
     *
     * @param token
     * @param realName
     * @param iDCard
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/realnameauth")
    Observable<HttpResult> getRealNameAuth(@Field("token") String token, @Field("realname") String realName, @Field("idCard") String iDCard);

    /**
     * 返回支付方式
     *
     * @param token
     * @return
     */
    @GET("qbike/member/wallet/paylist")
    Observable<HttpResult> getPayList(@Query("token") String token);

    /**
     * 个人钱包
     *
     * @param token
     * @return
     */
    @GET("qbike/member/wallet/memberwallet")
    Observable<HttpResult<MemberwalletBean>> getMemberWallet(@Query("token") String token);

    /**
     * 申请退还保证金
     *
     * @param token
     * @param account
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/wallet/refunddeposit")
    Observable<HttpResult<RefunddepositBean>> getRefundDeposit(@Field("token") String token, @Field("reason") String account);

    /**
     * 会员充值记录
     *
     * @param token
     * @param pageNum
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/wallet/memberaccountlogforall")
    Observable<HttpResult<WaterMessageBean>> getMemBerAccountLogForall(@Field("token") String token, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 租车
     *
     * @param token
     * @param bikeID
     * @param lng
     * @param lat
     * @param maxDistance
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/ride/rent")
    Observable<HttpResult<RentBean>> getRent(@Field("token") String token, @Field("bikeId") String bikeID, @Field("longtitude") String lng, @Field("latitude") String lat, @Field("maxDistance") double maxDistance);

    /**
     * 故障报修
     *
     * @param token
     * @param bikeId
     * @param malfunctionType
     * @param pics
     * @param remark
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/ride/malfunction")
    Observable<HttpResult> getMalfunction(@Field("token") String token, @Field("bikeId") String bikeId, @Field("malfunctionType") String malfunctionType, @Field("pics") String pics, @Field("remark") String remark);

    /**
     * 图片上传
     *
     * @param pics
     * @return
     */
    @Multipart
    @POST("/qbike/upload/img")
    Observable<HttpResult<FaultRepairPicBean>> getImg(@Part List<MultipartBody.Part> pics);

    /**
     * 还车
     *
     * @param token
     * @param stationId
     * @param lng
     * @param lat
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/ride/finish")
    Observable<HttpResult<ReturnBikeBean>> getFinish(@Field("token") String token, @Field("parkId") String stationId, @Field("longtitude") double lng, @Field("latitude") double lat);

    /**
     * 充值
     *
     * @param token
     * @param amount
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/wallet/order/recharge")
    Observable<HttpResult<RechargeBean>> getRecharge(@Field("token") String token, @Field("money") double amount);

    /**
     * 保证金充值
     *
     * @param token
     * @param amount
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/wallet/order/deposit")
    Observable<HttpResult<RechargeBean>> getDeposit(@Field("token") String token, @Field("money") double amount);


    /**
     * 行程记录
     *
     * @param token
     * @param pageNum
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/ride/records")
    Observable<HttpResult<ItineraryBean>> getRecords(@Field("token") String token, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);


    /**
     * 首页展示
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/ride/index")
    Observable<HttpResult<IndexBean>> getIndex(@Field("token") String token, @Field("longtitude") double longtitude, @Field("latitude") double latitude, @Field("maxDistance") int maxDistance);

    /**
     * 首页展示
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/ride/index")
    Observable<HttpResult<RideBikeStayStillBean>> getRideBikeStay(@Field("token") String token, @Field("longtitude") double longtitude, @Field("latitude") double latitude, @Field("maxDistance") int maxDistance);

    /**
     * 取消预约
     *
     * @param token
     * @return
     */
    @GET("qbike/member/ride/subscribe/cancel")
    Observable<HttpResult> getCancel(@Query("token") String token);

    /**
     * Reserves one bike near the given position. getCancel takes only the token, so the server
     * picks which reservation to cancel.
     */
    @FormUrlEncoded
    @POST("qbike/member/ride/subscribe/create")
    Observable<HttpResult<CreateBean>> getCreate(@Field("token") String token, @Field("bikeId") String bikeId, @Field("longtitude") double lng, @Field("latitude") double lat, @Field("maxDistance") int maxDistance);


    /**
     * 消息列表
     *
     * @param token
     * @param pageNum
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("qbike/member/msgbox/membermsgs")
    Observable<HttpResult<MessageListBean>> getMemberMsgs(@Field("token") String token, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * Detail of one ride record. The order id is sent as a plain form field.
     */
    @FormUrlEncoded
    @POST("qbike/member/ride/record/detail")
    Observable<HttpResult<DetailBean>> getDetailRide(@Field("token") String token, @Field("orderId") String orderId);

    /**
     * Detail of one message. The result is an untyped HttpResult, so callers must read the data
     * themselves.
     */
    @FormUrlEncoded
    @POST("qbike/member/msgbox/detail")
    Observable<HttpResult> getDetail(@Field("token") String token, @Field("id") String msgId);

    /**
     * Member state is read with GET, so the token goes in the query string.
     */
    @GET("qbike/member/data")
    Observable<HttpResult<LoginDataBean>> getState(@Query("token") String token);

}
