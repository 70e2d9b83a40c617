/*
 * Declares the app's HTTP API as a Retrofit interface, with each method naming a path relative to
 * a base URL that is configured where the interface is built. Every call returns an RxJava 1
 * Observable of a response bean, and the request goes out when that Observable is subscribed. Most
 * endpoints take the caller's token through the Authorization header. POST methods send a
 * caller-built JSON RequestBody under a fixed Content-type header. GET methods pass their inputs
 * as query parameters instead. The login, register and send-message calls carry no token, since
 * the user has none before signing in.
 */
package com.example.hqonlineretailers.Http;

import okhttp3.RequestBody;

import com.example.hqonlineretailers.Bean.ModularHomeBean.AboutUsBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.BalancePayBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.CheckVerifyCodeBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.ConsumPayBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.DefaultAddressBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.DeleteAddressBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.DeleteCartBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.DrawRuleBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.ForgetPwdBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetAddressBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetAliMetaBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetCartCountBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetDrawInfoBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetGoodsDetailBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetMallOrderBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetMyOrderInfoBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetOfflineStoreBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetQiNiuTokenBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetServerTelBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetUserAuthBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetUserEstateBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetUserIdentifyBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.InsertCartBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.InsertDrawBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.InsertEvaBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.InsertMallOrderBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.PhoneLoginBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.PhoneRegistBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.SendMsgBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.TaskInfoBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.ThirdPayBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UpdateAddressBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UpdateCartGoodsBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UpdateOrderStatusBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UpdateUserIndexBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UserIndexBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UserInviteBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listAgentGoodsBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listAgentGoodsTypeBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listBannerBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listCartBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listConsumOrderBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listInviteBillBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listMallOrderBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listOfflineBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listOfflineOrderBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listQuotaBalanceBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserAddressBase;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserBillBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserInviteBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserQuotaBean;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BlogService {
    /**
     * No Authorization parameter here: the body carries the credentials, and the returned bean is
     * where a token would first arrive.
     */
    @Headers("Content-type:application/json")
    @POST("login/phoneLogin")
    Observable<PhoneLoginBean> getPhoneLogin(@Body RequestBody body);

    @Headers("Content-type:application/json")
    @POST("login/phoneRegist")
    Observable<PhoneRegistBean> getphoneRegist(@Body RequestBody body);

    /**
     * The token, the key and the code go in separately; key and verifyCode are appended as query
     * parameters, e.g. ?key=…&verifyCode=…, in declaration order.
     */
    @GET("login/checkVerifyCode")
    Observable<CheckVerifyCodeBean> getCheckVerifyCode(@Header("Authorization") String token,@Query("key") String key,@Query("verifyCode") String verifyCode);

    @GET("general/listBanner")
    Observable<listBannerBean> getlistBanner(@Header("Authorization") String token);

    @GET("vip/getUserIdentify")
    Observable<GetUserIdentifyBean> getUserIdentify(@Header("Authorization") String token);

    /**
     * Needs no token and sends phone and verifyType as query strings; the values verifyType
     * accepts are decided by the server.
     */
    @GET("login/sendMsg")
    Observable<SendMsgBean> getSendMsg(@Query("phone") String phone,@Query("verifyType") String verifyType);

    @Headers("Content-type:application/json")
    @POST("vip/insertDraw")
    Observable<InsertDrawBean> getInsertDraw(@Header("Authorization") String token,@Body RequestBody body);

    @Headers("Content-type:application/json")
    @POST("vip/listUserAddress")
    Observable<listUserAddressBase> getlistUserAddress(@Header("Authorization") String token,@Body RequestBody body);

    /**
     * Unlike the other login calls, this one sends a token as well as the JSON body.
     */
    @Headers("Content-type:application/json")
    @POST("login/forgetPwd")
    Observable<ForgetPwdBean> getForgetPwd(@Header("Authorization") String token,@Body RequestBody body);

    @Headers("Content-type:application/json")
    @POST("vip/listUserBill")
    Observable<listUserBillBean> getlistUserBill(@Header("Authorization") String token,@Body RequestBody body);

    @Headers("Content-type:application/json")
    @POST("shop/listOffline")
    Observable<listOfflineBean> getlistOffline(@Header("Authorization") String token,@Body RequestBody body);

    @GET("general/getServerTel")
    Observable<GetServerTelBean> getServerTel(@Header("Authorization") String token);

    @GET("vip/getUserInvite")
    Observable<UserInviteBean> getUserInvite(@Header("Authorization") String token);


    /**
     * Filter and paging fields for list endpoints like this one travel inside the JSON body, not
     * as query parameters.
     */
    @Headers("Content-type:application/json")
    @POST("shop/listConsumOrder")
    Observable<listConsumOrderBean> getlistConsumOrder(@Header("Authorization") String token, @Body RequestBody body);



    /**
     * Integer is boxed, so a caller may pass null; Retrofit then leaves the id parameter out of
     * the URL entirely.
     */
    @GET("shop/getOfflineStore")
    Observable<GetOfflineStoreBean> getOfflineStore(@Header("Authorization") String token, @Query("id") Integer id);

    @Headers("Content-type:application/json")
    @POST("shop/listOfflineOrder")
    Observable<listOfflineOrderBean> getlistOfflineOrder(@Header("Authorization") String token, @Body RequestBody body);

    @GET("vip/getUserIndex")
    Observable<UserIndexBean> getUserIndex(@Header("Authorization") String token);

    @Headers("Content-type:application/json")
    @POST("vip/updateUserIndex")
    Observable<UpdateUserIndexBean> getUpdateUserIndex(@Header("Authorization") String token, @Body RequestBody body);

    @GET("shop/getCartCount")
    Observable<GetCartCountBean> getCartCount(@Header("Authorization") String token);

    @GET("shop/listCart")
    Observable<listCartBean> getlistCart(@Header("Authorization") String token);

    /**
     * Both cartId and num are query values on a GET, so this change to the cart is sent without a
     * request body.
     */
    @GET("shop/updateCartGoods")
    Observable<UpdateCartGoodsBean> getUpdateCartGoods(@Header("Authorization") String token, @Query("cartId") Integer cartId,@Query("num") Integer num);

    @Headers("Content-type:application/json")
    @POST("shop/listMallOrder")
    Observable<listMallOrderBean> getlistMallOrder(@Header("Authorization") String token, @Body RequestBody body);

    @GET("shop/getMallOrder")
    Observable<GetMallOrderBean> getMallOrder(@Header("Authorization") String token, @Query("orderId") Integer orderId);

    /**
     * The state value is passed through unchanged; the meaning of each number is defined by the
     * server.
     */
    @GET("shop/updateOrderStatus")
    Observable<UpdateOrderStatusBean> getUpdateOrderStatus(@Header("Authorization") String token, @Query("orderId") Integer orderId,@Query("state") Integer state);

    /**
     * Sends an evaluation as a GET with the target id and a numeric grade, both of which may be
     * null and are then omitted.
     */
    @GET("shop/insertEva")
    Observable<InsertEvaBean> getInsertEva(@Header("Authorization") String token, @Query("id") Integer id,@Query("grade") Integer grade);

    @Headers("Content-type:application/json")
    @POST("vip/listInviteBill")
    Observable<listInviteBillBean> getlistInviteBill(@Header("Authorization") String token, @Body RequestBody body);

    @Headers("Content-type:application/json")
    @POST("shop/insertMallOrder")
    Observable<InsertMallOrderBean> getInsertMallOrder(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * The three pay endpoints share one shape: a token plus a JSON body. Only the path and the
     * response bean differ.
     */
    @Headers("Content-type:application/json")
    @POST("pay/consumPay")
    Observable<ConsumPayBean> getConsumPay(@Header("Authorization") String token, @Body RequestBody body);

    @Headers("Content-type:application/json")
    @POST("pay/balancePay")
    Observable<BalancePayBean> getBalancePay(@Header("Authorization") String token, @Body RequestBody body);

    @Headers("Content-type:application/json")
    @POST("pay/thirdPay")
    Observable<ThirdPayBean> getThirdPay(@Header("Authorization") String token, @Body RequestBody body);

    @GET("vip/listQuotaBalance")
    Observable<listQuotaBalanceBean> getlistQuotaBalance(@Header("Authorization") String token);

    @GET("vip/listUserQuota")
    Observable<listUserQuotaBean> getlistUserQuota(@Header("Authorization") String token);

    @GET("vip/getUserAuth")
    Observable<GetUserAuthBean> getUserAuth(@Header("Authorization") String token);


    @Headers("Content-type:application/json")
    @POST("vip/listUserInvite")
    Observable<listUserInviteBean> getlistUserInvite(@Header("Authorization") String token,@Body RequestBody body);

    @Headers("Content-type:application/json")
    @POST("vip/updateAddress")
    Observable<UpdateAddressBean> getUpdateAddress(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * ids is a single string, so several cart entries must already be joined into one value by the
     * caller before this call.
     */
    @GET("shop/deleteCart")
    Observable<DeleteCartBean> getDeleteCart(@Header("Authorization") String token,@Query("ids") String ids);

    @GET("vip/deleteAddress")
    Observable<DeleteAddressBean> getDeleteAddress(@Header("Authorization") String token,@Query("id") Integer id);

    /**
     * Uses the same id query parameter as the delete and get address calls, so the three calls
     * differ only in path.
     */
    @GET("vip/defaultAddress")
    Observable<DefaultAddressBean> getDefaultAddress(@Header("Authorization") String token,@Query("id") Integer id);

    @GET("vip/getAddress")
    Observable<GetAddressBean> getAddress(@Header("Authorization") String token,@Query("id") Integer id);

    @Headers("Content-type:application/json")
    @POST("shop/listAgentGoods")
    Observable<listAgentGoodsBean> getlistAgentGoods(@Header("Authorization") String token,@Body RequestBody body);

    @GET("vip/getTaskInfo")
    Observable<TaskInfoBean> getTaskInfo(@Header("Authorization") String token,@Query("id") Integer id);

    @GET("shop/getGoodsDetail")
    Observable<GetGoodsDetailBean> getGoodsDetail(@Header("Authorization") String token,@Query("id") Integer id);

    @GET("general/aboutUs")
    Observable<AboutUsBean> getAboutUs(@Header("Authorization") String token);

    /**
     * The Java parameter is named id, but the query key sent is agentId.
     */
    @GET("shop/listAgentGoodsType")
    Observable<listAgentGoodsTypeBean> getlistAgentGoodsType(@Header("Authorization") String token,@Query("agentId") Integer id);

    @GET("shop/insertCart")
    Observable<InsertCartBean> getInsertCart(@Header("Authorization") String token,@Query("goodsId") Integer id);

    @GET("general/drawRule")
    Observable<DrawRuleBean> getDrawRule(@Header("Authorization") String token);

    /**
     * Returns the bean holding an upload token for the QiNiu storage service, fetched with the
     * user's Authorization token.
     */
    @GET("general/getQiNiuToken")
    Observable<GetQiNiuTokenBean> getQiNiuToken(@Header("Authorization") String token);


    @GET("general/getAliMeta")
    Observable<GetAliMetaBean> getAliMeta(@Header("Authorization") String token);

    /**
     * estateType is sent under the query key type; null omits it.
     */
    @GET("vip/getUserEstate")
    Observable<GetUserEstateBean> getUserEstate(@Header("Authorization") String token,@Query("type") Integer estateType);

    @GET("vip/getDrawInfo")
    Observable<GetDrawInfoBean> getDrawInfo(@Header("Authorization") String token);

    /**
     * Like the other parameterless getters, this takes only the token and returns data for the
     * user that the token identifies.
     */
    @GET("vip/getMyOrderInfo")
    Observable<GetMyOrderInfoBean> getMyOrderInfo(@Header("Authorization") String token);

}
