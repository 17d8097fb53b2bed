/*
 * Wraps a full-width PopupDialog around a RecyclerView list with an optional close button. The
 * constructor inflates the layout and builds the popup without showing it. The caller then
 * supplies a BaseQuickAdapter through setAdapter and shows the popup with showAt, anchored to a
 * view.
 */
package com.app.duolabox.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class RecyclerPopup {
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * 关闭按钮
     */
    private View closeButton;

    /**
     * 弹窗对象
     */
    private PopupDialog popupDialog;


    /**
     * 是否要显示关闭按钮
     */
    private boolean showClose;

    public RecyclerPopup(Context context) {
        // The close button is shown by default.
        this(context, true);
    }

    public RecyclerPopup(Context context, boolean showClose) {
        this.showClose = showClose;
        initViews(context);
    }

    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_products_list, null);
        recyclerView = rootView.findViewById(R.id.rv_products);
        closeButton = rootView.findViewById(R.id.iv_close);
        PopupDialog.PopupBuilder builder = new PopupDialog.PopupBuilder(context);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setContentView(rootView);
        // Taps outside do not close the popup, so it closes through the close button or dismiss().
        builder.setOutsideTouchable(false);
        builder.setFocusable(true);
        popupDialog = builder.build();

        // Hiding the button with GONE also removes the space it takes in the layout.
        if (showClose) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });
        // The layout manager is set up here, so setAdapter only needs to attach the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void dismiss() {
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void showAt(View attachedView, int xOff, int yOff, int gravity) {
        popupDialog.showAt(attachedView, xOff, yOff, gravity);
    }
}
