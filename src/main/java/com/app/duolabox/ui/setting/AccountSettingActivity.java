/*
 * Shows the account and settings page. The version label is filled once in initData, which also
 * calls presenter.subscribeEvents(), and onEventReceived fills the avatar, name and invitation
 * code from each UserInfo it gets. Five clickable views share one handler: four open other screens
 * through ActivityNavigator and the fifth asks for confirmation before logging out. Logging out
 * clears the stored session, sends a logout event, finishes activities through ActivityStack and
 * opens the main screen at position 0.
 */
package com.app.duolabox.ui.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.app.ActivityStack;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.dialog.DoubleButtonDialog;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.util.image.ImageLoader;
import com.app.duolabox.widget.SuperButton;

/**
 * 账户及设置的主页面
 */
public class AccountSettingActivity extends BaseActivity<BasePresenter> {

    /**
     * These fields are set by AccountSettingActivity_ViewBinding and set back to null by its
     * unbind, so they are usable only while that binding is active.
     */
    @BindView(R.id.iv_avatar)
    ImageView     mIvAvatar;
    @BindView(R.id.tv_name)
    TextView      mTvName;
    @BindView(R.id.tv_invitation_code)
    TextView      mTvInvitationCode;
    @BindView(R.id.sb_edit)
    SuperButton   mSbEdit;
    @BindView(R.id.tv_account_safe)
    TextView      mTvAccountSafe;
    @BindView(R.id.tv_feedback)
    TextView      mTvFeedback;
    @BindView(R.id.tv_version)
    TextView      mTvVersion;
    @BindView(R.id.rl_about_us)
    RelativeLayout mRlAboutUs;
    @BindView(R.id.sb_logout)
    SuperButton   mSbLogout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_setting;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Puts a V before the version name, so a version name of 1.2.0 shows as V1.2.0.
        mTvVersion.setText(String.format("V%s", DensityUtils.getVersionName(this)));
        presenter.subscribeEvents();
    }

    /**
     * One handler serves all five ids and the switch picks the action from the clicked view's id.
     * An id added to this annotation also needs its own case, or clicking that view does nothing.
     */
    @OnClick({R.id.sb_edit, R.id.tv_account_safe, R.id.tv_feedback, R.id.rl_about_us, R.id.sb_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_edit: {
                ActivityNavigator.openAccountInfo(context);
                break;
            }
            case R.id.tv_account_safe: {
                ActivityNavigator.openAccountSafe(context);
                break;
            }
            case R.id.tv_feedback: {
                ActivityNavigator.openFeedback(context);
                break;
            }
            case R.id.rl_about_us: {
                ActivityNavigator.openAbout(context);
                break;
            }
            case R.id.sb_logout: {
                // Logout waits for a yes/no dialog, and only its confirm path changes any state.
                final DoubleButtonDialog.Builder builder = new DoubleButtonDialog.Builder(context);
                builder.setMessage("是否退出登录？");
                builder.setListener(new DoubleButtonDialog.Listener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // The session is cleared first, then the logout event is sent, then
                        // activities are finished and the main screen opened at position 0; the
                        // dialog is dismissed last.
                        PrefUtils.clearSession();
                        AppEvents.logout();
                        ActivityStack.getInstance().finishActivities(AccountSettingActivity.class);
                        ActivityNavigator.openMainAtPosition(context, 0);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                builder.build().show();
                break;
            }
        }
    }

    /**
     * Runs for each UserInfo received. The invitation code follows the fixed 推荐码 label, so code
     * ABC123 shows as 推荐码：ABC123.
     */
    @Override
    public void onEventReceived(UserInfo userInfo) {
        ImageLoader.loadAvatar(context, mIvAvatar, userInfo.getAvatar());
        mTvName.setText(userInfo.getNickName());
        mTvInvitationCode.setText(String.format("推荐码：%s", userInfo.getInviteCode()));
    }
}
