/*
 * Base for the tests of tracks, drafts, search and track details, running as the logged-in user
 * that TrackTest sets up. Tracks and footprints are created by posting form requests to the
 * gateway with the user's session, exactly as the app sends them, and the numeric id the gateway
 * returns is passed back. The other helpers record a draft on the home map, tap list rows, open
 * the screens started after an answer arrives, wait for dialogs, and lay out RecyclerViews so that
 * their rows exist.
 */
package com.synovex.alocus.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bj.baselibrary.base.BaseApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synovex.alocus.R;
import com.synovex.alocus.map.LocationSelectionActivity;
import com.synovex.maplibrary.data.Data;
import com.synovex.maplibrary.ui.TrackTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests of my tracks, drafts, search and a track's detail: a logged-in user (TrackTest) and helpers. */
public abstract class TracksTest extends TrackTest {

    @Before
    public void noRecordingRunning() {
        // A recording the previous test left running stays in this static field; resetting it lets
        // each test start with no recording.
        Data.locus = 0; // kept across the tests of a run
    }

    /** One start time for a test's uploads: the lists show them in upload order, whatever second each falls in. */
    private final String now = "" + System.currentTimeMillis() / 1000;

    /** Uploads a track of the user through the gateway's own method, as an upload from the home map does. */
    protected int upload(String name, int metres) {
        // Two points, neither paused.
        return upload(name, metres, 0, 0);
    }

    /** A track of the given points north from 天安门, each 0 or 1 for its pausemark. */
    protected int upload(String name, int metres, int... pausemarks) {
        StringBuilder points = new StringBuilder();
        for (int i = 0; i < pausemarks.length; i++) {
            // Point i lies i / 1000 degrees north of 39.915: the default two points are 39.915 and
            // 39.916, both at longitude 116.4039.
            points.append(i == 0 ? "" : ",").append("{\"latitude\":").append(39.915 + i / 1000.0)
                    .append(",\"longitude\":116.4039,\"pausemark\":\"").append(pausemarks[i]).append("\"}");
        }
        // Speed is metres over the fixed 600 s use time, so 5400 m gives 9.0; every track starts
        // at 天安门 and ends at 前门.
        return post("guiji.trajectory.add", "trajectory_type", "1", "trajectory_name", name, "trajectory_describe", name + "的描述",
                "start_time", now, "end_time", now, "distance", "" + metres, "use_time", "600", "speed", "" + metres / 600.0,
                "start_point_remark", "天安门", "end_point_remark", "前门", "json_coordinate_list", "{\"coordinates\":[" + points + "]}");
    }

    /** Adds a footprint with one photo to the user's track. */
    protected int footprint(int tjid, String introduction) {
        // Every footprint is at latitude 39.9155 near 天安门广场 and has one photo.
        return post("track.imprint.add", "json_coordinate_list", "[{\"tjid\":\"" + tjid + "\",\"latitude\":\"39.9155\",\"longitude\":\"116.4039\","
                + "\"interestname\":\"天安门广场\",\"introduction\":\"" + introduction + "\",\"description\":\"" + introduction + "的描述\","
                + "\"attachList\":[{\"attachtype\":\"1\",\"imgurl\":\"http://127.0.0.1/files/a.jpg\"}]}]");
    }

    /** Gives the user's track two photos of its own, as the naming screen does. */
    protected void photos(int tjid) {
        post("track.trajectory.update", "tj_i_d", "" + tjid, "trajectory_name", "早晨散步", "attach_json",
                "[{\"attachtype\":1,\"imgurl\":\"http://127.0.0.1/files/a.jpg\"},{\"attachtype\":1,\"imgurl\":\"http://127.0.0.1/files/b.jpg\"}]");
    }

    /** Gives a track or a footprint, as the gateway keeps it, a video beside its photos. */
    protected static void video(JsonObject owner) {
        // Appends to the gateway's stored JSON directly instead of posting a request, so the owner
        // must already contain attach_list.attach_summary.
        owner.getAsJsonObject("attach_list").getAsJsonArray("attach_summary").add(JsonParser.parseString("{\"attach_id\":900,\"attach_type\":2,"
                + "\"video_url\":\"http://127.0.0.1/files/v.mp4\",\"cover_img_url\":\"http://127.0.0.1/files/v.jpg\",\"duration\":12}"));
    }

    /**
     * Sends one router request and returns the number_result in its response, which is the new
     * record's id for the add methods. Fields come in name, value pairs.
     */
    private static int post(String method, String... fields) {
        FormBody.Builder form = new FormBody.Builder().add("method", method).add("v", "1.0")
                .add("session", BaseApplication.getACache().getAsString(BaseApplication.getTokenTag()));
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        try {
            String body = new OkHttpClient().newCall(new Request.Builder().url(gateway.getUrl()).post(form.build()).build()).execute().body().string();
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("number_result_response").get("number_result").getAsInt();
        } catch (IOException e) {
            // Network failures become unchecked, so helpers that post can be called without
            // declaring an exception.
            throw new IllegalStateException(e);
        }
    }

    /** Records a short track on the home map and keeps it as a draft. */
    protected void keepDraft() {
        record();
        click(travel, R.id.llJS);
        clickInDialog(R.id.tvSave);
        // Gives the save time to finish before the test continues.
        later(1500);
    }

    protected static void clickRow(Activity a, int i, int id) {
        // Waits past the click guard, because the row is tapped directly and not through the click
        // helper.
        later(600);
        row(a, i).findViewById(id).performClick();
        idle();
    }

    /** Opens the screen the activity starts once an answer arrives. */
    protected <T extends Activity> T nextStarted(Activity from, Class<T> screen) {
        // The screen starts only once the gateway has answered, so it waits until an activity has
        // actually been started before taking it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, screen);
    }

    /** Waits for a dialog of the type to show. */
    protected static void awaitDialog(Class<?> type) {
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
    }

    /** A list laid out so that its rows exist. */
    protected static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // In the test environment a RecyclerView creates no rows until it is measured and laid
        // out; a fixed 1080 × 4000 area is enough for several rows.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** Types a name in the place chooser and picks its one suggestion. */
    protected static void choosePlace(LocationSelectionActivity choose, String name) {
        ((EditText) choose.findViewById(R.id.etSearch)).setText(name);
        // Waits until the gateway's suggestions have arrived and exactly one row exists, then taps
        // it after the click guard's wait.
        await(() -> list(choose, R.id.rvSuggest).getChildCount() == 1);
        later(600);
        list(choose, R.id.rvSuggest).getChildAt(0).performClick();
        idle();
    }
}
