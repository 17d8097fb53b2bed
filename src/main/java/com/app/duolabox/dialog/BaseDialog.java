/*
 * Base for dialogs whose layout comes from a subclass and whose window is sized from screen
 * ratios. Configure it with the fluent setters before the dialog is first shown, because onCreate
 * reads gravity, widthRatio, heightRatio and backgroundRes only once. onCreate inflates
 * getLayoutId(), sets it as the content view, applies gravity, size and background to the window,
 * and then calls setupContent(). Subclasses therefore look up their views in setupContent(), after
 * the content view has been set.
 */
package com.app.duolabox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.app.duolabox.R;

public abstract class BaseDialog extends Dialog {


    public Context context;
    protected View contentView;
    /**
     * Defaults to a transparent window background; 0 leaves the window's own background in place.
     */
    private int backgroundRes = R.color.transparent;
    /**
     * A value of 0 means no ratio was set, and onCreate then uses 80% of the screen width.
     */
    private float widthRatio;
    /**
     * Only a nonzero value changes the window height; there is no setter here, so it stays 0
     * unless a subclass assigns it.
     */
    private float heightRatio;
    /**
     * Filled in by onCreate from the display metrics, so these are 0 before the dialog is created.
     */
    public int screenHeight;
    public int screenWidth;
    public float getHeightRatio(){
        return heightRatio;
    }
    public float getWidthRatio(){
        return widthRatio;
    }
    public int gravity = Gravity.CENTER;
    public BaseDialog setGravity(int gravity){
        this.gravity = gravity;
        return this;
    }
    public BaseDialog setBackgroundRes(int backgroundRes){
        this.backgroundRes = backgroundRes;
        return this;
    }
    public BaseDialog setWidthRatio(float widthRatio){
        this.widthRatio = widthRatio;
        return this;
    }

    public BaseDialog(@NonNull Context context) {
        super(context);
        new SparseArray<>();
        this.context = context;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);

        // Must come before setContentView below, or requesting a window feature fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 

        int resId = getLayoutId();
        // 0 is not a valid layout id, so a subclass that returns it fails fast here instead of
        // showing an empty dialog.
        if (resId == 0) {
            throw new NullPointerException(this.getClass().getSimpleName() + "没有设置资源文件");
        }
        contentView = inflater.inflate(resId, null);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // Example: on a 1080px-wide screen a ratio of 1.0 gives 1080px, while the default gives
        // (int)(1080 * 0.8) = 864px.
        if (getWidthRatio() != 0) {
            params.width  = (int)(screenWidth  * widthRatio);  
        } else {
            params.width  = (int)(screenWidth  * 0.8); 
        }
        if (getHeightRatio() != 0) {
            params.height = (int) (screenHeight * heightRatio);
        }


        if (backgroundRes != 0) {
            window.setBackgroundDrawableResource(backgroundRes);
        }
        getWindow().setAttributes(params);
        // Runs last, so the content view and window attributes are already in place when the
        // subclass binds its views.
        setupContent();
    }

    protected abstract void setupContent();


    @LayoutRes
    protected abstract int getLayoutId();

}
