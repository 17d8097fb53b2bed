package com.app.duolabox.widget.payPassword;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.app.duolabox.R;
import com.app.duolabox.util.KeyboardUtils;

/**
 * 支付密码面板
 * <p>
 * Close button, title, a six-digit PayPasswordInputView and a "忘记密码" link. The input is
 * focused and the keyboard opened once the panel is on screen. Two listener shapes are served:
 * OnPayClickListener (complete / start / dismissed) and OnPasswordListener (complete / cancel /
 * forget); either or both may be set.
 */
public class PayPassView extends LinearLayout {

    private PayPasswordInputView inputView;     //密码输入框
    private View                 closeButton;   //关闭
    private View                 forgetView;    //忘记密码

    private OnPayClickListener  payClickListener;
    private OnPasswordListener  passwordListener;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        // The input's boxes are white, so the panel needs a darker ground unless the layout gives
        // one.
        if (getBackground() == null) {
            setBackgroundColor(0xFFF5F5F5);
        }
        // Inflated into this view, so the layout's top-level children become this panel's own
        // vertical children.
        LayoutInflater.from(context).inflate(R.layout.pay_pass_view, this);
        inputView = findViewById(R.id.pay_pass_input);
        closeButton = findViewById(R.id.pay_pass_close);
        forgetView = findViewById(R.id.pay_pass_forget);

        // Both listeners get the same password, the pay listener first.
        inputView.setInputCallBack(new PayPasswordInputView.InputCallback() {
            @Override
            public void onComplete(String result) {
                if (payClickListener != null) {
                    payClickListener.onPasswordComplete(result);
                }
                if (passwordListener != null) {
                    passwordListener.onPasswordComplete(result);
                }
            }

            @Override
            public void onDelete() {
                // do nothing
            }
        });

        inputView.setOnFocusChangeListener((v, hasFocus) -> {
            // Entry begins when the input takes focus, which happens as soon as the panel's window
            // gets focus.
            if (hasFocus && payClickListener != null) {
                // This fires on every focus gain, so it can come again if focus leaves the input
                // and comes back.
                payClickListener.onPasswordStart();
            }
        });

        closeButton.setOnClickListener(v -> {
            // The keyboard is closed before either listener runs.
            KeyboardUtils.hideKeyboard(inputView);
            if (payClickListener != null) {
                payClickListener.onPasswordDismissed();
            }
            if (passwordListener != null) {
                passwordListener.onPasswordCancel();
            }
        });

        forgetView.setOnClickListener(v -> {
            if (passwordListener != null) {
                passwordListener.onForgetPassword();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The keyboard can open only once the window has focus; PayPasswordInputView closes it
        // again when the focus goes. This comes after the caller has set its listener on the
        // freshly created dialog.
        if (hasWindowFocus && !inputView.isFull()) {
            KeyboardUtils.showKeyboard(inputView);
        }
    }

    public void setPayClickListener(OnPayClickListener listener) {
        payClickListener = listener;
    }

    /**
     * The "忘记密码" link is shown only once a listener that handles it is set.
     */
    public void setOnPasswordListener(OnPasswordListener listener) {
        passwordListener = listener;
        // INVISIBLE rather than GONE, so the link keeps its space and the panel does not shift
        // when a listener is set.
        forgetView.setVisibility(listener != null ? VISIBLE : INVISIBLE);
    }

    /**
     * 支付密码输入回调（收银台）
     */
    public interface OnPayClickListener {
        // 6位密码输入完成
        void onPasswordComplete(String password);

        // 开始输入
        void onPasswordStart();

        // 点击关闭
        void onPasswordDismissed();
    }

    /**
     * 支付密码输入回调
     */
    public interface OnPasswordListener {
        // 6位密码输入完成
        void onPasswordComplete(String password);

        // 点击关闭
        void onPasswordCancel();

        // 点击忘记密码
        void onForgetPassword();
    }
}
