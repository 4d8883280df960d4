/*
 * Drives the prescription upload from home's button through the permission grant, the gallery pick
 * and the order, against PharmacyServer. Each test seeds preferences with StartTest.returning and
 * empties the server's image folder, so savedImage finds exactly one file. It then checks the
 * order JSON the server recorded and that the app went back home.
 */
package com.weltabex.qnqhealthcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import pharmacy.PharmacyServer;

@RunWith(RobolectricTestRunner.class)
public class ImageUploadTest {

    /**
     * From home's upload button to the picked image, the host granting the permissions in Dexter's
     * activity and handing back a PNG file from the gallery. The upload's answer waits on the main
     * looper.
     */
    private static ImageUpload pickPrescription() throws Exception {
        // With firstTime stored as false, the launch leads straight to home; it also empties the
        // server's customers and orders.
        Host.launch();
        Host.follow().findViewById(R.id.upload).performClick();
        ImageUpload upload = (ImageUpload) Host.follow();
        upload.findViewById(R.id.uploadButton).performClick();

        // The permissions are granted before Dexter's activity is built, so its check passes
        // without any prompt.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent dexter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building Dexter's activity runs the permission flow. It reports back to ImageUpload,
        // which then starts the gallery pick asynchronously, so the next line waits for that pick.
        Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        Host.waitFor(() -> shadowOf(upload).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "prescription.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8x8 bitmap saved as PNG gives a real, non-empty file to return as the picked
            // image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This delivers the pick to ImageUpload's result handler as if the gallery had answered
        // with this file.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return upload;
    }

    /** The one image the stand-in holds, which the order must name. */
    private static String savedImage(PharmacyServer server) throws Exception {
        // Only PNG names are counted, and the count must be one because clearImages ran before the
        // pick.
        String[] names = server.folder.toFile().list((dir, name) -> name.endsWith(".png"));
        assertEquals(1, names.length);
        assertTrue(Files.size(server.folder.resolve(names[0])) > 0);
        return names[0];
    }

    @Test
    public void customerOrderIsSentAtOnceWithTheProfile() throws Exception {
        // A stored customer needs no name sheet, so the order goes out as soon as the upload
        // answers. Finishing the activity is the sign of success.
        StartTest.returning(StartTest.CUSTOMER);
        clearImages();
        ImageUpload upload = pickPrescription();
        PharmacyServer server = Host.server();
        Host.waitFor(upload::isFinishing);

        assertEquals(1, server.orders.size());
        JsonObject order = server.orders.get(0);
        assertEquals("Asha Rao", order.get("CustomerName").getAsString());
        assertEquals("9876543210", order.get("MobileNo").getAsString());
        assertEquals("12 Lake Road", order.get("Address").getAsString());
        assertEquals("Bengaluru", order.get("City").getAsString());
        assertEquals(savedImage(server), order.get("PrescriptionImage").getAsString());
        assertEquals("Thanks For Your Interest!!! We will Contact you Soon!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.follow() instanceof homeactivity);
    }

    @Test
    public void guestGivesNameAndMobileInTheSheet() throws Exception {
        // A guest has no stored customer, so the address comes from the "Location" preference and
        // the name and mobile from the sheet.
        StartTest.returning(null);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Location", "{\"Address\":\"3 Gate Road\",\"City\":\"Pune\",\"Postal\":\"411001\"}").commit();
        clearImages();
        ImageUpload upload = pickPrescription();
        PharmacyServer server = Host.server();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        EditText name = sheet.findViewById(R.id.et_name);
        EditText mobile = sheet.findViewById(R.id.et_mobile);

        mobile.setText("9123456780");
        sheet.findViewById(R.id.addorder).performClick();
        // With the name empty, only the name field is flagged. No progress dialog replaces the
        // sheet, and the server records no order.
        assertEquals("Enter Your Name", name.getError().toString());
        assertNull(mobile.getError());
        assertSame("no order went out behind a progress dialog", sheet, ShadowDialog.getLatestDialog());
        assertEquals(0, server.orders.size());

        name.setText("Ravi Kumar");
        sheet.findViewById(R.id.addorder).performClick();
        // The upload's answer is still waiting on the main looper here, so pressing the button
        // again is refused with this toast.
        assertTrue(ShadowToast.showedToast("Please Select and Upload Image"));
        assertSame("no order went out before the upload", sheet, ShadowDialog.getLatestDialog());

        // waitFor idles the looper, which delivers the upload's answer before the order is pressed
        // a third time.
        Host.waitFor(() -> ShadowToast.showedToast("Image successfuly uploaded"));
        sheet.findViewById(R.id.addorder).performClick();
        Host.waitFor(upload::isFinishing);
        JsonObject order = server.orders.get(0);
        assertEquals("Ravi Kumar", order.get("CustomerName").getAsString());
        assertEquals("9123456780", order.get("MobileNo").getAsString());
        assertEquals("3 Gate Road", order.get("Address").getAsString());
        assertEquals("411001", order.get("PinCode").getAsString());
        assertEquals(savedImage(server), order.get("PrescriptionImage").getAsString());
        assertTrue(Host.follow() instanceof homeactivity);
    }

    private static void clearImages() throws Exception {
        // Empties the server's image folder so each test's saved image is the only PNG in it.
        for (File file : Host.server().folder.toFile().listFiles()) {
            file.delete();
        }
    }
}
