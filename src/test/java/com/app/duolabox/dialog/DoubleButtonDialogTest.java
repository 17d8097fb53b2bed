/*
 * Unit-tests the two-button dialog inside a bare Robolectric activity, with none of the app's
 * screens. show builds a dialog with a message, a confirm text, a cancelable flag and a listener
 * that records each button press into clicks. One test checks the texts and that both buttons
 * reach the listener in order. The other checks that back dismisses only a cancelable dialog.
 */
package com.app.duolabox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DoubleButtonDialogTest {

    /**
     * Every dialog's listener writes here. JUnit builds a new test instance per test method, so
     * the list starts empty each time.
     */
    private final List<String> clicks = new ArrayList<>();

    private DoubleButtonDialog show(boolean cancelable) {
        // A new plain activity for each dialog, taken through setup so the dialog has a window to
        // attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleButtonDialog dialog = new DoubleButtonDialog.Builder(activity)
                .setMessage("确定退出登录吗？")
                .setConfirmText("退出")
                .setCancelable(cancelable)
                .setListener(new DoubleButtonDialog.Listener() {
                    public void onConfirm(Dialog d) { clicks.add("confirm"); }
                    public void onCancel(Dialog d) { clicks.add("cancel"); }
                })
                .build();
        dialog.show();
        return dialog;
    }

    @Test
    public void buttonsReachTheListener() {
        DoubleButtonDialog dialog = show(true);
        assertEquals("确定退出登录吗？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("退出", ((TextView) dialog.findViewById(R.id.sb_confirm)).getText().toString());
        AppScreens.click(dialog.findViewById(R.id.sb_confirm));
        AppScreens.click(dialog.findViewById(R.id.sb_cancel));
        // The exact list proves each press fired once, with confirm before cancel.
        assertEquals("[confirm, cancel]", clicks.toString());
    }

    @Test
    public void backClosesOnlyACancelableDialog() {
        DoubleButtonDialog fixed = show(false);
        // A dialog built with setCancelable(false) must stay showing after back.
        fixed.onBackPressed();
        assertTrue(fixed.isShowing());

        DoubleButtonDialog free = show(true);
        free.onBackPressed();
        assertFalse(free.isShowing());
    }
}
