/*
 * Tests the QR login scanner reached from the member menu. One test refuses the camera and follows
 * the resulting dialog to the system's app details settings. The other feeds a one-time code from
 * the backend through the barcode callback twice, expecting a success message the first time and
 * an error the second. frameOf renders text to a QR bitmap and decodes it with ZXing, so the
 * callback gets a real decode result rather than camera input. openScanScreen needs the logged-in
 * menu and returns the fragment, with the controller handed back through an array.
 */
package com.midero.goodtv.ui.home.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.home.HomeActivity;
import com.midero.goodtv.ui.home.member.scan.ScanActivity;
import com.midero.goodtv.ui.home.member.scan.ScanNewFragment;
import com.midero.goodtv.ui.home.member.subview.MemberMenuItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest extends MemberTestBase {

    /** Stand-in for the camera: the frame is a QR image of the text, decoded as the scanner does. */
    private static BarcodeResult frameOf(String text) throws Exception {
        // Encodes the text as a 200x200 QR matrix.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] px = new int[200 * 200];
        // Each set module becomes an opaque black pixel and each clear one opaque white, stored
        // row by row at index y*200+x.
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) px[y * 200 + x] = m.get(x, y) ? 0xff000000 : 0xffffffff;
        // Decoding the image gives a Result with the text and format, as a camera scan would;
        // BarcodeResult gets null source data.
        Result r = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, px))));
        return new BarcodeResult(r, null);
    }

    /**
     * Reads the standard message TextView of the newest dialog; a dialog without one makes this
     * throw.
     */
    private static String latestDialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Menu position 2 of the five-row menu must start ScanActivity. The test builds that activity
     * from the intent and returns its controller through out, so the caller can cycle it.
     */
    private ScanNewFragment openScanScreen(HomeActivity home, ActivityController<ScanActivity>[] out) throws Exception {
        MemberFragment member = openMemberTab(home);
        waitUntil(() -> member.menuAdapter.getItemCount() == 5);
        ((MemberMenuItemView) member.binding.rvMenu.findViewHolderForAdapterPosition(2).itemView).binding.rlContent.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<ScanActivity> c = Robolectric.buildActivity(ScanActivity.class, next).setup();
        controllers.add(c);
        out[0] = c;
        ScanNewFragment[] scan = new ScanNewFragment[1];
        waitUntil(() -> {
            for (Fragment f : c.get().getSupportFragmentManager().getFragments())
                if (f instanceof ScanNewFragment && ((ScanNewFragment) f).viewModel != null) scan[0] = (ScanNewFragment) f;
            return scan[0] != null;
        });
        return scan[0];
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRefusedCameraLeadsToTheAppSettings() throws Exception {
        HomeActivity home = startApp();
        logIn();
        // Java can't create an array of a parameterized type, hence the raw array and the
        // suppressed warning.
        ActivityController<ScanActivity>[] c = new ActivityController[1];
        ScanNewFragment scan = openScanScreen(home, c);
        // The system's answer to the permission request: refused, with no rationale to show.
        scan.onRequestPermissionsResult(1001, ScanNewFragment.CAMERA_PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED});
        // The refusal is followed by a pause/resume of the scan activity, and the dialog is then
        // matched by its exact text.
        c[0].pause().resume();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && scan.getString(R.string.scan_camera_permission_denied_msg).equals(latestDialogText()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the button's click handler run and start the settings intent
        // before it is read.
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(c[0].get()).getNextStartedActivity();
        // The intent uses the system's app details action with a "package:" URI naming this app.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aScannedTvCodeLogsTheTvInOnceAndAReusedCodeShowsTheErrorAndRescans() throws Exception {
        HomeActivity home = startApp();
        logIn();
        // Granting the camera first means no permission prompt comes between the scans.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<ScanActivity>[] holder = new ActivityController[1];
        ScanNewFragment[] scan = {openScanScreen(home, holder)};
        ActivityController<ScanActivity> c = holder[0];

        // The backend issues a fresh one-time code, which the frame carries as a JSON object with
        // an otp field.
        String code = backend.server.newQrLoginCode();
        scan[0].barcodeCallback.barcodeResult(frameOf("{\"otp\":\"" + code + "\"}"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && c.get().getString(R.string.scan_login_successful).equals(latestDialogText()));

        // Clearing the recorded dialogs means the next wait can't match the earlier success
        // dialog.
        ShadowDialog.reset();
        scan[0].barcodeCallback.barcodeResult(frameOf("{\"otp\":\"" + code + "\"}"));
        // The second scan of the same code is matched by "QR Code" appearing in the message, not
        // by its full wording.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && latestDialogText().contains("QR Code"));
        Dialog error = ShadowDialog.getLatestDialog();
        ((AlertDialog) error).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Only the dismissal of the error dialog is asserted.
        assertFalse(error.isShowing());
    }
}
