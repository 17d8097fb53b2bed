/*
 * Shows the images attached to a feedback form, where the data list holds image strings plus an
 * "add" sentinel entry. convert draws the add icon without a remove button for the sentinel, and
 * otherwise loads the image with an 8px corner radius and shows the remove button. A remove tap
 * calls removeImage, which edits the list, restores the sentinel, notifies the listener and
 * redraws everything.
 */
package com.app.duolabox.ui.setting.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.app.duolabox.R;
import com.app.duolabox.util.image.ImageLoader;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 *
 * 类说明 用户反馈添加图片
 */

public class FeedBackImgAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnImageRemoveListener removeListener;

    public FeedBackImgAdapter() {
        super(R.layout.item_add_imgs_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, String str) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_img);
        ImageView remove = (ImageView) holder.getView(R.id.iv_remove);
        if ("add".equals(str)) {
            imageView.setImageResource(R.mipmap.ic_add_image);
            remove.setVisibility(View.GONE);
        } else {
            Log.d("TAG","设置圆角");
            ImageLoader.loadImageWithRadius(Glide.with(holder.itemView.getContext()), imageView, str, 8);
            remove.setVisibility(View.VISIBLE);
        }
        // The listener is reattached on every bind and reads getAdapterPosition when tapped, so it
        // uses the row's current position even after earlier removals.
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImage(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Example: with [a, b, add], removing 0 gives [b, add] and nothing is appended. With [a, b,
     * c], removing 1 gives [a, c, add]. The listener receives the removed position before the list
     * is redrawn.
     */
    public void removeImage(int position) {
        getData().remove(position);
        // keep the "add" placeholder available after a removal
        if (!getData().contains("add")) {
            getData().add("add");
        }
        if (removeListener != null) {
            removeListener.onImageRemoved(position);
        }
        notifyDataSetChanged();
    }

    public void setOnImageRemoveListener(OnImageRemoveListener listener) {
        this.removeListener = listener;
    }

    public interface OnImageRemoveListener {
        void onImageRemoved(int position);
    }

}
