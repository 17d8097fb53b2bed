/*
 * Runs under Robolectric's native graphics so that bitmaps hold real pixels. The test decodes the
 * QR code drawn on the invite card and checks that it holds the invite URL with the user's code.
 * It then taps save with an output stream registered for the gallery URI, and checks that the
 * saved image has the card's size. scan turns a bitmap into ARGB ints, binarizes them with ZXing's
 * HybridBinarizer and decodes the result as a QR code. If nothing decodes, ZXing throws and the
 * test fails.
 */
package com.app.duolabox.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.qrcode.QrCodeActivity;
import com.app.duolabox.url.AppUrls;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

/** The invite card (Me tab → 邀请好友): the server's invite config, a QR code of the invite URL, saving the card. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest extends ScreenTest {

    /** What a scanner reads from the code's bitmap. */
    private static String scan(Bitmap code) throws Exception {
        int w = code.getWidth(), h = code.getHeight();
        // One int per pixel, read row by row with a stride equal to the width.
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        // PURE_BARCODE tells the reader that the image is only the code with no surroundings, so
        // it reads the code directly without searching the image for it.
        return new QRCodeReader().decode(image, Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void theCardShowsTheUserAndAQrCodeOfTheInviteUrlAndSavesToTheGallery() throws Exception {
        AppScreens.logIn("13800000000", "123456");
        QrCodeActivity screen = AppScreens.open(QrCodeActivity.class, null).get();
        ViewPager pager = screen.findViewById(R.id.vp_qr_code);
        AppScreens.waitFor(() -> pager.getAdapter() != null);
        // The pager has two pages, and page 0 is the card checked here.
        assertEquals(2, pager.getAdapter().getCount());
        View card = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).requireView();
        assertTrue(AppScreens.visibleTexts(card).containsAll(List.of("哆啦小宝", "100001")));
        ImageView code = card.findViewById(R.id.img_code);
        // The code is drawn after the screen opens, so the test waits until the ImageView holds a
        // BitmapDrawable.
        AppScreens.waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        assertEquals(AppUrls.webBaseUrl() + "home?inviteCode=100001", scan(((BitmapDrawable) code.getDrawable()).getBitmap()));

        ShadowContentResolver resolver = shadowOf(screen.getContentResolver());
        // With the counter at 0, the next insert into the gallery gets the URI ending in /1, which
        // is the one the stream is registered for below.
        resolver.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        AppScreens.click(screen.findViewById(R.id.tv_save));
        assertEquals("图片保存成功", AppScreens.toast());
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        View root = card.findViewById(R.id.rl_root);
        // The saved image has the width and height of the card's root view, so the whole card was
        // rendered, not just the code.
        assertEquals(List.of(root.getWidth(), root.getHeight()), List.of(saved.getWidth(), saved.getHeight()));
    }
}
