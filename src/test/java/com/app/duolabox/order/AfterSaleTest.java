/*
 * Fills in the after-sale form for a completed order and checks what the server stores. Type and
 * reason come from popup lists. The voucher photo is fed back as the picture library's result, and
 * once submitted it is read back from the storage cloud byte for byte. The second test applies
 * once through the API, then submits the form in steps to check each field rule in turn. Only
 * after every rule passes does the form reach the server, which refuses the second application.
 */
package com.app.duolabox.order;

import static com.app.duolabox.AppScreens.PNG;
import static com.app.duolabox.AppScreens.api;
import static com.app.duolabox.AppScreens.click;
import static com.app.duolabox.AppScreens.json;
import static com.app.duolabox.AppScreens.openFrom;
import static com.app.duolabox.AppScreens.row;
import static com.app.duolabox.AppScreens.toast;
import static com.app.duolabox.AppScreens.type;
import static com.app.duolabox.AppScreens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.bean.RefundInfoBean;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.url.AppUrls;
import com.app.duolabox.util.PrefUtils;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import backend.Storage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Applying for after-sale (order detail → 申请售后): refund type, then its reason, a voucher photo uploaded to the storage cloud, contact → the server's record. */
public class AfterSaleTest extends ScreenTest {

    @Before
    public void login() {
        // Each test needs a session, since the order fixtures and the API calls are made as this
        // user.
        AppScreens.logIn("13800000000", "123456");
    }

    /** Opens the type or reason picker and taps one of its rows. */
    private static void pick(Activity form, int row, String choice) {
        // Clicking the row opens a PopupWindow. The latest popup on the shadow application holds
        // the list that row() searches for the choice.
        click(form.findViewById(row));
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(row(list, choice));
    }

    @Test
    public void applicationWithAVoucherImageReachesTheServer() throws Exception {
        String orderNo = OrderFixture.completedOrder(server);
        Activity form = openFrom(host -> ActivityNavigator.openAfterSale(host, orderNo));
        pick(form, R.id.ll_refund_type, "退货退款");
        pick(form, R.id.ll_refund_reason, "尺码不合适");
        assertEquals("尺码不合适", ((TextView) form.findViewById(R.id.tv_refund_reason)).getText().toString());
        type(form.findViewById(R.id.et_refund_desc), "偏小一码");
        // The counter shows the description's length against its 200-character limit: 偏小一码 is 4
        // characters.
        assertEquals("4/200", ((TextView) form.findViewById(R.id.tv_count)).getText().toString());
        // the "add" tile opens the picture picker; its answer (one compressed photo) comes back as the library sends it
        RecyclerView images = form.findViewById(R.id.rv_image);
        // With no images yet, the list's only child is the add tile.
        click(images.getChildAt(0));
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(form.getCacheDir(), "voucher.png");
        Files.write(photo.toPath(), PNG);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        // The result intent is built by the picture library itself from a one-item list, so the
        // form reads it as it would read a real pick.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(List.of(media))));
        // The child count rising from 1 to 2 shows that the picked photo was added to the list.
        waitFor(() -> images.getChildCount() == 2);
        type(form.findViewById(R.id.et_contact_name), "张小宝");
        // The phone is typed with spaces and the submission still succeeds, whereas the
        // seven-digit number in the other test is refused.
        type(form.findViewById(R.id.et_contact_phone), "138 0000 0000");
        click(form.findViewById(R.id.sb_submit));

        // Submitting uploads the photo and posts the form asynchronously, and the form finishes
        // only after the server accepts it.
        waitFor(form::isFinishing);
        assertEquals("提交成功", toast());
        List<RefundInfoBean> records = api().queryPostsale().blockingFirst().getData();
        assertEquals(1, records.size());
        assertEquals("退货退款", records.get(0).getRefundType());
        assertEquals("尺码不合适", records.get(0).getRefundReason());
        assertEquals("偏小一码", records.get(0).getRefundDesc());
        String voucher = recordField("voucher");
        // The stored voucher is the storage address, a slash, and a key. Reading that key from
        // storage gives back the exact PNG bytes that were picked.
        assertTrue(voucher, voucher.startsWith(Storage.shared().address() + "/"));
        assertArrayEquals(PNG, Storage.shared().file(voucher.substring(Storage.shared().address().length() + 1)));
    }

    /** A field of the newest after-sale record as the server keeps it (the app's bean has no voucher). */
    private static String recordField(String name) throws Exception {
        // The request is an empty-body POST carrying the access token as Authorization, sent
        // outside the app's API layer so that fields the bean drops can still be read.
        Request query = new Request.Builder().url(AppUrls.apiBaseUrl() + "goods/postsaleQuery")
                .header("Authorization", PrefUtils.getAccessToken()).post(RequestBody.create(new byte[0])).build();
        // try-with-resources closes the response. The method returns the field of data[0], which
        // is the only record at the call site.
        try (Response reply = new OkHttpClient().newCall(query).execute()) {
            return JsonParser.parseString(reply.body().string()).getAsJsonObject().getAsJsonArray("data")
                    .get(0).getAsJsonObject().get(name).getAsString();
        }
    }

    @Test
    public void formChecksItsFieldsInOrderAndTheServerRefusesASecondApplication() {
        String orderNo = OrderFixture.completedOrder(server);
        // The server already holds an application for this order before the form opens, so the
        // form's own checks must all pass before the refusal can appear.
        api().applyPostsale(json("sourceOrderNo", orderNo, "refundType", "仅退款", "refundReason", "其他")).blockingFirst();
        Activity form = openFrom(host -> ActivityNavigator.openAfterSale(host, orderNo));

        click(form.findViewById(R.id.sb_submit));
        assertEquals("请选择退款类型", toast());
        // The reason list can't open until a type is chosen.
        click(form.findViewById(R.id.ll_refund_reason));
        assertEquals("请先选择退款类型", toast());
        pick(form, R.id.ll_refund_type, "仅退款");
        click(form.findViewById(R.id.sb_submit));
        assertEquals("请选择退款原因", toast());
        pick(form, R.id.ll_refund_reason, "未收到货");
        click(form.findViewById(R.id.sb_submit));
        assertEquals("请填写联系人", toast());
        type(form.findViewById(R.id.et_contact_name), "张小宝");
        // A seven-digit number passes the contact-name check but fails the phone-format check.
        type(form.findViewById(R.id.et_contact_phone), "1380000");
        click(form.findViewById(R.id.sb_submit));
        assertEquals("请填写正确的联系电话", toast());

        type(form.findViewById(R.id.et_contact_phone), "13800000000");
        click(form.findViewById(R.id.sb_submit));
        // Only this submission reaches the server. Its refusal arrives asynchronously, so the test
        // polls the toast.
        waitFor(() -> "该订单已申请售后".equals(toast()));
    }
}
