/*
 * Provides a title bar that inflates a fixed header layout into itself and configures it from XML
 * attributes. Construction reads the styled attributes into fields, inflates the layout and looks
 * up the child views. It then applies each stored value through the public setters, so the same
 * setters serve both XML and code. The right side holds a text, an icon or a custom layout, and
 * rightType records which one is shown. The click and visibility setters act on whichever child
 * that field names at call time, so call showRightType before setRightClickListener or
 * setRightVisible when switching kinds in code.
 */
package com.app.duolabox.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.app.duolabox.R;
import com.app.duolabox.util.ScreenUtils;

public class CustomTitleLayout extends RelativeLayout {


    private ImageView backIcon;
    private String title;
    private int titleColor;
    private TextView titleView;
    private Drawable rightIconDrawable;
    private Drawable backIconDrawable;
    private String rightTextValue;
    private int rightTextColor;
    private Drawable rightTextBottomDrawable;
    private Drawable rightTextLeftDrawable;
    private Drawable rightTextRightDrawable;
    private Drawable rightTextTopDrawable;
    private int rightDrawablePadding;
    private int rightLayoutRes;
    private TextView rightText;
    private ImageView rightIcon;
    private FrameLayout rightLayout;
    /**
     * Right-side kind: 0 is text, 1 is icon, 2 is an inflated custom layout; any other value makes
     * showRightType leave all three children as they are.
     */
    private int rightType = 0;
    private boolean showRight = false;
    /**
     * Defaults to true only when read from XML; without attributes it keeps the Java default
     * false.
     */
    private boolean lineVisible;
    private int backgroundColor;
    private RelativeLayout headerLayout;
    private ColorStateList backTint;

    public CustomTitleLayout(Context context) {
        this(context, null);
    }

    public CustomTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 隐藏右侧视图
     */
    public void hideRightViews() {
        rightText.setVisibility(GONE);
        rightIcon.setVisibility(GONE);
        rightLayout.setVisibility(GONE);
    }

    private void initViews() {
        headerLayout = findViewById(R.id.header_layout);
        titleView = findViewById(R.id.title_view);
        backIcon = findViewById(R.id.header_layout_left_image_icon);
        rightText = findViewById(R.id.header_right_tv);
        rightIcon = findViewById(R.id.header_right_tv_icon);
        rightLayout = findViewById(R.id.hearder_right_layout);
    }

    /**
     * Attributes are read only when attrs is non-null. From the one-argument constructor every
     * field keeps its Java default: showRight false, rightType 0, lineVisible false and all colors
     * 0, and these values are then applied as they are.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleLayout);
            try {
                backIconDrawable = typedArray.getDrawable(R.styleable.CustomTitleLayout_backIcon);//返回按钮图片
                backTint = typedArray.getColorStateList(R.styleable.CustomTitleLayout_backTint);//返回按钮颜色
                backgroundColor = typedArray.getColor(R.styleable.CustomTitleLayout_bgColor,
                        Color.parseColor("#ffffff"));

                title = typedArray.getString(R.styleable.CustomTitleLayout_title);
                titleColor = typedArray.getColor(R.styleable.CustomTitleLayout_titleColor, Color.parseColor("#333333"));
                rightTextValue = typedArray.getString(R.styleable.CustomTitleLayout_rightText);
                rightTextColor = typedArray.getColor(R.styleable.CustomTitleLayout_rightTextColor,
                        Color.parseColor("#252C35"));
                rightIconDrawable = typedArray.getDrawable(R.styleable.CustomTitleLayout_rightIcon);
                rightType = typedArray.getInt(R.styleable.CustomTitleLayout_rightType, 0);
                rightLayoutRes = typedArray.getResourceId(R.styleable.CustomTitleLayout_rightLayout, 0);
                showRight = typedArray.getBoolean(R.styleable.CustomTitleLayout_showRight, false);
                //右侧文字四周的图片
                rightTextLeftDrawable = typedArray.getDrawable(R.styleable.CustomTitleLayout_rightTextDrawableLeft);
                rightTextRightDrawable = typedArray.getDrawable(R.styleable.CustomTitleLayout_rightTextDrawableRight);
                rightTextTopDrawable = typedArray.getDrawable(R.styleable.CustomTitleLayout_rightTextDrawableTop);
                rightTextBottomDrawable = typedArray.getDrawable(R.styleable.CustomTitleLayout_rightTextDrawableBottom);
                rightDrawablePadding = typedArray.getDimensionPixelOffset(R.styleable.CustomTitleLayout_rightTextDrawablePadding, 0);
                lineVisible = typedArray.getBoolean(R.styleable.CustomTitleLayout_showLine, true);
            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                typedArray.recycle();
            }
        }
        // Inflation and view lookup must come before applyAttributes, because every setter writes
        // into the child views found here.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_title, this);
        initViews();
        applyAttributes();
    }

    private void applyAttributes() {
        // The top padding is set to the status bar height so the header content starts below the
        // status bar area.
        headerLayout.setPadding(headerLayout.getLeft(), ScreenUtils.getStatusBarHeight(getContext()), headerLayout.getRight(),
                headerLayout.getBottom());
        setBackIcon(backIconDrawable);
        setBackColor(backTint);
        setMBackgroundColor(backgroundColor);
        setTitle(title);
        setTitleColor(titleColor);
        // The right text and its color are applied even when showRight is false, so XML text
        // reaches the TextView either way.
        setRightText(rightTextValue);
        setRightTextColor(rightTextColor);

        // When showRight is false, showRightType is not called and the right children keep the
        // visibility given by the inflated layout.
        if (showRight) {
            Log.d("TAG", "mRightType=" + rightType);
            if (rightType == 0) {
                setRightText(rightTextValue);
                setRightTextColor(rightTextColor);
                setRightTextDrawable(rightTextLeftDrawable, rightTextTopDrawable, rightTextRightDrawable, rightTextBottomDrawable);
                setRightDrawablePadding(rightDrawablePadding);
            } else if (rightType == 1) {
                setRightIcon(rightIconDrawable);
            } else if (rightType == 2) {
                setRightLayoutView(rightLayoutRes);
            }
            // Example: rightType 1 with a rightIcon drawable first sets the image, then makes only
            // the icon visible and hides the text and custom layout.
            showRightType(rightType);

        }

        if (lineVisible)
            setLineVisibility(VISIBLE);
        else
            setLineVisibility(GONE);


    }

    /**
     * 设置右边布局类型
     *
     * @param type 0:文字，1:图片，2:布局
     */
    public void showRightType(int type) {
        // The stored type decides which child later receives the click listener from
        // setRightClickListener and the visibility from setRightVisible.
        rightType = type;
        if (type == 0) {
            rightText.setVisibility(VISIBLE);
            rightIcon.setVisibility(GONE);
            rightLayout.setVisibility(GONE);
        } else if (type == 1) {
            rightText.setVisibility(GONE);
            rightLayout.setVisibility(GONE);
            rightIcon.setVisibility(VISIBLE);
        } else if (type == 2) {
            rightText.setVisibility(GONE);
            rightIcon.setVisibility(GONE);
            rightLayout.setVisibility(VISIBLE);
        }
    }

    public View getTitleView() {
        return titleView;
    }

    /**
     * 是否显示底部横线
     *
     * @param visibility View.GONE/VISIBLE
     */
    public void setLineVisibility(int visibility) {

    }

    /**
     * 设置返回按钮颜色
     */
    public void setBackColor(ColorStateList color) {

        if (color == null) {
            return;
        }
        // Image tint lists exist from API 21, so on older devices the color is not applied.
        if (Build.VERSION.SDK_INT >= 21) backIcon.setImageTintList(color);
    }

    /**
     * 设置返回按钮图标资源
     *
     * @param resDrawable 图标资源
     */
    public void setBackIcon(Drawable resDrawable) {
        // A null drawable keeps the icon defined in the inflated layout.
        if (resDrawable != null) backIcon.setImageDrawable(resDrawable);
    }

    /**
     * 设置背景色
     */
    public void setMBackgroundColor(int color) {
        Log.d("TAG", "color=" + color);
        Log.d("TAG", "设置背景色");
        headerLayout.setBackgroundColor(color);
    }

    /**
     * 设置右边视图的点击事件
     */
    public void setRightClickListener(OnClickListener listener) {
        // Type 2 gets no listener here; views in a custom right layout need their own listeners.
        if (rightType == 0) {
            rightText.setOnClickListener(listener);
        } else if (rightType == 1) {
            rightIcon.setOnClickListener(listener);
        }
    }

    public void setRightDrawablePadding(int rightDrawablePadding) {
        if (rightText != null) {
            rightText.setCompoundDrawablePadding(rightDrawablePadding);
        }
    }

    /**
     * 设置右侧图标Drawable
     */
    public void setRightIcon(Drawable resDrawable) {
        Log.d("TAG", "setRightIcon");
        if (rightIcon != null) rightIcon.setImageDrawable(resDrawable);
    }

    /**
     * 设置右侧图标Resource
     */
    public void setRightIcon(@DrawableRes int res) {
        if (rightIcon != null) rightIcon.setImageResource(res);
    }

    /**
     * 添加右侧View
     */
    public void setRightLayoutView(@LayoutRes int res) {
        if (res != 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated with no parent, so the root's layout parameters from XML are not kept. Each
            // call appends another view to rightLayout without removing earlier ones.
            View view = inflater.inflate(res, null);
            rightLayout.addView(view);
        }
    }

    /**
     * 设置右侧文本
     */
    public void setRightText(CharSequence text) {
        if (rightText != null) rightText.setText(text);
    }

    public void setRightTextColor(int color) {
        if (rightText != null) rightText.setTextColor(color);

    }

    public void setRightTextDrawable(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (rightText != null)
            rightText.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

    }

    /**
     * 设置右侧文本/图片关闭，打开
     */
    public void setRightVisible(int visible) {
        // For type 2 nothing changes; use showRightType or hideRightViews to hide a custom layout.
        if (rightType == 0) {
            rightText.setVisibility(visible);
        } else if (rightType == 1) {
            rightIcon.setVisibility(visible);
        }
    }

    public void setTitle(CharSequence text) {
        if (titleView != null) titleView.setText(text);
    }

    public void setTitleColor(int color) {
        if (titleView != null) titleView.setTextColor(color);
    }
}
