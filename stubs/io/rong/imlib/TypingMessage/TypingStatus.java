// Stand-in for RongCloud IMLib's TypingStatus (the chat SDK can't be had), written from the app's callers:
// who is typing in a conversation, and what (the object name of the message type being composed).
package io.rong.imlib.TypingMessage;

public class TypingStatus {
    private final String userId, typingContentType;
    private final long sentTime;

    public TypingStatus(String userId, String typingContentType, long sentTime) {
        this.userId = userId;
        this.typingContentType = typingContentType;
        this.sentTime = sentTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getTypingContentType() {
        return typingContentType;
    }

    public long getSentTime() {
        return sentTime;
    }
}
