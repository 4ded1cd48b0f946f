/*
 * Tests the launcher's version check: when it starts, MainActivity asks the gateway for the latest
 * release and offers any newer one in a VersionUpdateDialog. An optional update can be skipped; a
 * forced one hides the skip button and downloads the APK to external storage, then starts an
 * install view of it through the FileProvider. A release the gateway was given is withdrawn after
 * every test. FileProvider's cache of roots is cleared as well, since each test has its own
 * external storage directory.
 */
package com.synovex.alocus.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import android.support.v4.content.FileProvider;

import com.synovex.alocus.AppTest;
import com.synovex.alocus.R;
import com.synovex.alocus.dialog.VersionUpdateDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher asks the gateway for the latest version and offers it: skip it, or download and install it. */
public class VersionUpdateTest extends AppTest {

    @After
    public void withdrawVersions() {
        gateway.versions.clear();
        // FileProvider caches its path roots statically; if they were kept, the next test's file
        // would resolve against a storage directory that no longer exists.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear(); // its roots are the next test's external storage
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Waits until the update dialog is both the latest dialog and showing, then returns it.
     */
    private static Dialog offered() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the launcher and lets the gateway's answer to its version check arrive. */
    private static void startAndAwaitTheCheck() {
        // Reads the gateway's count of version checks before starting, so the wait ends only on
        // the check made by this start.
        int checks = gateway.versionChecks;
        start();
        waitFor(() -> gateway.versionChecks > checks);
        // Waits another half second of wall time after the check, so that any offer from its
        // answer has had time to show before the test looks for dialogs.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void aNewerVersionIsOfferedUntilSkipped() {
        gateway.release("9.1", "修复了若干问题", false, new byte[]{1});
        start();
        Dialog dialog = offered();
        assertEquals("9.1", ((TextView) dialog.findViewById(R.id.tv_version_num)).getText().toString());
        assertEquals("修复了若干问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_left).performClick();
        assertFalse(dialog.isShowing());

        startAndAwaitTheCheck(); // the next start
        // The one dialog shown in this test is the first offer; the skipped version is not offered
        // again on the next start.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aForcedUpdateIsDownloadedAndInstalled() throws Exception {
        byte[] apk = new byte[5000];
        // The seed makes the APK bytes the same on every run, and the saved file must match them
        // byte for byte.
        new Random(7).nextBytes(apk);
        gateway.release("9.2", "必须更新", true, apk);
        // The download needs mounted, writable external storage and the storage permissions
        // granted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // an SD card, writable
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start();
        Dialog dialog = offered();
        // A forced update hides the skip button, so the only way on is to download.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_left).getVisibility());
        dialog.findViewById(R.id.tv_right).performClick();

        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at the downloaded file through the FileProvider's apk_download
        // root; the name is "oodsolock_" followed by the version and ".apk".
        assertEquals("content://com.synovex.alocus.FileProvider/apk_download/oodsolock_9.2.apk", install.getData().toString());
        File saved = new File(Environment.getExternalStorageDirectory(), "apkDownload/oodsolock_9.2.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aDroppedNetworkIsToldAndTheDownloadGoesOnOnceItIsBack() {
        // Forced, so tapping the right button starts the download directly.
        gateway.release("9.3", "必须更新", true, new byte[3000]);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start();
        Dialog dialog = offered();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network at the moment of the tap, the download first reports the lost
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        dialog.findViewById(R.id.tv_right).performClick();

        waitFor(() -> "网络断开".equals(ShadowToast.getTextOfLatestToast())); // told on the main thread
        // Restoring the network lets the download continue on its own until the install intent is
        // started.
        shadowOf(cm).setActiveNetworkInfo(network);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void theAppsOwnVersionIsNotOffered() {
        // Released as "1.0", which this test treats as the app's own version, so no dialog is
        // shown.
        gateway.release("1.0", "", false, new byte[]{1});
        startAndAwaitTheCheck();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
