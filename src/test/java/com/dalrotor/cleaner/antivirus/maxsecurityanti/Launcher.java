package com.dalrotor.cleaner.antivirus.maxsecurityanti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.time.Instant;

/**
 * Starts the app as a phone's launcher would, inside Robolectric (the README's start command; not
 * part of the test run). Like a phone, it first sets the clock to the real time and creates the
 * manifest's content providers (see AppTestBase). Then it opens the manifest's launcher activity, or
 * the one named by -Dlaunch.activity, -Dlaunch.times times (default 1; 2 is a second start of the
 * app), each time letting the main looper run -Dlaunch.seconds (default 5) and opening each
 * activity the app starts. It prints the activity on top and the texts it shows and writes a
 * screenshot to -Dlaunch.screenshot (default target/screenshot.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestBase {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("launch.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        Activity top = null;
        long steps = Long.parseLong(System.getProperty("launch.seconds", "5")) * 10;
        for (int time = Integer.parseInt(System.getProperty("launch.times", "1")); time > 0; time--) {
            top = open(intent);
            for (long i = 0; i < steps; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() != null
                        && app.getPackageName().equals(next.getComponent().getPackageName())) {
                    top = open(next);
                }
            }
        }
        System.out.println("Activity on top: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("launch.screenshot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Opening " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
