/*
 * Static shortcuts that open the app's screens: each method names one Activity class and hands it
 * to ActivityLauncher.launch, either bare or with a Bundle of extras. The extras are the only
 * contract between caller and screen, so each Bundle key string must match what the target
 * Activity reads. Several screens share keys such as "orderNo", "mobile" and "goodsId", and a few
 * methods reach the same screen with different key sets to select a mode. The class holds no
 * state, and each method returns as soon as the launch call does.
 */
package com.app.duolabox.navigation;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.app.duolabox.bean.AddressBean;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.CategoryFirstBean;
import com.app.duolabox.bean.ConfirmGoodsBean;
import com.app.duolabox.bean.LogisticsBean;
import com.app.duolabox.bean.MessageBean;
import com.app.duolabox.bean.RefundInfoBean;
import com.app.duolabox.ui.about.AboutActivity;
import com.app.duolabox.ui.account.BillActivity;
import com.app.duolabox.ui.address.AddAddressActivity;
import com.app.duolabox.ui.address.AddressListActivity;
import com.app.duolabox.ui.center.NewUserCenterActivity;
import com.app.duolabox.ui.center.WelfareActivity;
import com.app.duolabox.ui.fans.MyFansActivity;
import com.app.duolabox.ui.goods.BoxGoodsActivity;
import com.app.duolabox.ui.goods.BoxGoodsConfirmPickOrderActivity;
import com.app.duolabox.ui.goods.GoodsClassificationActivity;
import com.app.duolabox.ui.goods.GoodsConfirmOrderActivity;
import com.app.duolabox.ui.goods.GoodsDetailActivity;
import com.app.duolabox.ui.goods.GoodsListActivity;
import com.app.duolabox.ui.goods.MyCollectionActivity;
import com.app.duolabox.ui.goods.SearchGoodsActivity;
import com.app.duolabox.ui.login.BindingPhoneActivity;
import com.app.duolabox.ui.login.CodeLoginActivity;
import com.app.duolabox.ui.login.PasswordLoginActivity;
import com.app.duolabox.ui.login.RegisterActivity;
import com.app.duolabox.ui.login.ResetPasswordActivity;
import com.app.duolabox.ui.login.SafeCheckActivity;
import com.app.duolabox.ui.login.SelectLoginMethodActivity;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.ui.message.MessageActivity;
import com.app.duolabox.ui.message.MessageDetailActivity;
import com.app.duolabox.ui.order.AfterSaleActivity;
import com.app.duolabox.ui.order.LogisticsActivity;
import com.app.duolabox.ui.order.OrderDetailActivity;
import com.app.duolabox.ui.order.OrderListActivity;
import com.app.duolabox.ui.order.OrderReturnDetailActivity;
import com.app.duolabox.ui.order.OrderReturnListActivity;
import com.app.duolabox.ui.pay.CashierActivity;
import com.app.duolabox.ui.pay.PaySuccessActivity;
import com.app.duolabox.ui.qrcode.QrCodeActivity;
import com.app.duolabox.ui.setting.AccountInfoActivity;
import com.app.duolabox.ui.setting.AccountSafeActivity;
import com.app.duolabox.ui.setting.AccountSettingActivity;
import com.app.duolabox.ui.setting.CancelAccountActivity;
import com.app.duolabox.ui.setting.EditNickNameActivity;
import com.app.duolabox.ui.setting.FeedbackActivity;
import com.app.duolabox.ui.setting.ModifyPayPasswordActivity;
import com.app.duolabox.ui.setting.RealNameAuthActivity;
import com.app.duolabox.ui.ticket.EnterTicketActivity;
import com.app.duolabox.ui.transaction.DlBondRecordActivity;
import com.app.duolabox.ui.transaction.ExchangeRecordActivity;
import com.app.duolabox.ui.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityNavigator {



    /**
     * The login entry screens take no extras; each of these launchers passes only the target
     * class.
     */
    public static void openSelectLoginMethod(Context context) {
        ActivityLauncher.launch(context, SelectLoginMethodActivity.class);
    }

    public static void openCodeLogin(Context context) {
        ActivityLauncher.launch(context, CodeLoginActivity.class);
    }

    public static void openPasswordLogin(Context context) {
        ActivityLauncher.launch(context, PasswordLoginActivity.class);
    }

    /**
     * Extras for LogisticsActivity: "goodsCover", the user code under key "code" rather than
     * "usercode", and the LogisticsBean under "logistics"; putParcelable here requires
     * LogisticsBean to be Parcelable.
     */
    public static void openLogistics(Context context, String goodsCover, String usercode, LogisticsBean logisticsBean) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsCover", goodsCover);
        bundle.putString("code", usercode);
        bundle.putParcelable("logistics", logisticsBean);
        ActivityLauncher.launch(context, LogisticsActivity.class, bundle);
    }

    /**
     * Sends no bundle at all; openMainAtPosition is the variant that carries a position.
     */
    public static void openMain(Context context) {
        ActivityLauncher.launch(context, MainActivity.class);
    }

    /**
     * Same screen as openMain with one added int extra, "position".
     */
    public static void openMainAtPosition(Context context, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        ActivityLauncher.launch(context, MainActivity.class, bundle);
    }

    public static void openMessages(Context context) {
        ActivityLauncher.launch(context, MessageActivity.class);
    }

    /**
     * The whole MessageBean travels as a Parcelable under "message".
     */
    public static void openMessageDetail(Context context, MessageBean message) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("message", message);
        ActivityLauncher.launch(context, MessageDetailActivity.class, bundle);
    }

    public static void openMyCollection(Context context) {
        ActivityLauncher.launch(context, MyCollectionActivity.class);
    }

    public static void openWelfare(Context context) {
        ActivityLauncher.launch(context, WelfareActivity.class);
    }

    public static void openNewUserCenter(Context context) {
        ActivityLauncher.launch(context, NewUserCenterActivity.class);
    }

    /**
     * The order number goes under "orderNo"; openOrderDetailWithSource adds "from" = 2 for the
     * same screen, and openAfterSale reuses the "orderNo" key for a different screen.
     */
    public static void openOrderDetail(Context context, String orderNum) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNum);
        ActivityLauncher.launch(context, OrderDetailActivity.class, bundle);
    }

    /**
     * The position argument is sent as "currentItem", not "position" as in openMainAtPosition.
     */
    public static void openOrderList(Context context, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("currentItem", position);
        ActivityLauncher.launch(context, OrderListActivity.class, bundle);
    }

    /**
     * The refund record goes whole, as a Parcelable under "refundInfo".
     */
    public static void openReturnDetail(Context context, RefundInfoBean refundInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("refundInfo", refundInfoBean);
        ActivityLauncher.launch(context, OrderReturnDetailActivity.class, bundle);
    }

    public static void openReturnList(Context context) {
        ActivityLauncher.launch(context, OrderReturnListActivity.class);
    }

    /**
     * PaySuccessActivity and CashierActivity both receive the BuyInfoBean under the same "order"
     * key.
     */
    public static void openPaySuccess(Context context, BuyInfoBean buyInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("order", buyInfoBean);
        ActivityLauncher.launch(context, PaySuccessActivity.class, bundle);
    }

    public static void openQrCode(Context context) {
        ActivityLauncher.launch(context, QrCodeActivity.class);
    }

    public static void openRealNameAuth(Context context) {
        ActivityLauncher.launch(context, RealNameAuthActivity.class);
    }

    public static void openRegister(Context context) {
        ActivityLauncher.launch(context, RegisterActivity.class);
    }

    /**
     * Phone and SMS code go under "mobile" and "smsCode"; openModifyPayPassword uses the same two
     * keys and openSafeCheck the same "mobile" key.
     */
    public static void openResetPassword(Context context, String phone, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", phone);
        bundle.putString("smsCode", code);
        ActivityLauncher.launch(context, ResetPasswordActivity.class, bundle);
    }

    /**
     * smsType is sent under "sceneType", so the receiving screen reads a different name than this
     * parameter.
     */
    public static void openSafeCheck(Context context, String phone, int smsType) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", phone);
        bundle.putInt("sceneType", smsType);
        ActivityLauncher.launch(context, SafeCheckActivity.class, bundle);
    }

    public static void openSearchGoods(Context context) {
        ActivityLauncher.launch(context, SearchGoodsActivity.class);
    }

    /**
     * Same search screen as openSearchGoods plus an int "type"; openSearchGoods sends no bundle.
     */
    public static void openSearchGoodsByType(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityLauncher.launch(context, SearchGoodsActivity.class, bundle);
    }

    public static void openDlBondRecord(Context context) {
        ActivityLauncher.launch(context, DlBondRecordActivity.class);
    }

    public static void openModifyPayPassword(Context context, String phone, String smsCode) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", phone);
        bundle.putString("smsCode", smsCode);
        ActivityLauncher.launch(context, ModifyPayPasswordActivity.class, bundle);
    }

    /**
     * The name argument is stored under "title", so the page title key differs from the parameter
     * name.
     */
    public static void openWeb(Context context, String url, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", name);
        ActivityLauncher.launch(context, WebActivity.class, bundle);
    }

    public static void openAbout(Context context) {
        ActivityLauncher.launch(context, AboutActivity.class);
    }

    public static void openAccountInfo(Context context) {
        ActivityLauncher.launch(context, AccountInfoActivity.class);
    }

    public static void openAccountSafe(Context context) {
        ActivityLauncher.launch(context, AccountSafeActivity.class);
    }

    public static void openAccountSetting(Context context) {
        ActivityLauncher.launch(context, AccountSettingActivity.class);
    }

    /**
     * AddAddressActivity is reached two ways: here with "type" 0 and no address, and from
     * openEditAddress with "type" 1 plus the AddressBean.
     */
    public static void openAddAddress(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        ActivityLauncher.launch(context, AddAddressActivity.class, bundle);
    }

    public static void openEditAddress(Context context, AddressBean addressBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        // putSerializable, unlike the Parcelable extras elsewhere, so AddressBean must be
        // Serializable.
        bundle.putSerializable("address", addressBean);
        ActivityLauncher.launch(context, AddAddressActivity.class, bundle);
    }

    /**
     * type is sent as "addressType", a different key from the "type" used by the add and edit
     * address launchers.
     */
    public static void openAddressList(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("addressType", type);
        ActivityLauncher.launch(context, AddressListActivity.class, bundle);
    }

    public static void openAfterSale(Context context, String orderNum) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNum);
        ActivityLauncher.launch(context, AfterSaleActivity.class, bundle);
    }

    /**
     * Carries the code under "wxCode" as the only extra.
     */
    public static void openBindingPhone(Context context, String wxCode) {
        Bundle bundle = new Bundle();
        bundle.putString("wxCode", wxCode);
        ActivityLauncher.launch(context, BindingPhoneActivity.class, bundle);
    }

    public static void openBoxGoods(Context context) {
        ActivityLauncher.launch(context, BoxGoodsActivity.class);
    }

    /**
     * "from" = 2 is the only difference from openOrderDetail; both send the order number under
     * "orderNo".
     */
    public static void openOrderDetailWithSource(Context context, String orderNum) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNum);
        bundle.putInt("from", 2);
        ActivityLauncher.launch(context, OrderDetailActivity.class, bundle);
    }

    public static void openCancelAccount(Context context) {
        ActivityLauncher.launch(context, CancelAccountActivity.class);
    }

    public static void openCashier(Context context, BuyInfoBean buyInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("order", buyInfoBean);
        ActivityLauncher.launch(context, CashierActivity.class, bundle);
    }

    /**
     * Both confirm-order screens take the ConfirmGoodsBean as a Parcelable under the same
     * "confirmGoods" key.
     */
    public static void openGoodsConfirmOrder(Context context, ConfirmGoodsBean confirmGoodsBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("confirmGoods", confirmGoodsBean);
        ActivityLauncher.launch(context, GoodsConfirmOrderActivity.class, bundle);
    }

    public static void openBoxGoodsConfirmPickOrder(Context context, ConfirmGoodsBean confirmGoodsBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("confirmGoods", confirmGoodsBean);
        ActivityLauncher.launch(context, BoxGoodsConfirmPickOrderActivity.class, bundle);
    }

    public static void openExchangeRecord(Context context) {
        ActivityLauncher.launch(context, ExchangeRecordActivity.class);
    }

    /**
     * The current nickname goes under the all-lowercase key "nickname".
     */
    public static void openEditNickName(Context context, String nickName) {
        Bundle bundle = new Bundle();
        bundle.putString("nickname", nickName);
        ActivityLauncher.launch(context, EditNickNameActivity.class, bundle);
    }

    public static void openEnterTicket(Context context) {
        ActivityLauncher.launch(context, EnterTicketActivity.class);
    }

    public static void openMyFans(Context context) {
        ActivityLauncher.launch(context, MyFansActivity.class);
    }

    public static void openFeedback(Context context) {
        ActivityLauncher.launch(context, FeedbackActivity.class);
    }

    /**
     * The cast requires the caller's list to be an ArrayList or a subclass; any other List
     * implementation throws ClassCastException here, before anything is launched, while a null
     * list passes the cast.
     */
    public static void openGoodsClassification(Context context, List<CategoryFirstBean> mCategoryList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("categories", (ArrayList<? extends Parcelable>) mCategoryList);
        ActivityLauncher.launch(context, GoodsClassificationActivity.class, bundle);
    }

    /**
     * Three launchers reach GoodsDetailActivity with "goodsId"; the two below add an int "status"
     * or a true "isNeedHideBuy", and with this plain one both keys are absent.
     */
    public static void openGoodsDetail(Context context, int productId) {
        Bundle bundle = new Bundle();
        bundle.putInt("goodsId", productId);
        ActivityLauncher.launch(context, GoodsDetailActivity.class, bundle);
    }

    public static void openGoodsDetailWithStatus(Context context, int productId, int activityStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("goodsId", productId);
        bundle.putInt("status", activityStatus);
        ActivityLauncher.launch(context, GoodsDetailActivity.class, bundle);
    }

    public static void openGoodsDetailHideBuy(Context context, int productId) {
        Bundle bundle = new Bundle();
        bundle.putInt("goodsId", productId);
        bundle.putBoolean("isNeedHideBuy", true);
        ActivityLauncher.launch(context, GoodsDetailActivity.class, bundle);
    }

    /**
     * categoryId is stored under "goodsId", the same key the goods-detail launchers use for a
     * product id, and tabType under "goodsType".
     */
    public static void openGoodsList(Context context, int tabType, int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("goodsType", tabType);
        bundle.putInt("goodsId", categoryId);
        ActivityLauncher.launch(context, GoodsListActivity.class, bundle);
    }

    /**
     * The type argument is passed unchanged under "type".
     */
    public static void openBill(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityLauncher.launch(context, BillActivity.class, bundle);
    }

}
