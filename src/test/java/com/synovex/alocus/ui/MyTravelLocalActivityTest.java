/*
 * Builds a draft by recording a track with one footprint and saving it on the travel screen, then
 * opens it from the drafts list. The tests check the draft's default name, footprint row and drawn
 * line, and uploading it together with its footprint. They also cover editing and deleting that
 * footprint, and that the footprint pager refuses to share before the track is uploaded.
 */
package com.synovex.alocus.ui;

import android.widget.EditText;

import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.synovex.alocus.R;
import com.synovex.maplibrary.ui.EditLocalYjActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A draft's detail: its stats, line and footprints from the phone; upload it; edit and delete a footprint; its footprint pager. */
public class MyTravelLocalActivityTest extends TracksTest {

    private MyTravelLocalActivity draftWithAFootprint() {
        record();
        // One footprint with the text 鸽子, which the row and pager assertions read back.
        footprint("鸽子");
        click(travel, R.id.llJS);
        // llJS and the dialog's tvSave end the recording and keep it as a draft. The 1500 wait
        // lets the save finish before the drafts list is read.
        clickInDialog(R.id.tvSave);
        later(1500);
        MyTravelLocalListActivity drafts = launch("草稿", MyTravelLocalListActivity.class);
        await(() -> rows(drafts) == 1);
        clickRow(drafts, 0, R.id.mSwipeMenu);
        MyTravelLocalActivity local = next(drafts, MyTravelLocalActivity.class);
        // A further 1000 wait lets the detail screen load the draft before the tests read it.
        later(1000);
        return local;
    }

    @Test
    public void showsTheLineAndFootprintsAndUploads() {
        MyTravelLocalActivity local = draftWithAFootprint();
        // 未命名 is the name a draft carries when it was never named.
        assertEquals("未命名", text(local, R.id.tvTravelName));
        assertEquals(1, rows(local));
        assertEquals("鸽子", text(row(local, 0), R.id.tvMsg));
        TextureMapView map = local.findViewById(R.id.mMapView);
        assertTrue(map.getMap().getOverlays().stream().anyMatch(o -> o instanceof Polyline));

        click(local, R.id.tvGJAdd);
        nextStarted(local, MyAddTravelActivity.class);
        // imprint_total of 1 on the gateway's record shows the footprint went up with the track.
        // The detail screen then finishes.
        await(() -> uploaded().get("imprint_total").getAsInt() == 1); // with its footprint
        await(local::isFinishing);
    }

    @Test
    public void editsAndDeletesAFootprint() {
        MyTravelLocalActivity local = draftWithAFootprint();
        clickRow(local, 0, R.id.imageMore);
        clickInDialog(R.id.tvBj);
        EditLocalYjActivity edit = next(local, EditLocalYjActivity.class);
        ((EditText) edit.findViewById(R.id.etCount)).setText("很多鸽子");
        click(edit, R.id.tvSave);
        // Saving the edit returns to the detail screen, which still has one row, now with the new
        // text.
        await(() -> rows(local) == 1 && text(row(local, 0), R.id.tvMsg).equals("很多鸽子"));

        clickRow(local, 0, R.id.imageMore);
        // Deleting takes two dialogs: tvSc in the row menu, then tvOk to confirm.
        clickInDialog(R.id.tvSc);
        clickInDialog(R.id.tvOk);
        await(() -> rows(local) == 0);
    }

    @Test
    public void pagesThroughTheFootprintsButSharesOnlyOnceUploaded() {
        MyTravelLocalActivity local = draftWithAFootprint();
        clickRow(local, 0, R.id.llItem);
        MyYjLocalListActivity pages = next(local, MyYjLocalListActivity.class);
        assertEquals("鸽子", text(pages, R.id.tvMsg));
        click(pages, R.id.imageShare);
        // The draft has not been uploaded, so sharing from the pager only toasts.
        assertEquals("请先上传该轨迹", ShadowToast.getTextOfLatestToast());
    }
}
