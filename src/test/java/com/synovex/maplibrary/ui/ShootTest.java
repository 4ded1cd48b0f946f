/*
 * Checks that photos taken from the footprint screen (AddYjActivity) reach its photo grid and the
 * saved footprint, and that a denied permission, a failed upload or a busy camera adds none. The
 * Sensor shadow acts as the device camera: open fails while inUse is set, and focus and shutter
 * answer through the main looper with the bytes in picture, which aCamera resets before every
 * test. The activities a screen starts are not run by Robolectric, so shootInBoth and
 * shotBackFromThePreview build each camera screen from its recorded intent and pass its result
 * back by hand. grid, tiles and addTile force a layout on each read so that the grid's child views
 * match its adapter.
 */
package com.synovex.maplibrary.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.bj.baselibrary.base.BaseApplication;
import com.synovex.alocus.camera.BothActivity;
import com.synovex.alocus.camera.CameraFilterImageActivity;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.AddBean;
import com.velrorel.camera.CameraActivity;
import com.velrorel.camera.CameraPhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shooting photos into a footprint: the shoot menu, the two cameras, the upload; then the checks. */
@Config(shadows = ShootTest.Sensor.class)
public class ShootTest extends TrackTest {

    /** The camera as a device: Robolectric's Camera that focuses and takes a JPEG, each answer a moment later on the main thread. */
    @Implements(Camera.class)
    public static class Sensor extends ShadowCamera {
        /**
         * The JPEG every takePicture hands back. It is static because the code under test creates
         * the Camera and its shadow, not the test; the filter test replaces it with a grey image.
         */
        static byte[] picture;
        /**
         * While true, open throws, so a test can make the camera look held by another app; aCamera
         * sets it back to false.
         */
        static boolean inUse;
        /**
         * The Camera this shadow belongs to, passed to the callbacks as the platform passes the
         * camera that answered.
         */
        @RealObject
        Camera camera;

        /**
         * Delegating to ShadowCamera.open keeps Robolectric's own camera bookkeeping, so only the
         * busy case differs.
         */
        @Implementation
        protected static Camera open(int id) {
            // Same exception type and message that the platform's Camera.open throws when the
            // camera service refuses a connection.
            if (inUse) throw new RuntimeException("Fail to connect to camera service");
            return ShadowCamera.open(id);
        }

        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            // Posting instead of calling keeps the answer asynchronous: focus succeeds only once
            // the main looper runs, after autoFocus has returned, as on a device.
            new Handler(Looper.getMainLooper()).post(() -> callback.onAutoFocus(true, camera));
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the jpeg callback is ever answered, with the static picture; shutter and raw
            // are ignored.
            new Handler(Looper.getMainLooper()).post(() -> jpeg.onPictureTaken(picture, camera));
        }
    }

    @Before
    public void aCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Clearing first leaves exactly one camera, id 0, whose default CameraInfo faces back,
        // whatever an earlier test registered.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 64×48 image, so the middle pixel read later is (32, 24).
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Sensor.picture = jpeg.toByteArray();
        Sensor.inUse = false;
    }

    @Test
    public void shootsPhotosIntoAFootprint() {
        AddYjActivity add = footprintScreen();
        shootInBoth(add); // the first photo: the photo-or-video camera
        // Two tiles here means one photo plus the add tile; an empty grid has one tile.
        await(() -> tiles(add) == 2);

        // With a photo already in the grid, the same menu item now leads to CameraActivity rather
        // than BothActivity.
        addTile(add).performClick(); // the next ones: the photo camera
        clickInDialog(R.id.tvPS);
        CameraActivity camera = next(add, CameraActivity.class);
        click(camera, R.id.btn_camera);
        CameraPhotoActivity photo = next(camera, CameraPhotoActivity.class);
        click(photo, R.id.photo_y);
        // The screens must also finish, so the camera is released before the footprint is saved.
        await(() -> tiles(add) == 3 && camera.isFinishing() && photo.isFinishing());

        click(add, R.id.tvSave);
        // tvSave adds the footprint as the newest coordinate of the track, so the last entry is
        // the one just saved.
        AddBean.CoordinatesBean mark = travel.coordinates.get(travel.coordinates.size() - 1);
        // Two files for three tiles: the add tile is not a photo.
        assertEquals(2, mark.getAttachfiles().size());
        assertTrue(mark.getAttachfiles().get(0).getImgurl().contains("/files/")); // uploaded
        assertTrue(mark.getAttachfiles().get(1).getImgurl().contains("/files/"));
    }

    @Test
    public void aSecondShotAfterADeleteClosesItsProgress() {
        AddYjActivity add = footprintScreen();
        shootInBoth(add);
        await(() -> tiles(add) == 2);
        // Deletes the only photo, so the grid is back to the add tile alone before the second
        // shot.
        grid(add).getChildAt(0).findViewById(R.id.imgItemDel).performClick();
        idle();
        shootInBoth(add);
        await(() -> tiles(add) == 2);
        // The second upload's progress dialog must be closed as well as the first one's.
        assertNull(add.getSupportFragmentManager().findFragmentByTag("UpDataDialog1"));
    }

    @Test
    public void withoutTheCameraPermissionNoCameraOpens() {
        // Revokes the permission that aCamera granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        AddYjActivity add = footprintScreen();
        addTile(add).performClick();
        clickInDialog(R.id.tvPS);
        assertEquals("拒绝权限~", ShadowToast.getTextOfLatestToast());
        // The denial stops the flow before any camera screen is started.
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void aFailedUploadAddsNoPhoto() {
        AddYjActivity add = footprintScreen();
        BaseApplication.setHttpUrl("http://127.0.0.1:1/router"); // nothing listens there; the next test's MyApp sets it again
        shootInBoth(add);
        await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // Only the add tile: a photo whose upload failed is not added.
        assertEquals(1, tiles(add));
        assertNull(add.getSupportFragmentManager().findFragmentByTag("UpDataDialog1"));
    }

    @Test
    public void aCameraInUseTakesNoPhoto() {
        AddYjActivity add = footprintScreen();
        shootInBoth(add);
        await(() -> tiles(add) == 2);
        Sensor.inUse = true; // held by another app
        addTile(add).performClick();
        clickInDialog(R.id.tvPS);
        CameraActivity camera = next(add, CameraActivity.class);
        while (shadowOf(camera).getNextStartedActivity() != null) ;
        click(camera, R.id.btn_camera);
        // open throws while inUse is set, so no photo screen follows the shutter.
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo's colours
    public void backFromAFilteredShotTheStripAndThePhotoAreTheOriginal() {
        Bitmap grey = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.rgb(128, 128, 128));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 100 keeps the decoded grey close to 128; the ±4 tolerance covers JPEG rounding.
        grey.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        Sensor.picture = jpeg.toByteArray();
        AddYjActivity add = footprintScreen();
        addTile(add).performClick();
        clickInDialog(R.id.tvPS);
        // Built by hand, not through shootInBoth, because this test chooses a filter before the
        // shutter.
        ActivityController<BothActivity> both = Robolectric.buildActivity(BothActivity.class, startedForResult()).setup();
        idle();
        click(both.get(), R.id.camera_filter);
        // The filter strip is in a popup window; it has no child views until it is measured and
        // laid out.
        RecyclerView strip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recy);
        strip.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(300, EXACTLY));
        strip.layout(0, 0, 1080, 300);
        strip.getChildAt(5).performClick(); // L05
        // The chosen filter darkens the grey: red falls from 128 to about 111.
        assertEquals(111, Color.red(shotBackFromThePreview(both)), 4);
        // Laid out again so the strip's children show the selection after coming back from the
        // preview.
        strip.layout(0, 0, 1080, 300);
        assertTrue(strip.getChildAt(0).findViewById(R.id.item_ll).getVisibility() == View.VISIBLE); // 原图 chosen
        // After coming back, the next shot is taken without a filter: red is 128 again.
        assertEquals(128, Color.red(shotBackFromThePreview(both)), 4); // and taken so
        both.pause().stop().destroy();
    }

    /** The shutter, then back from the preview; the middle pixel of the photo it showed. */
    private int shotBackFromThePreview(ActivityController<BothActivity> both) {
        click(both.get(), R.id.all_control);
        // The JPEG arrives through a posted callback, so the preview starts only once the looper
        // has run.
        await(() -> shadowOf(both.get()).peekNextStartedActivityForResult() != null);
        Intent preview = startedForResult();
        ActivityController<CameraFilterImageActivity> image = Robolectric.buildActivity(CameraFilterImageActivity.class, preview).setup();
        click(image.get(), R.id.tv_back);
        image.pause().stop().destroy();
        // The preview's own intent carries the photo bytes under "bitmap"; the middle pixel of the
        // 64×48 image is (32, 24).
        byte[] photo = preview.getByteArrayExtra("bitmap");
        return BitmapFactory.decodeByteArray(photo, 0, photo.length).getPixel(32, 24);
    }

    private AddYjActivity footprintScreen() {
        // A footprint needs a point on a track that is being recorded, so recording starts first.
        record();
        click(travel, R.id.llYj);
        return next(travel, AddYjActivity.class);
    }

    /** 拍摄 with an empty grid: the photo-or-video camera, its shutter, the preview's OK; the result goes back to the footprint screen. */
    private void shootInBoth(AddYjActivity add) {
        addTile(add).performClick();
        clickInDialog(R.id.tvPS);
        Intent started = startedForResult();
        // With an empty grid, the shoot item must lead to the photo-or-video camera.
        assertEquals(BothActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<BothActivity> both = Robolectric.buildActivity(BothActivity.class, started).setup();
        // Lets the camera start-up that BothActivity posts run before the shutter is pressed.
        idle();
        click(both.get(), R.id.all_control);
        await(() -> shadowOf(both.get()).peekNextStartedActivityForResult() != null);
        Intent preview = startedForResult();
        ActivityController<CameraFilterImageActivity> image = Robolectric.buildActivity(CameraFilterImageActivity.class, preview).setup();
        click(image.get(), R.id.iv_ok);
        // Robolectric does not deliver one activity's result to another, so the preview's result
        // code and intent are forwarded to BothActivity by hand.
        shadowOf(both.get()).receiveResult(preview, shadowOf(image.get()).getResultCode(), shadowOf(image.get()).getResultIntent());
        image.pause().stop().destroy(); // both finished: gone, as on a device
        both.pause().stop().destroy();
        // BothActivity's result reaches the footprint screen the same way, under the intent it was
        // started with.
        shadowOf(add).receiveResult(started, shadowOf(both.get()).getResultCode(), shadowOf(both.get()).getResultIntent());
        // Lets the photo's upload and the grid update run.
        idle();
    }

    /** The latest start for a result, the older ones dropped: Robolectric keeps them all, in one list for the app. */
    private Intent startedForResult() {
        Intent last = null;
        // Reads through travel's shadow, but the list is shared by the whole app, so this drains
        // the starts of every screen and the next call starts from an empty list.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(travel).getNextStartedActivityForResult()) != null; ) {
            // Keeps the first intent returned; null when nothing was started.
            if (last == null) last = i.intent;
        }
        return last;
    }

    private static GridView grid(AddYjActivity add) {
        GridView grid = add.findViewById(R.id.mGridView);
        // measure(0, 0) is UNSPECIFIED in both directions, then a fixed 1080×400 layout creates
        // the children that getChildAt reads.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        return grid;
    }

    private static int tiles(AddYjActivity add) {
        // The count includes the add tile.
        return grid(add).getAdapter().getCount();
    }

    private static View addTile(AddYjActivity add) {
        GridView grid = grid(add);
        // The add tile is the last child; this holds while every tile fits in the 400 px layout.
        return grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.imgAdd);
    }
}
