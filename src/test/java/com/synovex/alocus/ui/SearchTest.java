/*
 * Base for the search tests: helpers that open the home map's search, type and send a word, and
 * read result rows and word chips by index. The row and chip helpers assume the given id is a
 * ViewGroup and that the index exists. trackWithPlace builds on TracksTest's upload and footprint,
 * then renames the footprint's place in the gateway's stored copy.
 */
package com.synovex.alocus.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.synovex.alocus.R;

/** Base of the search tests: the home map's search and helpers. The gateway keeps what other tests stored: each test searches its own words. */
public abstract class SearchTest extends TracksTest {

    /** The home map's search. */
    protected SearchAllActivity searchAll() {
        click(travel, R.id.tvSearch);
        // Returns the search screen that the tap on tvSearch started from the home map.
        return next(travel, SearchAllActivity.class);
    }

    protected static void search(Activity a, String word) {
        EditText et = a.findViewById(R.id.etSearch);
        et.setText(word);
        // Fires the send action the keyboard would, which is what starts the search; setting the
        // text alone does not.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Child i of a result section (llItem1..4) or of a flow layout. */
    protected static View child(Activity a, int id, int i) {
        return ((ViewGroup) a.findViewById(id)).getChildAt(i);
    }

    protected static int children(Activity a, int id) {
        return ((ViewGroup) a.findViewById(id)).getChildCount();
    }

    protected static String chip(Activity a, int id, int i) {
        return ((TextView) child(a, id, i).findViewById(R.id.tvSearchItem)).getText().toString();
    }

    /** A track of the user with one footprint at a place of the given name. */
    protected int trackWithPlace(String track, String place) {
        int id = upload(track, 1200);
        footprint(id, "城楼");
        // footprint always names its place 天安门广场, so the stored imprint's interestname is
        // overwritten in the gateway's own JSON to make the place searchable by the given name.
        gateway.tracks.get(id).getAsJsonArray("imprints").get(0).getAsJsonObject().addProperty("interestname", place);
        return id;
    }

    /** Taps a history or hot word. */
    protected static void tapChip(Activity a, int id, String word) {
        // Taps every chip whose text matches, not just the first; history and hot words each hold
        // a word once, so this is normally a single tap.
        for (int i = 0; i < children(a, id); i++)
            if (word.equals(chip(a, id, i))) child(a, id, i).findViewById(R.id.tvSearchItem).performClick();
    }
}
