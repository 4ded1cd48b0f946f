/*
 * Walks a track's detail screen and the screens it opens, against the test gateway. Each test
 * uploads tracks, footprints, photos or a video through TracksTest and opens the detail with the
 * track id. It then acts through clicks, dialogs and map fixes. Results are checked in
 * gateway.tracks, collections, follows, the map's overlays, ShareAction.shared, and the local
 * draft index and cache.
 */
package com.synovex.alocus.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.bj.baselibrary.base.BaseApplication;
import com.google.gson.JsonObject;
import com.selromex.logon.ui.LoginActivity;
import com.synovex.alocus.R;
import com.synovex.alocus.dialog.GhShareDialog;
import com.synovex.alocus.dialog.ShareDialog;
import com.synovex.alocus.dialog.YjShareDialog;
import com.synovex.maplibrary.data.Data;
import com.synovex.maplibrary.ui.EditTravelActivity;
import com.synovex.maplibrary.ui.EditYjActivity;
import com.synovex.maplibrary.ui.YjListActtchActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.velrorel.palying.VideoFullPalyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gateway.Gateway;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A track's detail: what was uploaded, collecting, following its owner, the owner's menu, its footprints; following its route (跟随). */
public class MyTravelMsgActivityTest extends TracksTest {

    /**
     * The id travels as a string extra. A non-empty name shows that the detail answer has reached
     * the screen, so callers can assert on its other fields right away.
     */
    private MyTravelMsgActivity detail(int id) {
        MyTravelMsgActivity detail = open(MyTravelMsgActivity.class, new Intent(travel, MyTravelMsgActivity.class).putExtra("id", "" + id));
        await(() -> !text(detail, R.id.tvTravelName).isEmpty());
        return detail;
    }

    @Test
    public void showsTheTrackWithItsFootprintsAndCollectsIt() {
        int id = upload("早晨散步", 1200);
        footprint(id, "广场");
        footprint(id, "城楼");
        MyTravelMsgActivity detail = detail(id);
        assertEquals("早晨散步的描述", text(detail, R.id.tvDescribeName));
        assertEquals("1.2", text(detail, R.id.tvKm));
        assertEquals("walker", text(detail, R.id.tvUserName));
        // The time is shown in the form yyyy-MM-dd HH:mm:ss.
        assertTrue(text(detail, R.id.tvMsgTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertFalse(shown(detail, R.id.tvGJAdd)); // 上传 is the draft's
        await(() -> rows(detail) == 2);
        // Footprints are listed in the order they were added, so the second one, 城楼, is row 1.
        assertEquals("城楼", text(row(detail, 1), R.id.tvName));

        click(detail, R.id.ll_1); // logged in on the launcher's 登录 (TrackTest)
        // Being logged in, collecting starts no login screen; the click toggles the collection at
        // the gateway, and a second click undoes it.
        assertNull(shadowOf(detail).getNextStartedActivity());
        await(() -> gateway.collections.get(user.id).contains(id));
        click(detail, R.id.ll_1);
        await(() -> !gateway.collections.get(user.id).contains(id));
    }

    @Test
    public void drawsTheLegAfterAPause() {
        // The track name means stop and go. The map must show the pause as one dotted line, with
        // the walking before and after it as two solid lines.
        MyTravelMsgActivity detail = detail(upload("走走停停", 400, 0, 1, 0, 0));
        await(() -> lines(detail, true) == 1); // the pause
        assertEquals(2, lines(detail, false)); // the legs before and after it
    }

    /**
     * Counts the polylines among the detail map's overlays whose dotted flag matches the argument.
     */
    private static int lines(MyTravelMsgActivity detail, boolean dotted) {
        int n = 0;
        for (Object o : ((MapView) detail.findViewById(R.id.mMapView)).getMap().getOverlays()) {
            if (o instanceof Polyline && ((Polyline) o).isDottedLine() == dotted) n++;
        }
        return n;
    }

    @Test
    public void aSecondUserFollowsTheOwner() {
        int id = upload("早晨散步", 1200);
        // A second user is now logged in, so the detail's follow button concerns the track's
        // owner, user.
        Gateway.User second = logIn("runner");
        MyTravelMsgActivity detail = detail(id);
        await(() -> shown(detail, R.id.imageGz)); // once the follow state is known
        click(detail, R.id.imageGz);
        await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // gateway.follows is keyed by the follower's id and holds the ids of those they follow.
        // The second click empties the set again.
        assertTrue(gateway.follows.get(second.id).contains(user.id));
        click(detail, R.id.imageGz);
        await(() -> "取关成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(gateway.follows.get(second.id).isEmpty());
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        int id = upload("早晨散步", 1200);
        // Removing the token and the user id from the cache leaves no login, so collecting must
        // open the login screen.
        BaseApplication.getACache().remove(BaseApplication.getTokenTag());
        BaseApplication.getACache().remove(BaseApplication.getUserId_2());
        MyTravelMsgActivity detail = detail(id);
        click(detail, R.id.ll_1);
        next(detail, LoginActivity.class);
    }

    @Test
    public void theOwnerRenamesTheTrack() {
        int id = upload("早晨散步", 1200);
        video(gateway.tracks.get(id));
        MyTravelMsgActivity detail = detail(id);
        // The top-right menu opens ShareDialog, whose entries rename, delete and share the track.
        click(detail, R.id.imgTopRight);
        awaitDialog(ShareDialog.class);
        clickInDialog(R.id.travelBj);
        EditTravelActivity edit = next(detail, EditTravelActivity.class);
        await(() -> ((EditText) edit.findViewById(R.id.etName)).getText().toString().equals("早晨散步"));
        ((EditText) edit.findViewById(R.id.etName)).setText("清晨散步");
        click(edit, R.id.tvNext);
        await(edit::isFinishing);
        assertEquals("清晨散步", gateway.tracks.get(id).get("trajectoryname").getAsString());
        JsonObject video = gateway.tracks.get(id).getAsJsonObject("attach_list").getAsJsonArray("attach_summary").get(0).getAsJsonObject();
        // Renaming must keep the attached video's URL and duration at the gateway.
        assertEquals("http://127.0.0.1/files/v.mp4", video.get("video_url").getAsString()); // kept
        assertEquals(12, video.get("duration").getAsInt());
        await(() -> text(detail, R.id.tvTravelName).equals("清晨散步"));
    }

    @Test
    public void theOwnerSharesTheTrackToWeChat() {
        int id = upload("早晨散步", 1200);
        MyTravelMsgActivity detail = detail(id);
        click(detail, R.id.imgTopRight);
        awaitDialog(ShareDialog.class);
        // The count is taken before the click, so the new share is the one at index before.
        int before = ShareAction.shared.size();
        clickInDialog(R.id.llWx);
        await(() -> ShareAction.shared.size() == before + 1);
        ShareAction share = ShareAction.shared.get(before);
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        UMMin page = (UMMin) share.media.get(0);
        assertEquals("早晨散步", page.getTitle());
        // The share is a WeChat mini-program page whose path carries the track id, with a web URL
        // ending in /share/trajectory/ and the id as its fallback.
        assertEquals("pages/track/index?track_id=" + id, page.getPath());
        assertTrue(page.toUrl().endsWith("/share/trajectory/" + id));
    }

    @Test
    public void theOwnerDeletesTheTrack() {
        int id = upload("早晨散步", 1200);
        MyTravelMsgActivity detail = detail(id);
        click(detail, R.id.imgTopRight);
        awaitDialog(ShareDialog.class);
        clickInDialog(R.id.travelSc);
        await(detail::isFinishing);
        assertFalse(gateway.tracks.containsKey(id));
    }

    @Test
    public void theOwnerEditsAndDeletesAFootprint() {
        int id = upload("早晨散步", 1200);
        footprint(id, "广场");
        footprint(id, "城楼");
        MyTravelMsgActivity detail = detail(id);
        await(() -> rows(detail) == 2);

        // Row 1's more-menu offers edit (tvBj) and delete (tvSc); the edit screen must open with
        // the footprint's name.
        clickRow(detail, 1, R.id.imageMore);
        clickInDialog(R.id.tvBj);
        EditYjActivity edit = next(detail, EditYjActivity.class);
        await(() -> ((EditText) edit.findViewById(R.id.etName)).getText().toString().equals("城楼"));
        ((EditText) edit.findViewById(R.id.etName)).setText("天安门城楼");
        click(edit, R.id.tvSave);
        await(edit::isFinishing);
        // The edited footprint is the second imprint at the gateway, stored under introduction,
        // and the list then shows the new name.
        JsonObject imprint = gateway.tracks.get(id).getAsJsonArray("imprints").get(1).getAsJsonObject();
        assertEquals("天安门城楼", imprint.get("introduction").getAsString());
        await(() -> rows(detail) == 2 && text(row(detail, 1), R.id.tvName).equals("天安门城楼"));

        clickRow(detail, 0, R.id.imageMore);
        // Delete asks for a confirmation (tvOk) before the row goes away both on screen and at the
        // gateway.
        clickInDialog(R.id.tvSc);
        clickInDialog(R.id.tvOk);
        await(() -> rows(detail) == 1);
        assertEquals(1, gateway.tracks.get(id).getAsJsonArray("imprints").size());
    }

    @Test
    public void pagesThroughTheFootprintsAndSharesOne() {
        int id = upload("早晨散步", 1200);
        footprint(id, "广场");
        MyTravelMsgActivity detail = detail(id);
        await(() -> rows(detail) == 1);
        // A second of delayed steps runs before the footprint row is clicked.
        later(1000);
        clickRow(detail, 0, R.id.llItem);
        MyYjListActivity pages = next(detail, MyYjListActivity.class);
        // The footprint pages open on the clicked footprint and show its description.
        assertEquals("广场的描述", text(pages, R.id.tvMsg));
        click(pages, R.id.imageShare);
        awaitDialog(YjShareDialog.class);
        int before = ShareAction.shared.size();
        clickInDialog(R.id.llQq);
        assertEquals(before + 1, ShareAction.shared.size());
        assertEquals(SHARE_MEDIA.QQ, ShareAction.shared.get(before).platform);
        assertEquals("广场", ShareAction.shared.get(before).media.get(0).getTitle());
    }

    @Test
    public void pagesThroughTheTracksOwnPhotos() {
        int id = upload("早晨散步", 1200);
        photos(id);
        MyTravelMsgActivity detail = detail(id);
        RecyclerView grid = detail.findViewById(R.id.touchRecy);
        grid.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        // The grid is laid out by hand so that its children exist. Clicking child 1 opens the
        // pages on the second of the two items, hence 2/2.
        grid.getChildAt(1).findViewById(R.id.llIten).performClick();
        YjListActtchActivity pages = next(detail, YjListActtchActivity.class);
        assertEquals("2/2", text(pages, R.id.tvNum));
    }

    /** 规划 on the track's detail: the map dragged to a destination, then 下一步; answers the route's screen. */
    private MyGhMsgActivity plan(int id) {
        MyTravelMsgActivity detail = detail(id);
        click(detail, R.id.ll_3);
        MyGuihuaActivity guihua = next(detail, MyGuihuaActivity.class);
        ((MapView) guihua.findViewById(R.id.mMapView)).getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.9200, 116.4100)));
        click(guihua, R.id.tvNext);
        MyGhMsgActivity route = nextStarted(guihua, MyGhMsgActivity.class);
        // The route screen shows a drawing dialog while it plans; the route is ready once that
        // dialog has closed.
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // "地图绘制中..."
        return route;
    }

    @Test
    public void plansARouteAndDrawsItBesideTheTrack() {
        int id = upload("早晨散步", 1200);
        MyGhMsgActivity route = plan(id);
        // The planned route is the newest track, found under the id equal to the gateway's track
        // count. It is stored as type 2 and linked to the track it was planned from through
        // relationtjid.
        JsonObject planned = gateway.tracks.get(gateway.tracks.size());
        assertEquals(2, planned.get("trajectorytype").getAsInt());
        assertEquals(id, planned.get("relationtjid").getAsInt());
        int lines = 0;
        for (Object o : ((MapView) route.findViewById(R.id.mMapView)).getMap().getOverlays()) if (o instanceof Polyline) lines++;
        assertEquals(2, lines); // the route and the track
        await(() -> compass().getListeners().size() == 1); // the home map's: the planner's goes once it closes
    }

    @Test
    public void sharesAPlannedRouteToQQ() {
        MyGhMsgActivity route = plan(upload("早晨散步", 1200));
        click(route, R.id.imgTopRight);
        awaitDialog(GhShareDialog.class);
        int before = ShareAction.shared.size();
        clickInDialog(R.id.llQq);
        assertEquals(before + 1, ShareAction.shared.size());
        assertEquals(SHARE_MEDIA.QQ, ShareAction.shared.get(before).platform);
        // The shared URL ends with the planned route's id, which is again the gateway's track
        // count.
        assertTrue(ShareAction.shared.get(before).media.get(0).toUrl().endsWith("/share/trajectory/" + gateway.tracks.size()));
    }

    @Test
    public void playsTheTracksVideoAndLeavesThePlayer() {
        int id = upload("早晨散步", 1200);
        video(gateway.tracks.get(id));
        MyTravelMsgActivity detail = detail(id);
        RecyclerView grid = detail.findViewById(R.id.touchRecy);
        grid.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        grid.getChildAt(0).findViewById(R.id.llIten).performClick();
        YjListActtchActivity pages = next(detail, YjListActtchActivity.class);
        pages.findViewById(R.id.imageV).performClick();
        VideoFullPalyActivity player = next(pages, VideoFullPalyActivity.class);
        // The player gets the video's URL in its vid extra.
        assertEquals("http://127.0.0.1/files/v.mp4", player.getIntent().getStringExtra("vid"));
        closeScreens(); // leaving the player pauses it
    }

    @Test
    public void followsTheRouteInANewRecording() {
        MyXunActivity xun = follow(detail(upload("早晨散步", 1200)));
        later(1000);
        // The follow screen starts recording by itself, so its full map view shows without a start
        // click.
        assertTrue(shown(xun, R.id.rlMapFullView)); // recording at once
    }

    /** 跟随: the followed route records a track of its own. */
    private MyXunActivity follow(MyTravelMsgActivity detail) {
        click(detail, R.id.ll_2);
        return next(detail, MyXunActivity.class);
    }

    @Test
    public void followsARouteFromMyTracksWithoutTheHomeMap() {
        int id = upload("早晨散步", 1200);
        // Closing the screens and resetting LocationClient and Data.mBDLocation leaves no earlier
        // location, so the follow screen must get its fixes by itself.
        closeScreens(); // a new process: the home map is not opened
        LocationClient.reset();
        Data.mBDLocation = null;
        MyTravelListActivity tracks = launch("我的轨迹", MyTravelListActivity.class);
        await(() -> rows(tracks) == 1);
        clickRow(tracks, 0, R.id.mSwipeMenu);
        MyTravelMsgActivity detail = next(tracks, MyTravelMsgActivity.class);
        await(() -> text(detail, R.id.tvTravelName).equals("早晨散步"));
        MyXunActivity xun = follow(detail);
        // The three fixes step 0.0005° north each, 0.001° in all, about 0.111 km, which shows as
        // 0.1.
        fix(39.9150, 116.4039);
        fix(39.9155, 116.4039);
        fix(39.9160, 116.4039);
        assertEquals("0.1", text(xun, R.id.tvKm)); // about 111 m
    }

    @Test
    public void discardingAFollowedRouteLeavesTheHomeMapsDraft() {
        keepDraft(); // on the home map, which stays open below
        // The home map's draft is identified by its creation time, which also forms part of its
        // cache key below.
        long draft = index().get(0).getCreatTime();
        MyXunActivity xun = follow(detail(upload("早晨散步", 1200)));
        fix(39.9165, 116.4039);
        click(xun, R.id.llBack);
        // Discarding the followed recording must destroy its screen and leave the index with the
        // home map's draft alone, points still cached.
        clickInDialog(R.id.tvClean);
        assertTrue(xun.isDestroyed());
        assertEquals(1, index().size());
        assertEquals(draft, (long) index().get(0).getCreatTime());
        assertNotNull(BaseApplication.getACache().getAsString("localPointsList" + user.id + draft));
    }

    @Test
    public void aFollowedRouteKeptAsADraftStaysBesideTheHomeMapsTracks() {
        keepDraft();
        MyXunActivity xun = follow(detail(upload("早晨散步", 1200)));
        fix(39.9165, 116.4039);
        click(xun, R.id.llBack);
        int toasts = ShadowToast.shownToastCount();
        clickInDialog(R.id.tvSave);
        // The save is waited out for 1.5 s; after it, the toast count must have grown by exactly
        // one.
        later(1500);
        assertTrue(xun.isDestroyed());
        assertEquals(toasts + 1, ShadowToast.shownToastCount()); // the followed route's "轨迹保存成功" alone
        record(); // a new track on the home map
        // The home map's draft, the followed route's draft and the new recording make three
        // entries. Index 1 is the followed route's saved draft, and the points of index 2 are
        // cached under its creation time.
        assertEquals(3, index().size());
        assertTrue(index().get(1).isIssave()); // the followed route's draft
        assertNotNull(BaseApplication.getACache().getAsString("localPointsList" + user.id + index().get(2).getCreatTime()));
    }
}
