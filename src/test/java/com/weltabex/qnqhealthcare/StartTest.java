/*
 * Tests what a launch does depending on the stored preferences. A first launch goes to onboarding
 * and records firstTime as false. Later launches load the stored customer and go home, where the
 * profile is shown only to a customer. An offline launch stops at a dialog. Other tests reuse
 * returning and CUSTOMER.
 */
package com.weltabex.qnqhealthcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Points has three decimals so that ProfileTest can check the rounding to two.
     */
    static final String CUSTOMER = "{\"Id\":7,\"CustomerName\":\"Asha Rao\",\"MobileNo\":\"9876543210\","
            + "\"Email\":\"asha@example.com\",\"Points\":\"3.456\",\"Address\":\"12 Lake Road\","
            + "\"Landmark\":\"Near Park\",\"Locality\":\"Indiranagar\",\"PinCode\":\"560038\",\"City\":\"Bengaluru\"}";

    /** Preferences as an earlier launch and a sign-in leave them; null customer for a guest. */
    static void returning(String customer) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the values are in place before the next launch reads
        // them.
        settings.edit().putBoolean("firstTime", false).putString("userinfo", customer).commit();
    }

    @Test
    public void firstLaunchShowsOnboardingOnceThenHome() throws Exception {
        // Robolectric starts each test with empty preferences, so firstTime is missing and this
        // counts as a first launch.
        SplashScreen splash = Host.launch();
        assertTrue(splash.isFinishing());
        OnBoarding onBoarding = (OnBoarding) Host.follow();
        assertFalse(SplashScreen.getSettings().getBoolean("firstTime", true));

        onBoarding.findViewById(R.id.start).performClick();
        assertTrue(Host.follow() instanceof homeactivity);
        assertTrue(onBoarding.isFinishing());
    }

    @Test
    public void laterLaunchLoadsStoredCustomerAndHomeOffersProfile() throws Exception {
        returning(CUSTOMER);
        // Cleared so that the assertion below proves the launch loaded the customer from
        // preferences.
        SplashScreen.userinfo = null;
        Host.launch();
        homeactivity home = (homeactivity) Host.follow();
        assertEquals("Asha Rao", SplashScreen.userinfo.CustomerName);
        assertEquals(View.VISIBLE, home.findViewById(R.id.profile).getVisibility());
        // A launch with a connection shows no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void guestHomeHidesProfile() throws Exception {
        returning(null);
        Host.launch();
        assertEquals(View.GONE, Host.follow().findViewById(R.id.profile).getVisibility());
    }

    @Test
    public void offlineLaunchAsksForAConnection() throws Exception {
        returning(null);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectionDetector reports offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = Host.launch();
        // Offline, the splash starts nothing and stays open behind the dialog.
        assertNull("home opened offline", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Please Check your Internet Connection and try again!", title.getText().toString());
    }
}
