/*
 * Drives the my-tracks list against the test gateway. Uploaded tracks and a kept draft are set up
 * through TracksTest, and the screen is reached from the launcher's 我的轨迹 entry. The tests then
 * wait on row counts, the total distance text and the gateway's maps before asserting. One test
 * removes the active network instead, to reach the retry view.
 */
package com.synovex.alocus.ui;

import com.synovex.alocus.R;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.NumberPicker;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synovex.maplibrary.dialog.ChoiceDateDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My tracks: the month's uploaded tracks under its drafts, the total, opening and deleting a row, another month, paging; no network. */
public class MyTravelListActivityTest extends TracksTest {

    @Test
    public void listsTheMonthUnderItsDraftsOpensAndDeletes() {
        // upload returns the new track's id, which is later looked up in gateway.tracks. The
        // distances are in metres, since 1200 shows as 1.2 km on the detail screen.
        int first = upload("早晨散步", 1200);
        int second = upload("傍晚跑步", 2345);
        keepDraft();
        MyTravelListActivity tracks = launch("我的轨迹", MyTravelListActivity.class);
        await(() -> rows(tracks) == 3);
        // 1200 m plus 2345 m is 3.545 km, which the screen shows as 3.55km.
        assertEquals("共计里程3.55km", text(tracks, R.id.tvD));
        // The draft is listed first and alone shows the upload button. The uploaded rows follow it
        // in upload order.
        assertTrue(row(tracks, 0).findViewById(R.id.gjAdd).isShown()); // the draft

        // Row 1 is the first upload, so the detail must show its name.
        clickRow(tracks, 1, R.id.mSwipeMenu);
        MyTravelMsgActivity detail = next(tracks, MyTravelMsgActivity.class);
        await(() -> text(detail, R.id.tvTravelName).equals("早晨散步"));

        // Row 2 is the second upload, and only that track leaves the gateway.
        clickRow(tracks, 2, R.id.tvDel);
        await(() -> rows(tracks) == 2);
        assertTrue(gateway.tracks.containsKey(first));
        assertFalse(gateway.tracks.containsKey(second));
    }

    @Test
    public void uploadsADraftRow() {
        keepDraft();
        MyTravelListActivity tracks = launch("我的轨迹", MyTravelListActivity.class);
        await(() -> rows(tracks) == 1);
        clickRow(tracks, 0, R.id.gjAdd);
        // Uploading the draft starts the add-track screen; the list's single row must then turn
        // into an uploaded one.
        nextStarted(tracks, MyAddTravelActivity.class);
        assertNotNull(uploaded());
        await(() -> rows(tracks) == 1 && !row(tracks, 0).findViewById(R.id.gjAdd).isShown()); // now the uploaded row
    }

    @Test
    public void anotherMonthHasNoneOfThisMonthsTracks() {
        upload("早晨散步", 1200);
        MyTravelListActivity tracks = launch("我的轨迹", MyTravelListActivity.class);
        await(() -> rows(tracks) == 1);
        click(tracks, R.id.llTime);
        awaitDialog(ChoiceDateDialog.class);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.npYear)).setValue(last.get(Calendar.YEAR));
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.npMonth)).setValue(last.get(Calendar.MONTH) + 1);
        clickInDialog(R.id.tvOk);
        // No track was uploaded in the previous month, so the empty view shows and the total is
        // 0km.
        await(() -> shown(tracks, R.id.llNull));
        assertEquals(last.get(Calendar.YEAR) + "年" + (last.get(Calendar.MONTH) + 1) + "月", text(tracks, R.id.tvTimeType));
        assertEquals("共计里程0km", text(tracks, R.id.tvD));
    }

    @Test
    public void loadsTheNextPageUnderTheDrafts() {
        // Eleven uploads are one more than a page of 10. The first page plus the draft gives 11
        // rows, and loading more brings the eleventh upload as row 12.
        for (int i = 0; i < 11; i++) upload("散步" + i, 1000);
        keepDraft();
        MyTravelListActivity tracks = launch("我的轨迹", MyTravelListActivity.class);
        // the draft and a page of 10, once both first-page answers are in (the screen asks on create and on resume)
        await(() -> rows(tracks) == 11 && answered());
        ((SmartRefreshLayout) tracks.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        await(() -> rows(tracks) == 12);
    }

    @Test
    public void withoutANetworkOffersToRetry() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen show its no-network view at once, with no await
        // needed.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyTravelListActivity tracks = launch("我的轨迹", MyTravelListActivity.class);
        assertTrue(shown(tracks, R.id.rlNotNet));
        click(tracks, R.id.tvR);
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
