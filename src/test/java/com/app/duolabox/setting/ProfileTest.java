/*
 * Covers the profile screen of the seeded user. openProfile waits until the nickname from the
 * server is shown, so every test starts from the loaded profile. The avatar test catches the
 * picker's start and hands a cropped PNG to the library's static result listener. Saving then
 * uploads the PNG to storage and stores its URL, which is checked for form and content. The other
 * tests bind WeChat through a simulated WeChat answer, save a nickname edited on its own screen,
 * and check that the nickname screen rejects bad names.
 */
package com.app.duolabox.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.setting.AccountInfoActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import backend.Storage;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Profile: avatar picked, cropped and uploaded to the storage cloud, then saved; the nickname screen. */
public class ProfileTest extends ScreenTest {

    private static Activity openProfile() {
        AppScreens.logInWithMain("13800000000");
        Activity info = AppScreens.open(AccountInfoActivity.class, null).get();
        // Until this text appears the profile is not loaded, so later checks and edits would race
        // the load.
        AppScreens.waitForText(info.findViewById(R.id.tv_nickname), AppScreens.me().getNickName());
        return info;
    }

    @Test
    public void avatarIsUploadedToTheCloudAndSavedAsTheAvatarUrl() throws Exception {
        Activity info = openProfile();
        AppScreens.click(info.findViewById(R.id.iv_camera));
        // The picker's start is only recorded, so the crop has to be handed back by hand.
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // the picker's crop, handed back through the result listener as the library does
        File crop = new File(info.getCacheDir(), "crop_avatar.png");
        Files.write(crop.toPath(), AppScreens.PNG);
        LocalMedia media = new LocalMedia();
        media.setPath(crop.getPath());
        media.setCut(true);
        media.setCutPath(crop.getPath());
        // The listener is the static field the library keeps, so it reaches whichever screen
        // opened the picker.
        PictureSelectionConfig.listener.onResult(List.of(media));

        AppScreens.click(info.findViewById(R.id.header_right_tv));
        AppScreens.waitFor(info::isFinishing);   // after "保存成功"
        String avatar = AppScreens.me().getAvatar();
        // The URL is the storage address, then "/upload/", then the day as eight digits yyyyMMdd
        // and a slash.
        String prefix = Storage.shared().address() + "/upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/";
        // After the prefix there must be only digits and ".png", and the message on failure is the
        // URL itself.
        assertTrue(avatar, avatar.startsWith(prefix) && avatar.substring(prefix.length()).matches("\\d+\\.png"));
        assertArrayEquals(AppScreens.PNG, Storage.shared().file(avatar.substring(Storage.shared().address().length() + 1)));
    }

    @Test
    public void weChatIsBoundInOneTap() throws Exception {
        // WeChat must look installed for the bind tap to send a request.
        AppScreens.installWeChat();
        Activity info = openProfile();
        assertEquals("未绑定", ((TextView) info.findViewById(R.id.tv_bind_we_chat)).getText().toString());
        AppScreens.click(info.findViewById(R.id.ll_bind_we_chat));
        // Answers the request the app sent, the way WeChat would, with an authorization code.
        AppScreens.answerAsWeChat(AppScreens.weChatRequest(), "wx-code-13800000000");
        AppScreens.waitForText(info.findViewById(R.id.tv_bind_we_chat), "已绑定");
        assertEquals(1, AppScreens.me().getWechatStatus());
    }

    @Test
    public void nicknameFromItsScreenIsSaved() {
        Activity info = openProfile();
        AppScreens.click(info.findViewById(R.id.tv_nickname));
        Activity edit = AppScreens.follow(info);
        assertEquals(AppScreens.me().getNickName(), ((EditText) edit.findViewById(R.id.et_nickname)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("新的小宝");
        AppScreens.click(edit.findViewById(R.id.header_right_tv));
        // The nickname screen closes at once and the profile shows the new name, but nothing is
        // saved until the profile is.
        assertTrue(edit.isFinishing());
        assertEquals("新的小宝", ((TextView) info.findViewById(R.id.tv_top_nick_name)).getText().toString());

        // Saving the profile is what sends the new nickname to the server.
        AppScreens.click(info.findViewById(R.id.header_right_tv));
        AppScreens.waitFor(info::isFinishing);
        assertEquals("新的小宝", AppScreens.me().getNickName());
    }

    @Test
    public void invalidNicknameKeepsItsScreenOpenWithTheToast() {
        Activity info = openProfile();
        AppScreens.click(info.findViewById(R.id.tv_nickname));
        Activity edit = AppScreens.follow(info);
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("小宝#1");
        AppScreens.click(edit.findViewById(R.id.header_right_tv));
        Settings.waitForToast("用户名不得包含特殊字符");
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.et_nickname)).setText(" ");
        AppScreens.click(edit.findViewById(R.id.header_right_tv));
        Settings.waitForToast("用户名不得为空");
        assertFalse(edit.isFinishing());
    }
}
