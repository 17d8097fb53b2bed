/*
 * Displays an invite card made of a background image, the user's avatar, nickname and code, and a
 * QR code that encodes the invite URL, all read back from the arguments that newInstance stores.
 * initWidgets runs once the views are bound: it fills the text and images, then posts QR
 * generation to a main-thread handler. The encoding runs on an AsyncTask worker thread, and the
 * bitmap is set on the main thread. captureRootBitmap snapshots the whole card, which shows the QR
 * code only after that background task has delivered it.
 */
package com.app.duolabox.ui.qrcode.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseFragment;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.util.BitmapUtils;
import com.app.duolabox.util.image.ImageLoader;
import com.app.duolabox.widget.CircleImageView;
import com.bumptech.glide.Glide;

public class QrCodeFragment extends BaseFragment {

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.iv_qr_code_bg)
    ImageView mIvQrCodeBg;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.img_code)
    ImageView mImgCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;

    private String backgroundUrl;
    private String inviteUrl;
    private String avatarUrl;
    private String nickname;
    private String code;
    /**
     * Both are created by scheduleQrCode and stay null until initWidgets has run.
     */
    private Handler handler;
    private Runnable pendingRunnable;

    /**
     * Packs the five strings into the argument Bundle under the same keys that initWidgets reads
     * back; a mismatched key would make that read return null. The system restores arguments when
     * it re-creates the fragment, which constructor parameters would not survive.
     */
    public static QrCodeFragment newInstance(String backgroundUrl, String inviteUrl, String avatarUrl, String nickname, String code) {
        QrCodeFragment fragment = new QrCodeFragment();
        Bundle args = new Bundle();
        args.putString("backgroundUrl", backgroundUrl);
        args.putString("inviteUrl", inviteUrl);
        args.putString("avatarUrl", avatarUrl);
        args.putString("nickname", nickname);
        args.putString("code", code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qr_code;
    }

    @Override
    public void initWidgets() {
        // getArguments() is non-null only when the fragment came from newInstance; a bare
        // constructor call would make these reads throw a NullPointerException.
        backgroundUrl = getArguments().getString("backgroundUrl");
        inviteUrl = getArguments().getString("inviteUrl");
        avatarUrl = getArguments().getString("avatarUrl");
        nickname = getArguments().getString("nickname");
        code = getArguments().getString("code");

        mTvNickname.setText(nickname);
        ImageLoader.loadAvatar(context, mIvAvatar, avatarUrl);
        ImageLoader.loadAdaptive(Glide.with(context), mIvQrCodeBg, backgroundUrl);
        // QR generation is queued rather than run inline, so the code label below is set before
        // encoding even starts.
        scheduleQrCode(inviteUrl);
        mTvCode.setText(code);
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private void generateQrCode(String content) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // Encodes on the worker thread at 210 dp converted to pixels, with black modules
                // on white and no centre logo (the null argument). For example, a screen density
                // of 3.0 gives a square of about 630 pixels.
                return QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(context, 210), Color.BLACK, Color.WHITE, null);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap means encoding failed, so the user gets a failure toast instead of
                // an empty image.
                if (bitmap != null) {
                    mImgCode.setImageBitmap(bitmap);
                } else {
                    showToast("二维码生成失败");
                }
            }
        }.execute();
    }

    public Bitmap captureRootBitmap() {
        // The snapshot covers mRlRoot with all its children, so it contains whatever the card
        // shows at the moment of the call.
        return BitmapUtils.captureView(mRlRoot);
    }

    private void scheduleQrCode(String content) {
        // A Handler built without a Looper binds to the calling thread's looper, here the main
        // thread. The runnable therefore runs on a later main-loop pass, after initWidgets has
        // returned.
        handler = new Handler();
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                generateQrCode(content);
            }
        };
        handler.post(pendingRunnable);
    }
}
