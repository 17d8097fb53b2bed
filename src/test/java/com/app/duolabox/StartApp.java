package com.app.duolabox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import backend.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): runs the app under Robolectric from the launcher activity the manifest
 * declares, against the stand-in backend on loopback; accepts the privacy consent, passes the
 * version check into the main screen, prints the texts it shows and writes a screenshot to
 * target/start-screen.png. Not part of the test run: {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = AppScreens.startServer();
        Context app = RuntimeEnvironment.getApplication();
        // The launcher is read from the package manager's launch intent, so the test never names
        // the entry activity; asSubclass throws ClassCastException if that component is not an
        // Activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, so its first
        // dialog or navigation can already be queued.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("== " + launcher.getSimpleName());

        // The consent dialog is optional: with none showing, the flow goes straight to waiting for
        // the next step.
        Dialog consent = AppScreens.shownDialog();
        if (consent != null) {
            System.out.println("dialog: " + AppScreens.visibleTexts(consent.getWindow().getDecorView()));
            AppScreens.click(consent.findViewById(R.id.sb_confirm));
        }
        // Waits for either an update dialog or a started activity; peekNextStartedActivity leaves
        // the intent queued so follow can still start it.
        AppScreens.waitFor(() -> AppScreens.shownDialog() != null
                || org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        // A dialog showing at this point is taken as the version prompt, and tv_no_update
        // dismisses it so startup continues.
        Dialog update = AppScreens.shownDialog();
        if (update != null) {
            System.out.println("dialog: " + AppScreens.visibleTexts(update.getWindow().getDecorView()));
            AppScreens.click(update.findViewById(R.id.tv_no_update));
        }
        Activity main = AppScreens.follow(screen);
        View root = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName());
        System.out.println(String.join("\n", AppScreens.visibleTexts(root)));
        // A dialog over the main screen is only printed and left open, so the screenshot is of
        // whatever is on top.
        Dialog front = AppScreens.shownDialog();
        if (front != null) {
            System.out.println("dialog: " + AppScreens.visibleTexts(front.getWindow().getDecorView()));
        }

        // The bitmap takes the decor view's laid-out size; under NATIVE graphics mode draw writes
        // real pixels rather than a blank image.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        server.stop();
    }
}
