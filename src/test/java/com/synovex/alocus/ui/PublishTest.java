/*
 * Checks publishing a place and a post against the test gateway. A place reaches
 * PublishLocationActivity either through the web page's $App bridge (publishPlace) or through the
 * launcher's publish menu; a post is written in DynamicActivity, opened from that same menu. The
 * success tests read the newest entry of gateway.places or gateway.topics, and the check tests
 * confirm that empty input, a rejected session or a denied permission adds nothing and shows the
 * expected toast or dialog.
 */
package com.synovex.alocus.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import com.bj.baselibrary.base.BaseApplication;
import com.google.gson.JsonObject;
import com.synovex.alocus.R;
import com.synovex.alocus.dialog.NoEditDialog;
import com.synovex.alocus.dialog.PublishDialog;
import com.synovex.alocus.map.LocationSelectionActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing: a place (from the web page's bridge, or the publish menu), a post (from the publish menu); the checks. */
public class PublishTest extends TracksTest {

    /** The publish page hands the place it was given to PublishLocat. */
    private PublishLocationActivity publishPlace() {
        // The page is opened with the publish URL and type 7; its bridge, registered as $App, is
        // fetched from Robolectric's WebView shadow and called directly, as page script would call
        // it.
        WebActivity web = open(WebActivity.class, new Intent(travel, WebActivity.class)
                .putExtra("url", "http://app-host.example//track_soso/#/publish").putExtra("type", 7));
        InitDataJsInterface bridge = (InitDataJsInterface) shadowOf((WebView) web.findViewById(R.id.mWebView)).getJavascriptInterface("$App");
        // The JSON gives name, address and coordinates; the name appears in tv_location_name
        // exactly as given.
        bridge.PublishLocat("{\"name\":\"天安门广场\",\"address\":\"北京市东城区东长安街\",\"location\":{\"latitude\":39.9153,\"longitude\":116.4039}}");
        PublishLocationActivity place = next(web, PublishLocationActivity.class);
        await(() -> !text(place, R.id.tv_location_detail).isEmpty()); // the reverse geocode
        return place;
    }

    /** The launcher's publish menu. */
    private MainActivity publishMenu() {
        // Tapping 发布 on the launcher shows PublishDialog rather than opening a new screen.
        MainActivity main = entry(open(MainActivity.class, null), "发布");
        awaitDialog(PublishDialog.class);
        return main;
    }

    private DynamicActivity publishPost() {
        MainActivity main = publishMenu();
        clickInDialog(R.id.tv_dt);
        return next(main, DynamicActivity.class);
    }

    /**
     * Both publish screens use etCount as their text field, so this works for either one.
     */
    private static void type(android.app.Activity a, String text) {
        ((EditText) a.findViewById(R.id.etCount)).setText(text);
    }

    @Test
    public void aPlaceIsPublishedWithItsTextAPhotoAndTheMap() throws Exception {
        PublishLocationActivity place = publishPlace();
        assertEquals("天安门广场", text(place, R.id.tv_location_name));
        pickPhoto(place);
        type(place, "人很多，早点来");
        click(place, R.id.tvNext);
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still take it.
        await(() -> shadowOf(place).peekNextStartedActivity() != null);
        // The newest place is the last entry in gateway.places; city is not part of the bridge
        // JSON, so the app must have derived it before sending.
        JsonObject p = gateway.places.get(gateway.places.size() - 1);
        assertEquals("天安门广场", p.get("interestname").getAsString());
        assertEquals("人很多，早点来", p.get("description").getAsString());
        assertEquals("北京市", p.get("city").getAsString());
        assertTrue(p.get("img_url").getAsString().contains("/files/")); // the map
        JsonObject photo = p.getAsJsonObject("attach_list").getAsJsonArray("attach_summary").get(0).getAsJsonObject();
        // The picked photo is stored with attach_type 1 and an uploaded file URL.
        assertEquals(1, photo.get("attach_type").getAsInt());
        assertTrue(photo.get("img_url").getAsString().contains("/files/"));
        Intent page = shadowOf(place).getNextStartedActivity();
        Bundle detail = page.getExtras();
        // The page the place opens receives type 201 and the server's pid as locationId, and the
        // publish screen finishes itself.
        assertEquals(201, detail.getInt("type"));
        assertEquals(p.get("pid").getAsString(), detail.getString("locationId"));
        assertTrue(place.isFinishing());

        // its page shares it
        WebActivity web = open(WebActivity.class, page);
        // Sharing goes through the same $App bridge on the place's own page; the share's title and
        // description come from the published name and text.
        int before = ShareAction.shared.size();
        ((InitDataJsInterface) shadowOf((WebView) web.findViewById(R.id.mWebView)).getJavascriptInterface("$App"))
                .ShareLocation("{\"Locationid\":\"" + detail.getString("locationId") + "\",\"platform\":\"QQ\"}");
        await(() -> ShareAction.shared.size() == before + 1);
        assertEquals("天安门广场", ShareAction.shared.get(before).media.get(0).getTitle());
        assertEquals("人很多，早点来", ShareAction.shared.get(before).media.get(0).getDescription());
    }

    @Test
    public void thePublishMenuChoosesAPlaceToPublish() {
        MainActivity main = publishMenu();
        clickInDialog(R.id.tv_publish_location);
        LocationSelectionActivity choose = next(main, LocationSelectionActivity.class);
        choosePlace(choose, "外滩");
        PublishLocationActivity place = next(choose, PublishLocationActivity.class);
        assertEquals("外滩", text(place, R.id.tv_location_name));
    }

    @Test
    public void aPostIsPublishedWithItsTextAndAPhoto() throws Exception {
        DynamicActivity post = publishPost();
        pickPhoto(post);
        type(post, "今天天气好");
        click(post, R.id.tvNext);
        await(post::isFinishing);
        JsonObject t = gateway.topics.get(gateway.topics.size() - 1);
        assertEquals("今天天气好", t.get("content").getAsString());
        assertEquals(user.id, t.get("userid").getAsInt());
        JsonObject photo = t.getAsJsonArray("files").get(0).getAsJsonObject();
        assertEquals(0, photo.get("file_type").getAsInt());
        assertTrue(photo.get("file_uid").getAsString().contains("/files/"));
    }

    @Test
    public void aCameraPhotoAfterAlbumPhotosIsAddedAndItsProgressCloses() throws Exception {
        DynamicActivity post = publishPost();
        pickPhoto(post);
        // The intent's CameraFilterImageActivity extra carries the path of the file pickPhoto left
        // in the cache dir.
        java.io.File photo = new java.io.File(post.getCacheDir(), "pigeon.png"); // pickPhoto's
        post.onActivityResult(0, 10101, new Intent().putExtra("CameraFilterImageActivity", photo.getPath())); // from the filter camera
        android.widget.GridView grid = post.findViewById(R.id.mGridView);
        // After the album photo and this camera photo the grid count rises to 3; the next wait
        // checks that the UpDataDialog1 progress fragment has been removed.
        await(() -> grid.getAdapter().getCount() == 3);
        await(() -> post.getSupportFragmentManager().findFragmentByTag("UpDataDialog1") == null);
    }

    // ---- the checks

    @Test
    public void anEmptyPostIsNotPublishedAndLeavesAtOnce() {
        DynamicActivity post = publishPost();
        // With no text and no photo the click only shows a toast and the topic count stays the
        // same; back then leaves at once, without NoEditDialog.
        int before = gateway.topics.size();
        click(post, R.id.tvNext);
        assertEquals("请输入内容或者上传图片视频后发布", ShadowToast.getTextOfLatestToast());
        assertEquals(before, gateway.topics.size());
        post.onBackPressed();
        assertTrue(post.isFinishing());
    }

    @Test
    public void leavingAWrittenPostAsksFirst() {
        DynamicActivity post = publishPost();
        type(post, "写了一半");
        // With text typed, back shows NoEditDialog; tv_cancel keeps the screen open, and only
        // tv_ok after a second back finishes it.
        post.onBackPressed();
        awaitDialog(NoEditDialog.class);
        assertFalse(post.isFinishing());
        clickInDialog(R.id.tv_cancel);
        assertFalse(post.isFinishing());
        post.onBackPressed();
        clickInDialog(R.id.tv_ok);
        assertTrue(post.isFinishing());
    }

    @Test
    public void leavingAPlaceAsksFirst() {
        PublishLocationActivity place = publishPlace();
        // A place screen asks before leaving even when no text has been typed.
        click(place, R.id.img_back);
        awaitDialog(NoEditDialog.class);
        clickInDialog(R.id.tv_ok);
        assertTrue(place.isFinishing());
    }

    @Test
    public void aPlaceNotTakenByTheServerIsSaid() {
        PublishLocationActivity place = publishPlace();
        int before = gateway.places.size();
        // Replacing the token with a value the gateway does not accept makes publishing fail at
        // the server: a toast appears, no place is added and the screen stays open.
        BaseApplication.getACache().put(BaseApplication.getTokenTag(), "gone"); // the session ended
        click(place, R.id.tvNext);
        await(() -> "发布失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, gateway.places.size());
        assertFalse(place.isFinishing());
    }

    @Test
    public void withoutStoragePermissionAPlaceIsNotPublished() {
        PublishLocationActivity place = publishPlace();
        // The permission is checked on the tap itself, so the toast is asserted without waiting.
        shadowOf(place.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(place, R.id.tvNext);
        assertEquals("拒绝权限将无法发布位置~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePublishMenuCloses() {
        publishMenu();
        clickInDialog(R.id.iv_close);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
