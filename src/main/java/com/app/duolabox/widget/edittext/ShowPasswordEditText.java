package com.app.duolabox.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.app.duolabox.R;
import com.app.duolabox.util.DensityUtils;

/**
 * 可显示/隐藏的密码输入框
 * <p>
 * A PasswordWithClearEditText (title, masked input, clear button, CodeInputView on every change)
 * with an eye button at its end that switches the password between masked and plain text.
 */
public class ShowPasswordEditText extends PasswordWithClearEditText {

    private static final int EYE_SIZE_DP = 40;      //眼睛按钮大小
    private static final int EYE_PADDING_DP = 8;

    private ImageView eyeButton;                    //显示/隐藏按钮
    /**
     * The input starts masked, as the inherited layout declares it.
     */
    private boolean passwordShown = false;

    public ShowPasswordEditText(Context context) {
        this(context, null);
    }

    public ShowPasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addEyeButton(context);
    }

    private void addEyeButton(Context context) {
        // Both sizes are converted from dp, so the button and its strip scale with screen density.
        int eyeSize = DensityUtils.dp2px(context, EYE_SIZE_DP);
        int eyePadding = DensityUtils.dp2px(context, EYE_PADDING_DP);
        eyeButton = new ImageView(context);
        eyeButton.setPadding(eyePadding, eyePadding, eyePadding, eyePadding);
        // The grey tint applies to whichever eye icon is set later.
        eyeButton.setColorFilter(0xFF999999);

        // The inherited children keep their own layout: the end padding is widened by the button's
        // width and the button sits in that strip through a negative end margin.
        setPaddingRelative(getPaddingStart(), getPaddingTop(), getPaddingEnd() + eyeSize, getPaddingBottom());
        LayoutParams params = new LayoutParams(eyeSize, eyeSize);
        params.addRule(ALIGN_PARENT_END);
        params.addRule(CENTER_VERTICAL);
        params.setMarginEnd(-eyeSize);
        addView(eyeButton, params);

        eyeButton.setOnClickListener(v -> {
            togglePasswordVisibility();
            // passwordShown changes only here, right after the parent's toggle, so the icon
            // follows the input only as long as every toggle goes through this button.
            passwordShown = !passwordShown;
            updateEyeIcon();
        });
        // Shows the masked icon from the start, matching the initial state.
        updateEyeIcon();
    }

    private void updateEyeIcon() {
        if (passwordShown) {
            eyeButton.setImageResource(R.drawable.design_ic_visibility);
            // Each description names what the next tap will do.
            eyeButton.setContentDescription("隐藏密码");
        } else {
            eyeButton.setImageResource(R.drawable.design_ic_visibility_off);
            eyeButton.setContentDescription("显示密码");
        }
    }

    /**
     * 获取输入的密码
     */
    public String getPassword() {
        // Returned untrimmed: leading and trailing spaces count as part of the password.
        return getText();
    }
}
