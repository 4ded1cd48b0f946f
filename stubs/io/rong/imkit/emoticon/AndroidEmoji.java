// Stand-in for RongCloud IMKit's AndroidEmoji (the chat SDK can't be had), written from the app's callers.
// IMKit swaps emoji for its own pictures; here the system font draws them, so the text stays as it is.
package io.rong.imkit.emoticon;

import android.text.Spannable;

public class AndroidEmoji {
    public static void ensure(Spannable spannable) {
    }
}
