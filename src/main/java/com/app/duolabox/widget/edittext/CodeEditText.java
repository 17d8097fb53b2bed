/*
 * A verification-code input row made of an optional tip label, an EditText and a send button,
 * inflated from widget_code_edittext. Construction reads the XML attributes into fields. initViews
 * then applies each one only when it differs from its default (zero, empty, or 1 for button
 * gravity), leaving the layout's own styling in place otherwise. The send button forwards taps to
 * OnSendClickListener, and the caller then calls restartCountDown. That disables the button and
 * drives its label from a lazily created CodeCountDownTimer until onFinish restores the label and
 * re-enables it. Every edit of the input is reported to an optional CodeInputView listener.
 */
package com.app.duolabox.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.duolabox.R;
import com.app.duolabox.util.CodeCountDownTimer;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.edittext.listener.CodeInputView;

import java.text.MessageFormat;

public class CodeEditText extends RelativeLayout implements  TextWatcher {
    
    private TextView                    tipView;
    private EditText                    inputView;
    private SuperButton sendButton;
    
    /**
     * Button vertical position code: 0 top, 1 centre (the default, never applied by initViews), 2
     * bottom; see setBtnGravity.
     */
    private int buttonGravity;
    /**
     * Input gravity code: 0 is the default and is not applied; 1 and 2 are passed to
     * setTextGravity.
     */
    private int textGravity;
    
    private Drawable drawableNormal;
    private Drawable drawablePressed;
    private Drawable drawableDisabled;
    
    /**
     * A colour of 0 counts as "not set", so a fully transparent colour given in XML is ignored by
     * initViews.
     */
    private int textColorNormal;
    private int textColorPressed;
    private int textColorDisabled;
    
    private int buttonTextSize;
    private int inputTextColor;
    private int inputTextSize;
    private int hintColor;
    
    private int   tipTextColor;
    private int   tipTextSize;
    private boolean tipBold;
    private String  tipText;
    private String  buttonText;
    private String  hint;
    
    private OnSendClickListener listener;
    private CodeInputView       inputTextListener;
    /**
     * Null until the first countdown starts; it is then reused for every later countdown.
     */
    private CodeCountDownTimer  countDownTimer;
    
    public CodeEditText(Context context) {
        this(context, null);
    }
    
    public CodeEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public CodeEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }
    
    private void loadAttributes(Context context,  AttributeSet attrs){
        // Without attrs every field stays zero, null or false, so initViews only wires up the
        // listeners.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CodeEditText);
            // recycle sits in finally so the TypedArray is released even if one of the reads
            // throws.
            try {
                drawableNormal = a.getDrawable(R.styleable.CodeEditText_btnNormalBg);
                drawablePressed = a.getDrawable(R.styleable.CodeEditText_btnPressedBg);
                drawableDisabled = a.getDrawable(R.styleable.CodeEditText_btnDisabledBg);
                
                textColorNormal = a.getColor(R.styleable.CodeEditText_btnTextColorNormal,0);
                textColorPressed = a.getColor(R.styleable.CodeEditText_btnTextColorPressed,0);
                textColorDisabled = a.getColor(R.styleable.CodeEditText_btnTextColorDisabled,0);
                // getDimensionPixelOffset truncates to whole pixels; a result of 0 marks the size
                // as unset.
                buttonTextSize = a.getDimensionPixelOffset(R.styleable.CodeEditText_btnTextSize,0);
                buttonText = a.getString(R.styleable.CodeEditText_btnText);
                buttonGravity = a.getInt(R.styleable.CodeEditText_btnGravity, 1);
                
                textGravity = a.getInt(R.styleable.CodeEditText_inputTextGravity,0);
                inputTextColor = a.getColor(R.styleable.CodeEditText_inputTextColor,0);
                inputTextSize = a.getDimensionPixelOffset(R.styleable.CodeEditText_inputTextSize,0);
                hint = a.getString(R.styleable.CodeEditText_hint);
                hintColor = a.getColor(R.styleable.CodeEditText_hintColor,0);
                
                tipTextColor = a.getColor(R.styleable.CodeEditText_tipTextColor,0);
                tipTextSize = a.getDimensionPixelOffset(R.styleable.CodeEditText_tipTextSize,0);
                tipBold = a.getBoolean(R.styleable.CodeEditText_tipBold, false);
                tipText = a.getString(R.styleable.CodeEditText_tip);
                
            } finally {
                a.recycle();
            }
        }
        initViews(context);
    }
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_code_edittext, this);
        tipView = findViewById(R.id.title);
        inputView = findViewById(R.id.cet_edit);
        sendButton = findViewById(R.id.cet_btn_send);
        // All three drawables are passed together, so setting only one in XML still hands null for
        // the other two to SuperButton.setColor.
        if (drawableNormal != null || drawablePressed != null
            || drawableDisabled != null) {
            sendButton.setColor(drawableNormal, drawablePressed, drawableDisabled, null);
        }
        
        if (textColorNormal != 0 || textColorPressed != 0
            || textColorDisabled != 0) {
            // Likewise all three colours are passed, with 0 for any that were not set.
            sendButton.setTextColor(textColorNormal, textColorPressed, textColorDisabled, 0);
        }
        
        if (!TextUtils.isEmpty(buttonText)) {
            sendButton.setText(buttonText);
        }
        
        if (buttonGravity != 1) {
            setBtnGravity(buttonGravity);
        }
        
        if (buttonTextSize > 0) {
            // The sizes are already in pixels, so COMPLEX_UNIT_PX keeps them from being scaled a
            // second time.
            sendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        }
        
        if (textGravity != 0) {
            setTextGravity(textGravity);
        }
        if (inputTextColor != 0) {
            inputView.setTextColor(inputTextColor);
        }
        
        if (inputTextSize > 0) {
            inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);
        }
        if (!TextUtils.isEmpty(hint)) {
            inputView.setHint(hint);
        }
        if (hintColor != 0) {
            inputView.setHintTextColor(hintColor);
        }
        
        if (tipTextColor != 0) {
            tipView.setTextColor(tipTextColor);
        }
        if (tipTextSize > 0) {
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
        }
        
        if (!TextUtils.isEmpty(tipText)) {
            tipView.setText(tipText);
            // The tip is made visible only when it has text; otherwise it keeps the visibility
            // from the layout.
            tipView.setVisibility(VISIBLE);
        }
        
        if (tipBold) {
            tipView.getPaint()
                .setFakeBoldText(tipBold);
        }
        
        // The listener field is read at tap time, so setListener may be called any time after
        // construction.
        sendButton.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onSendClick();
            }
        });
        // This view is its own TextWatcher; only onTextChanged does any work.
        inputView.addTextChangedListener(this);
    }
    
    
    /**
     * Clears the other two vertical rules before adding one, so exactly one of top, centre or
     * bottom is active. Any unknown code falls through to centre. setLayoutParams then applies the
     * changed rules.
     */
    public void setBtnGravity(int gravity) {
        RelativeLayout.LayoutParams lp = (LayoutParams) sendButton.getLayoutParams();
        switch (gravity) {
            case 0:
                lp.removeRule(RelativeLayout.CENTER_VERTICAL);
                lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case 2:
                lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.removeRule(RelativeLayout.CENTER_VERTICAL);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case 1:
            default:
                lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        sendButton.setLayoutParams(lp);
    }
    
    
    /**
     * The button is disabled first so it cannot be tapped again while counting; the timer's
     * onFinish callback re-enables it.
     */
    public void restartCountDown() {
        sendButton.disable();
        this.startCountDown();
    }
    
    private void startCountDown() {
        // Only one timer is ever created per view; later calls start the same instance again.
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(new CodeCountDownTimer.CountdownListener() {
                @Override
                public void onCountdown(String leftTimeStr) {
                    // On each tick leftTimeStr is inserted into the label at {0}.
                    sendButton.setText(MessageFormat.format("重新获取({0})", leftTimeStr));
                }
                
                @Override
                public void onFinish() {
                    // Restores the label given in XML, or a built-in label when none was set.
                    if (!TextUtils.isEmpty(buttonText)) {
                        sendButton.setText(buttonText);
                    } else {
                        sendButton.setText("点击获取");
                    }
                    sendButton.enable();
                }
            });
        }
        countDownTimer.start();
    }
    
    /**
     * Returns the input exactly as typed, which is an empty string when nothing was entered.
     */
    public String getCode() {
        return inputView.getText()
                .toString();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        // The timer exists only after a countdown has started, hence the null check; its onFinish
        // is invoked before the view detaches.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
        }
        super.onDetachedFromWindow();
    }
    
    public void setListener(OnSendClickListener listener) {
        this.listener = listener;
    }
    
    public void setOnInputTextListener(CodeInputView textListener) {
        inputTextListener = textListener;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only signals that the text changed; the listener reads the value itself, for example
        // through getCode.
        if (inputTextListener != null) {
            inputTextListener.onInputChanged();
        }
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    /**
     * Codes 1 and 2 select fixed gravity values; 0 and any other code use the default branch.
     * initViews calls this only for non-zero codes.
     */
    public void setTextGravity(int gravity) {
        switch (gravity) {
            case 1:
                this.inputView.setGravity(16);
                break;
            case 2:
                this.inputView.setGravity(80);
                break;
            case 0:
            default:
                this.inputView.setGravity(48);
        }
    }
    
    /**
     * Receives taps on the send button; register it with setListener.
     */
    public interface OnSendClickListener {
        void onSendClick();
    }
}
