/*
 * Drives the drafts list end to end: drafts are kept first, the list screen is launched, and each
 * row button is tapped while the row count and the gateway show the effect. The second test points
 * the HTTP base at a port where nothing listens, to check that a failed upload leaves the draft
 * row, the gateway and the saving dialog as they were.
 */
package com.synovex.alocus.ui;

import com.bj.baselibrary.base.BaseApplication;
import com.synovex.alocus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Drafts: the tracks kept on the phone, opened, uploaded, deleted. */
public class MyTravelLocalListActivityTest extends TracksTest {

    @Test
    public void opensUploadsAndDeletesDrafts() {
        keepDraft();
        keepDraft();
        MyTravelLocalListActivity drafts = launch("草稿", MyTravelLocalListActivity.class);
        await(() -> rows(drafts) == 2);
        clickRow(drafts, 0, R.id.mSwipeMenu);
        next(drafts, MyTravelLocalActivity.class);

        // Row 0 is tapped again because the first tap only opened a screen; the upload then
        // removes the draft from the list, which drops from two rows to one.
        clickRow(drafts, 0, R.id.gjAdd);
        nextStarted(drafts, MyAddTravelActivity.class);
        assertNotNull(uploaded());
        await(() -> rows(drafts) == 1);

        clickRow(drafts, 0, R.id.tvDel);
        await(() -> rows(drafts) == 0);
    }

    @Test
    public void aFailedUploadKeepsTheDraft() {
        keepDraft();
        MyTravelLocalListActivity drafts = launch("草稿", MyTravelLocalListActivity.class);
        await(() -> rows(drafts) == 1);
        String url = BaseApplication.getHttpUrl();
        BaseApplication.setHttpUrl("http://127.0.0.1:1/router"); // no server there
        try {
            clickRow(drafts, 0, R.id.gjAdd);
            await(() -> "轨迹保存失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The base URL is static state on BaseApplication, so it is restored in finally even
            // when the toast never comes; otherwise later requests in the run would still go to
            // the dead port.
            BaseApplication.setHttpUrl(url);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // 轨迹保存中... closed
        assertEquals(1, rows(drafts));
        assertNull(uploaded());
    }
}
