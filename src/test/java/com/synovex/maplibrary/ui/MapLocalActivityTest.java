/*
 * Works on a recorded track kept as a local draft. draft() ends and saves the recording, then
 * opens it from the drafts list, and the tests reach the draft's map either by tapping a footprint
 * marker or through the add button. Changes made on the map are checked on the map's panel and on
 * the draft's rows, which refresh asynchronously, hence the await calls and the one-second waits
 * after each screen opens. Saving from the map leads on to MyAddTravelActivity, after which
 * uploaded() is expected to hold the footprints.
 */
package com.synovex.maplibrary.ui;

import android.widget.EditText;

import com.synovex.alocus.ui.MyAddTravelActivity;
import com.synovex.alocus.ui.MyTravelLocalActivity;
import com.synovex.alocus.ui.MyTravelLocalListActivity;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.dialog.UpdataLocalYjDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The map of a local track (a draft): a footprint's panel, editing and deleting it, adding one, saving the track from the map. */
public class MapLocalActivityTest extends MapTest {

    @Test
    public void editsAndDeletesAFootprintOnTheMapOfADraft() {
        record();
        footprint("鸽子");
        MyTravelLocalActivity local = draft();
        // On a local track a marker is found by its number, so 1 is the first footprint.
        mapOf(local).clickMarker(marker(mapOf(local), 1));
        MapLocalActivity map = next(local, MapLocalActivity.class);
        // The wait gives the map time to draw its markers before the tap.
        later(1000);
        map.mBaiduMap.clickMarker(marker(map.mBaiduMap, 1));
        assertTrue(shown(map, R.id.llFull));
        assertEquals("鸽子", text(map, R.id.tvMsg));

        click(map, R.id.llBj);
        EditLocalYjActivity edit = next(map, EditLocalYjActivity.class);
        ((EditText) edit.findViewById(R.id.etCount)).setText("很多鸽子");
        click(edit, R.id.tvSave);
        // The draft's rows refresh asynchronously, so the test waits for the new text in row 0
        // before tapping the marker again.
        await(() -> text(row(local, 0), R.id.tvMsg).equals("很多鸽子"));
        map.mBaiduMap.clickMarker(marker(map.mBaiduMap, 1));
        assertEquals("很多鸽子", text(map, R.id.tvMsg));

        click(map, R.id.llSc);
        // Deleting must clear both the draft's row and the footprint marker on the map.
        await(() -> rows(local) == 0 && markers(map.mBaiduMap).isEmpty());
    }

    @Test
    public void addsAFootprintToADraftAndSavesItFromTheMap() throws Exception {
        keepDraft(); // no footprint yet
        MyTravelLocalActivity local = draft();
        click(local, R.id.tvYJAdds);
        MapLocalAddActivity add = next(local, MapLocalAddActivity.class);
        later(1000);
        click(add, R.id.tvAddMsg);
        // The add-message button must first show the local footprint dialog, whose OK opens the
        // footprint editor.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdataLocalYjDialog);
        clickInDialog(R.id.tvOk);
        AddLocalYjActivity yj = nextStarted(add, AddLocalYjActivity.class);
        pickPhoto(yj);
        ((EditText) yj.findViewById(R.id.etCount)).setText("纪念碑");
        click(yj, R.id.tvSave);

        await(() -> rows(local) == 1);
        assertEquals("纪念碑", text(row(local, 0), R.id.tvMsg));
        // After the footprint is saved, the add screen goes on to the draft's map, which now shows
        // one footprint marker.
        MapLocalActivity map = nextStarted(add, MapLocalActivity.class);
        later(1000);
        assertEquals(1, markers(map.mBaiduMap).size());
        click(map, R.id.tvYJAdd); // save
        nextStarted(local, MyAddTravelActivity.class);
        // The upload runs asynchronously, so the wait ends only once the uploaded body counts one
        // imprint; its description must be the text typed.
        await(() -> uploaded() != null && uploaded().get("imprint_total").getAsInt() == 1);
        assertEquals("纪念碑", uploaded().getAsJsonArray("imprints").get(0).getAsJsonObject().get("description").getAsString());
    }

    /** Keeps the recording as a draft and opens it from the drafts. */
    private MyTravelLocalActivity draft() {
        // With no recorded points, as after keepDraft(), the draft already exists and the ending
        // step is skipped.
        if (!travel.points.isEmpty()) {
            click(travel, R.id.llJS);
            clickInDialog(R.id.tvSave);
            later(1500);
        }
        MyTravelLocalListActivity drafts = launch("草稿", MyTravelLocalListActivity.class);
        await(() -> rows(drafts) == 1);
        // Row 0 is the only draft, and it is opened by clicking its swipe-menu view.
        clickRow(drafts, 0, R.id.mSwipeMenu);
        MyTravelLocalActivity local = next(drafts, MyTravelLocalActivity.class);
        later(1000);
        return local;
    }
}
