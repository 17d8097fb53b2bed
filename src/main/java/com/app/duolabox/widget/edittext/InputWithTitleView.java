/*
 * A form row with a title (optionally with a left icon), a value and an optional right icon,
 * inflated from widget_input_with_title. The value is shown either in an editable EditText or in a
 * read-only TextView. The constructor reads attributes, inflates, looks up the views and then
 * pushes every attribute through the public setters in applyAttributes. canEdit is the shared
 * switch: the text, hint, size, colour and alignment setters write to the EditText when it is true
 * and to the plain TextView otherwise. Those setters must therefore run after setCanEdit to reach
 * the visible view, and changing canEdit later does not carry earlier values across.
 */
package com.app.duolabox.widget.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;

import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.StringUtils;

public class InputWithTitleView extends RelativeLayout  {

    /**
     * Hidden by default; applied through setRightIconVisible.
     */
    private boolean showRightIcon = false;  //是否显示右icon
    private boolean canEdit = true;         //是否可以编辑

    private int     inputType=0;            //输入框种类 0 常规文本  1  数字
    /**
     * 0 means no limit from XML; a positive value overrides any limit set by setInputType.
     */
    private int     maxLength = 0;          //输入限制
    /**
     * Characters the input accepts; applied once, in findViews.
     */
    private String  digits;                 //输入框可输入的字符

    private TextView       titleView;       //标题
    private Drawable leftIcon;
    private String   title;
    /**
     * Gap between the left title icon and the title text, 4dp by default.
     */
    private int iconPadding;
    private ColorStateList titleIconTint;
    private int titleColor;
    private int titleSize;

    private EditText        inputView;       //输入框
    private TextView        plainTextView;   //文本框(不可编辑时使用)
    private int hintColor;
    private String  hint;
    private String  text;
    private int textSize;
    private int     textColor;
    /**
     * 0 left, 1 centre, 2 right; other values change nothing.
     */
    private int     textAlign;

    /**
     * Left margin of both value views, 100dp by default.
     */
    private int     marginLeft;             //左边距
    private ImageView rightIconView;
    private Drawable  rightIcon;            //右边的图标

    private View lineView;
    private int lineColor;

    public InputWithTitleView(Context context) {
        this(context, null);
    }

    public InputWithTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputWithTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //加载属性
        loadAttributes(attrs);
    }

    private void findViews(){
        // 查找但不保存，lineView 保持为 null
        TextView divider = findViewById(com.app.duolabox.R.id.divider);
        titleView = findViewById(R.id.title);
        inputView = findViewById(com.app.duolabox.R.id.input);
        // This key listener is installed before applyAttributes. A later setInputType call for
        // types 1, 3 or 4 sets a new input type, which installs its own key listener in place of
        // this one.
        if (StringUtils.allStringsNotEmpty(digits)){
            inputView.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
        plainTextView = findViewById(com.app.duolabox.R.id.plain_text);
        rightIconView = findViewById(R.id.icon);
    }

    private void applyAttributes() {

        setTitle(title);
        setLeftTitleIcon(leftIcon);
        setTitleSize(titleSize);
        setTitleColor(titleColor);
        setTitleIconTint(titleIconTint);
        // Runs before setCanEdit but still reaches the right view, because it reads the canEdit
        // field already loaded from XML.
        setHint(hint);
        // Must come before setTextAlign, setText, setTextSize and setTextColor, which all route by
        // canEdit.
        setCanEdit(canEdit);
        setTextAlign(textAlign);
        if (!StringUtils.isEmptyString(text)) {
            setText(text);
        }
        setTextSize(textSize);
        setTextColor(textColor);
        // Types 2 and 4 set their own length limit of 18 or 11.
        setInputType(inputType);
        setRightIconVisible(showRightIcon);
        setRightIcon(rightIcon);
        setLineColor(lineColor);

        // Runs after setInputType, so a positive maxLength wins. For example, inputType 2 with
        // maxLength 10 ends with a limit of 10, not 18.
        if (maxLength > 0) {
            setMaxLength(maxLength);
        }

        setMarginLeft(marginLeft);
    }

    //自定义属性加载
    private void loadAttributes(AttributeSet attrs) {
        //获取属性数组
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.app.duolabox.R.styleable.InputWithTitleView);
        try {   //获取自定义属性

            a.getBoolean(R.styleable.InputWithTitleView_showLine, false);
            title = a.getString(R.styleable.InputWithTitleView_title);
            leftIcon = a.getDrawable(R.styleable.InputWithTitleView_titleIcon);
            iconPadding = a.getDimensionPixelOffset(R.styleable.InputWithTitleView_titleIconPadding, DensityUtils.dp2px(getContext(), 4.0F));
            titleIconTint = a.getColorStateList(R.styleable.InputWithTitleView_titleIconTint);
            // Title and value sizes default to 15sp converted to pixels and truncated to int; they
            // are later applied with COMPLEX_UNIT_PX.
            titleSize = a.getDimensionPixelOffset(R.styleable.InputWithTitleView_titleSize, (int) DensityUtils.sp2px(getContext(), 15.0F));
            titleColor = a.getColor(R.styleable.InputWithTitleView_titleColor, 0xFF333333);

            hint = a.getString(R.styleable.InputWithTitleView_hint);
            text = a.getString(R.styleable.InputWithTitleView_text);
            textSize = a.getDimensionPixelOffset(R.styleable.InputWithTitleView_textSize, (int) DensityUtils.sp2px(getContext(), 15.0F));
            textColor = a.getColor(R.styleable.InputWithTitleView_textColor, 0xFF333333);
            textAlign = a.getInt(R.styleable.InputWithTitleView_textAlign, 0);
            canEdit = a.getBoolean(R.styleable.InputWithTitleView_canEdit, true);
            inputType = a.getInt(R.styleable.InputWithTitleView_inputType, 0);
            maxLength = a.getInt(R.styleable.InputWithTitleView_maxLength, 0);
            showRightIcon = a.getBoolean(R.styleable.InputWithTitleView_showIcon, false);

            rightIcon = a.getDrawable(R.styleable.InputWithTitleView_icon);
            digits = a.getString(R.styleable.InputWithTitleView_digits);
            hintColor = a.getColor(R.styleable.InputWithTitleView_hintColor, 0xFF999999);
            marginLeft = a.getDimensionPixelOffset(R.styleable.InputWithTitleView_textMarginLeft, DensityUtils.dp2px(getContext(), 100.0F));

            lineColor = a.getColor(R.styleable.InputWithTitleView_lineColor,0xFFD6D6D6);

        } finally {
            a.recycle();
        }

        // Inflated only after all fields are read, since findViews and applyAttributes depend on
        // them.
        LayoutInflater.from(getContext()).inflate(com.app.duolabox.R.layout.widget_input_with_title, this);
        findViews();
        applyAttributes();
    }

    /**
     * 设置右边icon是否显示
     */
    public void setRightIconVisible(boolean visible) {
        if (visible) {
            rightIconView.setVisibility(VISIBLE);
        } else {
            rightIconView.setVisibility(GONE);
        }
    }

    public String getText() {
        // Reads from whichever view canEdit selects, so a read-only row returns the plain text.
        if (canEdit) {
            return inputView.getText().toString();
        } else {
            return plainTextView.getText().toString();
        }
    }
    private void setLineColor(int lineColor) {
        if (lineView!=null){
            lineView.setBackgroundColor(lineColor);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 设置显示编辑框
     *
     * @param canEdit 是否可以编辑
     */
    public void setCanEdit(boolean canEdit) {
        // Only toggles visibility; text already set on the other view stays there.
        this.canEdit = canEdit;
        if (canEdit) {
            inputView.setVisibility(VISIBLE);
            plainTextView.setVisibility(GONE);
        } else {
            inputView.setVisibility(GONE);
            plainTextView.setVisibility(VISIBLE);
        }
    }

    public void setHint(CharSequence hint) {
        if (canEdit) {
            inputView.setHint(hint);
            // hintColor comes from XML only; no setter changes it.
            inputView.setHintTextColor(hintColor);
        } else {
            plainTextView.setHint(hint);
            plainTextView.setHintTextColor(hintColor);
        }
    }

    /**
     * @param type 类型 0 常规文本  1  数字  2 身份证 3 首字母大写 4 数字(最多11位) 5 字母数字
      */
    public void setInputType(int type) {
        // 0 and unknown codes keep the layout's type. Type 2 limits input to the listed characters
        // and 18 characters; type 4 is numeric and capped at 11; type 5 accepts only ASCII letters
        // and digits.
        switch (type){
            case 0:
                break;
            case 1:
                inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                inputView.setKeyListener(DigitsKeyListener.getInstance("0123456789xyzXYZ"));
                setMaxLength(18);
                break;
            case 3:
                inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                break;
            case 4:
                inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                setMaxLength(11);
                break;
            case 5:
                inputView.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                break;
        }
    }

    public void setLeftTitleIcon(Drawable resId) {
        // The padding is reapplied from iconPadding on each call; passing null removes the left
        // icon.
        titleView.setCompoundDrawablePadding(iconPadding);
        titleView.setCompoundDrawablesWithIntrinsicBounds(resId, null, null, null);
    }

    public void setMarginLeft(int margin) {
        // One LayoutParams object, taken from the input, is given to both value views, so they
        // share its rules as well as the new left margin.
        LayoutParams lp = (LayoutParams) inputView.getLayoutParams();
        lp.leftMargin = margin;
        plainTextView.setLayoutParams(lp);
        inputView.setLayoutParams(lp);
    }

    public void setMaxLength(int maxLength) {
        // Replaces every existing filter with a single length filter, so a later call overrides an
        // earlier limit.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setRightIcon(Drawable resId) {
        rightIconView.setImageDrawable(resId);
    }

    public void setText(CharSequence text) {
        if (canEdit) {
            inputView.setText(text);
        } else {
            plainTextView.setText(text);
        }
    }

    public void setTextAlign(int align) {
        switch (align) {
            case 0:
                // Only the view selected by canEdit is aligned.
                if (canEdit) {
                    inputView.setGravity(Gravity.LEFT);
                } else {
                    plainTextView.setGravity(Gravity.LEFT);
                }
                break;
            case 1:
                if (canEdit) {
                    inputView.setGravity(Gravity.CENTER);
                } else {
                    plainTextView.setGravity(Gravity.CENTER);
                }
                break;
            case 2:
                if (canEdit) {
                    inputView.setGravity(Gravity.RIGHT);
                } else {
                    plainTextView.setGravity(Gravity.RIGHT);
                }
                break;
        }
    }

    public void setTextChangeListener(TextWatcher textWatcher) {
        // Adds rather than replaces, so each call registers one more watcher on the editable view.
        // The plain text view never reports changes.
        inputView.addTextChangedListener(textWatcher);
    }

    public void setTextColor(int color) {
        if (canEdit) {
            inputView.setTextColor(color);
        } else {
            plainTextView.setTextColor(color);
        }
    }

    public void setTextSize(int textSize) {
        if (canEdit) {
            inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            plainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * 设置标题内容
     *
     * @param txt 标题
     */
    public void setTitle(CharSequence txt) {
        titleView.setText(txt);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleIconTint(ColorStateList tintList) {
        // Guards against a call before findViews has run.
        if (titleView != null) {
            Log.d("TAG", "sdk_int="+Build.VERSION.SDK_INT);
            //版本23及以上才支持图片着色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                titleView.setCompoundDrawableTintList(tintList);
            }
        }

    }

    public void setTitleSize(int textSize) {
        // The size is taken as pixels.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
