/*
 * Checks the single-kind search screen reached from search-all: paging a word's tracks, switching
 * the kind between tracks, places and users, hot words and the blank-input check, and the
 * start-to-end trip search with its remembered places. Each test seeds the gateway first, then
 * follows each result into the screen it opens.
 */
package com.synovex.alocus.ui;

import android.view.View;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synovex.alocus.R;
import com.synovex.alocus.map.BaiduMapPoiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search one kind: a word's tracks page by page, places, users, hot words; trips from a start to an end. */
public class SearchActivityTest extends SearchTest {

    @Test
    public void pagesAWordsTracksAndOpensOne() {
        // Twelve tracks of 1000 to 1011 m share the word; search-all shows three of them and the
        // full list ten per page. Every length from 1.000 to 1.011 km reads "1.0km", so row 11
        // reads that whichever track ends up there.
        for (int i = 0; i < 12; i++) upload("河谷徒步" + i, 1000 + i);
        SearchAllActivity all = searchAll();
        search(all, "河谷徒步");
        await(() -> shown(all, R.id.llType1));
        assertEquals(3, children(all, R.id.llItem1));
        click(all, R.id.tvMore1);
        SearchActivity s = next(all, SearchActivity.class);
        await(() -> rows(s) == 10);
        assertEquals("轨迹", text(s, R.id.tvType));
        ((SmartRefreshLayout) s.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        await(() -> rows(s) == 12);
        assertEquals("1.0km", text(row(s, 11), R.id.tvkm));
        // The row opens the detail with its id as a string, which maps back to a gateway track
        // whose name has the searched prefix.
        clickRow(s, 11, R.id.rlItemGj);
        String id = next(s, MyTravelMsgActivity.class).getIntent().getStringExtra("id");
        assertTrue(gateway.tracks.get(Integer.valueOf(id)).get("trajectoryname").getAsString().startsWith("河谷徒步"));
    }

    @Test
    public void switchesFromTracksToPlacesAndUsers() {
        trackWithPlace("端门一日", "端门");
        SearchAllActivity all = searchAll();
        click(all, R.id.tvType1);
        SearchActivity s = next(all, SearchActivity.class);
        search(s, "端门");
        await(() -> rows(s) > 0);
        click(s, R.id.tvType);
        // tvType opens the kind choice; tvTyp4 picks places (tvType then reads 地点) and tvTyp2
        // picks users.
        click(s, R.id.tvTyp4);
        await(() -> "地点".equals(text(s, R.id.tvType)) && rows(s) > 0 && "端门".equals(text(row(s, 0), R.id.detileName)));
        // A place row has a visible detailSearch button, which opens WebActivity with the place's
        // name in the place extra.
        assertEquals(View.VISIBLE, row(s, 0).findViewById(R.id.detailSearch).getVisibility());
        clickRow(s, 0, R.id.detailSearch);
        assertEquals("端门", next(s, WebActivity.class).getIntent().getStringExtra("place"));

        click(s, R.id.tvType);
        click(s, R.id.tvTyp2);
        await(() -> shown(s, R.id.llNull)); // no user is called 端门
        assertEquals(0, rows(s));
    }

    @Test
    public void searchesAHotWordAndRefusesAnEmptyOne() {
        // Clearing the gateway's searched record leaves only the words searched in this test on
        // it.
        gateway.searched.clear();
        upload("雪山滑雪", 5400);
        SearchAllActivity all = searchAll();
        search(all, "滑雪");
        await(() -> shown(all, R.id.mScrollViewData));
        click(all, R.id.tvType1);
        SearchActivity s = next(all, SearchActivity.class);
        // A blank word is refused with a toast, and the hot list is shown in its place.
        search(s, " ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        await(() -> shown(s, R.id.llHot));
        // Tapping the 滑雪 chip fills etSearch and runs the search, giving the one matching track.
        tapChip(s, R.id.hotFlowLayout, "滑雪");
        await(() -> rows(s) == 1);
        assertEquals("滑雪", text(s, R.id.etSearch));
        search(s, "冰川");
        await(() -> shown(s, R.id.llNull));
        assertEquals(0, rows(s)); // the last word's tracks are gone
    }

    @Test
    public void findsTripsFromAPickedStartAndKeepsThePlace() {
        int id = upload("上班路上", 3000);
        JsonObject trip = gateway.tracks.get(id);
        // The gateway's stored JSON is edited in place to give the trip its start and end remarks.
        trip.addProperty("startpointremark", "天安门广场");
        trip.addProperty("endpointremark", "王府井步行街");
        SearchAllActivity all = searchAll();
        click(all, R.id.tvType1);
        SearchActivity s = next(all, SearchActivity.class);
        click(s, R.id.llGJ);
        SearchToTravelActivity trips = next(s, SearchToTravelActivity.class);
        click(trips, R.id.tvQD);
        BaiduMapPoiActivity pick = next(trips, BaiduMapPoiActivity.class);
        ((android.widget.EditText) pick.findViewById(R.id.etSearch)).setText("天安门");
        // idle() runs the queued POI search so lvPoi has results; the second idle lets the pick
        // screen finish and pass 天安门广场 back to tvQD.
        idle();
        android.widget.ListView places = pick.findViewById(R.id.lvPoi);
        assertTrue(places.getCount() > 0);
        places.performItemClick(null, 0, 0);
        idle();
        assertTrue(pick.isFinishing());
        assertEquals("天安门广场", text(trips, R.id.tvQD));
        click(trips, R.id.tvSearch);
        SearchToTravelListActivity list = next(trips, SearchToTravelListActivity.class);
        await(() -> rows(list) == 1);
        assertEquals("王府井步行街", text(row(list, 0), R.id.tvAddress2));
        clickRow(list, 0, R.id.rlItem);
        assertEquals("" + id, next(list, MyTravelMsgActivity.class).getIntent().getStringExtra("id"));

        // Reopening trip search from the same SearchActivity shows the start just used as the
        // first recent row; tvZ is tapped on it before the search.
        SearchToTravelActivity again = next(s, SearchToTravelActivity.class, R.id.llGJ);
        View recent = ((android.view.ViewGroup) again.findViewById(R.id.llContentView)).getChildAt(0);
        assertEquals("天安门广场", text(recent, R.id.tvAddress));
        recent.findViewById(R.id.tvZ).performClick();
        click(again, R.id.tvSearch);
        SearchToTravelListActivity none = next(again, SearchToTravelListActivity.class);
        await(() -> shown(none, R.id.llNull)); // none of the user's trips ends there
    }

    /**
     * Taps button on from, then returns the screen that the tap started, as the two-argument next
     * does.
     */
    private <T extends android.app.Activity> T next(android.app.Activity from, Class<T> screen, int button) {
        click(from, button);
        return next(from, screen);
    }
}
