// Stand-in for RongCloud IMLib's Message (the chat SDK can't be had), written from the app's callers:
// a message of a conversation, as one user's device keeps it. It travels in an Intent by its fields and its
// body's JSON, the body's type found by its object name (RongIMClient's registered types).
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

public class Message implements Parcelable {
    public enum SentStatus {
        /**
         * Four states only, unlike IMLib, whose SentStatus also has READ and DESTROYED.
         */
        SENDING, FAILED, SENT, RECEIVED
    }

    private String targetId, senderUserId, uId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    private long sentTime;
    private SentStatus sentStatus;
    private int messageId;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.content = content;
        return m;
    }

    /** A copy for another user's device: its own id, the conversation as that user sees it. */
    public Message copy(String targetId, SentStatus status) {
        Message m = obtain(targetId, conversationType, content);
        m.senderUserId = senderUserId;
        m.uId = uId;
        m.sentTime = sentTime;
        m.sentStatus = status;
        return m;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    /** The id the service knows the message by, the same on every device. */
    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    /** The id on this device. */
    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getObjectName() {
        return content == null ? null : content.getClass().getAnnotation(MessageTag.class).value();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(targetId);
        out.writeString(senderUserId);
        out.writeString(uId);
        out.writeString(conversationType == null ? null : conversationType.name());
        out.writeLong(sentTime);
        out.writeString(sentStatus == null ? null : sentStatus.name());
        out.writeInt(messageId);
        out.writeString(getObjectName());
        out.writeByteArray(content == null ? null : content.encode());
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            Message m = new Message();
            m.targetId = in.readString();
            m.senderUserId = in.readString();
            m.uId = in.readString();
            String type = in.readString();
            m.conversationType = type == null ? null : Conversation.ConversationType.valueOf(type);
            m.sentTime = in.readLong();
            String status = in.readString();
            m.sentStatus = status == null ? null : SentStatus.valueOf(status);
            m.messageId = in.readInt();
            String objectName = in.readString();
            byte[] body = in.createByteArray();
            if (objectName != null) m.content = RongIMClient.decode(objectName, body);
            return m;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
