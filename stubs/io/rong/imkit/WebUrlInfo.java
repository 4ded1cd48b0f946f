// Stand-in for the app's IMKit module's WebUrlInfo (the chat SDK can't be had), written from the app's callers:
// a card linking to a track, place, post or page.
package io.rong.imkit;

public class WebUrlInfo {
    public String travelID;
    public int type;
    public String logo;
    public String url;
}
