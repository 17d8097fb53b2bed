/*
 * Shows a row of rounded boxes for a numeric pay password and draws one dot per entered digit. The
 * soft keyboard is opened by a touch, and onCreateInputConnection asks it for number input. Typed
 * digits and backspaces arrive as key events at PasswordKeyListener, which edits the shared digits
 * list, redraws and notifies the InputCallback. When the list reaches passwordLength, the joined
 * digits are passed to onComplete.
 */
package com.app.duolabox.widget.payPassword;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.app.duolabox.R;
import com.app.duolabox.util.DensityUtils;

import java.util.ArrayList;

/**
 * 支付密码输入框
 */
public class PayPasswordInputView extends View {


    /**
     * Number of boxes and the maximum number of digits; defaults to 6 when the count attribute is
     * absent.
     */
    private int passwordLength;

    private int dotColor;
    private int boxColor;
    private int cornerRadius;

    /**
     * Set only in onSizeChanged, so these stay 0 until the view is first laid out.
     */
    private int boxSize;
    private int boxSpacing;
    private int boxHeight;

    private Paint boxPaint;
    private Paint dotPaint;

    private InputMethodManager inputMethodManager;

    private InputCallback inputCallback;//输入回调

    /**
     * Values 0 to 9 in entry order; repeats are allowed, and the size never exceeds
     * passwordLength.
     */
    private ArrayList<Integer> digits;//输入的密码集合

    public PayPasswordInputView(Context context) {
        super(context);
        init(null);
    }

    public PayPasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PayPasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    void init(AttributeSet attrs) {
        float density = getResources().getDisplayMetrics().density;
        setFocusable(true);
        setFocusableInTouchMode(true);
        inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        digits = new ArrayList<>();

        if (attrs != null) {
            TypedArray styledAttr = getContext().obtainStyledAttributes(attrs, R.styleable.PayPasswordInputView);

            dotColor = styledAttr.getColor(R.styleable.PayPasswordInputView_dotColor, getResources().getColor(R.color.pay_password_dot));
            boxColor = styledAttr.getColor(R.styleable.PayPasswordInputView_boxColor, Color.WHITE);
            cornerRadius = styledAttr.getDimensionPixelOffset(R.styleable.PayPasswordInputView_radius, DensityUtils.dp2px(8.0F));
            // The box spacing formula divides by passwordLength minus one.
            passwordLength = styledAttr.getInt(R.styleable.PayPasswordInputView_count, 6);

            styledAttr.recycle();
        } else {
            dotColor = getResources().getColor(R.color.pay_password_dot);
            passwordLength = 6;
        }


        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setColor(boxColor);
        boxPaint.setStyle(Paint.Style.FILL);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStrokeWidth(2);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);
        setOnKeyListener(new PasswordKeyListener());
    }

    public boolean isFull() {
        // True only when exactly passwordLength digits have been entered.
        return digits.size() == passwordLength;
    }

    public String getResult() {
        // Joins the digits without separators, e.g. [1,0,3] gives "103".
        StringBuffer result = new StringBuffer();
        for (Integer digit : digits) {
            result.append(digit.intValue());
        }
        return result.toString();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // With fullEditor false, the base class turns committed characters into key events, so
        // typed digits reach PasswordKeyListener.
        return new PasswordInputConnection(this, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        for (int i = 0; i < passwordLength; i++) {
            // Box i starts at i*(boxSize+boxSpacing) and is boxSize wide and the full height tall.
            RectF rect = new RectF(boxSize * i + boxSpacing * i, 0, i * boxSize + boxSize + boxSpacing * i, boxHeight);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, boxPaint);
        }
        int dotRadius = boxSize / 6;
        for (int i = 0; i < digits.size(); i++) {
            // Centres dot i in box i; with a height of 80 and a spacing of 24, dot 1 sits at
            // x=144, y=40 with radius 13.
            canvas.drawCircle((float) (boxSize * (i + 0.5) + boxSpacing * i), boxSize / 2, dotRadius, dotPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Boxes are square with a side equal to the view height; the spare width is split evenly
        // between the gaps, e.g. w=600, h=80, 6 boxes gives (600-480)/5 = 24.
        boxSize = h;
        boxHeight = h;
        boxSpacing = (w - boxSize * passwordLength) / (passwordLength - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Consumes the down event so that a tap focuses the view and forces the keyboard open.
            requestFocus();
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED);
            return true;
        }

        return super.onTouchEvent(event);
    }

    // 失去焦点时隐藏软键盘
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            // Only hides the keyboard; the entered digits are kept.
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * 密码的实际输入对象
     */
    class PasswordInputConnection extends BaseInputConnection {


        public PasswordInputConnection(View targetView, boolean fullEditor) {
            super(targetView, fullEditor);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // An IME backspace arrives as a one-character delete; it is turned into a DEL press
            // and release so that PasswordKeyListener removes the digit. The listener ignores the
            // release.
            if (beforeLength == 1 && afterLength == 0) {
                return super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    /**
     * 自定义的按键监听类，其主要功能就是监听按键动作，然后做响应的处理
     */
    class PasswordKeyListener implements OnKeyListener {
        // 用于检测当前输入的密码格式是否已经填满，满了就提交
        void submitIfComplete() {
            // Does nothing until the list is full, or when no callback is set; it rebuilds the
            // same string as getResult.
            if (digits.size() == passwordLength) {
                if (inputCallback != null) {
                    StringBuffer result = new StringBuffer();
                    for (Integer digit : digits) {
                        result.append(digit.intValue());
                    }
                    inputCallback.onComplete(result.toString());
                }
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Only key-down events change state, so each press counts once.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }

            if (event.isShiftPressed()) {
                return false;
            }

            if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                // Extra digits after the list is full are dropped, but the key is still consumed.
                if (digits.size() < passwordLength) {
                    // KEYCODE_0 is 7 and the digit key codes are consecutive, so KEYCODE_5 (12)
                    // stores 5.
                    digits.add(keyCode - 7);
                    invalidate();
                    // Runs after every accepted digit, so onComplete fires as soon as the last box
                    // is filled.
                    submitIfComplete();
                }
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // DEL on an empty list is consumed without calling onDelete.
                if (!digits.isEmpty()) {
                    digits.remove(digits.size() - 1);
                    invalidate();
                    if (inputCallback != null) {
                        inputCallback.onDelete();
                    }
                }
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // ENTER submits only a full list; otherwise it is just consumed.
                submitIfComplete();
                return true;
            }

            return false;
        }
    }


    public void setInputCallBack(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    /**
     * 输入完成的回调
     */
    public interface InputCallback {
        // 输入完成
        void onComplete(String result);

        //删除输入的内容
        void onDelete();

    }
}
