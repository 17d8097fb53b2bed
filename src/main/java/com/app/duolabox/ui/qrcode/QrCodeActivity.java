package com.app.duolabox.ui.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BaseFragmentPagerAdapter;
import com.app.duolabox.bean.InviteConfigBean;
import com.app.duolabox.ui.qrcode.fragment.QrCodeFragment;
import com.app.duolabox.ui.qrcode.presenter.QrCodePresenter;
import com.app.duolabox.ui.qrcode.view.QrCodeView;
import com.app.duolabox.util.BitmapUtils;
import com.app.duolabox.util.CollectionUtils;
import com.app.duolabox.wechat.WeChatShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友：one invite card per background from the server, swiped in a pager. The card on show
 * can be shared to WeChat or saved to the gallery.
 */
public class QrCodeActivity extends BaseActivity<QrCodePresenter> implements QrCodeView {

    @BindView(R.id.vp_qr_code)
    ViewPager mVpQrCode;

    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter.loadInviteConfig();
    }

    @Override
    public QrCodePresenter createPresenter() {
        return new QrCodePresenter();
    }

    @Override
    public void showInviteConfig(InviteConfigBean bean) {
        if (bean == null) {
            return;
        }
        String code = String.valueOf(bean.getInviteCode());
        fragments.clear();
        if (CollectionUtils.isEmpty(bean.getBackgroundUrls())) {
            // Without a background the card is still shown, on its plain colour.
            fragments.add(QrCodeFragment.newInstance(null, bean.getInviteUrl(), bean.getAvatarUrl(), bean.getNickname(), code));
        } else {
            for (String backgroundUrl : bean.getBackgroundUrls()) {
                fragments.add(QrCodeFragment.newInstance(backgroundUrl, bean.getInviteUrl(), bean.getAvatarUrl(), bean.getNickname(), code));
            }
        }
        mVpQrCode.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, null));
        mVpQrCode.setOffscreenPageLimit(fragments.size());
    }

    /**
     * The card on show drawn into a bitmap, or null before the cards have loaded.
     */
    private Bitmap captureCurrentCard() {
        if (fragments.isEmpty()) {
            return null;
        }
        return ((QrCodeFragment) fragments.get(mVpQrCode.getCurrentItem())).captureRootBitmap();
    }

    @OnClick({R.id.tv_share_wechat, R.id.tv_share_moments, R.id.tv_save})
    public void onClick(View view) {
        Bitmap bitmap = captureCurrentCard();
        if (bitmap == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_share_wechat:
                WeChatShare.getInstance().shareImage(bitmap, SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.tv_share_moments:
                WeChatShare.getInstance().shareImage(bitmap, SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.tv_save:
                BitmapUtils.saveBitmap(context, bitmap);
                break;
        }
    }
}
