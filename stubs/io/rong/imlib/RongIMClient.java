// Stand-in for RongCloud IMLib's RongIMClient (the chat SDK can't be had), written from the app's callers:
// the device side of the chat service. It connects one user with the token the app's gateway gives, keeps that
// user's conversations through ChatServer (the service, in memory), sends messages with their callbacks and
// tells the screens when a conversation of the user changes. Callbacks run at once, on the caller's (main) thread.
package io.rong.imlib;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();
    /** The message types this device can read, by object name. */
    private static final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private static final List<OnConversationChangedListener> listeners = new ArrayList<>();
    private static TypingStatusListener typingListener;
    private static String currentUserId;

    static {
        for (Class<? extends MessageContent> c : java.util.Arrays.asList(TextMessage.class, ImageMessage.class, VoiceMessage.class,
                LocationMessage.class, FileMessage.class, InformationNotificationMessage.class, RecallNotificationMessage.class))
            registerMessageType(c);
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    public enum ErrorCode {
        NOT_CONNECTED(30001), UPLOAD_FAILED(30002), NOT_SENDER(30003);
        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        /** @param userId the user the token is for */
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        /**
         * Only two states here; IMLib's ConnectionStatus also has others, such as CONNECTING and
         * KICKED_OFFLINE_BY_OTHER_CLIENT.
         */
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED
        }
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    /** Told when a conversation of the connected user changes (a message sent, received, recalled or deleted). */
    public interface OnConversationChangedListener {
        void onChanged(Conversation.ConversationType type, String targetId);
    }

    public abstract static class SendImageMessageWithUploadListenerCallback {
        /** The message is stored; the app uploads its media and reports through the listener. */
        public abstract void onAttached(Message message, UploadImageStatusListener listener);

        public abstract void onProgress(Message message, int progress);

        public abstract void onSuccess(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);
    }

    /** What the app's uploader reports: progress, failure, or the uploaded media's URL (then the message goes out). */
    public static class UploadImageStatusListener {
        private final Message message;
        private final SendImageMessageWithUploadListenerCallback callback;

        UploadImageStatusListener(Message message, SendImageMessageWithUploadListenerCallback callback) {
            this.message = message;
            this.callback = callback;
        }

        public void update(int progress) {
            callback.onProgress(message, progress);
        }

        public void error() {
            message.setSentStatus(Message.SentStatus.FAILED);
            changed(currentUserId, message.getConversationType(), message.getTargetId());
            callback.onError(message, ErrorCode.UPLOAD_FAILED);
        }

        public void success(Uri uri) {
            if (message.getContent() instanceof ImageMessage) ((ImageMessage) message.getContent()).setRemoteUri(uri);
            ChatServer.send(message.getSenderUserId(), message);
            callback.onSuccess(message);
        }
    }

    // ---- connection ----

    /** Connects the user the token was issued for; a token the service did not issue is refused. */
    public static void connect(String token, ConnectCallback callback) {
        String userId = ChatServer.userOf(token);
        if (userId == null) {
            callback.onTokenIncorrect();
            return;
        }
        currentUserId = userId;
        callback.onSuccess(userId);
    }

    public void disconnect() {
        currentUserId = null;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return currentUserId == null ? ConnectionStatusListener.ConnectionStatus.DISCONNECTED : ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        types.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    /** A body of a registered type read back from its JSON; null for a type this device doesn't know. */
    public static MessageContent decode(String objectName, byte[] body) {
        Class<? extends MessageContent> type = types.get(objectName);
        if (type == null) return null;
        try {
            return type.getConstructor(byte[].class).newInstance((Object) body);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- sending ----

    /** Stores the message as the connected user's, sending; false (and the callback's onError) when not connected. */
    private boolean attach(Message message) {
        if (currentUserId == null) return false;
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        ChatServer.store(currentUserId, message.getConversationType(), message.getTargetId(), message);
        return true;
    }

    /**
     * pushContent and pushData are ignored here, since no push goes out. In IMLib they are the
     * text and data of the push notification that an offline receiver gets.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (!attach(message)) {
            if (callback != null) callback.onError(message, ErrorCode.NOT_CONNECTED);
            return;
        }
        if (callback != null) callback.onAttached(message);
        ChatServer.send(currentUserId, message);
        if (callback != null) callback.onSuccess(message);
    }

    /** A media message: stored at once, sent when the app's upload reports success. */
    public void sendImageMessage(Message message, String pushContent, String pushData, SendImageMessageWithUploadListenerCallback callback) {
        if (!attach(message)) {
            callback.onError(message, ErrorCode.NOT_CONNECTED);
            return;
        }
        changed(currentUserId, message.getConversationType(), message.getTargetId());
        callback.onAttached(message, new UploadImageStatusListener(message, callback));
    }

    /** Tells the other side the user is composing a message of the given type. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
        if (currentUserId != null) ChatServer.typing(currentUserId, type, targetId, typingContentType);
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingListener = listener;
    }

    // ---- the connected user's store ----

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        if (currentUserId == null) callback.onError(ErrorCode.NOT_CONNECTED);
        else callback.onSuccess(ChatServer.conversations(currentUserId));
    }

    /** The latest messages of a conversation on this device, newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        if (currentUserId == null) callback.onError(ErrorCode.NOT_CONNECTED);
        else callback.onSuccess(ChatServer.local(currentUserId, type, targetId, count));
    }

    /** Fetches the service's history of a conversation into this device (it then shows in the list), newest first. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count, ResultCallback<List<Message>> callback) {
        if (currentUserId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        // dateTime is ignored, so the fetch always takes the latest count messages of the history.
        // In IMLib, dateTime bounds the fetch to messages sent before it, with 0 meaning the
        // latest.
        List<Message> got = ChatServer.fetch(currentUserId, type, targetId, count);
        if (!got.isEmpty()) changed(currentUserId, type, targetId);
        callback.onSuccess(got);
    }

    public void recallMessage(Message message) {
        if (currentUserId != null && currentUserId.equals(message.getSenderUserId())) ChatServer.recall(message);
    }

    public void deleteMessages(int[] ids, ResultCallback<Boolean> callback) {
        boolean done = currentUserId != null && ChatServer.delete(currentUserId, ids);
        if (callback != null) callback.onSuccess(done);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean done = currentUserId != null && ChatServer.remove(currentUserId, type, targetId);
        if (callback != null) callback.onSuccess(done);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (currentUserId == null) callback.onError(ErrorCode.NOT_CONNECTED);
        else callback.onSuccess(ChatServer.notificationStatus(currentUserId, type, targetId));
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (currentUserId == null) {
            if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        ChatServer.setNotificationStatus(currentUserId, type, targetId, status);
        if (callback != null) callback.onSuccess(status);
    }

    public static void addOnConversationChangedListener(OnConversationChangedListener listener) {
        listeners.add(listener);
    }

    public static void removeOnConversationChangedListener(OnConversationChangedListener listener) {
        listeners.remove(listener);
    }

    // ---- from the service ----

    /** A conversation of the user changed: the listeners hear of it on the main thread, when the user is the one connected. */
    static void changed(String userId, Conversation.ConversationType type, String targetId) {
        if (userId == null || !userId.equals(currentUserId)) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnConversationChangedListener l : new ArrayList<>(listeners)) l.onChanged(type, targetId);
        });
    }

    /** Someone is typing to the user; empty when they stopped. */
    static void typing(String userId, Conversation.ConversationType type, String targetId, Collection<TypingStatus> status) {
        if (userId.equals(currentUserId) && typingListener != null) typingListener.onTypingStatusChanged(type, targetId, status);
    }
}
