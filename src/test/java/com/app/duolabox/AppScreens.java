package com.app.duolabox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.duolabox.api.ApiService;
import com.app.duolabox.bean.LoginInfoBean;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.http.ApiClient;
import com.app.duolabox.util.PrefUtils;
import com.google.gson.JsonObject;

import backend.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test support: the stand-in backend on loopback for the app under Robolectric, and what the
 * screens' tests and the start need to drive it.
 */
public final class AppScreens {

    private AppScreens() {
    }

    /** A fresh backend on a free loopback port; the app started after this call talks to it. */
    public static StandInServer startServer() throws Exception {
        StandInServer server = new StandInServer();
        server.start(0);
        System.setProperty("duolabox.server", "http://127.0.0.1:" + server.port() + "/");
        // the storage cloud (image uploads): one for the process, read by url.AppUrls.uploadZoneServer
        System.setProperty("duolabox.upload", backend.Storage.shared().address());
        return server;
    }

    /**
     * Logs the user in by password through the app's ApiService and stores the tokens as
     * BasePresenter.saveLoginInfo (and PasswordLoginPresenter) do, then posts the login event.
     */
    public static void logIn(String mobile, String password) {
        LoginInfoBean info = ApiClient.getInstance().createService(ApiService.class)
                .loginByPassword(mobile, password, "password", "mobile").blockingFirst().getData();
        PrefUtils.setAccessToken(info.getTokenType() + " " + info.getAccessToken());
        PrefUtils.setRefreshToken(info.getRefreshToken());
        PrefUtils.setMobile(mobile);
        AppEvents.login();
    }

    /** Registers a user as the register screen does: an SMS code for scene 1, then the form (inviteCode may be null). */
    public static void register(StandInServer server, String mobile, String password, String inviteCode) {
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("scene", 1);
        api.sendSmsCode(sms).blockingFirst();
        JsonObject form = new JsonObject();
        form.addProperty("mobile", mobile);
        form.addProperty("password", password);
        form.addProperty("smsCode", server.lastSmsCode(mobile, 1));
        form.addProperty("inviteCode", inviteCode);
        if (api.register(form).blockingFirst().getCode() != 0) {
            throw new AssertionError("cannot register " + mobile);
        }
    }

    /** Runs the main looper (its clock too) until the condition holds; replies arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Clicks and lets the main looper run what the click posts (ButterKnife lets one click through per frame). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Creates and shows an activity (intent may be null); {@link #closeOpened()} destroys it again. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen;
    }

    /** Destroys what {@link #open} created: screens left open keep their bus subscriptions into later tests. */
    public static void closeOpened() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Waits for the activity that {@code from} starts, then creates and shows it. */
    public static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** As {@link #follow}, but through {@link #open}, so that {@link #closeOpened()} destroys it again. */
    public static Activity openNext(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            return open(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until a text view under {@code root} shows exactly {@code text} on the screen, and returns it. */
    public static TextView text(View root, String text) {
        TextView[] found = new TextView[1];
        waitFor(() -> (found[0] = findText(root, text)) != null);
        return found[0];
    }

    private static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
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

    /** Types into a field: an EditText, or the first EditText inside an input widget (phone, password, code boxes). */
    public static void type(View field, String text) {
        EditText input = field instanceof EditText ? (EditText) field : firstEditText(field);
        input.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of a type under {@code root} (itself included), depth first, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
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
