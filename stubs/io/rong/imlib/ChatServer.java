// Stand-in for the RongCloud IM service (a server that can't be had), written from the app's callers: in memory for
// the process. It keeps the history of every conversation and each user's own copy of their conversations (what
// the SDK keeps on that user's device), delivers a private message to the other user and a group message to the
// members who have the group's conversation, recalls, deletes and removes. Another user's messages are sent
// through send(..), as that user's device would.
package io.rong.imlib;

import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RecallNotificationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatServer {
    /** The service's history: "PRIVATE:<low id>:<high id>" or "GROUP:<group id>" → messages, oldest first. */
    private static final Map<String, List<Message>> history = new HashMap<>();
    /** Each user's conversations: user id → "<TYPE>:<target id>" → messages, oldest first. */
    private static final Map<String, LinkedHashMap<String, List<Message>>> users = new HashMap<>();
    private static final Map<String, Conversation.ConversationNotificationStatus> muted = new HashMap<>();
    private static int nextId, nextUid;

    private ChatServer() {
    }

    /** The user of a token the gateway issued ("rong:<user id>:<secret>"), null for any other. */
    static String userOf(String token) {
        if (token == null) return null;
        String[] p = token.split(":");
        return p.length == 3 && p[0].equals("rong") && p[1].matches("\\d+") ? p[1] : null;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }

    private static String historyKey(String from, Message m) {
        if (m.getConversationType() != Conversation.ConversationType.PRIVATE) return key(m.getConversationType(), m.getTargetId());
        String a = from, b = m.getTargetId();
        return "PRIVATE:" + (a.compareTo(b) < 0 ? a + ":" + b : b + ":" + a);
    }

    private static List<Message> conversation(String userId, Conversation.ConversationType type, String targetId, boolean create) {
        LinkedHashMap<String, List<Message>> mine = users.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        return create ? mine.computeIfAbsent(key(type, targetId), k -> new ArrayList<>()) : mine.get(key(type, targetId));
    }

    /** Keeps a message in a user's conversation, giving it its id there. */
    static void store(String userId, Conversation.ConversationType type, String targetId, Message m) {
        m.setMessageId(++nextId);
        conversation(userId, type, targetId, true).add(m);
    }

    /** Sends a message from a user: kept in the sender's conversation (if not yet), in the history, and delivered. */
    public static Message send(String from, Message m) {
        if (m.getSenderUserId() == null) {
            m.setSenderUserId(from);
            m.setSentTime(System.currentTimeMillis());
        }
        if (m.getMessageId() == 0) store(from, m.getConversationType(), m.getTargetId(), m);
        m.setUId("" + (++nextUid));
        m.setSentStatus(Message.SentStatus.SENT);
        history.computeIfAbsent(historyKey(from, m), k -> new ArrayList<>()).add(m.copy(m.getTargetId(), Message.SentStatus.SENT));
        RongIMClient.changed(from, m.getConversationType(), m.getTargetId());
        if (m.getConversationType() == Conversation.ConversationType.PRIVATE) {
            store(m.getTargetId(), m.getConversationType(), from, m.copy(from, Message.SentStatus.RECEIVED));
            RongIMClient.changed(m.getTargetId(), m.getConversationType(), from);
            RongIMClient.typing(m.getTargetId(), m.getConversationType(), from, Collections.emptyList());
        } else {
            for (Map.Entry<String, LinkedHashMap<String, List<Message>>> u : users.entrySet())
                if (!u.getKey().equals(from) && u.getValue().containsKey(key(m.getConversationType(), m.getTargetId()))) {
                    store(u.getKey(), m.getConversationType(), m.getTargetId(), m.copy(m.getTargetId(), Message.SentStatus.RECEIVED));
                    RongIMClient.changed(u.getKey(), m.getConversationType(), m.getTargetId());
                }
        }
        return m;
    }

    /** A user's conversation as kept for them, newest first (at most count; all when count <= 0). */
    public static List<Message> local(String userId, Conversation.ConversationType type, String targetId, int count) {
        List<Message> all = conversation(userId, type, targetId, false);
        List<Message> out = new ArrayList<>(all == null ? Collections.emptyList() : all);
        Collections.reverse(out);
        return count > 0 && out.size() > count ? out.subList(0, count) : out;
    }

    static List<Conversation> conversations(String userId) {
        List<Conversation> list = new ArrayList<>();
        for (Map.Entry<String, List<Message>> e : users.computeIfAbsent(userId, k -> new LinkedHashMap<>()).entrySet()) {
            String[] k = e.getKey().split(":", 2);
            List<Message> ms = e.getValue();
            list.add(new Conversation(Conversation.ConversationType.valueOf(k[0]), k[1], ms.isEmpty() ? null : ms.get(ms.size() - 1)));
        }
        list.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    /** Copies the history's latest messages the user doesn't have into their conversation; answers them, newest first. */
    static List<Message> fetch(String userId, Conversation.ConversationType type, String targetId, int count) {
        Message probe = Message.obtain(targetId, type, null);
        List<Message> all = history.getOrDefault(historyKey(userId, probe), Collections.emptyList());
        List<Message> got = new ArrayList<>();
        List<Message> mine = conversation(userId, type, targetId, false);
        for (int i = Math.max(0, all.size() - count); i < all.size(); i++) {
            Message h = all.get(i);
            boolean have = false;
            if (mine != null) for (Message m : mine) have |= h.getUId().equals(m.getUId());
            if (have) continue;
            Message copy = h.copy(targetId, userId.equals(h.getSenderUserId()) ? Message.SentStatus.SENT : Message.SentStatus.RECEIVED);
            got.add(copy);
        }
        if (!got.isEmpty()) {
            List<Message> conv = conversation(userId, type, targetId, true);
            for (Message m : got) m.setMessageId(++nextId);
            conv.addAll(got);
            conv.sort((a, b) -> Long.compare(a.getSentTime(), b.getSentTime()));
        }
        Collections.reverse(got);
        return got;
    }

    /** Every copy of the message becomes a recall notice. */
    static void recall(Message message) {
        for (List<Message> list : history.values()) recallIn(list, message, null, null);
        for (Map.Entry<String, LinkedHashMap<String, List<Message>>> u : users.entrySet())
            for (Map.Entry<String, List<Message>> c : u.getValue().entrySet()) recallIn(c.getValue(), message, u.getKey(), c.getKey());
    }

    private static void recallIn(List<Message> list, Message message, String userId, String key) {
        for (Message m : list)
            if (m.getUId() != null && m.getUId().equals(message.getUId())) {
                m.setContent(new RecallNotificationMessage(message.getSenderUserId()));
                if (userId != null) {
                    String[] k = key.split(":", 2);
                    RongIMClient.changed(userId, Conversation.ConversationType.valueOf(k[0]), k[1]);
                }
            }
    }

    static boolean delete(String userId, int[] ids) {
        boolean any = false;
        for (Map.Entry<String, List<Message>> c : users.computeIfAbsent(userId, k -> new LinkedHashMap<>()).entrySet())
            for (int id : ids)
                if (c.getValue().removeIf(m -> m.getMessageId() == id)) {
                    any = true;
                    String[] k = c.getKey().split(":", 2);
                    RongIMClient.changed(userId, Conversation.ConversationType.valueOf(k[0]), k[1]);
                }
        return any;
    }

    static boolean remove(String userId, Conversation.ConversationType type, String targetId) {
        boolean removed = users.computeIfAbsent(userId, k -> new LinkedHashMap<>()).remove(key(type, targetId)) != null;
        if (removed) RongIMClient.changed(userId, type, targetId);
        return removed;
    }

    static Conversation.ConversationNotificationStatus notificationStatus(String userId, Conversation.ConversationType type, String targetId) {
        return muted.getOrDefault(userId + "/" + key(type, targetId), Conversation.ConversationNotificationStatus.NOTIFY);
    }

    static void setNotificationStatus(String userId, Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status) {
        muted.put(userId + "/" + key(type, targetId), status);
    }

    /** A user composes a message to a private chat: the other side hears of it. */
    public static void typing(String from, Conversation.ConversationType type, String targetId, String typingContentType) {
        if (type == Conversation.ConversationType.PRIVATE)
            RongIMClient.typing(targetId, type, from, Collections.singletonList(new TypingStatus(from, typingContentType, System.currentTimeMillis())));
    }
}
