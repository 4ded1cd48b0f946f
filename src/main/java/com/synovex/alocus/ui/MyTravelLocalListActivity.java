/*
 * Maps the draft list's navigation hooks to this app's screens, passing the item id in an "id"
 * extra. Most hooks skip the jump when NoDoubleClickUtils.isDoubleClick() returns true; jumpAdd
 * forwards its bundle without that check.
 */
package com.synovex.alocus.ui;

import android.os.Bundle;

import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.synovex.maplibrary.ui.TravelDraftsActivity;

public class MyTravelLocalListActivity extends TravelDraftsActivity{
    @Override
    protected void jumpMsg(String id) {
        if(!NoDoubleClickUtils.isDoubleClick()){
            Bundle bundle = new Bundle();
            bundle.putString("id",id);
            jumpTo(MyTravelMsgActivity.class,bundle);
        }
    }

    @Override
    protected void jumpLocal(String id) {
        if(!NoDoubleClickUtils.isDoubleClick()){
            Bundle bundle = new Bundle();
            // Concatenation turns a null id into the string "null" rather than a null extra,
            // unlike jumpMsg, which passes id as is.
            bundle.putString("id", "" + id);
            jumpTo(MyTravelLocalActivity.class, bundle);
        }
    }

    @Override
    protected void jumpGhMsg(String id) {
        if(!NoDoubleClickUtils.isDoubleClick()){
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + id);
            jumpTo(MyGhMsgActivity.class, bundle);
        }
    }

    @Override
    protected void jumpAdd(Bundle bundle) {
        jumpTo(MyAddTravelActivity.class,bundle);
    }

    @Override
    protected void jumpS() {
        if(!NoDoubleClickUtils.isDoubleClick()){
            Bundle bundle = new Bundle();
            // userid comes from the base screen and is passed on unchanged to the search screen.
            bundle.putString("userid", userid);
            jumpTo(MyTravelSearchActivity.class,bundle);
        }
    }
}
