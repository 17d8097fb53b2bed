/*
 * Shows a single message passed in as the Parcelable intent extra "message", filling its title,
 * content and creation time. It has no presenter. If the extra is missing, the views keep what the
 * layout gives them.
 */
package com.app.duolabox.ui.message;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.MessageBean;

/**
 * @desc 消息详情
 */
public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.ivMessageIcon)
    ImageView ivMessageIcon;
    @BindView(R.id.tvMessageTitle)
    TextView tvMessageTitle;
    @BindView(R.id.tvMessageContent)
    TextView tvMessageContent;
    @BindView(R.id.tvTime)
    TextView tvTime;

    private MessageBean message;


    @Override
    public void initData(Bundle savedInstanceState) {
        // The key must match the one used by whoever starts this screen. A mismatch yields null,
        // and the text fields are then left unset.
        message = getIntent().getParcelableExtra("message");
        if (message != null) {
            // 更新界面数据
            tvMessageContent.setText(message.getContent());
            tvMessageTitle.setText(message.getTitle());
            tvTime.setText(message.getCreateTime());
        }

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_message_detail;
    }
}
