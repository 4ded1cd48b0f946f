/*
 * Checks searching the user's own tracks from the list's search button: a word that is part of a
 * track name finds it, the hit opens the detail with its id, and a word with no match replaces the
 * old results with the empty view on the same screen.
 */
package com.synovex.alocus.ui;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.synovex.alocus.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search my tracks: by a word of the name, open a result; a word that matches nothing. */
public class MyTravelSearchActivityTest extends TracksTest {

    /**
     * Sets the text, then fires IME_ACTION_SEARCH on the field as the keyboard's search key would;
     * the screen searches on that action.
     */
    private static void search(MyTravelSearchActivity s, String word) {
        EditText et = s.findViewById(R.id.etCount);
        et.setText(word);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void findsATrackByAWordOfItsNameAndOpensIt() {
        upload("早晨散步", 1200);
        int run = upload("傍晚跑步", 2345);
        MyTravelListActivity tracks = launch("我的轨迹", MyTravelListActivity.class);
        click(tracks, R.id.imageSS);
        MyTravelSearchActivity s = next(tracks, MyTravelSearchActivity.class);
        search(s, "跑步");
        await(() -> rows(s) == 1);
        // 2345 is shown as "2.3km": 2.345 km to one decimal.
        assertEquals("2.3km", text(row(s, 0), R.id.tvkm));
        clickRow(s, 0, R.id.mSwipeMenu);
        MyTravelMsgActivity detail = next(s, MyTravelMsgActivity.class);
        assertEquals("" + run, detail.getIntent().getStringExtra("id"));

        search(s, "游泳");
        await(() -> shown(s, R.id.llNull));
        assertEquals(0, rows(s));
    }
}
