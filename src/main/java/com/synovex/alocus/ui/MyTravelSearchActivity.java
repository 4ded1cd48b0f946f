/*
 * Routes search results to this app's detail screens, putting the id in an "id" extra. The jump is
 * skipped when NoDoubleClickUtils.isDoubleClick() returns true.
 */
package com.synovex.alocus.ui;

import android.os.Bundle;

import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.synovex.maplibrary.ui.TravelSearchActivity;

public class MyTravelSearchActivity extends TravelSearchActivity{
    @Override
    protected void jumpMsg(String id) {
        if(!NoDoubleClickUtils.isDoubleClick()){
            Bundle bundle = new Bundle();
            bundle.putString("id",id);
            jumpTo(MyTravelMsgActivity.class,bundle);
        }
    }
    @Override
    protected void jumpGhMsg(String id) {
        if(!NoDoubleClickUtils.isDoubleClick()){
            Bundle bundle = new Bundle();
            // A null id becomes the string "null" here, while jumpMsg passes its id through
            // unchanged.
            bundle.putString("id", "" + id);
            jumpTo(MyGhMsgActivity.class, bundle);
        }
    }
}
