/*
 * Plain data holder for a user's chat-session list reply: a top-level response object wraps a
 * container whose list holds one entry per conversation, each with its target id and its chat
 * type.
 */
package com.synovex.alocus.rongyun;

import java.util.List;

/**
 * 用户的会话列表（yun.im.rongcloud.user.chat.list）
 */
public class RongyunResponse {

    public GetUserChatListResponseBean get_user_chat_list_response;

    public static class GetUserChatListResponseBean {
        public UserChatsBean user_chats;

        public static class UserChatsBean {
            public List<UserChatBean> user_chat;

            public static class UserChatBean {
                public String target_id;
                /**
                 * PERSON 单聊，GROUP 群聊
                 */
                public String channel_type;
            }
        }
    }
}
