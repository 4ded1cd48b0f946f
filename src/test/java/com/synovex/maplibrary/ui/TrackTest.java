package com.synovex.maplibrary.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.Polyline;
import com.bj.baselibrary.base.BaseApplication;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.iflytek.cloud.SpeechSynthesizer;
import com.selromex.logon.ui.LoginActivity;
import com.selromex.logon.utils.MD5;
import com.synovex.alocus.ScreenTest;
import com.synovex.alocus.ui.MyTravelActivity;
import com.synovex.maplibrary.R;
import com.bj.baselibrary.utils.GsonUtil;
import com.google.gson.JsonObject;
import com.synovex.maplibrary.data.Data;
import com.synovex.maplibrary.data.DateListbean;
import com.synovex.maplibrary.data.ImageBean;
import com.synovex.maplibrary.data.SaveYjBean;
import com.synovex.maplibrary.data.SearchBean;

import org.simple.eventbus.EventBus;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import gateway.Gateway;

import static org.robolectric.Shadows.shadowOf;

/** Base of the track tests: a logged-in user on the home map (MyTravelActivity), fixes fed to the location stand-in. */
public abstract class TrackTest extends ScreenTest {
    protected Gateway.User user;
    protected MyTravelActivity travel;

    @Before
    public void logInAndOpenTheMap() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", 0L);
        LocationClient.reset();
        SpeechSynthesizer.SPOKEN.clear();
        Data.isTTS = true;
        user = logIn("walker");
        fix(39.9150, 116.4039);
        compass().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        fromLauncher();
    }

    /** The phone's sensors, with an orientation sensor that the map screens listen to. */
    protected static ShadowSensorManager compass() {
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    /** A new user with a phone, logged in on the launcher's 登录 screen. */
    protected Gateway.User logIn(String nickname) {
        Gateway.User u = gateway.addUser(String.format("138%08d", gateway.users.size()), MD5.md5("secret"), nickname, "");
        LoginActivity login = launch("登录", LoginActivity.class);
        ((EditText) login.findViewById(R.id.etPhone)).setText(u.mobile);
        ((EditText) login.findViewById(R.id.etPwd)).setText("secret");
        click(login, R.id.tvLogin);
        await(login::isFinishing);
        return u;
    }

    /** The launcher's "Record a track". */
    private void fromLauncher() {
        travel = launch("记录轨迹", MyTravelActivity.class);
    }

    /** Leaves the app (nothing ended) and opens the home map again. */
    protected void reopen() {
        closeScreens();
        fromLauncher();
    }

    /** The cache index of the user's local tracks. */
    protected List<DateListbean> index() {
        List<DateListbean> list = GsonUtil.jsonToList(BaseApplication.getACache().getAsString("localCoordinatesList" + user.id), DateListbean.class);
        return list == null ? new ArrayList<DateListbean>() : list;
    }

    /** The user's uploaded track, or null. */
    protected JsonObject uploaded() {
        for (JsonObject t : gateway.tracks.values()) if (t.get("userid").getAsInt() == user.id) return t;
        return null;
    }

    /** A footprint as AddYjActivity hands it back, at the last point, with one uploaded photo. */
    protected void footprint(String describe) {
        ImageBean photo = new ImageBean();
        photo.setAttachtype("1");
        photo.setImgurl("http://127.0.0.1/files/photo.jpg");
        SaveYjBean bean = new SaveYjBean();
        bean.setNum(1);
        bean.setCount(describe);
        bean.setName("广场");
        bean.setList(new ArrayList<>(java.util.Collections.singletonList(photo)));
        bean.setLatitude(travel.points.get(travel.points.size() - 1).latitude);
        bean.setLongitude(travel.points.get(travel.points.size() - 1).longitude);
        bean.setSearchBean(new SearchBean());
        bean.setTime("" + System.currentTimeMillis());
        bean.setSigntype("1");
        bean.setUploadurl(photo.getImgurl());
        EventBus.getDefault().post(bean, "AddYjActivity");
        idle();
    }

    /** Picks a photo from the album on an add screen (its grid's add tile) and waits for its upload. */
    protected static void pickPhoto(Activity screen) throws Exception {
        android.widget.GridView grid = screen.findViewById(R.id.mGridView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.imgAdd).performClick();
        clickInDialog(R.id.tvXZ); // from the album
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "pigeon.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        int before = grid.getAdapter().getCount();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        await(() -> grid.getAdapter().getCount() == before + 1);
    }

    /** A fix near 天安门, fed to every started location client. */
    protected static void fix(double lat, double lng) {
        BDLocation f = new BDLocation(lat, lng);
        f.setLocationDescribe("天安门附近");
        LocationClient.feed(f);
        idle();
    }

    protected static String lastSpoken() {
        return SpeechSynthesizer.SPOKEN.isEmpty() ? null : SpeechSynthesizer.SPOKEN.get(SpeechSynthesizer.SPOKEN.size() - 1);
    }

    protected int lines(boolean dotted) {
        int n = 0;
        for (Object o : travel.mBaiduMap.getOverlays()) if (o instanceof Polyline && ((Polyline) o).isDottedLine() == dotted) n++;
        return n;
    }

    /** Starts recording and feeds two more fixes about 55 m apart. */
    protected void record() {
        click(travel, R.id.rlStrat);
        fix(39.9155, 116.4039);
        fix(39.9160, 116.4039);
    }}
