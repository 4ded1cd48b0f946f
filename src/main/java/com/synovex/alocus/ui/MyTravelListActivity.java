/*
 * Answers each hook the library list calls by opening one of this app's activities. The row,
 * draft-row, planned-route and search hooks build their own bundle and drop any tap that
 * NoDoubleClickUtils counts as a repeat. The add, drafts and merge hooks open their screens at
 * once.
 */
package com.synovex.alocus.ui;

import android.os.Bundle;

import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.synovex.maplibrary.ui.TravelListActivity;

/**
 * My tracks: the month list whose rows, drafts and search open this app's screens.
 */
public class MyTravelListActivity extends TravelListActivity {
    @Override
    protected void jumpMsg(String id) {
        // A repeat tap inside NoDoubleClickUtils' window is dropped, so quick taps on a row open
        // only one detail screen.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            jumpTo(MyTravelMsgActivity.class, bundle);
        }
    }

    @Override
    protected void jumpLocal(String id) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            Bundle bundle = new Bundle();
            // "" + id gives the text "null" for a null id, while jumpMsg passes its id as given.
            bundle.putString("id", "" + id);
            jumpTo(MyTravelLocalActivity.class, bundle);
        }
    }

    @Override
    protected void jumpGhMsg(String id) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + id);
            jumpTo(MyGhMsgActivity.class, bundle);
        }
    }

    /**
     * Public, unlike the other hooks, and it has no double-tap guard.
     */
    @Override
    public void jumpAdd(Bundle bundle) {
        jumpTo(MyAddTravelActivity.class, bundle);
    }

    @Override
    protected void jumDrafts() {
        jumpTo(MyTravelLocalListActivity.class);
    }

    @Override
    protected void jumpToNeed() {
        jumpTo(MyNeedGjActivity.class);
    }

    @Override
    protected void jumpS() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("userid", userid);
            jumpTo(MyTravelSearchActivity.class, bundle);
        }
    }
}
