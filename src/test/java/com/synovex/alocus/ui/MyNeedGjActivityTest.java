/*
 * Merges two tracks end to end against the in-memory gateway. Tracks are uploaded first and the
 * slot screen is reached from my tracks. Each slot is filled through the picker: own tab,
 * collection tab or search. The merge screen then saves the joined track, which is read back from
 * the gateway as the user's track with trajectorytype 4. Refusals are checked by their toast text:
 * one slot filled, the same track twice, no active network, and a track with an empty point list.
 */
package com.synovex.alocus.ui;

import com.synovex.alocus.R;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Merging two tracks from my tracks: pick the first and the last (own, searched or collected), swap a track's ends, save the merged track; the refusals. */
public class MyNeedGjActivityTest extends TracksTest {

    /** Two tracks 39.915 → 39.916: the walk an hour before the run, so the run is row 0. */
    private int[] walkThenRun() {
        // Both tracks get the same second argument, so after the shift below only their start
        // times differ.
        int walk = upload("早晨散步", 111), run = upload("傍晚跑步", 111);
        JsonObject t = gateway.tracks.get(walk);
        // Moving the walk's starttime back 3600 seconds in the gateway's stored copy makes it
        // older. That puts the run at row 0 and the walk at row 1 of the own tab.
        t.addProperty("starttime", t.get("starttime").getAsLong() - 3600);
        return new int[]{walk, run};
    }

    /** From my tracks' merge button to the two-slot screen. */
    private MyNeedGjActivity needGj() {
        MyTravelListActivity tracks = launch("我的轨迹", MyTravelListActivity.class);
        // Waiting for any row only ensures the list has loaded before the merge button is pressed.
        await(() -> rows(tracks) > 0);
        click(tracks, R.id.gjHB);
        return next(tracks, MyNeedGjActivity.class);
    }

    /** Opens the slot's picker and taps row i of the tab. */
    private void pick(MyNeedGjActivity needGj, int slot, int tab, int i) {
        // slot is a view id, R.id.llFaist or R.id.llLast, and tab is a picker tab id. Tapping a
        // row closes the picker and fills that slot.
        click(needGj, slot);
        MyHbTravelListActivity list = next(needGj, MyHbTravelListActivity.class);
        click(list, tab);
        // Waits for more than i rows so that row i exists before it is tapped.
        await(() -> rows(list) > i);
        clickRow(list, i, R.id.mSwipeMenu);
    }

    @Test
    public void mergesTwoTracksThroughADrivingRouteAndSavesIt() {
        walkThenRun();
        MyNeedGjActivity needGj = needGj();
        pick(needGj, R.id.llFaist, R.id.gjMy, 1); // the walk
        click(needGj, R.id.llLast); // the run, found through the picker's search
        MyHbTravelListActivity list = next(needGj, MyHbTravelListActivity.class);
        click(list, R.id.imageSS);
        MyTravelSearchActivity search = next(list, MyTravelSearchActivity.class);
        EditText et = search.findViewById(R.id.etCount);
        et.setText("跑步");
        // The search is started through the editor action, as the keyboard's search key would
        // start it.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(search) == 1);
        clickRow(search, 0, R.id.mSwipeMenu);
        // Choosing a search result closes both the search screen and the picker under it,
        // returning to the slots.
        assertTrue(search.isFinishing() && list.isFinishing());
        assertTrue(shown(needGj, R.id.llFaistSelect) && shown(needGj, R.id.llLastSelect));
        assertEquals("天安门", text(needGj, R.id.firstNameQi));
        assertEquals("前门", text(needGj, R.id.lastNameZi));

        click(needGj, R.id.tvNext);
        MyGjHebingActivity merge = next(needGj, MyGjHebingActivity.class);
        MapView map = merge.findViewById(R.id.mMapView);
        // The merge screen draws asynchronously, so the test waits for a Polyline overlay before
        // saving.
        await(() -> map.getMap().getOverlays().stream().anyMatch(o -> o instanceof Polyline)); // both tracks, the route between them
        click(merge, R.id.tvGjAdd);
        nextStarted(merge, MyAddTravelActivity.class);
        // Saving hands over to the add-track screen and finishes both the merge screen and the
        // slot screen.
        assertTrue(merge.isFinishing() && needGj.isFinishing());

        JsonObject merged = uploaded(4);
        // the walk's 2 points, the route back (3 points), the run's 2 points
        JsonArray points = merged.getAsJsonObject("trajectory_point_list").getAsJsonArray("trajectory_point_summary");
        assertEquals(7, points.size());
        // Point 6, the last one, is the run's end at 39.916, so here the run keeps its own
        // direction.
        assertEquals(39.916, points.get(6).getAsJsonObject().get("latitude").getAsDouble(), 1e-9);
        assertEquals(333, merged.get("distance").getAsDouble(), 2);
    }

    @Test
    public void swapsTheLastTracksEndsBeforeMerging() {
        walkThenRun();
        MyNeedGjActivity needGj = needGj();
        // Filling the last slot first shows the order of picks does not matter. Row 0, the run,
        // goes to the last slot, and row 1, the walk, then goes to the first.
        pick(needGj, R.id.llLast, R.id.gjMy, 0); // the end picked before the start
        pick(needGj, R.id.llFaist, R.id.gjMy, 1);
        // Clicking lastQie exchanges the two names shown for the last slot, and the saved track
        // then takes the run backwards.
        click(needGj, R.id.lastQie);
        assertEquals("前门", text(needGj, R.id.lastNameQi));
        assertEquals("天安门", text(needGj, R.id.lastNameZi));

        click(needGj, R.id.tvNext);
        MyGjHebingActivity merge = next(needGj, MyGjHebingActivity.class);
        MapView map = merge.findViewById(R.id.mMapView);
        await(() -> map.getMap().getOverlays().stream().anyMatch(o -> o instanceof Polyline));
        click(merge, R.id.tvGjAdd);
        nextStarted(merge, MyAddTravelActivity.class);
        // the walk 39.915 → 39.916, no way to drive (2 points at 39.916), the run backwards 39.916 → 39.915
        JsonArray points = uploaded(4).getAsJsonObject("trajectory_point_list").getAsJsonArray("trajectory_point_summary");
        // 6 = 2 walk points + 2 points at 39.916 with no route driven + 2 run points in reverse,
        // so the last point is back at 39.915.
        assertEquals(6, points.size());
        assertEquals(39.915, points.get(5).getAsJsonObject().get("latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void refusesOnePickTheSameTrackTwiceAndNoNetwork() {
        int walk = walkThenRun()[0];
        // Adding the walk's id to the user's collection set, created if absent, makes the walk the
        // only row of the collection tab.
        gateway.collections.computeIfAbsent(user.id, k -> new java.util.TreeSet<>()).add(walk);
        MyNeedGjActivity needGj = needGj();
        pick(needGj, R.id.llFaist, R.id.gjMy, 0); // the run
        // Only the first slot holds a track, so Next refuses with a toast asking for two.
        click(needGj, R.id.tvNext);
        assertEquals("合并轨迹需要两条轨迹", ShadowToast.getTextOfLatestToast());

        click(needGj, R.id.llLast);
        MyHbTravelListActivity list = next(needGj, MyHbTravelListActivity.class);
        await(() -> rows(list) == 2);
        // Row 0 of the own tab is the run, which is already in the first slot. The picker refuses
        // it with a toast and stays open.
        clickRow(list, 0, R.id.mSwipeMenu);
        assertEquals("轨迹已经选择，请重新选择", ShadowToast.getTextOfLatestToast());
        click(list, R.id.gjSc); // the collected walk
        await(() -> rows(list) == 1);
        clickRow(list, 0, R.id.mSwipeMenu);
        assertTrue(list.isFinishing());
        assertEquals("天安门", text(needGj, R.id.lastNameQi));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the connectivity check fail, so with both slots
        // filled, Next toasts that the network is unavailable.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(needGj, R.id.tvNext);
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTrackWithoutPointsIsTooShort() {
        int run = walkThenRun()[1];
        // Empties the run's point summary in the gateway's copy. The slot screen still accepts the
        // track and the merge screen opens; the too-short toast comes only from there.
        gateway.tracks.get(run).getAsJsonObject("trajectory_point_list").add("trajectory_point_summary", new JsonArray());
        MyNeedGjActivity needGj = needGj();
        pick(needGj, R.id.llFaist, R.id.gjMy, 1);
        pick(needGj, R.id.llLast, R.id.gjMy, 0);
        click(needGj, R.id.tvNext);
        next(needGj, MyGjHebingActivity.class);
        // The toast is awaited rather than asserted at once, because it appears only after the
        // merge screen has started.
        await(() -> "轨迹太短，无法合并".equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonObject uploaded(int type) {
        // Returns the first track, in the gateway map's iteration order, that belongs to the test
        // user and has the given trajectorytype. The AssertionError fails the test with the type
        // named.
        for (JsonObject t : gateway.tracks.values()) if (t.get("userid").getAsInt() == user.id && t.get("trajectorytype").getAsInt() == type) return t;
        throw new AssertionError("no track of type " + type);
    }
}
