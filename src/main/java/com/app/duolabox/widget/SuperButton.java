/*
 * Gives a button state-dependent backgrounds and text colors, built from styled attributes or from
 * setter calls. initAttributes reads the attributes, then rebuilds the text color and the
 * background; each public setter stores its value and rebuilds again. Solid colors are turned into
 * rounded GradientDrawables, either filled or drawn as an outline depending on strokeStyle, and
 * other drawables are used as given. States are added in a fixed order, because the first matching
 * entry wins.
 */
package com.app.duolabox.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.app.duolabox.R;
import com.app.duolabox.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SuperButton extends AppCompatButton {
    // 圆角半径
    private float radius, radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft;
    // 正常背景
    private Drawable normalDrawable;
    // 按下背景
    private Drawable pressedDrawable;
    //不可用背景
    private Drawable disabledDrawable;
    //选中背景
    private Drawable selectedDrawable;
    // 正常字体颜色
    private int normalTextColor;
    // 按下字体颜色
    private int pressedTextColor;
    // 不可用字体颜色
    private int disabledTextColor;
    //选中字体颜色
    private int selectedTextColor;
    /**
     * A value of 2 draws color backgrounds as an outline of strokeWidth pixels; any other value
     * fills them, and the attribute's default is 1.
     */
    private int strokeStyle;
    private int strokeWidth;

    /**
     * The state sets are shared by every instance. A negative attribute means "not enabled", and
     * emptyState matches any state, so it only works as the last entry.
     */
    private static int[] emptyState = new int[]{};
    private static int[] statePressedEnabled = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
    private static int[] stateSelectedEnabled = new int[]{android.R.attr.state_selected, android.R.attr.state_enabled};
    private static int[] stateDisabled = new int[]{-android.R.attr.state_enabled};


    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
    }

    /**
     * Only a ColorDrawable is rebuilt, into a GradientDrawable with the given corner radii that is
     * either stroked or filled with its color. Any other drawable, whichever branch it takes,
     * comes back unchanged, so radii and stroke have no effect on it; null returns null.
     */
    private Drawable buildShape(Drawable drawable, float[] radius) {
        if (drawable != null) {
            if (drawable instanceof ColorDrawable) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadii(radius);
                if (strokeStyle == 2)
                    gradientDrawable.setStroke(strokeWidth, ((ColorDrawable) drawable).getColor());
                else
                    gradientDrawable.setColor(((ColorDrawable) drawable).getColor());
                return gradientDrawable;
            } else if (disabledDrawable instanceof BitmapDrawable) {
                return drawable;
            } else {
                return drawable;
            }
        }
        return drawable;
    }

    // 更新背景
    private void updateBackground() {
        // Each corner takes an x and a y radius, in the order top-left, top-right, bottom-right,
        // bottom-left that setCornerRadii expects; for example, with all four set to 8 the array
        // holds eight 8s.
        float[] radius = new float[8];
        radius[1] = radius[0] = radiusTopLeft;
        radius[3] = radius[2] = radiusTopRight;
        radius[5] = radius[4] = radiusBottomRight;
        radius[7] = radius[6] = radiusBottomLeft;
        // The order is disabled, pressed, selected, then normal, and the first match wins: an
        // enabled button that is both pressed and selected shows the pressed background.
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (disabledDrawable != null) {
            stateListDrawable.addState(stateDisabled, buildShape(disabledDrawable, radius));
        }
        if (pressedDrawable != null) {
            stateListDrawable.addState(statePressedEnabled, buildShape(pressedDrawable, radius));
        }
        if (selectedDrawable != null) {
            stateListDrawable.addState(stateSelectedEnabled, buildShape(selectedDrawable, radius));
        }
        if (normalDrawable != null) {
            stateListDrawable.addState(emptyState, buildShape(normalDrawable, radius));
        }
        // The whole background is replaced on every rebuild; if no drawable is set, the state list
        // is empty and nothing is drawn.
        setBackgroundDrawable(stateListDrawable);
    }

    // 更新字体颜色
    private void updateTextColor() {
        List<int[]> statesList = new ArrayList<>();
        List<Integer> colorsList = new ArrayList<>();
        // A color of 0 counts as unset and its state is left out, so fully transparent black
        // cannot be chosen. Text states go pressed, selected, disabled, then normal.
        if (pressedTextColor != 0) {
            statesList.add(statePressedEnabled);
            colorsList.add(pressedTextColor);
        }
        if (selectedTextColor != 0) {
            statesList.add(stateSelectedEnabled);
            colorsList.add(selectedTextColor);
        }
        if (disabledTextColor != 0) {
            statesList.add(stateDisabled);
            colorsList.add(disabledTextColor);
        }
        if (normalTextColor != 0) {
            statesList.add(emptyState);
            colorsList.add(normalTextColor);
        }
        // ColorStateList needs parallel arrays, so the two lists are copied into arrays of equal
        // length.
        int[][] states = new int[statesList.size()][];
        for (int i = 0; i < statesList.size(); i++) {
            states[i] = statesList.get(i);
        }
        int[] colors = new int[colorsList.size()];
        for (int i = 0; i < colorsList.size(); i++) {
            colors[i] = colorsList.get(i);
        }
        // With no colors set, the existing text color is kept rather than replaced by an empty
        // list.
        if (colors.length > 0) {
            setTextColor(new ColorStateList(states, colors));
        }
    }
    //初始化属性
    private void initAttributes(AttributeSet attrs) {
        // The inherited background is cleared so that only the state list built below is drawn;
        // setBackground exists from API 16.
        setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.setBackground(null);
        }
        // Without attrs every field keeps its Java default: stroke style 0, which fills; no
        // drawables, so the background is empty; and no colors, so the text color is unchanged.
        if (attrs != null) {
            TypedArray ty = getContext().obtainStyledAttributes(attrs, R.styleable.SuperButton);
            try {
                strokeStyle=ty.getInt(R.styleable.SuperButton_borderStyle,1);
                // When the attribute is absent, the stroke width is 1dp converted to pixels.
                strokeWidth=ty.getDimensionPixelOffset(R.styleable.SuperButton_strokeWidth,DensityUtils.dpToPx(getContext(), 1f));
                radius = ty.getDimensionPixelOffset(R.styleable.SuperButton_radius, 0);
                radiusTopLeft = ty.getDimensionPixelOffset(R.styleable.SuperButton_leftTopRadius, 0);
                radiusTopRight = ty.getDimensionPixelOffset(R.styleable.SuperButton_topRightRadius, 0);
                radiusBottomRight = ty.getDimensionPixelOffset(R.styleable.SuperButton_rightBottomRadius, 0);
                radiusBottomLeft = ty.getDimensionPixelOffset(R.styleable.SuperButton_bottomLeftRadius, 0);
                // A nonzero uniform radius overrides all per-corner values: radius 8 with
                // leftTopRadius 4 gives 8 on every corner.
                if(radius!=0){
                    radiusTopLeft=radius;
                    radiusTopRight=radius;
                    radiusBottomRight=radius;
                    radiusBottomLeft=radius;
                }
                normalDrawable=ty.getDrawable(R.styleable.SuperButton_normalBg);
                pressedDrawable=ty.getDrawable(R.styleable.SuperButton_pressedBg);
                normalTextColor=ty.getColor(R.styleable.SuperButton_normalTextColor,0);
                pressedTextColor=ty.getColor(R.styleable.SuperButton_pressedTextColor,0);
                disabledDrawable=ty.getDrawable(R.styleable.SuperButton_disableBg);
                disabledTextColor=ty.getColor(R.styleable.SuperButton_disableTextColor,0);
                selectedDrawable=ty.getDrawable(R.styleable.SuperButton_selectedBg);
                selectedTextColor=ty.getColor(R.styleable.SuperButton_selectedTextColor,0);

            } finally {
                ty.recycle();
            }
        }
        // 更新字体颜色
        updateTextColor();
        // 更新背景
        updateBackground();

    }
    /**
     * 不可用
     */
    public void disable() {
        // Disabling makes the disabled background and text entries apply, and also makes the
        // button non-clickable.
        setEnabled(false);
        setClickable(false);
    }
    /**
     * 可用
     */
    public void enable() {
        setEnabled(true);
        setClickable(true);
    }

    /**
     * 设置不可用背景色
     *
     * @param enableColor
     */
    public void setBgEnabledColor(Drawable enableColor) {
        // Despite the parameter name, this sets the background for the disabled state; null
        // removes that state on rebuild.
        this.disabledDrawable = enableColor;
        updateBackground();
    }


    /**
     * 设置各状态背景色
     * @param normalColor
     * @param pressedColor
     * @param enableColor
     * @param selectedColor
     */
    public void setColor(Drawable normalColor, Drawable pressedColor, Drawable enableColor, Drawable selectedColor) {
        // The third argument becomes the disabled background, and any null argument leaves its
        // state out of the rebuilt list.
        this.normalDrawable = normalColor;
        this.pressedDrawable = pressedColor;
        this.disabledDrawable = enableColor;
        this.selectedDrawable=selectedColor;
        updateBackground();
    }

    /**
     * 设置字体颜色
     *
     * @param normalColor
     * @param pressedColor
     * @param enableColor
     * @param selectedColor
     */
    public void setTextColor(int normalColor,int pressedColor,int enableColor,int selectedColor) {
        // The third argument is the disabled color, and a 0 argument removes its state from the
        // color list.
        this.normalTextColor = normalColor;
        this.pressedTextColor = pressedColor;
        this.disabledTextColor = enableColor;
        this.selectedTextColor=selectedColor;
        updateTextColor();
    }

    /**
     * 设置不可用字体颜色
     *
     * @param enableColor
     */
    public void setTextEnabledColor(int enableColor) {
        this.disabledTextColor = enableColor;
        updateTextColor();
    }

    /**
     * 设置默认背景色
     * @param normalColor
     */
    public void setmBgNormalColor(Drawable normalColor){
        this.normalDrawable=normalColor;
        updateBackground();
    }

}
