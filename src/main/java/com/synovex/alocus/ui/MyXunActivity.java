/*
 * Points the map library's XunActivity add and list hooks at MyAddTravelActivity and
 * MyYjListActivity, passing each bundle through unchanged.
 */
package com.synovex.alocus.ui;

import android.os.Bundle;

import com.synovex.maplibrary.ui.XunActivity;

public class MyXunActivity extends XunActivity {
    @Override
    protected void jumpAdd(Bundle bundle) {
        jumpTo(MyAddTravelActivity.class,bundle);
    }
    @Override
    protected void jumpYjList(Bundle bundle) {
        jumpTo(MyYjListActivity.class, bundle);
    }
}
