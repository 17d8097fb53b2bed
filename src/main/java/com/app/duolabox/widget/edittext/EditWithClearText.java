/*
 * A titled text field with a clear button, inflated from widget_edit_clear_text. Attributes are
 * read with fallback defaults, and setupViews applies them to the views unconditionally. The
 * exceptions are the clear icon and the input type, which apply only when given. The clear button
 * follows the text: onTextChanged shows it for non-empty text and hides it when the text is empty.
 * Tapping the button empties the field, which runs the same callback and notifies the optional
 * CodeInputView listener.
 */
package com.app.duolabox.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.duolabox.R;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.widget.edittext.listener.CodeInputView;

public class EditWithClearText extends RelativeLayout implements TextWatcher {
    private TextView titleView;              //标题
    private String   title;
    private int      titleColor;
    private int      titleSize;
    /**
     * Boxed but never null: it starts as true and is only replaced by getBoolean's primitive
     * result.
     */
    private Boolean  titleBold = true;
    private EditText inputView;              //输入框
    private String   hint;
    /**
     * 1 switches the field to numeric input; any other value keeps the layout's input type.
     */
    private int      inputType = 0;          //输入框类型
    private int      inputTextColor;
    private int      inputTextSize;
    private int hintColor;
    private ImageView clearButton;      // 清除按钮
    private Drawable  clearIcon;
    CodeInputView listener;

    public EditWithClearText(Context context) {
        this(context, null);
    }

    public EditWithClearText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditWithClearText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    //自定义属性加载
    private void loadAttributes(Context context, AttributeSet attrs) {
        // Without attrs the fields keep their Java defaults (null, 0, or true for titleBold), and
        // setupViews still applies them.
        if (attrs != null) {
            //获取属性数组
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditWithClearText);
            try {   //获取自定义属性
                title = a.getString(R.styleable.EditWithClearText_title);
                titleColor = a.getColor(R.styleable.EditWithClearText_titleColor, 0xFF333333);
                // getDimensionPixelOffset truncates, while the content size below uses
                // getDimensionPixelSize, which rounds and keeps a non-zero size at least one
                // pixel.
                titleSize = a.getDimensionPixelOffset(R.styleable.EditWithClearText_titleSize, DensityUtils.dp2px(context, 16.0F));
                titleBold = a.getBoolean(R.styleable.EditWithClearText_titleBold, true);

                inputTextColor = a.getColor(R.styleable.EditWithClearText_contentColor, 0xFF333333);
                inputTextSize = a.getDimensionPixelSize(R.styleable.EditWithClearText_contentSize, DensityUtils.dp2px(context, 16.0F));
                inputType = a.getInt(R.styleable.EditWithClearText_contentInputType, 0);

                hint = a.getString(R.styleable.EditWithClearText_hint);
                hintColor = a.getColor(R.styleable.EditWithClearText_hintColor, 0xFF999999);

                clearIcon = a.getDrawable(R.styleable.EditWithClearText_clearIcon);

            } finally {
                a.recycle();
            }
        }
        // Inflation comes after the attributes are read because setupViews needs both the views
        // and the values.
        LayoutInflater.from(context).inflate(R.layout.widget_edit_clear_text, this);
        findViews();
        setupViews();
    }

    private void findViews() {
        titleView = findViewById(R.id.title);
        inputView = findViewById(R.id.clear_input);
        clearButton = findViewById(R.id.clear_icon);
    }

    private void setupViews() {

        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.getPaint().setFakeBoldText(titleBold);

        inputView.setHint(hint);
        inputView.setHintTextColor(hintColor);
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);
        inputView.setTextColor(inputTextColor);
        inputView.addTextChangedListener(this);


        // Without a clear icon in XML the image from the layout stays.
        if (clearIcon != null) {
            clearButton.setImageDrawable(clearIcon);
        }

        // setText("") fires onTextChanged, which hides this button and notifies the listener.
        clearButton.setOnClickListener(v -> {
            inputView.setText("");
        });

        if (inputType == 1) {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    public void setOnInputTextListener(CodeInputView textListener) {
        listener = textListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Until the first text change the clear button keeps the visibility from the layout.
        if (s.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onInputChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
// do nothing
    }

    public void setContent(String text) {
        // Goes through the TextWatcher as well, so the clear button and the listener react as they
        // do for typed text.
        inputView.setText(text);
    }

    public String getContent() {
        return inputView.getText().toString();
    }
}
