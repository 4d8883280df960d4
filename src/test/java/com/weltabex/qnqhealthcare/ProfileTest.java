/*
 * Tests the profile screen for a returning customer: showing the stored fields, and the address
 * editor's checks, save and failure paths against PharmacyServer. openProfile goes launch, home,
 * then profile. The helpers edit, fill and save build on each other to open, fill and submit the
 * editor dialog.
 */
package com.weltabex.qnqhealthcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** A returning customer's launch, then home's profile button. */
    private static Profile openProfile() throws Exception {
        StartTest.returning(StartTest.CUSTOMER);
        Host.launch();
        Host.follow().findViewById(R.id.profile).performClick();
        return (Profile) Host.follow();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the address editor and lets it show. */
    private static AlertDialog edit(Profile profile) {
        profile.findViewById(R.id.fab_prof).performClick();
        // The dialog is shown through the main looper, so it is idled before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens the address editor and fills street and city. */
    private static AlertDialog fill(Profile profile, String street, String city) {
        AlertDialog dialog = edit(profile);
        ((EditText) dialog.findViewById(R.id.et_street)).setText(street);
        ((EditText) dialog.findViewById(R.id.et_city)).setText(city);
        return dialog;
    }

    /** Opens the address editor, fills street and city, and presses Save. */
    private static void save(Profile profile, String street, String city) {
        fill(profile, street, city).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsTheStoredCustomer() throws Exception {
        Profile profile = openProfile();
        assertEquals("Name: Asha Rao", text(profile, R.id.pro_name));
        assertEquals("9876543210", text(profile, R.id.pro_mob));
        assertEquals("asha@example.com", text(profile, R.id.pro_email));
        // The stored Points "3.456" is shown rounded to two decimals.
        assertEquals("Points: 3.46", text(profile, R.id.pro_points));
        assertEquals("12 Lake Road", text(profile, R.id.pro_address1));
        assertEquals("Near Park", text(profile, R.id.pro_landmark));
        // PinCode appears in the second address line.
        assertEquals("560038", text(profile, R.id.pro_address2));
        assertEquals("Bengaluru", text(profile, R.id.pro_city));
    }

    @Test
    public void savedAddressIsStoredFromTheServerAndShown() throws Exception {
        Profile profile = openProfile();
        AlertDialog dialog = fill(profile, "4 Hill Street", "Mysuru");
        ((EditText) dialog.findViewById(R.id.et_email)).setText("Asha.Rao@Mail.Pharmacy-2.co.in");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Finishing the profile marks a successful save.
        Host.waitFor(profile::isFinishing);

        // The server keeps customers by their Id, 7 in StartTest.CUSTOMER.
        JsonObject kept = Host.server().customers.get("7");
        assertEquals("4 Hill Street", kept.get("Address").getAsString());
        assertEquals("Mysuru", kept.get("City").getAsString());
        assertEquals("Asha.Rao@Mail.Pharmacy-2.co.in", kept.get("Email").getAsString());
        // The stored customer is replaced with the server's reply, which carries the new street.
        assertTrue(SplashScreen.getSettings().getString("userinfo", "").contains("4 Hill Street"));
        // After saving, the app opens the profile again, and the new one shows the updated
        // address.
        Profile reopened = (Profile) Host.follow();
        assertEquals("4 Hill Street", text(reopened, R.id.pro_address1));
        assertEquals("Mysuru", text(reopened, R.id.pro_city));
    }

    @Test
    public void refusesAnEmptyCityOrStreetAndABadEmail() throws Exception {
        Profile profile = openProfile();
        save(profile, "4 Hill Street", "");
        // Each of the three saves below shows its own toast; the last one also leaves the dialog
        // open.
        assertEquals("EnterCity", ShadowToast.getTextOfLatestToast());
        save(profile, "", "Mysuru");
        assertEquals("Enter Street Name", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = edit(profile);
        ((EditText) dialog.findViewById(R.id.et_email)).setText("asha@");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Enter Valid Email", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // None of the refused saves reached the server.
        assertFalse(Host.server().customers.containsKey("7"));
    }

    @Test
    public void unreachableServerLeavesTheStoredCustomer() throws Exception {
        Profile profile = openProfile();
        Host.server().stop();
        try {
            save(profile, "4 Hill Street", "Mysuru");
            Host.waitFor(() -> "Something Went Wrong!!! Please Try Again!!!".equals(ShadowToast.getTextOfLatestToast()));
            // A failed request leaves the stored customer exactly as it was and the profile open.
            assertEquals(StartTest.CUSTOMER, SplashScreen.getSettings().getString("userinfo", null));
            assertFalse(profile.isFinishing());
        } finally {
            // Restarted on the same port because Retrofitclient built its single Retrofit on the
            // old base URL.
            Host.restart();
        }
    }
}
