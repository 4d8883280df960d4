package com.weltabex.qnqhealthcare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, with the pharmacy server's stand-in: launches
 * the manifest's launcher activity and starts each activity the app asks for, printing each screen
 * and its texts, until the app rests at the home screen (the first launch rests at onboarding, so
 * the app is launched again). Not a test: run it with `mvn -q test-compile exec:exec@start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("Pharmacy server stand-in at " + Host.server().url());
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        for (int launch = 1; !(screen instanceof homeactivity); launch++) {
            System.out.println("Launch " + launch);
            screen = show(Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                    .asSubclass(Activity.class), launcher).setup().get());
            while (Host.await(() -> shadowOf(app).peekNextStartedActivity() != null, 5000)) {
                screen = show(Host.follow());
            }
        }
    }

    private static Activity show(Activity screen) {
        System.out.println("  " + screen.getClass().getSimpleName() + ":");
        texts(screen.getWindow().getDecorView());
        return screen;
    }

    private static void texts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("    " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
