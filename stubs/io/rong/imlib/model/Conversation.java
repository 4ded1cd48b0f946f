// Stand-in for RongCloud IMLib's Conversation (the chat SDK can't be had), written from the app's callers:
// one chat of a user, with its latest message.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    public enum ConversationType {
        /**
         * Three types only; IMLib's enum has more, such as CHATROOM, SYSTEM and PUBLIC_SERVICE.
         */
        PRIVATE, DISCUSSION, GROUP;

        /** The name in a conversation URI's path ("private", "group"). */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final Message latest;

    public Conversation(ConversationType conversationType, String targetId, Message latest) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latest = latest;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** The body of the latest message, null when none is left. */
    public MessageContent getLatestMessage() {
        return latest == null ? null : latest.getContent();
    }

    public long getSentTime() {
        return latest == null ? 0 : latest.getSentTime();
    }
}
