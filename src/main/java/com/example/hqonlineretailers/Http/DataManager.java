/*
 * Wraps each remote endpoint as a method that returns an RxJava Observable of the matching
 * response bean. Every method creates a new HttpData, asks it for the Retrofit-made BlogService,
 * and forwards its arguments to the service method of the same name, so nothing is cached between
 * calls. Arguments reach the service in two forms: an object serialized to a JSON request body by
 * getPostJsonData, or Integer and String values passed through unchanged. All methods except
 * getphoneRegist, getSendMsg and getPhoneLogin put Constants.USER_TOKEN first. With Retrofit's
 * RxJava adapter the request is sent only once the returned Observable is subscribed, and its
 * response then passes through TokenInterceptor.
 */
package com.example.hqonlineretailers.Http;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.alibaba.fastjson.JSON;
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
import com.example.hqonlineretailers.Constants;

import rx.Observable;

/**
 * Holds no fields, so instances are interchangeable and can be created per use.
 * Constants.USER_TOKEN is read when a method is called, not when its Observable is subscribed. A
 * token changed after a call is not seen by the Observable that call already returned, but later
 * calls pick it up without rebuilding anything.
 */
public class DataManager {

    /**
     * Sends no token; the data object alone becomes the JSON body, shaped by how fastjson
     * serializes it, so its properties decide the fields the server receives.
     */
    public Observable<PhoneRegistBean> getphoneRegist(Object data) {
        return new HttpData().getService().getphoneRegist(getPostJsonData(data));
    }

    /**
     * No token and no JSON body: phone and type go to the service as two plain Strings, in that
     * order, and since both are String a swapped call still compiles.
     */
    public Observable<SendMsgBean> getSendMsg(String phone,String type) {
        return new HttpData().getService().getSendMsg(phone,type);
    }

    /**
     * Token-free like getphoneRegist: only the serialized data object is sent.
     */
    public Observable<PhoneLoginBean> getPhoneLogin(Object data) {
        return new HttpData().getService().getPhoneLogin(getPostJsonData(data));
    }

    /**
     * Token-only shape: the one argument is the current Constants.USER_TOKEN. Every method here
     * without parameters, from getUserInvite to getDrawRule, has this same form.
     */
    public Observable<UserIndexBean>getUserIndex(){
        return new HttpData().getService().getUserIndex(Constants.USER_TOKEN);
    }

    public Observable<UserInviteBean>getUserInvite(){
        return new HttpData().getService().getUserInvite(Constants.USER_TOKEN);
    }

    /**
     * Token plus JSON body: the token goes first and the serialized data second. Every method here
     * taking Object data, apart from getphoneRegist and getPhoneLogin, keeps this order.
     */
    public Observable<listInviteBillBean>getlistInviteBill(Object data){
        return new HttpData().getService().getlistInviteBill(Constants.USER_TOKEN,getPostJsonData(data));
    }

    public Observable<listUserInviteBean>getlistUserInvite(Object data){
        return new HttpData().getService().getlistUserInvite(Constants.USER_TOKEN,getPostJsonData(data));
    }

    public Observable<listUserAddressBase>getlistUserAddress(Object data){
        return new HttpData().getService().getlistUserAddress(Constants.USER_TOKEN,getPostJsonData(data));
    }

    /**
     * Token plus one Integer id passed through unconverted. getAddress, getDeleteAddress,
     * getMallOrder, getOfflineStore, getGoodsDetail, getInsertCart and getTaskInfo share this
     * shape, and none of them checks the id here.
     */
    public Observable<DefaultAddressBean>getDefaultAddress(Integer id){
        return new HttpData().getService().getDefaultAddress(Constants.USER_TOKEN,id);
    }

    public Observable<UpdateAddressBean>getUpdateAddress(Object data){
        return new HttpData().getService().getUpdateAddress(Constants.USER_TOKEN,getPostJsonData(data));
    }

    public Observable<GetAddressBean>getAddress(Integer id){
        return new HttpData().getService().getAddress(Constants.USER_TOKEN,id);
    }

    public Observable<DeleteAddressBean>getDeleteAddress(Integer id){
        return new HttpData().getService().getDeleteAddress(Constants.USER_TOKEN,id);
    }

    public Observable<GetUserAuthBean>getUserAuth(){
        return new HttpData().getService().getUserAuth(Constants.USER_TOKEN);
    }

    public Observable<GetUserIdentifyBean>getUserIdentify(){
        return new HttpData().getService().getUserIdentify(Constants.USER_TOKEN);
    }

    public Observable<UpdateUserIndexBean>getUpdateUserIndex(Object data){
        return new HttpData().getService().getUpdateUserIndex(Constants.USER_TOKEN,getPostJsonData(data));
    }

    public Observable<listUserBillBean>getlistUserBill(Object data){
        return new HttpData().getService().getlistUserBill(Constants.USER_TOKEN,getPostJsonData(data));
    }

    public Observable<GetDrawInfoBean>getDrawInfo(){
        return new HttpData().getService().getDrawInfo(Constants.USER_TOKEN);
    }

    public Observable<InsertDrawBean>getInsertDraw(Object data){
        return new HttpData().getService().getInsertDraw(Constants.USER_TOKEN,getPostJsonData(data));
    }

    public Observable<GetMyOrderInfoBean>getMyOrderInfo(){
        return new HttpData().getService().getMyOrderInfo(Constants.USER_TOKEN);
    }

    public Observable<listUserQuotaBean>getlistUserQuota(){
        return new HttpData().getService().getlistUserQuota(Constants.USER_TOKEN);
    }

    public Observable<listQuotaBalanceBean>getlistQuotaBalance(){
        return new HttpData().getService().getlistQuotaBalance(Constants.USER_TOKEN);
    }

    public Observable<listConsumOrderBean>getlistConsumOrder(Object data){
        return new HttpData().getService().getlistConsumOrder(Constants.USER_TOKEN,getPostJsonData(data));
    }

    /**
     * The order id and the grade go to the service as separate arguments, in that order.
     */
    public Observable<InsertEvaBean>getInsertEva(Integer orderId,Integer grade){
        return new HttpData().getService().getInsertEva(Constants.USER_TOKEN,orderId,grade);
    }

    public Observable<listMallOrderBean>getlistMallOrder(Object data){
        return new HttpData().getService().getlistMallOrder(Constants.USER_TOKEN,getPostJsonData(data));
    }

    /**
     * orderId comes before orderStatus. Both are Integer, so the compiler cannot catch a call site
     * that swaps them, and the caller must keep the order.
     */
    public Observable<UpdateOrderStatusBean>getUpdateOrderStatus(Integer orderId,Integer orderStatus){
        return new HttpData().getService().getUpdateOrderStatus(Constants.USER_TOKEN,orderId,orderStatus);
    }

    public Observable<GetMallOrderBean>getMallOrder(Integer id){
        return new HttpData().getService().getMallOrder(Constants.USER_TOKEN,id);
    }

    public Observable<listOfflineBean>getlistOffline(Object data){
        return new HttpData().getService().getlistOffline(Constants.USER_TOKEN,getPostJsonData(data));
    }

    public Observable<GetOfflineStoreBean>getOfflineStore(Integer id){
        return new HttpData().getService().getOfflineStore(Constants.USER_TOKEN,id);
    }

    /**
     * deep is forwarded after the token with no range check here.
     */
    public Observable<listAgentGoodsTypeBean>getlistAgentGoodsType(Integer deep){
        return new HttpData().getService().getlistAgentGoodsType(Constants.USER_TOKEN,deep);
    }

    public Observable<listAgentGoodsBean>getlistAgentGoods(Object data){
        return new HttpData().getService().getlistAgentGoods(Constants.USER_TOKEN,getPostJsonData(data));
    }

    public Observable<GetGoodsDetailBean>getGoodsDetail(Integer id){
        return new HttpData().getService().getGoodsDetail(Constants.USER_TOKEN,id);
    }

    public Observable<listCartBean>getlistCart(){
        return new HttpData().getService().getlistCart(Constants.USER_TOKEN);
    }

    public Observable<InsertCartBean>getInsertCart(Integer id){
        return new HttpData().getService().getInsertCart(Constants.USER_TOKEN,id);
    }

    public Observable<GetCartCountBean>getCartCount(){
        return new HttpData().getService().getCartCount(Constants.USER_TOKEN);
    }

    /**
     * id precedes count. As with getUpdateOrderStatus, both are Integer, so a swapped pair
     * compiles and is sent as given.
     */
    public Observable<UpdateCartGoodsBean>getUpdateCartGoods(Integer id,Integer count){
        return new HttpData().getService().getUpdateCartGoods(Constants.USER_TOKEN,id,count);
    }

    /**
     * ids is a single String forwarded unchanged after the token; nothing here parses or checks
     * its contents.
     */
    public Observable<DeleteCartBean>getDeleteCart(String ids){
        return new HttpData().getService().getDeleteCart(Constants.USER_TOKEN,ids);
    }

    /**
     * estateType is forwarded after the token without any check.
     */
    public Observable<GetUserEstateBean>getUserEstate(Integer estateType){
        return new HttpData().getService().getUserEstate(Constants.USER_TOKEN,estateType);
    }

    /**
     * getConsumPay, getInsertMallOrder, getBalancePay and getThirdPay all send the token and a
     * JSON body built from data, and data is not validated before serialization.
     */
    public Observable<ConsumPayBean>getConsumPay(Object data){
        return new HttpData().getService().getConsumPay(Constants.USER_TOKEN,getPostJsonData(data));
    }

    public Observable<InsertMallOrderBean>getInsertMallOrder(Object data){
        return new HttpData().getService().getInsertMallOrder(Constants.USER_TOKEN,getPostJsonData(data));
    }

    public Observable<BalancePayBean>getBalancePay(Object data){
        return new HttpData().getService().getBalancePay(Constants.USER_TOKEN,getPostJsonData(data));
    }

    public Observable<listBannerBean>getlistBanner(){
        return new HttpData().getService().getlistBanner(Constants.USER_TOKEN);
    }

    public Observable<GetServerTelBean>getServerTel(){
        return new HttpData().getService().getServerTel(Constants.USER_TOKEN);
    }

    public Observable<GetQiNiuTokenBean>getQiNiuToken(){
        return new HttpData().getService().getQiNiuToken(Constants.USER_TOKEN);
    }

    public Observable<ThirdPayBean>getThirdPay(Object data){
        return new HttpData().getService().getThirdPay(Constants.USER_TOKEN,getPostJsonData(data));
    }

    public Observable<GetAliMetaBean>getAliMeta(){
        return new HttpData().getService().getAliMeta(Constants.USER_TOKEN);
    }

    /**
     * Unlike the token-free getphoneRegist and getPhoneLogin, this body-carrying call still passes
     * Constants.USER_TOKEN first, with whatever value it holds at the time.
     */
    public Observable<ForgetPwdBean>getForgetPwd(Object data){
        return new HttpData().getService().getForgetPwd(Constants.USER_TOKEN,getPostJsonData(data));
    }

    public Observable<AboutUsBean>getAboutUs(){
        return new HttpData().getService().getAboutUs(Constants.USER_TOKEN);
    }

    /**
     * phone precedes code, both Strings after the token, so only the caller keeps their order.
     */
    public Observable<CheckVerifyCodeBean>getCheckVerifyCode(String phone,String code){
        return new HttpData().getService().getCheckVerifyCode(Constants.USER_TOKEN,phone,code);
    }

    public Observable<TaskInfoBean>getTaskInfo(Integer id){
        return new HttpData().getService().getTaskInfo(Constants.USER_TOKEN,id);
    }

    public Observable<listOfflineOrderBean>getlistOfflineOrder(Object data){
        return new HttpData().getService().getlistOfflineOrder(Constants.USER_TOKEN,getPostJsonData(data));
    }

    public Observable<DrawRuleBean>getDrawRule(){
        return new HttpData().getService().getDrawRule(Constants.USER_TOKEN);
    }

    /**
     * Turns data into a request body: fastjson's JSON.toJSONString produces the text, and OkHttp
     * wraps it as application/json. Because that media type names no charset, OkHttp encodes the
     * string as UTF-8 and adds the charset to the header. It runs inside each DataManager method,
     * so serialization happens at the call, before any subscription, and an object changed
     * afterwards is not reflected in the request.
     */
    private  RequestBody getPostJsonData(Object data){
        return RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(data)
        );
    }
}
