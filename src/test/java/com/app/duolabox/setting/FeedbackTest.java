/*
 * Fills in and submits the feedback form. The type comes from a popup the server's config fills.
 * The phone and text are typed. The images are a picture-selector result built by hand from PNG
 * files in the cache. The main test turns the shared storage off, so the image upload fails and no
 * advice row is written. Then it turns storage back on and submits again without picking new
 * images, and checks the stored row and that each uploaded file holds the same bytes.
 * Storage.shared() is one instance for all tests, so the AfterClass hook restores it.
 */
package com.app.duolabox.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.setting.FeedbackActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import backend.Storage;

import org.junit.AfterClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Feedback: a type from the server's config, text, phone and images uploaded first; a retry after a failed upload. */
public class FeedbackTest extends ScreenTest {

    @AfterClass
    public static void storageBack() {
        // If a test fails between turning the outage on and off, this still gives the following
        // classes working storage.
        Storage.shared().outage(false);
    }

    /** Opens the type popup (once the types came from the server) and picks one. */
    private static void chooseType(Activity feedback, String type) {
        PopupWindow[] popup = new PopupWindow[1];
        // The tap is inside the poll and so is repeated: until the types have arrived from the
        // server, a tap may show no popup.
        AppScreens.waitFor(() -> {
            AppScreens.click(feedback.findViewById(R.id.tv_feedbackType));
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup[0] != null && popup[0].isShowing();
        });
        clickRow(popup[0].getContentView().findViewById(R.id.rv_products), type);
    }

    /** Clicks the row of the list that shows the text. */
    private static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = AppScreens.find(row, TextView.class);
            if (label != null && text.contentEquals(label.getText())) {
                AppScreens.click(row);
                return;
            }
        }
        // A missing row fails at once instead of letting later steps run on the wrong type.
        throw new AssertionError("no row " + text);
    }

    /** Picks images in the picture selector: its result as the library returns it (compressed copies). */
    private static void pickImages(Activity feedback, int count) throws Exception {
        RecyclerView images = feedback.findViewById(R.id.rv_image);
        // The last tile of the image grid is the add tile.
        AppScreens.click(images.getChildAt(images.getChildCount() - 1));   // the "add" tile
        // The selector's start is only recorded. The selector itself never runs.
        Intent request = shadowOf(feedback).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), request.getComponent().getClassName());
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each file gets the PNG bytes and is marked compressed, with the same file as its
            // compressed path, so the screen uploads these files.
            File file = new File(feedback.getCacheDir(), "compressed_" + i + ".png");
            Files.write(file.toPath(), AppScreens.PNG);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            picked.add(media);
        }
        // Hands the list back to the screen as if the selector had returned it.
        shadowOf(feedback).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    @Test
    public void imagesAreUploadedThenTheFeedbackIsSentAndARetryKeepsThem() throws Exception {
        AppScreens.logInWithMain("13800000000");
        Activity feedback = AppScreens.open(FeedbackActivity.class, null).get();
        // Submitting before any type is chosen is stopped with a toast.
        AppScreens.click(feedback.findViewById(R.id.sb_confirm));
        Settings.waitForToast("请选择反馈类型");

        chooseType(feedback, "订单问题");
        assertEquals("订单问题", ((TextView) feedback.findViewById(R.id.tv_feedbackType)).getText().toString());
        AppScreens.type(feedback.findViewById(R.id.et_phone), "13800000000");
        AppScreens.type(feedback.findViewById(R.id.et_content), "收到的商品有破损");
        pickImages(feedback, 2);

        Storage.shared().outage(true);
        AppScreens.click(feedback.findViewById(R.id.sb_confirm));
        Settings.waitForToast("图片上传失败，请重新上传");
        assertFalse(feedback.isFinishing());
        // The failed upload stopped the submission before any feedback reached the server.
        assertTrue(server.table("advises").isEmpty());

        Storage.shared().outage(false);
        // The second submit uses the images picked earlier. None are picked again.
        AppScreens.click(feedback.findViewById(R.id.sb_confirm));
        AppScreens.waitFor(feedback::isFinishing);   // after "提交成功"
        JsonObject sent = server.table("advises").get(0);
        // The config id the server's types give the type chosen.
        assertEquals(2, sent.get("configId").getAsInt());
        assertEquals("收到的商品有破损", sent.get("message").getAsString());
        assertEquals(2, sent.getAsJsonArray("images").size());
        for (JsonElement url : sent.getAsJsonArray("images")) {
            // Cuts the storage address and the slash after it from the URL, leaving the stored
            // path, whose bytes must equal the PNG written.
            assertArrayEquals(AppScreens.PNG, Storage.shared().file(url.getAsString().substring(Storage.shared().address().length() + 1)));
        }
    }

    @Test
    public void aWrongPhoneGetsTheCodesMessage() {
        AppScreens.logInWithMain("13800000000");
        Activity feedback = AppScreens.open(FeedbackActivity.class, null).get();
        chooseType(feedback, "其他");
        // A seven-digit phone fails the screen's check.
        AppScreens.type(feedback.findViewById(R.id.et_phone), "1380000");
        AppScreens.click(feedback.findViewById(R.id.sb_confirm));
        Settings.waitForToast("请输入正确的手机号");
        assertFalse(feedback.isFinishing());
    }
}
