/*
 * Tests recording a track on the home map: start, pause and resume, ending by upload, draft or
 * discard, recovery of an unsaved track when the map opens again, the compass marker, dropped
 * jumps, and refusals without network, GPS, permission or points. Each test starts from the base
 * class's state: a logged-in user, a first position at 39.9150, 116.4039, an orientation sensor
 * and the home map open. record() adds two positions 0.0005° further north each. Results are read
 * from travel.points, the cache index, the gateway's tracks, spoken lines and the map's polylines.
 */
package com.synovex.maplibrary.ui;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.bj.baselibrary.base.BaseApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechSynthesizer;
import com.synovex.maplibrary.dialog.SavaTravelDialog;
import com.synovex.maplibrary.dialog.SavaTravelHintDialog;
import com.synovex.alocus.dialog.PublishDialog;
import com.synovex.alocus.ui.GgWebActivity;
import com.synovex.alocus.ui.MyAddTravelActivity;
import com.synovex.alocus.ui.MyTravelActivity;
import com.synovex.alocus.ui.SearchAllActivity;
import com.synovex.alocus.ui.MyTravelMsgActivity;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.Data;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording a track on the home map: start, pause and resume, end (upload and name, draft, discard), recovery, voice; then the checks. */
public class TravelActivityTest extends TrackTest {

    /**
     * Three points: the base position plus the two that record() feeds.
     */
    @Test
    public void startsATrackFromTheFedFixes() {
        record();
        later(3000);
        assertEquals(Data.voice_begin, lastSpoken());
        assertTrue(shown(travel, R.id.rlMapFullView)); // full screen while recording
        assertEquals(3, travel.points.size());
        assertEquals(1, lines(false));
        // Two steps of 0.0005° latitude add up to 0.001°, shown to one decimal in km.
        assertEquals("0.1", text(travel, R.id.tvKm)); // about 111 m
        assertNotEquals("00:00:00", text(travel, R.id.tvTime));
    }

    /**
     * A pause stops recording; resuming draws solid lines on either side and a dotted one across
     * the gap.
     */
    @Test
    public void pausesAndResumesWithThePauseMarkOnThePoints() {
        record();
        click(travel, R.id.rlZt);
        assertEquals(Data.voice_suspend, lastSpoken());
        fix(39.9170, 116.4039); // not recorded while paused
        assertEquals(3, travel.points.size());
        click(travel, R.id.llJX);
        assertEquals(Data.voice_continue, lastSpoken());
        fix(39.9175, 116.4039);
        fix(39.9180, 116.4039);
        // Index 2 is the third recorded point, the last one before the pause.
        assertEquals("1", travel.coordinates.get(2).getPausemark());
        assertEquals(2, lines(false)); // before and after the pause
        assertEquals(1, lines(true)); // across it
        click(travel, R.id.llBack);
        assertFalse(shown(travel, R.id.rlMapFullView));
        click(travel, R.id.rlStrat);
        assertTrue(shown(travel, R.id.rlMapFullView));
    }

    /**
     * Ending after a footprint and choosing upload sends the track, then opens the naming screen.
     */
    @Test
    public void endsUploadsAndNamesTheTrack() {
        record();
        footprint("鸽子");
        click(travel, R.id.rlZt);
        click(travel, R.id.llJS);
        assertEquals(Data.voice_end, lastSpoken());
        clickInDialog(R.id.tvUp);
        await(() -> uploaded() != null && travel.points.isEmpty());
        JsonObject track = uploaded();
        assertEquals(user.id, track.get("userid").getAsInt());
        JsonArray points = track.getAsJsonObject("trajectory_point_list").getAsJsonArray("trajectory_point_summary");
        assertEquals(4, points.size()); // three fixes and the footprint
        assertEquals("1", points.get(3).getAsJsonObject().get("pausemark").getAsString());
        assertTrue(track.get("img_url").getAsString().contains("/files/")); // the map snapshot
        // Awaited on its own, since the imprint total may be set on the gateway after the track
        // first appears.
        await(() -> track.get("imprint_total").getAsInt() == 1);
        assertEquals("鸽子", track.getAsJsonArray("imprints").get(0).getAsJsonObject().get("description").getAsString());
        assertEquals("北京市", track.get("startcity").getAsString());

        MyAddTravelActivity naming = next(travel, MyAddTravelActivity.class);
        ((android.widget.EditText) naming.findViewById(R.id.etName)).setText("早晨散步");
        ((android.widget.EditText) naming.findViewById(R.id.etCount)).setText("绕广场一圈");
        click(naming, R.id.tvNext);
        await(naming::isFinishing);
        assertEquals("早晨散步", track.get("trajectoryname").getAsString());
        assertEquals("绕广场一圈", track.get("trajectorydescribe").getAsString());
        // The naming screen opens the track's detail with the gateway's tjID as its id extra.
        assertEquals(track.get("tjID").getAsString(), next(naming, MyTravelMsgActivity.class).getIntent().getStringExtra("id"));
    }

    /**
     * A track kept as a draft is marked isIssave in the index, so reopening the map offers no
     * recovery dialog.
     */
    @Test
    public void keepsADraftThatIsNotOfferedForRecovery() {
        record();
        click(travel, R.id.rlZt);
        click(travel, R.id.llJS);
        clickInDialog(R.id.tvSave);
        later(1000);
        assertTrue(travel.points.isEmpty()); // the page is ready for the next track
        reopen();
        assertEquals(1, index().size());
        assertTrue(index().get(0).isIssave());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SavaTravelDialog);
        assertNull(uploaded());
    }

    /**
     * Discarding empties the points and the index and removes the solid lines.
     */
    @Test
    public void discardsATrack() {
        record();
        click(travel, R.id.rlZt);
        click(travel, R.id.llJS);
        clickInDialog(R.id.tvClean);
        assertTrue(travel.points.isEmpty());
        assertTrue(index().isEmpty());
        assertEquals(0, lines(false));
    }

    /**
     * A track neither ended nor saved is offered in SavaTravelDialog when the map opens again.
     */
    @Test
    public void uploadsAnUnsavedTrackWhenTheMapOpensAgain() {
        record();
        reopen();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SavaTravelDialog);
        clickInDialog(R.id.tvUp);
        await(() -> uploaded() != null && index().isEmpty());
        JsonObject track = uploaded();
        assertEquals(3, track.getAsJsonObject("trajectory_point_list").getAsJsonArray("trajectory_point_summary").size());
        next(travel, MyAddTravelActivity.class);
    }

    @Test
    public void dropsAnUnsavedTrackWhenTheMapOpensAgain() {
        record();
        // The creation time makes up part of the cache key for the track's points, checked after
        // discarding.
        long id = index().get(0).getCreatTime();
        reopen();
        clickInDialog(R.id.tvClean);
        assertTrue(index().isEmpty());
        assertNull(BaseApplication.getACache().getAsString("localPointsList" + user.id + id));
    }

    @Test
    public void aRecoveryUploadRefusedByTheServerClosesItsDialog() {
        record();
        // Without a token the upload is refused; the dialog closes and the track stays in the
        // index.
        BaseApplication.getACache().remove(BaseApplication.getTokenTag()); // logged out meanwhile
        reopen();
        clickInDialog(R.id.tvUp);
        await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, index().size()); // still there to try again
    }

    @Test
    public void anUploadRefusedByTheServerCanBeTriedAgain() {
        record();
        String session = BaseApplication.getACache().getAsString(BaseApplication.getTokenTag());
        // The session is removed, then put back, so the same ended track can be uploaded on the
        // second try.
        gateway.sessions.remove(session); // the server refuses the session for a while
        click(travel, R.id.rlZt);
        click(travel, R.id.llJS);
        clickInDialog(R.id.tvUp);
        await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        gateway.sessions.put(session, user);
        click(travel, R.id.llJS);
        clickInDialog(R.id.tvUp);
        await(() -> uploaded() != null && travel.points.isEmpty());
    }

    @Test
    public void endingWithoutAnyPointIsRefused() {
        // The location client is reset and the map reopened, so no position exists when recording
        // starts.
        LocationClient.reset(); // no fix yet
        reopen();
        click(travel, R.id.rlStrat);
        click(travel, R.id.rlZt);
        click(travel, R.id.llJS);
        assertEquals("没轨迹可保存", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SavaTravelHintDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theMarkerTurnsWithAPhoneTurnedSlowlyAndListensOnlyWhileOpen() {
        Sensor sensor = compass().getSensorList(Sensor.TYPE_ORIENTATION).get(0);
        // Five samples 0.6° apart reach 0.6, 1.2, 1.8, 2.4 and 3.0.
        for (int step = 1; step <= 5; step++) { // 0.6° a sample, 3° in all
            compass().sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{0.6f * step, 0, 0}).build());
        }
        idle();
        // The expected direction is the fourth sample's 2.4, not the fifth's 3.0.
        assertEquals(2.4f, ((MapView) travel.findViewById(R.id.mMapView)).getMap().getLocationData().direction, 0.01f);
        reopen();
        assertEquals(1, compass().getListeners().size()); // the closed map's is gone
    }

    @Test
    public void aFixThatJumpsTooFarIsDropped() {
        record();
        fix(40.0160, 116.4039); // 11 km away
        assertEquals(3, travel.points.size());
        // The dropped point leaves the shown distance unchanged.
        assertEquals("0.1", text(travel, R.id.tvKm));
    }

    /**
     * With no active network the start is refused and the full-screen view stays hidden.
     */
    @Test
    public void doesNotStartWithoutNetwork() {
        shadowOf((ConnectivityManager) travel.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(travel, R.id.rlStrat);
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(travel, R.id.rlMapFullView));
    }

    @Test
    public void asksToTurnOnGpsAndLeavesNoTrackBehind() {
        // With the GPS provider off, the dialog's tvOk opens the location settings and no track is
        // indexed.
        shadowOf((LocationManager) travel.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(travel, R.id.rlStrat);
        clickInDialog(R.id.tvOk);
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(travel).getNextStartedActivity().getAction());
        assertTrue(index().isEmpty());
    }

    /**
     * Denying fine location refuses the start with a toast and leaves the index empty.
     */
    @Test
    public void doesNotStartWithoutTheLocationPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(travel, R.id.rlStrat);
        assertEquals("拒绝权限，无法定位", ShadowToast.getTextOfLatestToast());
        assertTrue(index().isEmpty());
    }

    /**
     * Turning voice off in SetUpActivity must outlast a reopen that resets Data.isTTS to true.
     */
    @Test
    public void voiceAnnouncementsTurnedOffStayOff() {
        click(travel, R.id.llSet);
        SetUpActivity setUp = next(travel, SetUpActivity.class);
        click(setUp, R.id.image);
        Data.isTTS = true; // a new process starts with the default
        reopen();
        SpeechSynthesizer.SPOKEN.clear();
        record();
        assertFalse(Data.isTTS);
        assertTrue(SpeechSynthesizer.SPOKEN.isEmpty());
    }

    @Test
    public void routesTheHomeButtonsToTheAppsScreens() {
        JsonObject ad = new JsonObject();
        ad.addProperty("title", "春游");
        ad.addProperty("hyper_link", "http://app-host.example/ad");
        // The gateway's image-text entry makes the home map show ggButton linking to its
        // hyper_link.
        gateway.imageTexts.add(ad);
        try {
            MyTravelActivity home = open(MyTravelActivity.class, null);
            await(() -> shown(home, R.id.ggButton));
            click(home, R.id.ggButton);
            assertEquals("http://app-host.example/ad", next(home, GgWebActivity.class).getIntent().getStringExtra("url"));
            click(home, R.id.tvSearch);
            next(home, SearchAllActivity.class);
            click(home, R.id.imgRelease);
            assertTrue(ShadowDialog.getLatestDialog() instanceof PublishDialog);
        } finally {
            // Removed in finally so later tests don't see this entry.
            gateway.imageTexts.remove(ad);
        }
    }
}
