// Stand-in for Android-PickerView's WheelView (com.contrarywind.view, not served): only the members this app calls,
// plus what the stand-in TimePickerView needs from one wheel column.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * One column of the time picker: a NumberPicker over a number range, each value shown with its
 * unit, with divider lines above and below the selected row.
 */
public class WheelView extends NumberPicker {

    /** How the divider lines are drawn; FILL runs them across the whole column. */
    public enum DividerType {
        FILL
    }

    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mCyclic;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWillNotDraw(false);
        mDividerPaint.setColor(0xFFD5D5D5);
        mDividerPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This column draws its own dividers in the chosen colour.
            setSelectionDividerHeight(0);
        }
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    /** Text size of the values in sp (takes effect from Android 10). */
    public void setContentTextSize(int sp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        }
    }

    /** Whether scrolling past the last value wraps round to the first one. */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    /** Shows the values min..max, each followed by the label, and keeps the value inside them. */
    public void setRange(int min, int max, int value, String label) {
        String[] shown = new String[max - min + 1];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = String.format(Locale.US, min + i < 100 ? "%02d%s" : "%d%s", min + i, label);
        }
        setDisplayedValues(null);
        setMinValue(min);
        setMaxValue(max);
        setDisplayedValues(shown);
        setValue(Math.max(min, Math.min(max, value)));
        setWrapSelectorWheel(mCyclic);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A NumberPicker shows three rows; the selected one is the middle third.
        float top = getHeight() / 3f;
        float bottom = getHeight() * 2f / 3f;
        canvas.drawLine(0, top, getWidth(), top, mDividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mDividerPaint);
    }
}
