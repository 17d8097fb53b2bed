package com.app.duolabox.widget.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.app.duolabox.R;

/**
 * 手机号输入框
 * <p>
 * An EditWithClearText (title, input, clear button, CodeInputView on every change) whose input
 * takes digits only, at most 11 of them, and reports the number once all 11 are in.
 */
public class PhoneEditText extends EditWithClearText {

    private static final int PHONE_LENGTH = 11;     //手机号位数

    private OnInputCompleteListener completeListener;

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The parent has already inflated widget_edit_clear_text; its input is narrowed here
        // whatever inputType the XML gives.
        EditText inputView = findViewById(R.id.clear_input);
        // Only digits can be typed.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces every earlier filter, so a maxLength from the XML no longer applies
        // and pasted text is cut to 11 characters.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_LENGTH)});
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The parent updates the clear button and tells the CodeInputView first.
        super.onTextChanged(s, start, before, count);
        // Fires each time the text changes while it holds all 11 digits, e.g. when one digit of a
        // full number is replaced.
        if (s.length() == PHONE_LENGTH && completeListener != null) {
            // The listener gets the text as typed, untrimmed, unlike getPhone.
            completeListener.onComplete(s.toString());
        }
    }

    /**
     * 获取输入的手机号
     */
    public String getPhone() {
        return getContent().trim();
    }

    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        // A null listener stops the callback.
        completeListener = listener;
    }

    /**
     * 手机号输入完成（11位）的回调
     */
    public interface OnInputCompleteListener {
        void onComplete(String text);
    }
}
