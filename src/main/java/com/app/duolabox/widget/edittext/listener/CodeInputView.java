package com.app.duolabox.widget.edittext.listener;

/**
 * Told by the input widgets (CodeEditText, EditWithClearText, PasswordWithClearEditText and their
 * subclasses) whenever their text changes, so a screen can re-check its submit button.
 */
public interface CodeInputView {

    /**
     * 输入内容发生变化
     */
    void onInputChanged();
}
