package com.synovex.alocus.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.bj.baselibrary.base.BaseApplication;

import com.google.gson.JsonObject;
import com.synovex.alocus.R;
import com.synovex.alocus.dialog.JbShareDialog;
import com.synovex.alocus.dialog.UserDialog;
import com.synovex.alocus.dialog.WzShareDialog;
import com.synovex.alocus.map.LocationSelectionActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages: a page opened from a track's detail gets its data and the $App bridge; what the bridge does; the checks. */
public class WebActivityTest extends TracksTest {

    private static ShadowWebView page(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.mWebView));
    }

    private static InitDataJsInterface bridge(Activity web) {
        return (InitDataJsInterface) page(web).getJavascriptInterface("$App");
    }

    /** The page has loaded: the WebView tells its client. */
    private static void loaded(Activity web) {
        WebView view = web.findViewById(R.id.mWebView);
        page(web).getWebViewClient().onPageFinished(view, page(web).getLastLoadedUrl());
        idle();
    }

    /** The page the user opens from the detail of the track id: its start place. */
    private WebActivity placePage(int id) {
        MyTravelMsgActivity detail = open(MyTravelMsgActivity.class, new Intent(travel, MyTravelMsgActivity.class).putExtra("id", "" + id));
        await(() -> !text(detail, R.id.tvStartName).isEmpty());
        click(detail, R.id.tvStartName);
        return nextStarted(detail, WebActivity.class);
    }

    /** The publish page (PublishDialog's), which asks for a place with SearchCity. */
    private ActivityController<WebActivity> publishPage() {
        return Robolectric.buildActivity(WebActivity.class, new Intent(travel, WebActivity.class)
                .putExtra("url", "http://app-host.example//track_soso/#/publish").putExtra("type", 7)).setup();
    }

    /** A page as the companion, notification and search screens open it. */
    private WebActivity open(String url, int type, String... extras) {
        Intent intent = new Intent(travel, WebActivity.class).putExtra("url", url).putExtra("type", type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return open(WebActivity.class, intent);
    }

    /** The page's file input: the chrome client is asked to choose. */
    private static void choose(WebActivity web, ValueCallback<Uri[]> callback) {
        page(web).getWebChromeClient().onShowFileChooser(web.findViewById(R.id.mWebView), callback, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
    }

    @Test
    public void aTrackDetailOpensThePlacePageWhichGetsItsDataOnceLoaded() {
        WebActivity web = placePage(upload("早晨散步", 1200));
        assertEquals("http://track.example//track_soso/#/positiondetails", page(web).getLastLoadedUrl());
        assertTrue(bridge(web) != null);
        ValueCallback<String> beforeLoaded = page(web).getLastEvaluatedJavascriptCallback();
        loaded(web);
        assertNotSame(beforeLoaded, page(web).getLastEvaluatedJavascriptCallback()); // given again to the loaded page
        String js = page(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:loadData('{"));
        assertTrue(js, js.contains("\"place\":\"天安门\"") && js.contains("\"user_id\":\"" + user.id + "\""));

        click(web, R.id.tvClose);
        assertTrue(web.isFinishing());
    }

    @Test
    public void theOwnersPageGetsTheVisitorAndTheOwner() {
        int id = upload("早晨散步", 1200);
        MyTravelMsgActivity detail = open(MyTravelMsgActivity.class, new Intent(travel, MyTravelMsgActivity.class).putExtra("id", "" + id));
        await(() -> !text(detail, R.id.tvTravelName).isEmpty());
        click(detail, R.id.image);
        WebActivity web = nextStarted(detail, WebActivity.class);
        loaded(web);
        String js = page(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"source_user_id\":\"" + user.id + "\"") && js.contains("\"target_user_id\":\"" + user.id + "\""));
    }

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
        int before = ShareAction.shared.size();
        clickInDialog(R.id.llWx);
        assertEquals(before + 1, ShareAction.shared.size());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shared.get(before).platform);
        assertEquals("周末爬香山", ShareAction.shared.get(before).media.get(0).getTitle());
    }

    @Test
    public void thePlacePageSharesThePlaceToWeChat() {
        WebActivity web = placePage(upload("早晨散步", 1200));
        bridge(web).sharewzlocation("http://127.0.0.1/files/a.jpg");
        awaitDialog(WzShareDialog.class);
        int before = ShareAction.shared.size();
        clickInDialog(R.id.llWx);
        UMMin min = (UMMin) ShareAction.shared.get(before).media.get(0);
        assertEquals("天安门", min.getTitle());
        assertTrue(min.getPath(), min.getPath().startsWith("pages/positiondetails/positiondetails?interestname=天安门&"));
    }

    @Test
    public void thePageNavigatesToThePlace() {
        WebActivity web = placePage(upload("早晨散步", 1200));
        bridge(web).GoNavigation("{\"lat\":39.9153,\"lon\":116.4039}");
        awaitDialog(UserDialog.class);
        clickInDialog(R.id.tv_baidu_map);
        assertEquals("请先安装百度地图客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePublishPageChoosesThePlaceWhereTheUserIs() {
        ActivityController<WebActivity> c = publishPage();
        bridge(c.get()).SearchCity();
        c.pause();
        LocationSelectionActivity choose = next(c.get(), LocationSelectionActivity.class);
        await(() -> list(choose, R.id.rvNearby).getChildCount() > 0);
        assertEquals("[当前]天安门广场", text(list(choose, R.id.rvNearby).getChildAt(0), R.id.tv_location_detail));
        later(600);
        list(choose, R.id.rvNearby).getChildAt(0).performClick();
        idle();
        assertTrue(choose.isFinishing());
        c.resume();
        idle();
        String js = page(c.get()).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:locationPoiInfo('{") && js.contains("\"name\":\"天安门广场\""));
        c.pause().stop().destroy();
    }

    @Test
    public void thePublishPageChoosesAPlaceFoundByName() {
        ActivityController<WebActivity> c = publishPage();
        bridge(c.get()).SearchCity();
        LocationSelectionActivity choose = next(c.get(), LocationSelectionActivity.class);
        choosePlace(choose, "外滩");
        c.pause().resume();
        idle();
        assertTrue(page(c.get()).getLastEvaluatedJavascript().contains("\"name\":\"外滩\""));
        c.pause().stop().destroy();
    }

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
    public void aCancelledPictureChoiceAnswersThePageWithNothing() {
        WebActivity web = placePage(upload("早晨散步", 1200));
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
        BaseApplication.setHttpUrl("http://127.0.0.1:1/router"); // no server there; the next test's MyApp sets it again
        bridge(web).ShareLocation("{\"Locationid\":\"1\",\"platform\":\"QQ\"}");
        await(() -> "获取分享内容失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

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
        shadowOf((ConnectivityManager) web.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(web, R.id.tvR);
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(web, R.id.rlNotNet));
        page(web).setCanGoBack(true);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page(web).getGoBackInvocations());
    }
}
