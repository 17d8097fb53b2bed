package com.app.duolabox.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.app.duolabox.AppScreens;
import com.app.duolabox.R;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.ui.main.fragment.MineFragment;
import com.app.duolabox.util.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Customer service (Me tab → 在线客服): the storage permission is asked first, then the chat SDK is
 * started with the user's name and id (its stand-in logs the start call and says it is not available).
 */
public class CustomerServiceTest extends ScreenTest {

    /** The main screen cached the user in Room: the session (tokens and that row) goes with the test. */
    @After
    public void logOut() {
        PrefUtils.clearSession();
    }

    @Test
    public void theServiceRowAsksForStorageThenStartsTheChatWithTheUsersDetails() {
        AppScreens.logIn("13800000000", "123456");
        MainActivity main = AppScreens.open(MainActivity.class, null).get();
        AppScreens.click(main.findViewById(R.id.nav_item_me));
        View me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().requireView();
        // The chat is started with the name and id the Me tab loaded, so the nickname must show
        // before the service row is tapped.
        AppScreens.waitForText(me.findViewById(R.id.tv_nickname), "哆啦小宝");

        AppScreens.click(me.findViewById(R.id.ll_service));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Nothing may start before the permission answer: the chat waits for the storage grant.
        assertTrue(ShadowLog.getLogsForTag("KfStartHelper").isEmpty());

        // Granted on the application first, so a permission check made inside the callback also
        // sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The chat is started from work posted to the main looper, so it must run before the log
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> started = ShadowLog.getLogsForTag("KfStartHelper");
        // Only the newest entry under the tag is checked; earlier ones may be there.
        assertEquals("initSdkChat accessId=YOUR_ACCESS_ID userName=哆啦小宝 userId=1", started.get(started.size() - 1).msg);
        assertEquals("在线客服在此版本中不可用", AppScreens.toast());
    }
}
