/*
 * Edits the nickname passed in the nickname intent extra. initData fills and focuses the input,
 * shows the keyboard, keeps a length counter current and wires the title's right action to check
 * and publish the new name. The name is trimmed and rejected when empty or when
 * StringUtils.isValidUsername fails; otherwise it is sent with AppEvents.refreshNickName. finish
 * is overridden so every close that goes through it first hides the keyboard.
 */
package com.app.duolabox.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.util.KeyboardUtils;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.CustomTitleLayout;

/**
 * 编辑昵称，输入框自动获取焦点
 */
public class EditNickNameActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    CustomTitleLayout mTitleLayout;
    @BindView(R.id.et_nickname)
    EditText          mEtNickname;
    @BindView(R.id.tv_count)
    TextView          mTvCount;
    @BindView(R.id.iv_clear)
    ImageView         mIvClear;
    private String nickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_nick_name;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        nickname = getIntent().getStringExtra("nickname");
        mTitleLayout.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the checks, so input of only spaces counts as empty.
                String currentName = mEtNickname.getText().toString().trim();
                if (TextUtils.isEmpty(currentName)) {
                    showToast("用户名不得为空");
                } else {
                    if (!StringUtils.isValidUsername(currentName)){
                        showToast("用户名不得包含特殊字符");
                    }else {
                        AppEvents.refreshNickName(currentName);
                        // The page closes only once the new name has been published.
                        finish();
                    }
                }
            }
        });

        mEtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 15, so a 6-character name shows 6/15. It reads the
                // EditText itself, so setText calls elsewhere update it too.
                mTvCount.setText(String.format("%s/15", mEtNickname.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtNickname.setFocusable(true);
        mEtNickname.setFocusableInTouchMode(true);
        mEtNickname.requestFocus();

        // Set after the watcher is attached so the counter starts at the initial name's length;
        // the cursor is then moved to the end of the text.
        mEtNickname.setText(nickname);
        mEtNickname.setSelection(mEtNickname.getText().length());
        KeyboardUtils.showKeyboard(mEtNickname);
    }

    @Override
    public void finish() {
        // Focus is cleared and the keyboard hidden before super.finish().
        mEtNickname.clearFocus();
        KeyboardUtils.hideKeyboard(mEtNickname);
        super.finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.iv_clear)
    public void onClick() {
        // Emptying the text also sets the counter to 0/15 through the watcher.
        mEtNickname.setText("");
    }
}
