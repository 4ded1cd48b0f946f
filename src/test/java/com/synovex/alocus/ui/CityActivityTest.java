/*
 * Drives the city picker against the test gateway. Each test opens it from the launcher tile,
 * waits for the province list, follows the chain of picker screens and then reads the choice back
 * from CityBean's static fields. Choosing finishes every picker screen in the chain, so the tests
 * check isFinishing on each one. The failure test points the app's HTTP base at an unreachable
 * address only until the no-network panel shows, then restores it so the retry reaches the
 * gateway.
 */
package com.synovex.alocus.ui;


import com.bj.baselibrary.base.BaseApplication;
import com.synovex.alocus.R;
import com.synovex.alocus.bean.CityBean;
import com.synovex.alocus.map.LocationSelectionActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Choosing a city from the launcher: province, city, area (a municipality skips the city), or a place found by name. */
public class CityActivityTest extends TracksTest {

    /**
     * Every test starts here. The gateway's province list has two rows, so waiting for exactly two
     * means the answer has arrived before any row is clicked.
     */
    private CityActivity provinces() {
        CityActivity p = launch("城市", CityActivity.class);
        await(() -> rows(p) == 2);
        return p;
    }

    @Test
    public void aProvinceThenACityThenAnAreaIsChosen() {
        CityActivity p = provinces();
        assertEquals("广东省", text(row(p, 1), R.id.tvName));
        // Row 1 is a province that leads to another level, and its image is shown.
        assertTrue(row(p, 1).findViewById(R.id.image).isShown());
        clickRow(p, 1, R.id.item);
        CityActivity c = next(p, CityActivity.class);
        await(() -> rows(c) == 2);
        clickRow(c, 0, R.id.item);
        CityActivity a = next(c, CityActivity.class);
        await(() -> rows(a) == 2);
        // An area row in the last level hides that image, because choosing it ends the chain.
        assertFalse(row(a, 0).findViewById(R.id.image).isShown());
        clickRow(a, 0, R.id.item);
        assertEquals("广东省 广州市 天河区", CityBean.province + " " + CityBean.city + " " + CityBean.area);
        assertTrue(p.isFinishing() && c.isFinishing() && a.isFinishing());
    }

    @Test
    public void aMunicipalityIsBothProvinceAndCity() {
        CityActivity p = provinces();
        // Row 0 is the municipality. One click leads straight to its areas, and the province and
        // the city are set to the same name.
        clickRow(p, 0, R.id.item);
        CityActivity a = next(p, CityActivity.class);
        await(() -> rows(a) == 2);
        assertEquals("朝阳区", text(row(a, 1), R.id.tvName));
        assertEquals("北京市 北京市", CityBean.province + " " + CityBean.city);
    }

    @Test
    public void aPlaceFoundByNameIsChosen() {
        CityActivity p = provinces();
        click(p, R.id.city_search);
        LocationSelectionActivity choose = next(p, LocationSelectionActivity.class);
        choosePlace(choose, "外滩");
        assertEquals("上海市 黄浦区 外滩", CityBean.city + " " + CityBean.area + " " + CityBean.name);
        assertEquals(121.4970, CityBean.longitude, 1e-4);
        assertTrue(p.isFinishing() && choose.isFinishing());
    }

    @Test
    public void aFailedRequestShowsThePanelAndRetries() {
        String url = BaseApplication.getHttpUrl();
        // Nothing is expected to listen on port 1 of loopback, so the province request fails. The
        // finally block restores the URL even if the wait times out, so later tests still reach
        // the gateway.
        BaseApplication.setHttpUrl("http://127.0.0.1:1/router");
        CityActivity p;
        try {
            p = launch("城市", CityActivity.class);
            await(() -> shown(p, R.id.rlNotNet));
        } finally {
            BaseApplication.setHttpUrl(url);
        }
        // The retry runs after the URL is restored, so the second request succeeds and the panel
        // hides.
        click(p, R.id.tvR);
        await(() -> rows(p) == 2);
        assertFalse(shown(p, R.id.rlNotNet));
    }
}
