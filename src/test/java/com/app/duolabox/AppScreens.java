package com.app.duolabox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.duolabox.api.ApiService;
import com.app.duolabox.bean.LoginInfoBean;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.http.ApiClient;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import backend.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Test support: the stand-in backend on loopback for the app under Robolectric, and what the
 * screens' tests and the start need to drive it.
 */
public final class AppScreens {

    private AppScreens() {
    }

    /** A 1×1 PNG: a photo picked or cropped in the picture selector (vouchers, avatars, feedback images). */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * A fresh backend on a free loopback port; the app started after this call talks to it. Screens earlier
     * classes left open are closed first, so that none answers this class's events from a backend that is gone.
     */
    public static StandInServer startServer() throws Exception {
        closeOpened();
        StandInServer server = new StandInServer();
        // Port 0 takes any free port; port() reports the one chosen.
        server.start(0);
        // System properties are process-wide, so each class's server replaces the address the
        // previous one set.
        System.setProperty("duolabox.server", "http://127.0.0.1:" + server.port() + "/");
        // the storage cloud (image uploads): one for the process, read by url.AppUrls.uploadZoneServer
        System.setProperty("duolabox.upload", backend.Storage.shared().address());
        return server;
    }

    /** The app's ApiService, as its presenters get it. */
    public static ApiService api() {
        return ApiClient.getInstance().createService(ApiService.class);
    }

    /** A JSON body of key, value pairs (numbers or strings; a null string stays a JSON null). */
    public static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        // kv must alternate keys and values. An odd length throws at kv[i + 1], and a value that
        // is neither a Number nor a String fails the cast. For example, json("scene", 1,
        // "inviteCode", null) gives {"scene":1,"inviteCode":null}.
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], (String) kv[i + 1]);
        }
        return o;
    }

    /** The logged-in user as the server has it now. */
    public static UserInfo me() {
        // blockingFirst makes the request on the calling test thread and waits for it.
        return api().getUserDetail().blockingFirst().getData().getUserInfo();
    }

    /**
     * Logs the user in by password through the app's ApiService and stores the tokens as
     * BasePresenter.saveLoginInfo (and PasswordLoginPresenter) do, then posts the login event.
     */
    public static void logIn(String mobile, String password) {
        logInQuietly(mobile, password);
        AppEvents.login();
    }

    /** As {@link #logIn}, without the login event (for tests that want no screen to answer it). */
    public static void logInQuietly(String mobile, String password) {
        LoginInfoBean info = api().loginByPassword(mobile, password, "password", "mobile").blockingFirst().getData();
        // Stored as the token type, a space, then the access token.
        PrefUtils.setAccessToken(info.getTokenType() + " " + info.getAccessToken());
        PrefUtils.setRefreshToken(info.getRefreshToken());
        PrefUtils.setMobile(mobile);
    }

    /**
     * Logs out whoever was in, logs the user in (password 123456) and opens main, as after a login: main caches
     * the user in Room and keeps that row up to date. {@link #closeOpened()} destroys it again.
     */
    public static MainActivity logInWithMain(String mobile) {
        // Clears the session first, so no token of an earlier user is still stored when the login
        // is saved.
        PrefUtils.clearSession();
        logIn(mobile, "123456");
        return open(MainActivity.class, null).get();
    }

    /** Registers a user as the register screen does: an SMS code for scene 1, then the form (inviteCode may be null). */
    public static void register(StandInServer server, String mobile, String password, String inviteCode) {
        api().sendSmsCode(json("mobile", mobile, "scene", 1)).blockingFirst();
        // sendSmsCode has already completed, so the server holds the code for scene 1.
        JsonObject form = json("mobile", mobile, "password", password, "smsCode", server.lastSmsCode(mobile, 1), "inviteCode", inviteCode);
        if (api().register(form).blockingFirst().getCode() != 0) {
            throw new AssertionError("cannot register " + mobile);
        }
    }

    /** On the security check screen (SafeCheckActivity): has the SMS code for the scene sent, types it and taps next. */
    public static void passSmsCheck(StandInServer server, Activity check, String mobile, int scene) {
        click(check.findViewById(R.id.cet_btn_send));
        // The send request runs off the main thread, so the code may not exist until the reply has
        // come.
        waitFor(() -> server.lastSmsCode(mobile, scene) != null);
        type(check.findViewById(R.id.cet_code), server.lastSmsCode(mobile, scene));
        click(check.findViewById(R.id.sb_next));
    }

    /** Runs the main looper (its clock too) until the condition holds, for up to 20 s of real time; replies arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Each turn moves the looper's clock by 20 ms; the cap of 20 s is in real time.
        waitFor(condition, Duration.ofMillis(20));
    }

    /** As {@link #waitFor(BooleanSupplier)}, moving the looper's clock by step a turn (zero: the clock stands still). */
    public static void waitFor(BooleanSupplier condition, Duration step) {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            // nanoTime values are compared by their difference, which stays correct if they wrap.
            if (System.nanoTime() - end > 0) {
                throw new AssertionError("timed out");
            }
            // Moving the clock also runs delayed tasks such as timers. With a zero step only tasks
            // already due run.
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                // The short real sleep gives network threads time to post their replies.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks and lets the main looper run what the click posts (ButterKnife lets one click through per frame). */
    public static void click(View view) {
        view.performClick();
        // idle runs only tasks already due and leaves the clock where it is.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Static, so it spans every test in the process until closeOpened clears it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Creates and shows an activity (intent may be null); {@link #closeOpened()} destroys it again. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen;
    }

    /**
     * Destroys what {@link #open} and {@link #follow} created, the last opened first, as the system does once they
     * are left: screens left open keep their bus subscriptions (RxBus is static) into later tests, which would
     * answer those tests' events from a backend that is gone.
     */
    public static void closeOpened() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            // Closed in reverse order, so a screen opened from another goes before it.
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    /** Waits until {@code from} has started an activity, and returns its intent. */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started intent is seen
        // once.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the activity that {@code from} starts, then creates and shows it through {@link #open}. */
    public static Activity follow(Activity from) {
        Intent next = nextStarted(from);
        try {
            // The class is named by the intent's component, so the intent must be explicit.
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen a navigator call opens from another screen (a plain host here), created and shown; both are closed again. */
    public static Activity openFrom(Consumer<Activity> navigate) {
        // The host goes into opened as well, so closeOpened destroys it with the screen it starts.
        Activity host = open(Activity.class, null).get();
        navigate.accept(host);
        return follow(host);
    }

    /** The decor view of the activity's window: all it shows, its dialogs aside. */
    public static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits until a text view under {@code root} shows exactly {@code text} on the screen, and returns it. */
    public static TextView text(View root, String text) {
        TextView[] found = new TextView[1];
        waitFor(() -> (found[0] = findText(root, text)) != null);
        return found[0];
    }

    private static TextView findText(View view, String text) {
        // A hidden view hides its whole subtree, so it is checked before any children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text must match in full, and getGlobalVisibleRect leaves out views that are clipped
        // away or off the screen.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.getGlobalVisibleRect(new Rect())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the text view shows exactly the text. */
    public static void waitForText(TextView view, String text) {
        waitFor(() -> text.equals(view.getText().toString()));
    }

    /** The list row (the RecyclerView's child) around the text view showing the text, once it shows: what a tap on the row hits. */
    public static View row(View root, String text) {
        View v = text(root, text);
        // The text must lie inside a RecyclerView; the walk stops at that list's direct child.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Clicks a tab of a SlidingTabLayout by its title view; the pager's smooth scroll is then run to its end
     * (Robolectric draws no frames to drive it).
     */
    public static void clickTab(TextView title, ViewPager pager) {
        click((View) title.getParent());
        // After a second of looper clock the scroller has run out, so the computeScroll below
        // lands on the final page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
    }

    /** Types into a field: an EditText, or the first EditText inside an input widget (phone, password, code boxes). */
    public static void type(View field, String text) {
        // setText fires the text watchers once for the whole text. There must be an EditText under
        // field.
        find(field, EditText.class).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types digits key by key, as the keyboard does, into a key-driven input (the pay password boxes). */
    public static void pressKeys(View input, String digits) {
        for (char c : digits.toCharArray()) {
            // Only '0' to '9' map to digit keys; for example, '5' gives KEYCODE_0 + 5, which is
            // KEYCODE_5.
            int key = KeyEvent.KEYCODE_0 + (c - '0');
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }

    /** Waits for the pay-password dialog in front (its PayPassView) and types the digits into it. */
    public static void typePayPassword(String digits) {
        // Waits for the dialog's content as well as the dialog itself.
        waitFor(() -> shownDialog() != null && shownDialog().findViewById(R.id.pay_pass_input) != null);
        pressKeys(shownDialog().findViewById(R.id.pay_pass_input), digits);
    }

    /** The first view of a type under {@code root} (itself included), depth first, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            // Pre-order: the root is checked first, then its children in index order.
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog in front, if one shows. */
    public static Dialog shownDialog() {
        // Only the most recently created dialog is considered; one behind a newer dialog that has
        // closed is not found.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Whether a dialog shows in front with the text among its visible texts. */
    public static boolean frontDialogShows(String text) {
        Dialog dialog = shownDialog();
        return dialog != null && visibleTexts(dialog.getWindow().getDecorView()).contains(text);
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Calls a web page's JS bridge as the page's script does: on a thread of its own; what the call throws fails the test. */
    public static void fromPage(Runnable call) throws InterruptedException {
        Throwable[] failure = new Throwable[1];
        Thread bridge = new Thread(call, "JavaBridge");
        // An exception on another thread would not fail the test, so it is kept here and thrown
        // again on the test thread after join.
        bridge.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
        bridge.start();
        bridge.join();
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    /** Installs WeChat (a package with its certificate, which the SDK checks before it sends a request). */
    public static void installWeChat() throws Exception {
        // The installed package is signed with the value the SDK itself expects, so the SDK's
        // check accepts it.
        java.lang.reflect.Field certificate =
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The request the WeChat SDK sent WeChat (installed by {@link #installWeChat}), which can't run here. */
    public static Intent weChatRequest() {
        // Takes the request off the application's queue of started activities, so it can be read
        // only once.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        return request;
    }

    /**
     * Plays WeChat: answers its auth {@code request} with {@code code} through the app's wxapi.WXEntryActivity, as
     * the SDK (6.8.0) reads WeChat's answer in handleIntent; returns that activity.
     */
    public static Activity answerAsWeChat(Intent request, String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The answer echoes the request's state, read back from the request's extras.
        resp.state = new SendAuth.Req(request.getExtras()).state;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // The same content, SDK version and package also go into the _mmessage_checksum extra
        // below, so a change here must be made there too.
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // Not added to opened, so closeOpened does not destroy this activity; it finishes itself
        // after handling the answer.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** The texts of the text views under {@code view} that show on the screen, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and so are views with no visible area on the screen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
