/*
 * Declares the shop server's HTTP endpoints for Retrofit. Each method becomes a call that posts
 * the caller's RequestBody and parses the reply into a BaseReponse with the declared data type.
 * Every method returns an RxJava Observable: nothing is sent until it is subscribed, and each
 * subscription sends its own request. Paths have no leading slash, so they are appended to the
 * base URL's path, which Retrofit requires to end in a slash. imgUpload is the one multipart call;
 * it sends the Part exactly as the caller built it, including its name and file name.
 */
package com.it.nystore.api;

import com.it.nystore.bean.AddCartUserBean;
import com.it.nystore.bean.BannerResult;
import com.it.nystore.bean.CategoryListBean;
import com.it.nystore.bean.CodeMsgId;
import com.it.nystore.bean.DividendsUserBillListBean;
import com.it.nystore.bean.GoodsListBean;
import com.it.nystore.bean.IDCardBean;
import com.it.nystore.bean.LoginUserBean;
import com.it.nystore.bean.PushMessageBean;
import com.it.nystore.bean.SubordinateAgentBean;
import com.it.nystore.bean.TransferMoneyBean;
import com.it.nystore.bean.UploadPicBean;
import com.it.nystore.bean.UserBandingBean;
import com.it.nystore.bean.UserPointsBillListBean;
import com.it.nystore.bean.goods.GoodCommentListBean;
import com.it.nystore.bean.goods.GoodsDetailShowBean;
import com.it.nystore.bean.order.AllOrderInfoListBean;
import com.it.nystore.bean.order.OrderAddressListBean;
import com.it.nystore.bean.order.RetrunBackInfoBean;
import com.it.nystore.bean.order.UplacateSpecificationsBean;
import com.it.nystore.bean.order.UserInfoDetailBean;
import com.it.nystore.bean.order.WxPayBean;
import com.it.nystore.bean.shop.ApplyMerchantInfoBean;
import com.it.nystore.bean.shop.ShopPayConfigBean;
import com.it.nystore.bean.shoppingcart.CartListBean;
import com.it.nystore.bean.shoppingcart.Specifications;
import com.it.nystore.bean.updateCardBean;
import com.it.nystore.bean.user.BindBankUserInfoBean;
import com.it.nystore.bean.user.MyOwnStoreListBean;
import com.it.nystore.bean.user.TransAccountSureUserBean;
import com.it.nystore.bean.user.TransferListBean;
import com.it.nystore.bean.user.UserInfoBean;
import com.it.nystore.bean.user.UserTotalIncomeBillBean;
import com.it.nystore.bean.user.WithdrawApplyListBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The shop server's endpoints. Each one is a POST to the base URL plus the method's name, with the
 * JSON body the caller builds, and answers a BaseReponse whose data has the type the caller reads.
 */
public interface ApiServise {

    // Account: register, log in, passwords, SMS codes

    @POST("postUserValid")
    Observable<BaseReponse<String>> postUserValid(@Body RequestBody body);

    /**
     * Unlike its neighbours, the reply's data is parsed as a CodeMsgId object, not a String.
     */
    @POST("postSendDynamicCode")
    Observable<BaseReponse<CodeMsgId>> postSendDynamicCode(@Body RequestBody body);

    @POST("postUserRegister")
    Observable<BaseReponse<String>> postUserRegister(@Body RequestBody body);

    /**
     * Data is parsed into LoginUserBean. A reply the converter cannot map reaches the subscriber's
     * onError instead of onNext.
     */
    @POST("postUserLogin")
    Observable<BaseReponse<LoginUserBean>> postUserLogin(@Body RequestBody body);

    @POST("saveUserDevice")
    Observable<BaseReponse<String>> saveUserDevice(@Body RequestBody body);

    /**
     * Uses the UserInfoBean from the bean package. It is written out in full because the import
     * names a different UserInfoBean in bean.user, which is the type findUserInfo returns.
     */
    @POST("getUserInfoByUserName")
    Observable<BaseReponse<com.it.nystore.bean.UserInfoBean>> getUserInfoByUserName(@Body RequestBody body);

    @POST("postForgetLoginPwd")
    Observable<BaseReponse<String>> postForgetLoginPwd(@Body RequestBody body);

    @POST("userSignOut")
    Observable<BaseReponse<String>> userSignOut(@Body RequestBody body);

    @POST("updatePayPwd")
    Observable<BaseReponse<String>> updatePayPwd(@Body RequestBody body);

    @POST("validPayPwd")
    Observable<BaseReponse<String>> validPayPwd(@Body RequestBody body);

    // Home, categories and goods

    @POST("getBannerAndNoticeInfo")
    Observable<BaseReponse<BannerResult>> getBannerAndNoticeInfo(@Body RequestBody body);

    /**
     * Data is a JSON array parsed into a list. The element type is kept because Retrofit reads the
     * full generic return type from the method signature.
     */
    @POST("getCategoryInfo")
    Observable<BaseReponse<List<CategoryListBean>>> getCategoryInfo(@Body RequestBody body);

    @POST("getGoodsList")
    Observable<BaseReponse<GoodsListBean>> getGoodsList(@Body RequestBody body);

    @POST("getGoodsDetails")
    Observable<BaseReponse<GoodsDetailShowBean>> getGoodsDetails(@Body RequestBody body);

    /**
     * Also a bare list, of the same Specifications type that SpecificationsListAdapter displays.
     */
    @POST("getSpecificationInfo")
    Observable<BaseReponse<List<Specifications>>> getSpecificationInfo(@Body RequestBody body);

    @POST("findCommentList")
    Observable<BaseReponse<GoodCommentListBean>> findCommentList(@Body RequestBody body);

    // Cart

    @POST("addCart")
    Observable<BaseReponse<AddCartUserBean>> addCart(@Body RequestBody body);

    @POST("getCartList")
    Observable<BaseReponse<CartListBean>> getCartList(@Body RequestBody body);

    /**
     * updateCardBean starts with a lower-case letter but is a class, imported from the bean
     * package.
     */
    @POST("updateCart")
    Observable<BaseReponse<updateCardBean>> updateCart(@Body RequestBody body);

    @POST("updateSpecifications")
    Observable<BaseReponse<UplacateSpecificationsBean>> updateSpecifications(@Body RequestBody body);

    @POST("delCart")
    Observable<BaseReponse<String>> delCart(@Body RequestBody body);

    // Checkout, payment and orders

    @POST("getUserInfoDetail")
    Observable<BaseReponse<UserInfoDetailBean>> getUserInfoDetail(@Body RequestBody body);

    /**
     * The addresses come back as a JSON array parsed into OrderAddressListBean entries.
     */
    @POST("getAddressList")
    Observable<BaseReponse<List<OrderAddressListBean>>> getAddressList(@Body RequestBody body);

    /**
     * Data is a list of strings rather than a single object.
     */
    @POST("orderGenerate")
    Observable<BaseReponse<List<String>>> orderGenerate(@Body RequestBody body);

    /**
     * Data is parsed as WxPayBean.
     */
    @POST("payOrderByMoney")
    Observable<BaseReponse<WxPayBean>> payOrderByMoney(@Body RequestBody body);

    @POST("getOrderList")
    Observable<BaseReponse<AllOrderInfoListBean>> getOrderList(@Body RequestBody body);

    @POST("updateShippingAddress")
    Observable<BaseReponse<String>> updateShippingAddress(@Body RequestBody body);

    @POST("delOrder")
    Observable<BaseReponse<String>> delOrder(@Body RequestBody body);

    @POST("confirmReceipt")
    Observable<BaseReponse<String>> confirmReceipt(@Body RequestBody body);

    @POST("userCancelOrder")
    Observable<BaseReponse<String>> userCancelOrder(@Body RequestBody body);

    @POST("addComment")
    Observable<BaseReponse<String>> addComment(@Body RequestBody body);

    @POST("getUserBackStockList")
    Observable<BaseReponse<RetrunBackInfoBean>> getUserBackStockList(@Body RequestBody body);

    @POST("addTrackNo")
    Observable<BaseReponse<String>> addTrackNo(@Body RequestBody body);

    // Mine: profile, agents, messages

    @POST("findUserInfo")
    Observable<BaseReponse<UserInfoBean>> findUserInfo(@Body RequestBody body);

    @POST("updateUserLevel")
    Observable<BaseReponse<String>> updateUserLevel(@Body RequestBody body);

    @POST("updateUserAvatarByUid")
    Observable<BaseReponse<String>> updateUserAvatarByUid(@Body RequestBody body);

    @POST("updateUserNameByUid")
    Observable<BaseReponse<String>> updateUserNameByUid(@Body RequestBody body);

    @POST("updateUserSexByUid")
    Observable<BaseReponse<String>> updateUserSexByUid(@Body RequestBody body);

    @POST("verified")
    Observable<BaseReponse<IDCardBean>> verified(@Body RequestBody body);

    @POST("saveUserGroup")
    Observable<BaseReponse<UserBandingBean>> saveUserGroup(@Body RequestBody body);

    @POST("userMarketCount")
    Observable<BaseReponse<SubordinateAgentBean>> userMarketCount(@Body RequestBody body);

    @POST("findNotifyPageList")
    Observable<BaseReponse<PushMessageBean>> findNotifyPageList(@Body RequestBody body);

    @POST("updateNotify")
    Observable<BaseReponse<String>> updateNotify(@Body RequestBody body);

    // Wallet: transfer, withdrawal accounts, bills

    @POST("getValidUnderUmbrellaUser")
    Observable<BaseReponse<TransAccountSureUserBean>> getValidUnderUmbrellaUser(@Body RequestBody body);

    /**
     * Data is parsed as TransferMoneyBean.
     */
    @POST("userIntegralTransfer")
    Observable<BaseReponse<TransferMoneyBean>> userIntegralTransfer(@Body RequestBody body);

    /**
     * Data is a bare JSON array of TransferListBean.
     */
    @POST("getTransferList")
    Observable<BaseReponse<List<TransferListBean>>> getTransferList(@Body RequestBody body);

    @POST("boundWithDrawAccount")
    Observable<BaseReponse<String>> boundWithDrawAccount(@Body RequestBody body);

    @POST("findUserBindBankCard")
    Observable<BaseReponse<BindBankUserInfoBean>> findUserBindBankCard(@Body RequestBody body);

    @POST("relieveBindBankCard")
    Observable<BaseReponse<String>> relieveBindBankCard(@Body RequestBody body);

    @POST("withdrawApplyList")
    Observable<BaseReponse<WithdrawApplyListBean>> withdrawApplyList(@Body RequestBody body);

    /**
     * Data is parsed as UserTotalIncomeBillBean, whose ScoreRecordList entries are the records
     * RecyclerViewAdapter binds into rows.
     */
    @POST("getUserTotalIncomeBill")
    Observable<BaseReponse<UserTotalIncomeBillBean>> getUserTotalIncomeBill(@Body RequestBody body);

    @POST("getUserPointsBillList")
    Observable<BaseReponse<UserPointsBillListBean>> getUserPointsBillList(@Body RequestBody body);

    @POST("getDividendsUserBillList")
    Observable<BaseReponse<DividendsUserBillListBean>> getDividendsUserBillList(@Body RequestBody body);

    // Own store

    @POST("getMerchantList")
    Observable<BaseReponse<MyOwnStoreListBean>> getMerchantList(@Body RequestBody body);

    /**
     * Data is a bare JSON array of ShopPayConfigBean.
     */
    @POST("getShopPayConfigList")
    Observable<BaseReponse<List<ShopPayConfigBean>>> getShopPayConfigList(@Body RequestBody body);

    @POST("getApplyMerchantInfo")
    Observable<BaseReponse<ApplyMerchantInfoBean>> getApplyMerchantInfo(@Body RequestBody body);

    @POST("merchantRegister")
    Observable<BaseReponse<String>> merchantRegister(@Body RequestBody body);

    // Picture upload: one multipart form field "file"

    @Multipart
    @POST("imgUpload")
    Observable<BaseReponse<UploadPicBean>> imgUpload(@Part MultipartBody.Part file);

    // endpoints added for the screens that the first commit lacks:

    @POST("updateLoginPwd")
    Observable<BaseReponse<String>> updateLoginPwd(@Body RequestBody body);

    @POST("updateUserMobileByUid")
    Observable<BaseReponse<String>> updateUserMobileByUid(@Body RequestBody body);

    @POST("withdrawApply")
    Observable<BaseReponse<String>> withdrawApply(@Body RequestBody body);

    /**
     * Written out in full because DirectAndInterpositionUserInfoBean is not imported. The data is
     * a single object of that type.
     */
    @POST("getDirectAndInterpositionUserInfo")
    Observable<BaseReponse<com.it.nystore.bean.user.DirectAndInterpositionUserInfoBean>> getDirectAndInterpositionUserInfo(@Body RequestBody body);

    /**
     * Data is an array parsed into the nested TracesBean type of LogisticInfoBean, not into
     * LogisticInfoBean itself.
     */
    @POST("getLogisticsInfo")
    Observable<BaseReponse<List<com.it.nystore.bean.order.LogisticInfoBean.TracesBean>>> getLogisticsInfo(@Body RequestBody body);

    /**
     * The address edits below return only a String, so a displayed address list needs a new
     * getAddressList call to show the change.
     */
    @POST("addAddress")
    Observable<BaseReponse<String>> addAddress(@Body RequestBody body);

    @POST("updateAddress")
    Observable<BaseReponse<String>> updateAddress(@Body RequestBody body);

    @POST("delAddress")
    Observable<BaseReponse<String>> delAddress(@Body RequestBody body);

    /**
     * Data is an array of the nested OrderDetailBean.ResultList type, not an OrderDetailBean.
     */
    @POST("getOrderDetail")
    Observable<BaseReponse<List<com.it.nystore.bean.order.OrderDetailBean.ResultList>>> getOrderDetail(@Body RequestBody body);

    @POST("applyAfterSale")
    Observable<BaseReponse<String>> applyAfterSale(@Body RequestBody body);

    /**
     * Data is an array of the nested RetrunGoodsMoneyDetailBean.GoodsMapBean type, not the outer
     * bean.
     */
    @POST("getBackStockDetail")
    Observable<BaseReponse<List<com.it.nystore.bean.order.RetrunGoodsMoneyDetailBean.GoodsMapBean>>> getBackStockDetail(@Body RequestBody body);
}
