/*
 * Tests the home map's search across tracks, companion trips, users and places, and the pages
 * opened from each result. Every test opens the search screen from the home map through searchAll,
 * types a word with search and waits until a result section is visible before reading rows by
 * index. The gateway keeps its records across tests, so each test searches a word that only its
 * own data matches. Search history and hot words persist across the search screen being closed and
 * reopened, so the first test reopens the screen to read them.
 */
package com.synovex.alocus.ui;

import android.view.View;

import com.google.gson.JsonParser;
import com.synovex.alocus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Search everything from the home map: a word's tracks, companion trips, users and places, opening one; history and hot words. */
public class SearchAllActivityTest extends SearchTest {

    @Test
    public void findsATrackOpensItAndKeepsTheWord() {
        // Clears the gateway's record of searched words so that this test's word is the first hot
        // word when the screen is reopened.
        gateway.searched.clear();
        // A 5400 m upload is shown as 5400 / 1000 = "5.4km"; its start remark 天安门 is what the row
        // shows as its address.
        int ride = upload("湖边骑行", 5400);
        SearchAllActivity s = searchAll();
        search(s, "骑行");
        await(() -> shown(s, R.id.mScrollViewData));
        assertEquals(1, children(s, R.id.llItem1));
        assertEquals("5.4km", text(child(s, R.id.llItem1, 0), R.id.tvkm));
        assertEquals("天安门", text(child(s, R.id.llItem1, 0), R.id.tvAddress1));
        // Waits past the click guard before tapping the row directly, since performClick here
        // bypasses the helper's own wait.
        later(600);
        child(s, R.id.llItem1, 0).findViewById(R.id.rlItemGj).performClick();
        assertEquals("" + ride, next(s, MyTravelMsgActivity.class).getIntent().getStringExtra("id"));

        // A second search screen reads the history and hot words the first search left behind.
        SearchAllActivity again = searchAll();
        await(() -> shown(again, R.id.llHot));
        assertEquals("骑行", chip(again, R.id.historyFlowLayout, 0));
        assertEquals("骑行", chip(again, R.id.hotFlowLayout, 0));
        // Tapping the hot word runs the same search again, so the one track must be found once
        // more.
        tapChip(again, R.id.hotFlowLayout, "骑行");
        await(() -> shown(again, R.id.mScrollViewData));
        assertEquals(1, children(again, R.id.llItem1));
    }

    @Test
    public void findsUsersCompanionTripsAndPlacesAndOpensTheirPages() {
        Gateway.User hiker = gateway.addUser(null, null, "山间行者", "");
        // Status 1 is shown as "报名中", and the start and destination provinces become the route
        // "北京市 → 云南省".
        gateway.companions.add(JsonParser.parseString("{\"comid\":77,\"companionsname\":\"行者同游洱海\",\"begintime\":1700000000,\"days\":5,"
                + "\"startprovince\":\"北京市\",\"destinationtype\":1,\"destinationprovince\":\"云南省\",\"status\":1,\"user\":{\"real_name\":\"山间行者\"}}").getAsJsonObject());
        trackWithPlace("早晨散步", "午门");
        SearchAllActivity s = searchAll();
        search(s, "行者");
        await(() -> shown(s, R.id.llType3));
        assertEquals("山间行者", text(child(s, R.id.llItem3, 0), R.id.tvUserName));
        View trip = child(s, R.id.llItem2, 0);
        assertEquals("北京市 → 云南省", text(trip, R.id.tvJbAddress));
        assertEquals("报名中", text(trip, R.id.tvJbType));
        trip.findViewById(R.id.llJbItem).performClick();
        assertEquals("77", next(s, WebActivity.class).getIntent().getStringExtra("comid"));
        child(s, R.id.llItem3, 0).findViewById(R.id.llItemUser).performClick();
        WebActivity home = next(s, WebActivity.class);
        // Type 102 opens a user's page, with the user's id passed in the comid extra.
        assertEquals(102, home.getIntent().getIntExtra("type", 0));
        assertEquals("" + hiker.id, home.getIntent().getStringExtra("comid"));

        search(s, "午门");
        // The user section must first disappear, because 午门 matches no user; the wait also
        // requires a place row whose name has been filled in, which guards against reading a row
        // that is still empty.
        await(() -> !shown(s, R.id.llType3) && children(s, R.id.llItem4) > 0 && child(s, R.id.llItem4, 0).findViewById(R.id.detileName) != null
                && !text(child(s, R.id.llItem4, 0), R.id.detileName).isEmpty());
        View place = child(s, R.id.llItem4, 0);
        assertEquals("午门", text(place, R.id.detileName));
        place.findViewById(R.id.detailSearch).performClick();
        WebActivity page = next(s, WebActivity.class);
        assertEquals(301, page.getIntent().getIntExtra("type", 0));
        assertEquals("午门", page.getIntent().getStringExtra("place"));
        // The latitude is the one footprint gives every footprint, passed on as a string.
        assertEquals("39.9155", page.getIntent().getStringExtra("latitude"));
    }

    @Test
    public void refusesAnEmptyWordOffersToAddAnUnknownPlaceAndClearsTheHistory() {
        SearchAllActivity s = searchAll();
        // A word of only spaces counts as empty: a toast appears and no results show.
        search(s, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(s, R.id.mScrollViewData));

        search(s, "无人到过之地");
        await(() -> shown(s, R.id.mScrollViewData));
        assertFalse(shown(s, R.id.llType1));
        View none = child(s, R.id.llItem4, 0);
        // The six-character word appears as its first five characters followed by "..", inside 「」.
        assertEquals("「无人到过之..」", text(none, R.id.deAddress));
        assertEquals(View.VISIBLE, none.findViewById(R.id.detailNull).getVisibility());
        // The unknown place row offers no "more" link.
        assertFalse(shown(s, R.id.tvMore4));

        assertEquals("无人到过之地", chip(s, R.id.historyFlowLayout, 0));
        click(s, R.id.imageDel);
        assertFalse(shown(s, R.id.llHistory));
    }
}
