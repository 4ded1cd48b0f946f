// Stand-in for the app's IMKit module's SnapVideoInfo (the chat SDK can't be had), written from the app's callers:
// a short video of a message, local and (once uploaded) remote.
package io.rong.imkit;

public class SnapVideoInfo {
    public String localCoverURL;
    public String localURL;
    public String coverURL;
    public String videoId;
    /** seconds */
    public int time;
    /** 1 once uploaded */
    public int progress;
}
