/*
 * A titled password field with a clear button, inflated from widget_password_clear_text. The
 * title, hint and clear icon from XML are applied only when present. On every text change the
 * clear button is shown for non-empty text; on focus changes it is shown only while the field has
 * both focus and text. Tapping the button empties the field, which hides it again through
 * onTextChanged and notifies the optional CodeInputView listener. togglePasswordVisibility
 * alternates between showing and masking the typed characters.
 */
package com.app.duolabox.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.duolabox.R;
import com.app.duolabox.widget.edittext.listener.CodeInputView;

public class PasswordWithClearEditText extends RelativeLayout implements TextWatcher {

    /**
     * false before the first toggle, so the first toggle reveals the text.
     */
    private boolean passwordHidden = false; //切换标记，初始为false

    private TextView        titleView;              //标题
    private EditText        inputView;              //输入框
    private ImageView clearButton;      // 清除按钮
    private CodeInputView listener;
    private Drawable  icon;
    private String   title;
    private String  hint;

    public PasswordWithClearEditText(Context context) {
        this(context, null);
    }

    public PasswordWithClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordWithClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    //自定义属性加载
    private void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            //获取属性数组
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordWithClearEditText);
            try {   //获取自定义属性
                title = a.getString(R.styleable.PasswordWithClearEditText_title);

                hint = a.getString(R.styleable.PasswordWithClearEditText_hint);

                icon = a.getDrawable(R.styleable.PasswordWithClearEditText_clearIcon);

            } finally {
                a.recycle();
            }
        }
        // The views must exist before the setters below run.
        initViews(context);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }
        if (icon != null) {
            setIcon(icon);
        }

    }

    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.widget_password_clear_text, this);
        titleView = findViewById(R.id.title);
        inputView = findViewById(R.id.password_input);
        clearButton = findViewById(R.id.clear_icon);

        inputView.setOnFocusChangeListener((view, hasFocus) -> {
            // Losing focus always hides the button, even when the field has text.
            if (hasFocus && inputView.getText().length() > 0) {
                clearButton.setVisibility(VISIBLE);
            } else {
                clearButton.setVisibility(GONE);
            }
        });

        inputView.addTextChangedListener(this);

        clearButton.setOnClickListener(v -> {
            inputView.setText("");
        });
    }

    //切换密码可见状态
    public void togglePasswordVisibility() {
        // The first call applies HideReturnsTransformationMethod, which shows the characters. The
        // next applies PasswordTransformationMethod, which masks them, and the calls keep
        // alternating from there.
        if (!passwordHidden) {
            inputView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Puts the cursor at the end of the text after the switch.
        Selection.setSelection(inputView.getText(), inputView.getText()
                .length());
        passwordHidden = !passwordHidden;
    }

    public String getText() {
        return inputView.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shown on any non-empty change, regardless of focus.
        if (s.length() > 0) {
            clearButton.setVisibility(VISIBLE);
        } else {
            clearButton.setVisibility(GONE);
        }

        if (listener != null) {
            listener.onInputChanged();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // do nothing
    }

    /**
     * 设置输入提示
     */
    public void setHint(String txt) {
        inputView.setHint(txt);
    }

    /**
     * 设置右边icon
     * @param resId  图标
     */
    public void setIcon(Drawable resId) {
        // Sets the clear button's image; the clearIcon attribute from XML arrives here.
        clearButton.setImageDrawable(resId);
    }

    public void setOnInputTextListener(CodeInputView textListener) {
        listener = textListener;
    }

    /**
     * 设置标题内容
     */
    public void setTitle(CharSequence txt) {
        titleView.setText(txt);
    }
}
