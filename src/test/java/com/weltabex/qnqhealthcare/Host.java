package com.weltabex.qnqhealthcare;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.weltabex.qnqhealthcare.data.model.constant.constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import pharmacy.PharmacyServer;

/**
 * Plays the host's part for the tests and the start: runs the pharmacy server's stand-in, starts
 * the activities that the app asks for and runs the main looper while the app waits on the network.
 */
final class Host {

    private static PharmacyServer server;

    /** Starts the stand-in once and points the app's URLs at it, before the app reads them. */
    static PharmacyServer server() throws IOException {
        if (server == null) {
            server = new PharmacyServer(0);
            constant.mUrl = server.url();
            constant.BaseUrl = server.url() + "erpws/ws/";
        }
        return server;
    }

    /** Starts a new stand-in on the same port, after a test stopped it. */
    static void restart() throws IOException {
        server = new PharmacyServer(URI.create(server.url()).getPort());
    }

    /** Starts SplashScreen as the launcher does, with the stand-in emptied, and lets its wait run out. */
    static SplashScreen launch() throws Exception {
        server().customers.clear();
        server.orders.clear();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.splashTread.join();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** Starts the activity that the app asked for, as the system would, and returns it. */
    static Activity follow() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the app started no activity", intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for the given time at most; tells whether it holds. */
    static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue("waited ten seconds", await(condition, 10000));
    }
}
