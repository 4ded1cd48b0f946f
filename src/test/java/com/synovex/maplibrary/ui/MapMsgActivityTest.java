/*
 * Tests the map of a track held by the gateway. upload() returns the track's id, footprint(id,
 * name) adds an imprint and returns the imprint's id, and detail() opens the track's detail
 * screen, from whose map a marker tap or a plain map tap leads to MyMapMsgActivity. Edits,
 * deletions and additions made from the map are checked against gateway.tracks, the JSON kept per
 * track id, and then against the detail's rows and the map markers. Ownership comes from the token
 * and user id in BaseApplication's cache, and removing them shows what a guest sees.
 */
package com.synovex.maplibrary.ui;

import android.content.Intent;
import android.widget.EditText;

import com.baidu.mapapi.search.core.StandInPlaces;
import com.bj.baselibrary.base.BaseApplication;
import com.google.gson.JsonObject;
import com.synovex.alocus.ui.MyMapMsgActivity;
import com.synovex.alocus.ui.MyTravelMsgActivity;
import com.synovex.alocus.ui.MyYjListActivity;
import com.synovex.alocus.ui.WebActivity;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.dialog.UpdataYjDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map of an uploaded track: a footprint's panel, editing and deleting it, adding one at the map centre; then the checks. */
public class MapMsgActivityTest extends MapTest {

    @Test
    public void aFootprintTappedOnTheDetailOpensInThePanel() {
        int id = upload("早晨散步", 1200);
        footprint(id, "广场");
        int second = footprint(id, "城楼");
        MyTravelMsgActivity detail = detail(id);
        // Markers are found by imprint id, so tapping the second footprint's marker opens the
        // panel at that footprint rather than the first.
        mapOf(detail).clickMarker(marker(mapOf(detail), second));
        MyMapMsgActivity map = next(detail, MyMapMsgActivity.class);
        assertTrue(shown(map, R.id.llFull));
        // The panel shows the description the gateway holds, which the test expects to be the
        // footprint's name followed by 的描述.
        assertEquals("城楼的描述", text(map, R.id.tvMsg));
        clickRow(map, 1, R.id.item); // the strip: start, 广场, 城楼, end
        assertEquals("广场的描述", text(map, R.id.tvMsg));

        click(map, R.id.llDh);
        clickInDialog(R.id.tvBd);
        assertEquals("请先安装百度地图客户端", ShadowToast.getTextOfLatestToast());
        // The pager opens at the footprint currently in the panel, which is 广场 after the strip
        // tap.
        click(map, R.id.llItem);
        assertEquals("广场的描述", text(next(map, MyYjListActivity.class), R.id.tvMsg));
        // The address opens a web page, and the place found at the footprint is passed as the
        // place extra.
        click(map, R.id.tvAddress);
        assertEquals("天安门广场", nextStarted(map, WebActivity.class).getIntent().getStringExtra("place"));
    }

    @Test
    public void theOwnerEditsAndDeletesAFootprintOnTheMap() {
        int id = upload("早晨散步", 1200);
        int imprint = footprint(id, "广场");
        // A video attachment is added to the gateway's copy of the first imprint before any screen
        // loads it.
        video(gateway.tracks.get(id).getAsJsonArray("imprints").get(0).getAsJsonObject());
        MyTravelMsgActivity detail = detail(id);
        MyMapMsgActivity map = openMap(detail);
        map.mBaiduMap.clickMarker(marker(map.mBaiduMap, imprint));
        click(map, R.id.llBj);
        EditYjActivity edit = next(map, EditYjActivity.class);
        // The edit screen loads the footprint's fields asynchronously, and waiting for the old
        // name makes sure the name typed next replaces the loaded value.
        await(() -> ((EditText) edit.findViewById(R.id.etName)).getText().toString().equals("广场"));
        ((EditText) edit.findViewById(R.id.etName)).setText("天安门广场");
        click(edit, R.id.tvSave);
        // The edited name is stored in the imprint's introduction field.
        await(() -> "天安门广场".equals(gateway.tracks.get(id).getAsJsonArray("imprints").get(0).getAsJsonObject().get("introduction").getAsString()));
        // Entry 1 of attach_summary is the video added above, and the edit must keep its URL and
        // its 12-second duration.
        JsonObject video = gateway.tracks.get(id).getAsJsonArray("imprints").get(0).getAsJsonObject().getAsJsonObject("attach_list").getAsJsonArray("attach_summary").get(1).getAsJsonObject();
        assertEquals("http://127.0.0.1/files/v.mp4", video.get("video_url").getAsString()); // kept
        assertEquals(12, video.get("duration").getAsInt());

        // The map redraws its markers after the edit, so the marker is looked up again once it has
        // settled.
        later(1000);
        map.mBaiduMap.clickMarker(marker(map.mBaiduMap, imprint));
        click(map, R.id.llSc);
        // The deletion reaches the gateway first, and only then do both screens refresh.
        await(() -> gateway.tracks.get(id).get("imprint_total").getAsInt() == 0);
        await(() -> rows(detail) == 0 && markers(map.mBaiduMap).isEmpty()); // the detail and the map refreshed
    }

    @Test
    public void theOwnerAddsAFootprintAtTheMapCentre() throws Exception {
        int id = upload("早晨散步", 1200);
        MyTravelMsgActivity detail = detail(id);
        click(detail, R.id.tvYJAdds);
        MapMsgAddActivity add = next(detail, MapMsgAddActivity.class);
        later(1000);
        click(add, R.id.tvAddMsg);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdataYjDialog);
        // The dialog names the place found at the map centre.
        assertEquals("天安门广场", text(ShadowDialog.getLatestDialog().findViewById(R.id.tvName)));
        clickInDialog(R.id.tvOk);
        AddNewYjActivity yj = next(add, AddNewYjActivity.class);
        pickPhoto(yj);
        ((EditText) yj.findViewById(R.id.etCount)).setText("人民英雄纪念碑");
        click(yj, R.id.tvSave);

        await(() -> gateway.tracks.get(id).get("imprint_total").getAsInt() == 1);
        JsonObject imprint = gateway.tracks.get(id).getAsJsonArray("imprints").get(0).getAsJsonObject();
        assertEquals("人民英雄纪念碑", imprint.get("description").getAsString());
        // The new footprint is placed at the add screen's map centre, compared to within 1e-9
        // degrees.
        assertEquals(add.mBaiduMap.getMapStatus().target.latitude, imprint.get("latitude").getAsDouble(), 1e-9); // the map centre
        await(() -> rows(detail) == 1);
        // After saving, the add screen opens the track's map again, now showing the new footprint.
        MapMsgActivity map = nextStarted(add, MapMsgActivity.class); // the map again, with it
        later(1000);
        assertEquals(1, markers(map.mBaiduMap).size());
    }

    @Test
    public void onlyTheOwnerMayAddEditOrDelete() {
        int id = upload("早晨散步", 1200);
        int imprint = footprint(id, "广场");
        // Without the token and user id in the cache, the viewer counts as a guest.
        BaseApplication.getACache().remove(BaseApplication.getTokenTag()); // a guest
        BaseApplication.getACache().remove(BaseApplication.getUserId_2());
        MyMapMsgActivity map = openMap(detail(id));
        // A guest gets no add button, and the panel opens without edit or delete.
        assertFalse(shown(map, R.id.tvYJAdd));
        map.mBaiduMap.clickMarker(marker(map.mBaiduMap, imprint));
        assertTrue(shown(map, R.id.llFull));
        assertFalse(shown(map, R.id.llBj));
        assertFalse(shown(map, R.id.llSc));
    }

    @Test
    public void nothingIsOfferedWhereNoPlaceIsFound() {
        int id = upload("早晨散步", 1200);
        MyTravelMsgActivity detail = detail(id);
        click(detail, R.id.tvYJAdds);
        MapMsgAddActivity add = next(detail, MapMsgAddActivity.class);
        later(1000);
        // The places are copied before clearing, so the finally block can restore them for later
        // tests even if the click throws.
        List<StandInPlaces.Place> places = new ArrayList<>(StandInPlaces.PLACES);
        StandInPlaces.PLACES.clear();
        try {
            click(add, R.id.tvAddMsg);
        } finally {
            StandInPlaces.PLACES.addAll(places);
        }
        // With no place found, neither the footprint dialog nor any new screen appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdataYjDialog);
        assertNull(shadowOf(add).peekNextStartedActivity());
    }

    private MyTravelMsgActivity detail(int id) {
        // The track id is passed as a string extra.
        MyTravelMsgActivity detail = open(MyTravelMsgActivity.class, new Intent(travel, MyTravelMsgActivity.class).putExtra("id", "" + id));
        // A non-empty track name shows that the detail has loaded.
        await(() -> !text(detail, R.id.tvTravelName).isEmpty());
        later(1000); // the footprints and their markers
        return detail;
    }

    /** A tap on the detail's map, away from the markers. */
    private MyMapMsgActivity openMap(MyTravelMsgActivity detail) {
        // Tapping at the map's own centre opens the full map without selecting any footprint.
        mapOf(detail).clickMap(mapOf(detail).getMapStatus().target);
        MyMapMsgActivity map = next(detail, MyMapMsgActivity.class);
        later(1000);
        return map;
    }

    private static String text(android.view.View v) {
        // The view is cast to TextView, so it must be one.
        return ((android.widget.TextView) v).getText().toString();
    }
}
