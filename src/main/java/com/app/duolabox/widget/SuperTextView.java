/*
 * Gives a text view backgrounds and text colors that follow its pressed, selected, disabled and
 * normal states, all built from plain color ints. Each state has its own stroke style, so one
 * state can be drawn as an outline while another is filled. initAttributes reads the attributes
 * and then rebuilds the background and the text color; the public setters overwrite all four
 * colors of a kind at once and rebuild. A color of 0 means the state is unset.
 */
package com.app.duolabox.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.duolabox.R;

import java.util.ArrayList;
import java.util.List;

public class SuperTextView extends AppCompatTextView {
    // 圆角半径
    private float radius, radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft;
    // 正常背景
    private int normalColor;
    // 按下背景
    private int pressedColor;
    //不可用背景
    private int disabledColor;
    //选中背景
    private int selectedColor;
    // 正常字体颜色
    private int normalTextColor;
    // 按下字体颜色
    private int pressedTextColor;
    // 不可用字体颜色
    private int disabledTextColor;
    //选中字体颜色
    private int selectedTextColor;

    /**
     * For each style, 2 draws that state as an outline of strokeWidth pixels, any other value
     * fills it; the attribute default is 1.
     */
    private int normalStrokeStyle;//设置一般状态下边框样式
    private int pressedStrokeStyle;//设置按下状态下边框样式
    private int disabledStrokeStyle;//设置不可用过状态下边框样式
    private int selectedStrokeStyle;//设置选中状态下边框样式

    /**
     * In pixels; if the attribute is absent it stays 0.
     */
    private int strokeWidth;//边框宽;

    /**
     * The shared static state sets work as in SuperButton: a negative attribute means "not
     * enabled", and the empty set matches anything.
     */
    private static int[] emptyState = new int[]{};
    private static int[] statePressedEnabled = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
    private static int[] stateSelectedEnabled = new int[]{android.R.attr.state_selected, android.R.attr.state_enabled};
    private static int[] stateDisabled = new int[]{-android.R.attr.state_enabled};

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    // 更新背景
    private void updateBackground() {
        // The corner radii are stored as two values per corner, clockwise from top-left, as
        // GradientDrawable.setCornerRadii reads them.
        float[] radius = new float[8];
        radius[1] = radius[0] = radiusTopLeft;
        radius[3] = radius[2] = radiusTopRight;
        radius[5] = radius[4] = radiusBottomRight;
        radius[7] = radius[6] = radiusBottomLeft;
        // States are added as disabled, pressed, selected, then normal, and the first match wins,
        // so normal acts only as the fallback. Each state gets its own GradientDrawable.
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (disabledColor != 0) {
            GradientDrawable disabledDrawable=new GradientDrawable();
            disabledDrawable.setCornerRadii(radius);
            // With style 2 only the border is drawn in the color and the inside stays unfilled.
            if(disabledStrokeStyle==2)
                disabledDrawable.setStroke(strokeWidth,disabledColor);
            else
                disabledDrawable.setColor(disabledColor);
            stateListDrawable.addState(stateDisabled, disabledDrawable);
        }
        if (pressedColor != 0) {
            GradientDrawable pressedDrawable=new GradientDrawable();
            pressedDrawable.setCornerRadii(radius);
            if(pressedStrokeStyle==2)
                pressedDrawable.setStroke(strokeWidth,pressedColor);
            else
                pressedDrawable.setColor(pressedColor);
            stateListDrawable.addState(statePressedEnabled, pressedDrawable);
        }
        if (selectedColor != 0) {
            GradientDrawable selectedDrawable=new GradientDrawable();
            selectedDrawable.setCornerRadii(radius);
            if(selectedStrokeStyle==2)
                selectedDrawable.setStroke(strokeWidth,selectedColor);
            else
                selectedDrawable.setColor(selectedColor);
            stateListDrawable.addState(stateSelectedEnabled, selectedDrawable);
        }
        if (normalColor != 0) {
            GradientDrawable normalDrawable=new GradientDrawable();
            normalDrawable.setCornerRadii(radius);
            if(normalStrokeStyle==2)
                normalDrawable.setStroke(strokeWidth,normalColor);
            else
                normalDrawable.setColor(normalColor);
            stateListDrawable.addState(emptyState, normalDrawable);
        }
        // The background is rebuilt and replaced as a whole; with all four colors 0 it is empty.
        setBackgroundDrawable(stateListDrawable);
    }

    // 更新字体颜色
    private void updateTextColor() {

        List<int[]> statesList = new ArrayList<>();
        List<Integer> colorsList = new ArrayList<>();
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

        // Returning early keeps the current text color when no state color is set, instead of
        // applying an empty ColorStateList.
        if (statesList.isEmpty()) {
            return;
        }
        int[][] states = new int[statesList.size()][];
        for (int i = 0; i < statesList.size(); i++) {
            states[i] = statesList.get(i);
        }
        int[] colors = new int[colorsList.size()];
        for (int i = 0; i < colorsList.size(); i++) {
            colors[i] = colorsList.get(i);
        }
        setTextColor(new ColorStateList(states, colors));
    }

    /**
     * 方法描述：初始化属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        // Clears the theme's background before the state list is built.
        this.setBackground(null);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
            try {
                radius = a.getDimensionPixelOffset(R.styleable.SuperTextView_radius, 0);
                // A positive uniform radius wins, and the per-corner attributes are then not read
                // at all; only when it is 0 does each corner take its own value.
                if (radius > 0) {
                    radiusTopLeft = radius;
                    radiusTopRight = radius;
                    radiusBottomRight = radius;
                    radiusBottomLeft = radius;
                } else {
                    radiusTopLeft = a.getDimensionPixelOffset(R.styleable.SuperTextView_leftTopRadius, 0);
                    radiusTopRight = a.getDimensionPixelOffset(R.styleable.SuperTextView_topRightRadius, 0);
                    radiusBottomRight = a.getDimensionPixelOffset(R.styleable.SuperTextView_rightBottomRadius, 0);
                    radiusBottomLeft = a.getDimensionPixelOffset(R.styleable.SuperTextView_bottomLeftRadius, 0);
                }

                normalColor = a.getColor(R.styleable.SuperTextView_normalBgColor, 0);
                selectedColor = a.getColor(R.styleable.SuperTextView_selectedBgColor, 0);
                pressedColor = a.getColor(R.styleable.SuperTextView_pressedBgColor, 0);
                disabledColor = a.getColor(R.styleable.SuperTextView_disableBgColor, 0);

                normalStrokeStyle = a.getInt(R.styleable.SuperTextView_normalStrokeStyle, 1);
                pressedStrokeStyle = a.getInt(R.styleable.SuperTextView_pressedStrokeStyle, 1);
                selectedStrokeStyle = a.getInt(R.styleable.SuperTextView_selectedStrokeStyle, 1);
                disabledStrokeStyle = a.getInt(R.styleable.SuperTextView_disableStrokeStyle, 1);

                normalTextColor = a.getColor(R.styleable.SuperTextView_normalTextColor, 0);
                selectedTextColor = a.getColor(R.styleable.SuperTextView_selectedTextColor, 0);
                pressedTextColor = a.getColor(R.styleable.SuperTextView_pressedTextColor, 0);
                disabledTextColor = a.getColor(R.styleable.SuperTextView_disableTextColor, 0);

                // A stroke style of 2 with this default of 0 gives an outline of width 0.
                strokeWidth = a.getDimensionPixelOffset(R.styleable.SuperTextView_strokeWidth, 0);
            } finally {
                a.recycle();
            }
        }
        // 更新背景
        updateBackground();
        // 更新字体颜色
        updateTextColor();
    }



    /**
     * 方法描述：设置不可用背景色
     *
     * @param disableColor param
     */
    public void setBgEnabledColor(int disableColor) {
        // Goes through setStBackgroundColor, so normal, selected and pressed are reset to 0 and
        // only the disabled background remains.
        setStBackgroundColor(0, 0, 0, disableColor);
    }

    /**
     * 方法描述：设置默认背景色
     *
     * @param normalColor param
     */
    public void setBgNormalColor(int normalColor) {
        // Clears the pressed, selected and disabled backgrounds and keeps only the normal one.
        setStBackgroundColor(normalColor, 0, 0, 0);
    }

    /**
     *设置边框样式
     */
    public void setBgNormalStyle(int normalStrokeStyle){
        // Only stores the style; it is applied on the next rebuild, for example by a setBg*Color
        // call.
        this.normalStrokeStyle = normalStrokeStyle;
    }

    /**
     * 方法描述：设置按下背景色
     *
     * @param pressedColor param
     */
    public void setBgPressedColor(int pressedColor) {
        // Here pressedColor is the parameter, which shadows the field. The mapping in
        // setStBackgroundColor sends the second argument to selectedColor and the third to
        // pressedColor, so the other three colors are kept and only pressed changes.
        setStBackgroundColor(normalColor, selectedColor, pressedColor, disabledColor);
    }

    /**
     * 方法描述：设置选中背景色
     *
     * @param selectedColor param
     */
    public void setBgSelectedColor(int selectedColor) {
        // The second argument goes to selectedColor, so this keeps the selected background and
        // resets the other three to 0.
        setStBackgroundColor(0, selectedColor, 0, 0);
    }

    /**
     * 方法描述：设置背景色
     *
     * @param normal    param
     * @param pressed   param
     * @param enable    param
     * @param unEnabled param
     */
    public void setStBackgroundColor(int normal, int pressed, int enable, int unEnabled) {
        // The arguments map as normal→normal, second→selected, third→pressed, fourth→disabled,
        // whatever the parameter names suggest.
        normalColor = normal;
        selectedColor = pressed;
        pressedColor = enable;
        disabledColor = unEnabled;
        updateBackground();
    }

    /**
     * 方法描述：设置字体颜色
     *
     * @param normal    param
     * @param pressed   param
     * @param enable    param
     * @param unEnabled param
     */
    public void setStTextColor(int normal, int pressed, int enable, int unEnabled) {
        // The same mapping applies to text: second→selected, third→pressed, fourth→disabled; any 0
        // leaves that state out of the list.
        normalTextColor = normal;
        selectedTextColor = pressed;
        pressedTextColor = enable;
        disabledTextColor = unEnabled;
        updateTextColor();
    }

    /**
     * Resets the selected, pressed and disabled text colors to 0, so only the normal color
     * applies.
     */
    public void setStTextNormalColor(int normalColor) {
        setStTextColor(normalColor, 0, 0, 0);
    }
}
