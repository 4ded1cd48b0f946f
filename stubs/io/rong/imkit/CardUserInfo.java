// Stand-in for the app's IMKit module's CardUserInfo (the chat SDK can't be had), written from the app's callers:
// the JSON a short-video or link message carries.
package io.rong.imkit;

public class CardUserInfo {
    public SnapVideoInfo mediaInfo;
    public WebUrlInfo webUrlInfo;
}
