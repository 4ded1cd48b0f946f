/*
 * Opens the place-detail screen directly with an Intent that carries an H5ResponseBean under
 * "locationInfo", then inspects the Baidu map inside it. The tests check the marker position and
 * that the locate button brings the map back onto the place after a pan. They also check the
 * navigation URI built when Baidu Map counts as installed and the toast when the other app is
 * missing. The last checks are that searching by name replaces the place, and that without the
 * extra the screen shows an empty name and no overlay.
 */
package com.synovex.alocus.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.synovex.alocus.R;
import com.synovex.alocus.bean.H5ResponseBean;
import com.synovex.alocus.map.LocationSelectionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A place as the web pages' bridge opens it: on the map, recentred, navigated to, another one picked. */
public class LocationDetailActivityTest extends TracksTest {

    private LocationDetailActivity place(H5ResponseBean info) {
        // The Intent's context is the base class's travel activity, and the bean travels as the
        // "locationInfo" extra the screen reads.
        return open(LocationDetailActivity.class, new Intent(travel, LocationDetailActivity.class).putExtra("locationInfo", info));
    }

    private static BaiduMap map(LocationDetailActivity p) {
        return ((MapView) p.findViewById(R.id.iv_map_view)).getMap();
    }

    /**
     * Fixed coordinates let the marker, the recentred map target and the navigation URI all be
     * compared with these exact values at a 1e-9 tolerance.
     */
    private LocationDetailActivity palace() {
        H5ResponseBean info = new H5ResponseBean();
        info.interestname = "故宫博物院";
        info.address = "北京市东城区景山前街4号";
        info.latitude = 39.9242;
        info.longitude = 116.4035;
        return place(info);
    }

    @Test
    public void showsThePlaceRecentresAndNavigates() {
        LocationDetailActivity p = palace();
        assertEquals("故宫博物院", text(p, R.id.tv_location_name));
        assertEquals("北京市东城区景山前街4号", text(p, R.id.tv_location_detail));
        Marker marker = (Marker) map(p).getOverlays().get(0);
        assertEquals(39.9242, marker.getPosition().latitude, 1e-9);

        // The map is panned elsewhere first so the locate click has something to undo. The
        // assertion reads the map status target, not the marker.
        map(p).setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.2457, 121.4970)));
        click(p, R.id.iv_locate);
        assertEquals(39.9242, map(p).getMapStatus().target.latitude, 1e-9);

        // Registering a package named com.baidu.BaiduMap in the shadow package manager makes the
        // app count as installed, so the dialog's Baidu row starts an activity.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(p.getPackageManager()).installPackage(baidu);
        click(p, R.id.tv_location_navigation);
        clickInDialog(R.id.tv_baidu_map);
        // The URI carries the place as latitude,longitude in that order, bd09ll as coord_type, and
        // the app's package as src.
        assertEquals("baidumap://map/navi?location=39.9242,116.4035&coord_type=bd09ll&src=com.synovex.alocus", shadowOf(p).getNextStartedActivity().getDataString());

    }

    @Test
    public void picksAnotherPlaceByName() {
        LocationDetailActivity p = palace();
        click(p, R.id.tvGo);
        LocationSelectionActivity choose = next(p, LocationSelectionActivity.class);
        choosePlace(choose, "外滩");
        assertEquals("外滩", text(p, R.id.tv_location_name));
        // Only one overlay remains after the pick, so the old marker was replaced rather than
        // joined. Its latitude is the new place's 31.2457.
        assertEquals(1, map(p).getOverlays().size());
        assertEquals(31.2457, ((Marker) map(p).getOverlays().get(0)).getPosition().latitude, 1e-9);
    }

    @Test
    public void tellsWhenTheMapAppIsMissingAndShowsNothingWithoutAPlace() {
        LocationDetailActivity p = palace();
        // No package is installed for this row, so choosing it only toasts a request to install
        // that client.
        click(p, R.id.tv_location_navigation);
        clickInDialog(R.id.tv_amap);
        assertEquals("请先安装高德地图客户端", ShadowToast.getTextOfLatestToast());

        // The same screen, opened without the locationInfo extra.
        LocationDetailActivity none = open(LocationDetailActivity.class, new Intent(travel, LocationDetailActivity.class));
        assertEquals("", text(none, R.id.tv_location_name));
        assertTrue(map(none).getOverlays().isEmpty());
    }
}
