// Stand-in for the app's IMKit module's MsgInterface (the chat SDK can't be had), written from the app's callers:
// what the conversation screen does for the input's extra buttons (8: record a short video).
package io.rong.imkit;

public interface MsgInterface {
    void userCardJumper(int type);
}
