/*
 * Tests the in-app web screens under Robolectric: pages opened from a track's detail, the publish,
 * companion and notice pages, and calls the page makes into the object registered as "$App". The
 * Page shadow records every script the activity evaluates, so a test can read back the JSON
 * argument a page function received. Helpers open a page, fire onPageFinished by hand, run bridge
 * calls on a separate thread and then drain the main looper. lastCall clears the recorded scripts,
 * so tests that use it must read calls in the order the activity makes them.
 */
package com.synovex.alocus.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.bj.baselibrary.base.BaseApplication;
import com.bj.baselibrary.utils.UiUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synovex.alocus.R;
import com.synovex.alocus.dialog.ChoseHeadDialog;
import com.synovex.alocus.dialog.JbShareDialog;
import com.synovex.alocus.dialog.PublishDialog;
import com.synovex.alocus.dialog.UserDialog;
import com.synovex.alocus.dialog.WzShareDialog;
import com.synovex.alocus.map.LocationSelectionActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages: a page opened from a track's detail gets its data and the $App bridge; what the bridge does; the checks. */
@Config(shadows = WebActivityTest.Page.class)
public class WebActivityTest extends TracksTest {

    /** The WebView keeps every script the app ran on the page, in order: a page resumed after a call runs loadData again. */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        /**
         * One list per shadowed WebView, appended in call order; only lastCall clears it, so other
         * tests see every script since the view was created.
         */
        private final List<String> scripts = new ArrayList<>();

        /**
         * Records before delegating, so ShadowWebView still tracks the last script and callback
         * that tests read through getLastEvaluatedJavascript and
         * getLastEvaluatedJavascriptCallback.
         */
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    private static Page page(Activity web) {
        return Shadow.extract(web.findViewById(R.id.mWebView));
    }

    /**
     * Yields whatever the activity added under "$App", or null if nothing was added; any object of
     * another type makes the cast throw.
     */
    private static InitDataJsInterface bridge(Activity web) {
        return (InitDataJsInterface) page(web).getJavascriptInterface("$App");
    }

    /** The page has loaded: the WebView tells its client. */
    private static void loaded(Activity web) {
        // Robolectric loads no real page, so the client's onPageFinished is called by hand with
        // the last loaded url.
        WebView view = web.findViewById(R.id.mWebView);
        page(web).getWebViewClient().onPageFinished(view, page(web).getLastLoadedUrl());
        // Runs work the activity posted from onPageFinished, such as evaluating loadData, before
        // the test reads scripts.
        idle();
    }

    /** The page the user opens from the detail of the track id: its start place. */
    private WebActivity placePage(int id) {
        // The id extra is passed as a string, and the start name is awaited because it is filled
        // in only once the detail's data has arrived.
        MyTravelMsgActivity detail = open(MyTravelMsgActivity.class, new Intent(travel, MyTravelMsgActivity.class).putExtra("id", "" + id));
        await(() -> !text(detail, R.id.tvStartName).isEmpty());
        click(detail, R.id.tvStartName);
        return nextStarted(detail, WebActivity.class);
    }

    /** The publish page (PublishDialog's), which asks for a place with SearchCity. */
    private ActivityController<WebActivity> publishPage() {
        // Returns the controller, not the activity, so tests can pause and resume the page around
        // a started screen; setup has already run create, start and resume, and callers destroy it
        // themselves.
        return Robolectric.buildActivity(WebActivity.class, new Intent(travel, WebActivity.class)
                .putExtra("url", "http://app-host.example//track_soso/#/publish").putExtra("type", 7)).setup();
    }

    /** A page as the companion, notification and search screens open it. */
    private WebActivity open(String url, int type, String... extras) {
        Intent intent = new Intent(travel, WebActivity.class).putExtra("url", url).putExtra("type", type);
        // Extras are read as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return open(WebActivity.class, intent);
    }

    /** The page's file input: the chrome client is asked to choose. */
    private static void choose(WebActivity web, ValueCallback<Uri[]> callback) {
        // Parameters for a single image in open mode with no capture; createIntent returns null,
        // so the activity has to build its own picker intent.
        page(web).getWebChromeClient().onShowFileChooser(web.findViewById(R.id.mWebView), callback, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
    }

    /** A call from the page: the bridge runs on the WebView's own thread, not the main one. */
    private static void js(Runnable call) throws Exception {
        // A fresh single-thread executor per call; get() blocks until the call ends and rethrows
        // its failure wrapped in ExecutionException.
        ExecutorService bridgeThread = Executors.newSingleThreadExecutor();
        try {
            bridgeThread.submit(call).get();
        } finally {
            // Shut down in finally so a failed call leaves no idle thread behind.
            bridgeThread.shutdown();
        }
        // The bridge usually hands its work to the main thread, so the looper is drained before
        // the test looks.
        idle();
    }

    /** The page the launcher opens: 发布, then 结伴. */
    private WebActivity pageFromLauncher() {
        // Reaches the page the way the user does from MainActivity; next returns the WebActivity
        // started by the dialog's tv_jb.
        MainActivity main = entry(open(MainActivity.class, null), "发布");
        awaitDialog(PublishDialog.class);
        clickInDialog(R.id.tv_jb);
        return next(main, WebActivity.class);
    }

    /** The JSON the page's function was last called with. */
    private static JsonObject lastCall(WebActivity web, String function) {
        String call = "javascript:" + function + "(";
        List<String> scripts = page(web).scripts;
        // Waits until at least one script starts with "javascript:function(", for example
        // "javascript:setPhotoAddress(".
        await(() -> scripts.stream().anyMatch(s -> s.startsWith(call)));
        // reduce keeps the last match, so if the function ran twice only the latest argument is
        // returned.
        String js = scripts.stream().filter(s -> s.startsWith(call)).reduce((a, b) -> b).get();
        // Clearing also drops scripts for other functions recorded so far.
        scripts.clear(); // the next look waits for a new call
        return argument(js);
    }

    /** The JSON that a script's one string argument carries, read as the page reads it. */
    private static JsonObject argument(String js) {
        // Takes the text between the first '(' and the last ')', so the script must carry exactly
        // one argument.
        String literal = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        // Parsed twice: first as a JSON string literal, undoing its escapes, then its content as
        // an object; javascript:loadData("{\"place\":\"a\"}") gives the object {"place":"a"}.
        return JsonParser.parseString(JsonParser.parseString(literal).getAsString()).getAsJsonObject();
    }

    private static File picture(String name, int width, int height) throws Exception {
        // Written to the app's cache directory under the given name, overwriting any earlier file
        // of that name; the PNG holds width × height blank pixels.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The bytes the gateway serves at the url. */
    private static byte[] served(JsonObject json, String key) throws Exception {
        // Opens the url stored under the key, so the gateway must be serving it at that address.
        try (InputStream in = new URL(json.get(key).getAsString()).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The page asks for a photo, the user picks one from the album in ChoseHeadDialog. */
    private static File pickFromAlbum(WebActivity web) throws Exception {
        awaitDialog(ChoseHeadDialog.class);
        clickInDialog(R.id.tv_img);
        File photo = picture("album.png", 40, 30);
        // The result goes to the intent the activity last started for a result, standing for the
        // album's pick of that file.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return photo;
    }

    /**
     * A place name with quotes, a backslash and a line break checks that loadData's argument is
     * escaped so the page's parse gives it back unchanged.
     */
    @Test
    public void aTrackDetailOpensThePlacePageWhichGetsItsDataOnceLoaded() {
        int id = upload("早晨散步", 1200);
        gateway.tracks.get(id).addProperty("startpointremark", "\"一尺\"花园\\东门\n路口");
        WebActivity web = placePage(id);
        assertEquals("http://track.example//track_soso/#/positiondetails", page(web).getLastLoadedUrl());
        assertTrue(bridge(web) != null);
        ValueCallback<String> beforeLoaded = page(web).getLastEvaluatedJavascriptCallback();
        loaded(web);
        // A different callback shows that loadData was evaluated again after onPageFinished, not
        // only before it.
        assertNotSame(beforeLoaded, page(web).getLastEvaluatedJavascriptCallback()); // given again to the loaded page
        String js = page(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:loadData("));
        JsonObject data = argument(js); // quotes, a backslash and a line break reach the page as they are
        assertEquals("\"一尺\"花园\\东门\n路口", data.get("place").getAsString());
        assertEquals("" + user.id, data.get("user_id").getAsString());

        click(web, R.id.tvClose);
        assertTrue(web.isFinishing());
    }

    /**
     * The image on the user's own track opens a page where both the visitor and the owner are the
     * logged-in user.
     */
    @Test
    public void theOwnersPageGetsTheVisitorAndTheOwner() {
        int id = upload("早晨散步", 1200);
        MyTravelMsgActivity detail = open(MyTravelMsgActivity.class, new Intent(travel, MyTravelMsgActivity.class).putExtra("id", "" + id));
        await(() -> !text(detail, R.id.tvTravelName).isEmpty());
        click(detail, R.id.image);
        WebActivity web = nextStarted(detail, WebActivity.class);
        loaded(web);
        JsonObject data = argument(page(web).getLastEvaluatedJavascript());
        assertEquals("" + user.id, data.get("source_user_id").getAsString());
        assertEquals("" + user.id, data.get("target_user_id").getAsString());
    }

    /**
     * The companion trip is put on the gateway first, so the share can read its name for the
     * WeChat title.
     */
    @Test
    public void aCompanionPageSharesTheTripToWeChat() {
        JsonObject trip = new JsonObject();
        trip.addProperty("comid", 7);
        trip.addProperty("companionsname", "周末爬香山");
        trip.addProperty("companionsdescription", "一起走");
        gateway.companions.add(trip);
        WebActivity web = open("http://h5.example//track_soso/#/signupcompaniondetail", 101, "comid", "7");
        bridge(web).sharePartnership("7");
        awaitDialog(JbShareDialog.class);
        // Shares are counted from before the tap, so earlier tests' entries in ShareAction.shared
        // don't matter.
        int before = ShareAction.shared.size();
        clickInDialog(R.id.llWx);
        assertEquals(before + 1, ShareAction.shared.size());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shared.get(before).platform);
        assertEquals("周末爬香山", ShareAction.shared.get(before).media.get(0).getTitle());
    }

    /**
     * The call runs on the bridge thread; the share is a mini-program card whose title and path
     * name the place.
     */
    @Test
    public void thePlacePageSharesThePlaceToWeChat() throws Exception {
        WebActivity web = placePage(upload("早晨散步", 1200));
        js(() -> bridge(web).sharewzlocation("http://127.0.0.1/files/a.jpg"));
        awaitDialog(WzShareDialog.class);
        int before = ShareAction.shared.size();
        clickInDialog(R.id.llWx);
        UMMin min = (UMMin) ShareAction.shared.get(before).media.get(0);
        assertEquals("天安门", min.getTitle());
        assertTrue(min.getPath(), min.getPath().startsWith("pages/positiondetails/positiondetails?interestname=天安门&"));
    }

    /**
     * No Baidu Maps package is installed here, so picking it in UserDialog only shows a toast.
     */
    @Test
    public void thePageNavigatesToThePlace() {
        WebActivity web = placePage(upload("早晨散步", 1200));
        bridge(web).GoNavigation("{\"lat\":39.9153,\"lon\":116.4039}");
        awaitDialog(UserDialog.class);
        clickInDialog(R.id.tv_baidu_map);
        assertEquals("请先安装百度地图客户端", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The page is paused while LocationSelectionActivity is in front, and locationPoiInfo is
     * evaluated when it resumes.
     */
    @Test
    public void thePublishPageChoosesThePlaceWhereTheUserIs() {
        ActivityController<WebActivity> c = publishPage();
        bridge(c.get()).SearchCity();
        c.pause();
        LocationSelectionActivity choose = next(c.get(), LocationSelectionActivity.class);
        await(() -> list(choose, R.id.rvNearby).getChildCount() > 0);
        assertEquals("[当前]天安门广场", text(list(choose, R.id.rvNearby).getChildAt(0), R.id.tv_location_detail));
        // Time is advanced before the tap, as if the user waited.
        later(600);
        list(choose, R.id.rvNearby).getChildAt(0).performClick();
        idle();
        assertTrue(choose.isFinishing());
        c.resume();
        idle();
        String js = page(c.get()).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:locationPoiInfo("));
        assertEquals("天安门广场", argument(js).get("name").getAsString());
        c.pause().stop().destroy();
    }

    /**
     * choosePlace, from the base class, searches by name and picks the result; pause then resume
     * brings the page back to the front.
     */
    @Test
    public void thePublishPageChoosesAPlaceFoundByName() {
        ActivityController<WebActivity> c = publishPage();
        bridge(c.get()).SearchCity();
        LocationSelectionActivity choose = next(c.get(), LocationSelectionActivity.class);
        choosePlace(choose, "外滩");
        c.pause().resume();
        idle();
        assertEquals("外滩", argument(page(c.get()).getLastEvaluatedJavascript()).get("name").getAsString());
        c.pause().stop().destroy();
    }

    /**
     * The picked uri reaches the chooser callback as a one-element array.
     */
    @Test
    public void aPageChoosesAPictureFromTheGallery() {
        WebActivity web = placePage(upload("早晨散步", 1200));
        Uri[][] chosen = new Uri[1][];
        choose(web, v -> chosen[0] = v);
        Intent pick = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/1");
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, chosen[0][0]);
    }

    /**
     * getPhotoSize("true", "0.5") asks for a cropped photo half the screen wide: on a
     * 1080-pixel-wide display outputY is 540.
     */
    @Test
    public void aPageChoosesAPhotoFromTheAlbumWhichIsCroppedAndUploaded() throws Exception {
        WebActivity web = pageFromLauncher();
        js(() -> bridge(web).getPhotoSize("true", "0.5"));
        File photo = pickFromAlbum(web);
        Intent crop = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(UiUtil.getDisplayWidth(web) / 2, crop.getIntExtra("outputY", 0)); // screen width × size
        File cropped = picture("cropped.png", 20, 10);
        // The crop screen is stood in for by copying a 20 × 10 picture to the output uri the
        // activity chose.
        Files.copy(cropped.toPath(), new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath());
        shadowOf(web).receiveResult(crop, Activity.RESULT_OK, new Intent());
        JsonObject urls = lastCall(web, "setPhotoAddress");
        // url serves the photo as picked and reduceUrl serves the cropped one.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served(urls, "url"));
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), served(urls, "reduceUrl"));
    }

    /**
     * getCity opens CityActivity; a search there picks 外滩, and the page's getcity gets its
     * province, city and area.
     */
    @Test
    public void aPageChoosesACityThenTheCurrentOneEachWithItsOwnPlace() throws Exception {
        WebActivity web = pageFromLauncher();
        js(() -> bridge(web).getCity());
        CityActivity provinces = next(web, CityActivity.class);
        click(provinces, R.id.city_search);
        choosePlace(next(provinces, LocationSelectionActivity.class), "外滩");
        JsonObject city = lastCall(web, "getcity");
        assertEquals("上海市 上海市 黄浦区", city.get("province").getAsString() + " " + city.get("city").getAsString() + " " + city.get("area").getAsString());
        assertEquals(121.4970, city.get("longitude").getAsDouble(), 1e-4);
        // then the place where the user is, with the fix's coordinates: Shanghai's are not kept
        BDLocation here = new BDLocation(39.9288, 116.4164);
        here.setProvince("北京市");
        here.setCity("北京市");
        here.setDistrict("东城区");
        // A new location is fed, and choosing tvCity must send its coordinates, not the ones kept
        // from the earlier search.
        LocationClient.feed(here);
        idle();
        js(() -> bridge(web).getCity());
        click(next(web, CityActivity.class), R.id.tvCity);
        JsonObject current = lastCall(web, "getcity");
        assertEquals("东城区", current.get("area").getAsString());
        assertEquals(39.9288, current.get("latitude").getAsDouble(), 1e-4);
        assertEquals(116.4164, current.get("longitude").getAsDouble(), 1e-4);
    }

    /**
     * GgWebActivity shows the title extra in ggTitle and loads the url extra.
     */
    @Test
    public void aNoticePageShowsItsTitleAndCloses() {
        GgWebActivity notice = open(GgWebActivity.class, new Intent(travel, GgWebActivity.class)
                .putExtra("url", "http://web.example//notice.html").putExtra("title", "公告"));
        assertEquals("公告", text(notice, R.id.ggTitle));
        assertEquals("http://web.example//notice.html", page(notice).getLastLoadedUrl());
        click(notice, R.id.imageClose);
        assertTrue(notice.isFinishing());
    }

    // ---- the checks

    @Test
    public void withFalseThePhotoIsUploadedUncropped() throws Exception {
        WebActivity web = pageFromLauncher();
        js(() -> bridge(web).getPhoto("false"));
        File photo = pickFromAlbum(web);
        JsonObject urls = lastCall(web, "setPhotoAddress");
        assertEquals(urls.get("url"), urls.get("reduceUrl"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served(urls, "url"));
    }

    /**
     * A single tap on llWx must add exactly one share, even on a place page.
     */
    @Test
    public void onAPlacePageOneTapSharesToWeChatOnce() throws Exception {
        WebActivity web = placePage(upload("早晨散步", 1200));
        js(() -> bridge(web).sharePartnership("7"));
        awaitDialog(JbShareDialog.class);
        int before = ShareAction.shared.size();
        clickInDialog(R.id.llWx);
        assertEquals(before + 1, ShareAction.shared.size());
    }

    @Test
    public void gaodeNavigationLandsOnThePlace() throws Exception {
        // A package named as Amap is installed so the dialog's tv_amap leads to a started
        // navigation intent.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(travel.getPackageManager()).installPackage(amap);
        WebActivity web = placePage(upload("早晨散步", 1200));
        js(() -> bridge(web).GoNavigation("{\"lat\":39.9153,\"lon\":116.4039}"));
        awaitDialog(UserDialog.class);
        clickInDialog(R.id.tv_amap);
        Uri navi = shadowOf(web).getNextStartedActivity().getData();
        // BD-09 → GCJ-02 of 天安门, once
        assertEquals(39.908957, Double.parseDouble(navi.getQueryParameter("lat")), 1e-5);
        assertEquals(116.397527, Double.parseDouble(navi.getQueryParameter("lon")), 1e-5);
    }

    @Test
    public void aCancelledPictureChoiceAnswersThePageWithNothing() {
        WebActivity web = placePage(upload("早晨散步", 1200));
        // chosen starts as an empty array, not null, so the null check proves the callback really
        // was given null.
        Uri[][] chosen = {new Uri[0]};
        choose(web, v -> chosen[0] = v);
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(chosen[0]);
    }

    @Test
    public void aPlaceNotFoundByNameIsSaid() {
        ActivityController<WebActivity> c = publishPage();
        bridge(c.get()).SearchCity();
        LocationSelectionActivity choose = next(c.get(), LocationSelectionActivity.class);
        ((EditText) choose.findViewById(R.id.etSearch)).setText("月球");
        await(() -> shown(choose, R.id.llNull));
        c.pause().stop().destroy();
    }

    @Test
    public void aPlaceShareWithoutTheServerIsSaid() {
        WebActivity web = placePage(upload("早晨散步", 1200));
        // Nothing listens on port 1 of the loopback address, so the share request fails and its
        // error toast is awaited.
        BaseApplication.setHttpUrl("http://127.0.0.1:1/router"); // no server there; the next test's MyApp sets it again
        bridge(web).ShareLocation("{\"Locationid\":\"1\",\"platform\":\"QQ\"}");
        await(() -> "获取分享内容失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * With storage permission denied the toast shows at once, before any dialog opens.
     */
    @Test
    public void withoutStoragePermissionATripIsNotShared() {
        shadowOf(travel.getApplication()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity web = open("http://h5.example//track_soso/#/signupcompaniondetail", 101, "comid", "7");
        bridge(web).sharePartnership("7");
        assertEquals("权限拒绝无法分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutANetworkRetryingSaysSoAndBackLeavesThePage() {
        WebActivity web = placePage(upload("早晨散步", 1200));
        // With no active network, the retry button tvR shows a toast and keeps the rlNotNet view
        // shown.
        shadowOf((ConnectivityManager) web.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(web, R.id.tvR);
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(web, R.id.rlNotNet));
        // Because the WebView can go back, the back key goes back in the page instead of leaving
        // it, exactly once.
        page(web).setCanGoBack(true);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page(web).getGoBackInvocations());
    }
}
