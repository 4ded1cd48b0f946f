/*
 * Drives the recording screen in the inherited travel field through footprint scenarios and then
 * asserts on travel.coordinates, the overlay panel and the footprint markers on mBaiduMap. Photos
 * are picked by answering the picker's intent with the PNG from photo(), so no real picker runs.
 * Every adding test calls record() first, because without it the add button only shows a toast.
 * The recorded track leaves three coordinates, so deleting the only footprint brings the count
 * back to three.
 */
package com.synovex.maplibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.baidu.mapapi.map.Marker;
import com.synovex.alocus.ui.MyYjListActivity;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.AddBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Footprints marked while recording: add one with a photo, edit, delete, the pager and navigation; then the checks. */
public class FootprintTest extends TrackTest {

    @Test
    public void marksAFootprintWithAPhotoFromTheAlbum() throws Exception {
        record();
        click(travel, R.id.llYj);
        AddYjActivity add = next(travel, AddYjActivity.class);
        addTile(add).performClick();
        clickInDialog(R.id.tvXZ); // from the album
        // The album choice starts an activity for result, and its intent is answered with
        // photo()'s file as if the user had picked it.
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // The picked photo arrives asynchronously, and the adapter count rising to two shows it
        // has joined the grid before the text is typed and saved.
        await(() -> add.findViewById(R.id.mGridView) != null && ((GridView) add.findViewById(R.id.mGridView)).getAdapter().getCount() == 2);
        ((EditText) add.findViewById(R.id.etCount)).setText("广场上的鸽子");
        click(add, R.id.tvSave);

        // The new footprint is the last coordinate appended to the track.
        AddBean.CoordinatesBean mark = travel.coordinates.get(travel.coordinates.size() - 1);
        assertEquals("广场上的鸽子", mark.getDescribe());
        assertTrue(mark.getAttachfiles().get(0).getImgurl().contains("/files/")); // uploaded
        assertTrue(shown(travel, R.id.llFull)); // the footprint overlay opens at it
        assertEquals(1, markers());
    }

    @Test
    public void editsAndDeletesAFootprint() {
        record();
        footprint("鸽子");
        // The edit screen opens on the footprint just added, prefilled with its description.
        click(travel, R.id.llBj);
        EditLocalYjActivity edit = next(travel, EditLocalYjActivity.class);
        assertEquals("鸽子", ((EditText) edit.findViewById(R.id.etCount)).getText().toString());
        ((EditText) edit.findViewById(R.id.etCount)).setText("很多鸽子");
        click(edit, R.id.tvSave);
        assertEquals("很多鸽子", travel.coordinates.get(travel.coordinates.size() - 1).getDescribe());

        // Deleting removes the footprint's coordinate, leaving the three from record(), its marker
        // and the open panel.
        click(travel, R.id.llSc);
        assertEquals(3, travel.coordinates.size());
        assertEquals(0, markers());
        assertFalse(shown(travel, R.id.llFull));
    }

    @Test
    public void opensTheFootprintPagerAndTheNavigationChooser() {
        record();
        footprint("鸽子");
        click(travel, R.id.llItem);
        // The pager opens as MyYjListActivity, and with a single footprint its counter reads 1/1.
        YjListActivity pager = next(travel, MyYjListActivity.class);
        assertEquals("1/1", text(pager, R.id.tvNum));
        assertEquals("鸽子", text(pager, R.id.tvMsg));
        // The test expects the Baidu option of the navigation chooser to end in the toast asking
        // for the Baidu Map client to be installed.
        click(travel, R.id.llDh);
        clickInDialog(R.id.tvBd);
        assertEquals("请先安装百度地图客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFootprintNeedsATrackAndAPhoto() {
        // Before record() there is no track, so the button only toasts and opens nothing.
        click(travel, R.id.llYj);
        assertEquals("没轨迹可添加印迹", ShadowToast.getTextOfLatestToast());
        record();
        click(travel, R.id.llYj);
        AddYjActivity add = next(travel, AddYjActivity.class);
        // Saving without a photo or video is refused with a toast, and the coordinates stay at
        // three.
        click(add, R.id.tvSave);
        assertEquals("印迹至少存在一张图片或视频", ShadowToast.getTextOfLatestToast());
        assertEquals(3, travel.coordinates.size());
    }

    private int markers() {
        int n = 0;
        // Only markers carrying extra info are counted, so other markers on the map are left out.
        for (Object o : travel.mBaiduMap.getOverlays()) if (o instanceof Marker && ((Marker) o).getExtraInfo() != null) n++;
        return n;
    }

    private static android.view.View addTile(AddYjActivity add) {
        GridView grid = add.findViewById(R.id.mGridView);
        // A GridView creates its child views only on layout, so measuring it and laying it out at
        // 1080 by 400 makes getChildAt(0), the cell holding the add image, non-null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        return grid.getChildAt(0).findViewById(R.id.imgAdd);
    }

    private static File photo() throws Exception {
        // A 40 by 30 ARGB bitmap is written as PNG into the app's cache dir, giving the picker
        // result a real image file to point to.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pigeon.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
