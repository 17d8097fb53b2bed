/*
 * Feeds key events straight to the pay-password view and records its callbacks. Six digits fill
 * the view and report completion once, later keys are ignored, and delete removes the last digit
 * and reports it.
 */
package com.app.duolabox.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.app.duolabox.widget.payPassword.PayPasswordInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordInputViewTest {

    private final List<String> events = new ArrayList<>();

    /**
     * Each key is sent as a down event followed by an up event, as a real key press would be.
     */
    private void press(PayPasswordInputView view, int keyCode) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void sixDigitsCompleteAndDeleteTakesTheLastBack() {
        PayPasswordInputView view = new PayPasswordInputView(RuntimeEnvironment.getApplication());
        view.setInputCallBack(new PayPasswordInputView.InputCallback() {
            public void onComplete(String result) { events.add("complete " + result); }
            public void onDelete() { events.add("delete"); }
        });
        // There are eight keys. The digits 9, 0, 1, 2, 3 and 4 fill the view, so the keys after
        // the sixth, 5 and A, must change nothing, and onComplete fires only once.
        int[] keys = {KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2,
                KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_A};
        for (int key : keys) {
            press(view, key);
        }
        assertTrue(view.isFull());
        assertEquals("901234", view.getResult());
        assertEquals("[complete 901234]", events.toString());

        press(view, KeyEvent.KEYCODE_DEL);
        assertFalse(view.isFull());
        assertEquals("90123", view.getResult());
        assertEquals("[complete 901234, delete]", events.toString());
    }
}
