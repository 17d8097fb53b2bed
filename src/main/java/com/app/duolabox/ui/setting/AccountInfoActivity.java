/*
 * Account profile screen where the user changes the avatar and nickname, and opens real-name
 * verification or WeChat binding. Profile data arrives through onEventReceived, which stores
 * userInfo and fills the labels. Picking a cropped image, or receiving a nickname refresh event,
 * sets avatarChanged. The title bar's right button is handled by ClickListener. With a picked
 * image it asks the presenter for an upload token, onTokenLoaded uploads the file, and the
 * returned URL goes to updateProfile together with the nickname. onAccountActionSuccess then
 * requests a user-info refresh and closes the screen.
 */
package com.app.duolabox.ui.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.QNTokenBean;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.event.EventMessage;
import com.app.duolabox.event.RxBus;
import com.app.duolabox.image.GlideImageEngine;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.setting.presenter.ProfilePresenter;
import com.app.duolabox.ui.setting.account.ProfileView;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.QiniuUploader;
import com.app.duolabox.util.image.ImageLoader;
import com.app.duolabox.widget.CustomTitleLayout;
import com.app.duolabox.wechat.AuthCallback;
import com.app.duolabox.wechat.WeChatShare;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class AccountInfoActivity extends BaseActivity<ProfilePresenter> implements ProfileView {

    @BindView(R.id.title_layout)
    CustomTitleLayout mTitleLayout;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_camera)
    ImageView mIvCamera;
    @BindView(R.id.tv_top_nick_name)
    TextView mTvTopNickName;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.ll_certification)
    LinearLayout mLlCertification;
    @BindView(R.id.ll_bind_we_chat)
    LinearLayout mLlBindWeChat;
    @BindView(R.id.tv_certification)
    TextView mTvCertification;
    @BindView(R.id.tv_bind_we_chat)
    TextView mTvBindWeChat;
    /**
     * Local path of the cropped avatar, set by the gallery result. ClickListener checks it to
     * choose between uploading then saving, and saving the nickname alone.
     */
    String imagePath;
    /**
     * Last profile delivered by onEventReceived. It is null until then, and while it is null a
     * click on the WeChat bind row does nothing.
     */
    private UserInfo userInfo;
    /**
     * Dirty flag read by ClickListener; while it is false, the save button just closes the screen
     * without contacting the server.
     */
    Boolean avatarChanged = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    public void initData(Bundle bundle) {
        mTitleLayout.setRightClickListener(new ClickListener(this));
        presenter.subscribeEvents();
    }

    @Override
    protected Disposable createDisposable() {
        // Listens on the app-wide RxBus for EventMessage objects, and returns the subscription's
        // Disposable to BaseActivity through this override.
        return RxBus.getInstance().toObservable(EventMessage.class)
                .subscribe(event -> {
                    switch (event.getAction()) {
                        // Both nickname labels take the new name, and the dirty flag is set. A
                        // later save then sends it, because updateProfile reads its nickname from
                        // mTvNickname.
                        case "duoLaBox.refreshNickName":
                            avatarChanged = true;
                            String nickname = event.getExtras().getString("nickName");
                            mTvNickname.setText(nickname);
                            mTvTopNickName.setText(nickname);
                            break;
                    }
                });
    }

    @Override
    public void onAccountActionSuccess() {
        AppEvents.refreshUserInfo();
        showToast("保存成功");
        finish();
    }

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }


    @OnClick({R.id.iv_camera, R.id.tv_nickname, R.id.ll_certification, R.id.ll_bind_we_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            // 修改头像
            case R.id.iv_camera:
                // Opens the gallery, with the camera allowed, for a single image. The image is
                // cropped to a 1:1 ratio, with the crop output sized at 100 dp square converted to
                // pixels.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .isEnableCrop(true)
                        .cropImageWideHigh(DensityUtils.dp2px(100), DensityUtils.dp2px(100))
                        .withAspectRatio(1, 1)
                        .isCamera(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .imageEngine(GlideImageEngine.getInstance())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                Log.d("TAG", "result=" + result.toString());
                                if (result != null) {
                                    avatarChanged = true;
                                    // Single-selection mode yields one item, so the first item's
                                    // crop output path is taken. The preview loads from that local
                                    // file, and nothing is uploaded until the user saves.
                                    imagePath = result.get(0).getCutPath();
                                    ImageLoader.loadAvatar(context, mIvAvatar, imagePath);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            case R.id.tv_nickname:
                ActivityNavigator.openEditNickName(context, mTvNickname.getText().toString());
                break;
            case R.id.ll_certification:
                ActivityNavigator.openRealNameAuth(context);
                break;
            case R.id.ll_bind_we_chat:
                // Status 1 means WeChat is already bound, so no sign-in is started. The check needs
                // userInfo, which arrives through onEventReceived.
                if (userInfo != null && userInfo.getWechatStatus() != 1) {
                    // 绑定微信
                    WeChatShare.getInstance().login(new AuthCallback() {
                        @Override
                        public void onSuccess(String code) {
                            // The authorization code from the WeChat login is handed to the
                            // presenter for submission.
                            presenter.submitCode(code);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCodeSubmitted() {
        // Unlike onAccountActionSuccess, this requests a user-info refresh but keeps the screen
        // open.
        AppEvents.refreshUserInfo();
    }

    @Override
    public void onEventReceived(UserInfo data) {
        // The value is stored for the WeChat bind check in onClick. In the labels below, a status
        // of exactly 1 shows the verified or bound text. Any other value, including 0, shows the
        // not-verified or not-bound text.
        userInfo = data;
        ImageLoader.loadAvatar(context, mIvAvatar, data.getAvatar());
        mTvNickname.setText(data.getNickName());
        mTvTopNickName.setText(data.getNickName());
        mTvCertification.setText(data.getCertifyStatus() == 1 ? "已认证" : "未认证");
        mTvBindWeChat.setText(data.getWechatStatus() == 1 ? "已绑定" : "未绑定");
    }

    @Override
    public void onTokenLoaded(QNTokenBean bean) {
        // Uploads the file at imagePath, the image picked earlier. ClickListener asks for a token
        // only when that path is non-empty.
        QiniuUploader.uploadFile(imagePath, new QiniuUploader.UploadCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                showToast("头像上传失败");
            }

            @Override
            public void onSuccess(String fileUrl) {
                // The uploaded file's URL is saved together with the nickname currently shown,
                // which may have been edited during this session.
                hideLoading();
                // 头像上传成功，更新用户资料
                presenter.updateProfile(fileUrl, mTvNickname.getText().toString());
            }
        });
    }


}
