/*
 * Drives the "mine" tab: it shows the user's avatar, nickname, invite code, counts and balances,
 * and sends taps on its rows to other screens. initWidgets picks the starting state from whether
 * an access token is stored. With a token it calls presenter.subscribeEvents(); without one it
 * fills the views with logged-out defaults. User data arrives through onEventReceived, which keeps
 * the UserInfo that the invite-code and customer-service handlers read. An RxBus subscription
 * moves between the two states on login and logout messages, and every tap passes the
 * CheckLoginAspect gate before it is dispatched by view id.
 */
package com.app.duolabox.ui.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.R2;
import com.app.duolabox.aop.login.CheckLoginAspect;
import com.app.duolabox.aop.login.LoginRequired;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.base.core.BaseFragment;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.event.EventMessage;
import com.app.duolabox.event.RxBus;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.util.ClipboardUtils;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.util.ToastUtils;
import com.app.duolabox.util.image.ImageLoader;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.bumptech.glide.Glide;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.permission.PermissionXUtil;
import com.moor.imkf.requesturl.RequestUrl;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.rxjava3.disposables.Disposable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MineFragment extends BaseFragment<BasePresenter> {
    // Join points of the hand-woven @LoginRequired advice (CheckLoginAspect)
    private static final JoinPoint.StaticPart loginStaticPart = new Factory("MineFragment.java", MineFragment.class).makeSJP("method-execution",
            "1", "onClick", "com.app.duolabox.ui.main.fragment.MineFragment", "android.view.View", "view", "", "void", 239);

    /**
     * These views are injected by ButterKnife from R2 ids, so they stay null until ButterKnife
     * binds this fragment's view.
     */
    @BindView(R2.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R2.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R2.id.iv_hide_invite_code)
    ImageView mIvHideInviteCode;
    @BindView(R2.id.ll_invite_code)
    LinearLayoutCompat mLlInviteCode;
    @BindView(R2.id.iv_notice)
    ImageView mIvNotice;
    @BindView(R2.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R2.id.ll_message)
    LinearLayout mLlMessage;
    @BindView(R2.id.ll_my_collection)
    LinearLayout mLlMyCollection;
    @BindView(R2.id.tv_goods_count_title)
    TextView mTvGoodsCountTitle;
    @BindView(R2.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R2.id.tv_duo_la_bao_title)
    TextView mTvDuoLaBaoTitle;
    @BindView(R2.id.tv_duo_la_bao)
    TextView mTvDuoLaBao;
    @BindView(R2.id.ll_duo_la_bao)
    LinearLayoutCompat mLlcDuoLaBao;
    @BindView(R2.id.tv_duo_la_coupon_title)
    TextView mTvDuoLaCouponTitle;
    @BindView(R2.id.tv_duo_la_coupon)
    TextView mTvDuoLaCoupon;
    @BindView(R2.id.ll_duo_la_coupon)
    LinearLayoutCompat mLlcDuoLaCoupon;
    @BindView(R2.id.tv_fans_count_title)
    TextView mTvFansCountTitle;
    @BindView(R2.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R2.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R2.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R2.id.ll_delivery_address)
    LinearLayout mLlDeliveryAddress;
    @BindView(R2.id.ll_certification)
    LinearLayout mLlCertification;
    @BindView(R2.id.ll_account_setting)
    LinearLayout mLlAccountSetting;
    @BindView(R2.id.ll_invite)
    LinearLayoutCompat mLlInvite;
    @BindView(R2.id.ll_feed_back)
    LinearLayout mLlFeedBack;
    @BindView(R2.id.refresh_layout)
    AutoSmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.tv_order_all)
    TextView mTvOrderAll;
    @BindView(R2.id.ll_order_wait_pay)
    LinearLayoutCompat mLlOrderWaitPay;
    @BindView(R2.id.ll_order_wait_received)
    LinearLayoutCompat mLlOrderWaitReceived;
    @BindView(R2.id.ll_order_return)
    LinearLayoutCompat mLlOrderReturn;

    /**
     * Set only by onEventReceived; the invite-code, copy and service branches of onClick skip
     * their work while it is null.
     */
    private UserInfo userInfo;
    /**
     * Created by initCustomerService during initWidgets and used only by the ll_service branch, so
     * a service tap before initWidgets has run would find it null.
     */
    private KfStartHelper kfStartHelper;

    /**
     * Casts context to Activity, so the fragment must be attached to an Activity here; it also
     * points the chat SDK's requests at its Tencent option before any chat can start.
     */
    private void initCustomerService() {
        kfStartHelper = new KfStartHelper(((Activity) context));
        RequestUrl.setRequestBasic(RequestUrl.Tencent_REQUEST);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initWidgets() {
        adjustViewPadding(mRlTop);
        initCustomerService();
        // A stored token selects the same path a "duoLaBox.login" bus message takes, and its
        // absence selects the same defaults a logout message shows.
        if (PrefUtils.hasAccessToken()) {
            presenter.subscribeEvents();
        } else {
            // 显示未登录时的状态
            showLoggedOutState();
        }
        mRefreshLayout.setRefreshHeader(new MaterialHeader(context));
        mRefreshLayout.setOnAutoRefreshLoadMoreListener(new AutoSmartRefreshLayout.AutoRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With a token the refresh is only requested here; the spinner is closed later by
                // finishRefresh in onEventReceived. Without a token nothing would close it, so it
                // is finished at once.
                if (PrefUtils.hasAccessToken()) {
                    AppEvents.refreshUserInfo();
                } else {
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        // asGif makes Glide decode these drawables as animated GIFs rather than as still bitmaps.
        Glide.with(context).asGif().load(R.drawable.ic_gien).into(mIvNotice);
        Glide.with(context).asGif().load(R.drawable.ic_collection).into(mIvCollection);
    }

    /**
     * Resets the profile views to their logged-out look; each count is written as
     * String.format("%s", 0), which gives "0". The invite-code text itself is left as it is,
     * because its container is hidden.
     */
    private void showLoggedOutState() {
        // 设置未登录时的默认头像和文本
        mIvAvatar.setImageResource(R.mipmap.ic_default_avatar);
        mTvNickname.setText("点击登录");
        mLlInviteCode.setVisibility(View.GONE); // 隐藏邀请码
        mTvGoodsCount.setText(String.format("%s", 0)); // 设置为默认值
        mTvDuoLaBao.setText(String.format("%s", 0)); // 设置为默认值
        mTvDuoLaCoupon.setText(String.format("%s", 0)); // 设置为默认值
        mTvFansCount.setText(String.format("%s", 0)); // 设置为默认值
    }

    /**
     * Listens to every EventMessage on the default RxBus and reacts only to the login and logout
     * actions. The empty error consumer stops RxJava from sending a stream error to its global
     * error handler.
     */
    @Override
    protected Disposable createDisposable() {
        return RxBus.getDefault().toObservable(EventMessage.class)
                .subscribe(message -> {
                    switch (message.getAction()) {
                        // Logout goes back to the defaults, while login takes the same
                        // subscribeEvents path as a start with a stored token.
                        case "duoLaBox.logout":
                            showLoggedOutState();
                            break;
                        case "duoLaBox.login":
                            presenter.subscribeEvents();
                            break;
                        default:
                            break;
                    }
                }, throwable -> {
                });
    }

    // 未登录时跳转登录页；隐藏邀请码按钮不受防重复点击限制
    @LoginRequired
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ll_duo_la_coupon,
            R.id.ll_goods,
            R.id.ll_fans,
            R.id.ll_enter_ticket,
            R.id.ll_duo_la_bao,
            R.id.ll_message,
            R.id.ll_delivery_address,
            R.id.ll_account_setting,
            R.id.ll_feed_back,
            R.id.tv_order_all,
            R.id.ll_order_wait_pay,
            R.id.ll_order_wait_received,
            R.id.ll_order_return,
            R.id.ll_my_order,
            R.id.ll_certification,
            R.id.ll_invite, R.id.ll_my_collection, R.id.iv_hide_invite_code, R.id.ll_copy_invite_code, R.id.tv_nickname, R.id.ll_welfare, R.id.ll_service})
    @SingleClick(ignoreView = R.id.iv_hide_invite_code)
    public void onClick(View view) {
        // The join point carries this fragment as both this and target, and the view as its only
        // argument; when checkLogin returns false, no branch below runs.
        if (!CheckLoginAspect.aspectOf().checkLogin(Factory.makeJP(loginStaticPart, this, this, view))) return;
        switch (view.getId()) {
            // The coupon and treasure rows open the same bill screen and differ only in the number
            // passed, 100 here and 101 for ll_duo_la_bao.
            case R.id.ll_duo_la_coupon:
                ActivityNavigator.openBill(context, 100);
                break;
            case R.id.ll_goods:
                ActivityNavigator.openBoxGoods(context);
                break;
            case R.id.ll_fans:
                ActivityNavigator.openMyFans(context);
                break;
            case R.id.ll_enter_ticket:
                ActivityNavigator.openEnterTicket(context);
                break;
            case R.id.ll_duo_la_bao:
                ActivityNavigator.openBill(context, 101);
                break;
            case R.id.ll_message:
                ActivityNavigator.openMessages(context);
                break;
            case R.id.ll_delivery_address:
                ActivityNavigator.openAddressList(context, 1);
                break;
            case R.id.ll_certification:
                ActivityNavigator.openRealNameAuth(context);
                break;
            case R.id.ll_account_setting:
                ActivityNavigator.openAccountSetting(context);
                break;
            case R.id.ll_feed_back:
                ActivityNavigator.openFeedback(context);
                break;
            case R.id.ll_invite:
                ActivityNavigator.openQrCode(context);
                break;
            // tv_order_all, ll_order_wait_pay, ll_order_wait_received and ll_my_order all open the
            // same order list with 0, 1, 2 and 3, while returns open their own screen.
            case R.id.tv_order_all:
                ActivityNavigator.openOrderList(context, 0);
                break;
            case R.id.ll_order_wait_pay:
                ActivityNavigator.openOrderList(context, 1);
                break;
            case R.id.ll_order_wait_received:
                ActivityNavigator.openOrderList(context, 2);
                break;
            case R.id.ll_order_return:
                ActivityNavigator.openReturnList(context);
                break;
            case R.id.ll_my_order:
                ActivityNavigator.openOrderList(context, 3);
                break;
            case R.id.ll_welfare:
                ActivityNavigator.openWelfare(context);
                break;
            // userInfo is set only in onEventReceived, so it is null until the first user event.
            // The chat helper runs only after PermissionXUtil reports that the storage permission
            // is granted.
            case R.id.ll_service:
                if (userInfo == null) break;
                Log.e("ll_service", "YOUR_ACCESS_ID==" + userInfo.getNickName() + "==" + userInfo.getUserId());
                // The lambda reads the userInfo field when the permission callback runs, not when
                // the tap happens, and it passes the numeric user id as a string.
                PermissionXUtil.checkPermission((FragmentActivity) context, () -> kfStartHelper.initSdkChat("YOUR_ACCESS_ID", userInfo.getNickName(), String.valueOf(userInfo.getUserId())), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.ll_my_collection:
                ActivityNavigator.openMyCollection(context);
                break;
            case R.id.iv_hide_invite_code:
                if (userInfo != null) {
                    // Both the text and the icon use the preference value from before the flip.
                    // Example: if the preference is false (code shown), the text becomes masked,
                    // the icon is set selected (true) and the preference becomes true, which
                    // matches onEventReceived, where selected equals the preference.
                    if (!PrefUtils.isHideInviteCode()) {
                        //隐藏邀请码
                        mTvInviteCode.setText("专属邀请码：********");
                    } else {
                        //显示邀请码
                        mTvInviteCode.setText(String.format("专属邀请码：%s", userInfo.getInviteCode()));
                    }
                    mIvHideInviteCode.setSelected(!PrefUtils.isHideInviteCode());
                    // Must stay after the text and setSelected lines, since both read the value
                    // that this call inverts.
                    PrefUtils.setHideInviteCode(!PrefUtils.isHideInviteCode());
                }
                break;
            case R.id.ll_copy_invite_code:
                if (userInfo != null) {
                    // Copies the real invite code from userInfo even while the text on screen is
                    // masked.
                    ClipboardUtils.copyToClipboard(context, userInfo.getInviteCode());
                    ToastUtils.showCenteredToast("邀请码复制成功");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dereferences userInfo at once, so it must not be null. It keeps the object for the click
     * handlers, fills every profile view and closes any refresh spinner started by onRefresh.
     */
    @Override
    public void onEventReceived(UserInfo userInfo) {
        Log.d("TAG", "用户刷新");
        this.userInfo = userInfo;
        ImageLoader.loadAvatar(context, mIvAvatar, userInfo.getAvatar());
        mTvNickname.setText(userInfo.getNickName());
        // Undoes the GONE set by showLoggedOutState.
        mLlInviteCode.setVisibility(View.VISIBLE);
        if (PrefUtils.isHideInviteCode()) {
            //隐藏邀请码
            mTvInviteCode.setText("专属邀请码：********");
        } else {
            //显示邀请码
            mTvInviteCode.setText(String.format("专属邀请码：%s", userInfo.getInviteCode()));
        }
        // Selected means masked here, the same meaning the iv_hide_invite_code toggle in onClick
        // keeps.
        mIvHideInviteCode.setSelected(PrefUtils.isHideInviteCode());
        mTvGoodsCount.setText(String.format("%s", userInfo.getBlindboxGoodsCount()));
        // Both balances go through StringUtils.formatMoney, while the two counts are plain
        // String.format("%s", ...) text.
        mTvDuoLaBao.setText(StringUtils.formatMoney(userInfo.getDuolaTreasure()));
        mTvDuoLaCoupon.setText(StringUtils.formatMoney(userInfo.getDuolaBond()));
        mTvFansCount.setText(String.format("%s", userInfo.getDirectlyFansCount()));
        // Ends the pull-to-refresh that onRefresh began with AppEvents.refreshUserInfo().
        mRefreshLayout.finishRefresh();
    }
}
