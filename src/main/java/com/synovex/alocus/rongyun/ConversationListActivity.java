/*
 * Lists the current user's conversations and opens one on tap. load asks RongIM for the
 * conversation list and replaces the rows. It runs on every resume and on every conversation
 * change, through a listener registered in initData and removed in onDestroy. Row names and
 * avatars come from RongUserInfoManager's cache and fall back to the target id or to no image; a
 * "UserinfoMessage" event redraws the rows so names that arrive late show up. getSummary turns a
 * message into its one-line preview and is shared with ConversationFragment.
 */
package com.synovex.alocus.rongyun;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.baselibrary.base.BaseBarActivity;
import com.google.gson.Gson;
import com.synovex.alocus.R;

import io.rong.imkit.CardUserInfo;
import io.rong.imkit.FrescoUtils;
import io.rong.imkit.RongIM;
import io.rong.imkit.SnapVideoMessage;
import io.rong.imkit.WebUrlMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 聊天：当前用户的会话（单聊、群聊），最近的在上；点一行打开那个会话
 */
public class ConversationListActivity extends BaseBarActivity {

    /**
     * Row data in the order the SDK returns it; only load changes it.
     */
    private final List<Conversation> conversations = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Conversation conversation = conversations.get(position);
            final String name = getName(conversation);
            // Name and portrait are looked up at bind time and captured for the click, so the chat
            // opens with what the row showed.
            final String portrait = getPortrait(conversation);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(name);
            ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(getSummary(conversation.getLatestMessage()));
            ImageView avatar = holder.itemView.findViewById(R.id.iv_avatar);
            // An empty portrait means nothing is cached, and no image is loaded.
            if (portrait.length() > 0) {
                FrescoUtils.displayImageView(avatar, portrait);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFast()) return;
                    // Group conversations open a group chat; every other type opens a private
                    // chat.
                    if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                        RongIMManager.getInstance().startGroupChat(ConversationListActivity.this, conversation.getTargetId(), name, portrait);
                    } else {
                        RongIMManager.getInstance().startPrivateChat(ConversationListActivity.this, conversation.getTargetId(), name, portrait);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    };

    private final RongIMClient.OnConversationChangedListener changedListener = new RongIMClient.OnConversationChangedListener() {
        @Override
        public void onChanged(Conversation.ConversationType type, String targetId) {
            // A change in any conversation reloads the whole list.
            load();
        }
    };

    @Override
    protected int initLayoutid() {
        return R.layout.activity_conversation_list;
    }

    @Override
    protected void initUI() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Registered once here and removed in onDestroy; the first load waits for onResume.
        RongIMClient.addOnConversationChangedListener(changedListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTopBarRes(R.color.cffffff);
        // Reloads each time the screen comes back to the front, in addition to the reloads the
        // listener triggers.
        load();
    }

    @Override
    protected void onDestroy() {
        RongIMClient.removeOnConversationChangedListener(changedListener);
        super.onDestroy();
    }

    private void load() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                conversations.clear();
                conversations.addAll(list);
                adapter.notifyDataSetChanged();
                // The empty hint follows the list and is shown when the SDK returns no
                // conversations.
                findViewById(R.id.llNull).setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On error the rows are cleared and the empty hint is shown, as if there were no
                // conversations.
                conversations.clear();
                adapter.notifyDataSetChanged();
                findViewById(R.id.llNull).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 用户或群的资料到了（RongIMManager.setCurrentUserInfo / setCurrentGroupInfo），刷新名字
     */
    @Subscriber(tag = "UserinfoMessage")
    public void onUserInfo(UserInfo userInfo) {
        // The payload is not used; redrawing every row makes each one read its name and portrait
        // from the cache again.
        adapter.notifyDataSetChanged();
    }

    /**
     * 对方或群的名字，资料还没到时是 id
     */
    private static String getName(Conversation conversation) {
        String id = conversation.getTargetId();
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(id);
            // Falls back to the id when the group is not cached or its name is empty; for example,
            // group G1 with name "" shows G1.
            return group == null || group.getName().length() == 0 ? id : group.getName();
        }
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
        // Private chats follow the same rule, using the user cache.
        return user == null || user.getName().length() == 0 ? id : user.getName();
    }

    private static String getPortrait(Conversation conversation) {
        String id = conversation.getTargetId();
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(id);
            // Gives an empty string, not null, when no portrait is known, because the adapter
            // checks its length.
            return group == null || group.getPortraitUri() == null ? "" : group.getPortraitUri().toString();
        }
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
        return user == null || user.getPortraitUri() == null ? "" : user.getPortraitUri().toString();
    }

    /**
     * 一条消息在列表里显示的文字
     */
    static String getSummary(MessageContent content) {
        if (content instanceof TextMessage) {
            // Text is shown in full, without shortening.
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof VoiceMessage) {
            return "[语音]";
        } else if (content instanceof SnapVideoMessage) {
            return "[短视频]";
        } else if (content instanceof WebUrlMessage) {
            // Link content is JSON parsed into CardUserInfo. When a URL is present it follows the
            // link label after a space; otherwise only the label is shown.
            CardUserInfo info = new Gson().fromJson(((WebUrlMessage) content).getContent(), CardUserInfo.class);
            return info != null && info.webUrlInfo != null && info.webUrlInfo.url != null ? "[链接] " + info.webUrlInfo.url : "[链接]";
        } else if (content instanceof RecallNotificationMessage) {
            return "撤回了一条消息";
        } else if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        }
        // Every instanceof check fails on null, so null content and unlisted types both end here
        // with an empty summary.
        return "";
    }

}
