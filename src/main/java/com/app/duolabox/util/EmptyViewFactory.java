/*
 * Builds placeholder views from one layout by filling in its message text and icon;
 * createEmptyView uses a fixed no-data message with the empty_ic drawable.
 */
package com.app.duolabox.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.app.duolabox.R;

public class EmptyViewFactory {


    public static View createEmptyView(Context context) {
        return createPlaceholderView(context, "暂无数据", R.drawable.empty_ic);
    }

    public static View createPlaceholderView(Context context, String message, @DrawableRes int iconRes) {
        // With a null parent the root's layout_ attributes are ignored, so the caller's container
        // decides the view's size when adding it.
        View view = LayoutInflater.from(context).inflate(R.layout.placeholder_view_layout, null);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        ImageView imageView = view.findViewById(R.id.iv_empty);
        tvMessage.setText(message);
        imageView.setImageResource(iconRes);
        return view;
    }


}
