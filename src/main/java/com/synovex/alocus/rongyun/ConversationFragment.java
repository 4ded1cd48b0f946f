/*
 * Shows one chat and sends text to it. onCreateView reads the conversation type and targetId from
 * the host activity's intent URI, wires the list and input, registers a change listener and loads
 * history; any change to this conversation reloads the whole list. History arrives newest first
 * and is reversed so the oldest is on top, and the list stacks from the end so the newest message
 * is in view. Taps and long presses on a message go to RongIM's conversation click listener, if
 * one is set.
 */
package com.synovex.alocus.rongyun;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.baselibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.synovex.alocus.R;

import io.rong.imkit.CardUserInfo;
import io.rong.imkit.FrescoUtils;
import io.rong.imkit.MsgInterface;
import io.rong.imkit.RongIM;
import io.rong.imkit.SnapVideoMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 一个会话的消息（旧的在上）和输入框；会话由所在页面的 rong://…/conversation/<type>?targetId= 决定。
 * 点消息、长按消息交给 RongIM 的 ConversationClickListener（ConversationActivity 设置）。
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType type;
    private String targetId;
    /**
     * Backing list of the adapter, oldest first; only load replaces its content.
     */
    private final List<Message> messages = new ArrayList<>();
    private RecyclerView list;
    private EditText input;

    private final RongIMClient.OnConversationChangedListener changedListener = new RongIMClient.OnConversationChangedListener() {
        @Override
        public void onChanged(Conversation.ConversationType conversationType, String id) {
            // Changes to other conversations are ignored, and a match reloads everything rather
            // than adding one message.
            if (conversationType == type && id.equals(targetId)) {
                load();
            }
        }
    };

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bind(holder.itemView, messages.get(position));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        // Requires the activity intent to carry a URI. The last path segment, upper-cased, must
        // name a ConversationType constant, or valueOf throws; for example, conversation/private
        // becomes PRIVATE.
        Uri data = getActivity().getIntent().getData();
        targetId = data.getQueryParameter("targetId");
        type = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US));
        list = view.findViewById(R.id.mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps a short list at the bottom, next to the input.
        manager.setStackFromEnd(true);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        input = view.findViewById(R.id.et_message);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 对方看到“对方正在输入”
                if (s.length() > 0) {
                    // Sent on each edit that leaves text. The type string is read from
                    // TextMessage's MessageTag annotation so that it names the text message type.
                    RongIMClient.getInstance().sendTypingStatus(type, targetId, TextMessage.class.getAnnotation(MessageTag.class).value());
                }
            }
        });
        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        view.findViewById(R.id.iv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video button does nothing unless the host activity implements MsgInterface.
                if (getActivity() instanceof MsgInterface) {
                    ((MsgInterface) getActivity()).userCardJumper(8);
                }
            }
        });
        // Registered here and removed in onDestroyView, so the listener lives exactly as long as
        // the view.
        RongIMClient.addOnConversationChangedListener(changedListener);
        load();
        return view;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.removeOnConversationChangedListener(changedListener);
        super.onDestroyView();
    }

    private void send() {
        final String text = input.getText().toString();
        // Blank or whitespace-only text is not sent, but non-blank text is sent untrimmed.
        if (text.trim().length() == 0) return;
        // The same text is passed twice. The input clears only on success, so after a failure the
        // text stays in the box and a toast reports it.
        RongIMManager.getInstance().setTextMessage(targetId, text, text, type, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                input.setText("");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                ToastUtils.showToast(getActivity(), "发送失败");
            }
        });
    }

    private void load() {
        // Refetches the history each time; on error the current list is left unchanged.
        RongIM.getInstance().getHistoryMessages(type, targetId, 0, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> newestFirst) {
                messages.clear();
                messages.addAll(newestFirst);
                // Reversing puts the oldest message first: an answer [c, b, a] becomes [a, b, c],
                // so c, the newest, is the last row.
                Collections.reverse(messages);
                adapter.notifyDataSetChanged();
                // Jumps to the last row only when there is one; an empty list would give position
                // -1.
                if (messages.size() > 0) list.scrollToPosition(messages.size() - 1);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void bind(View row, final Message message) {
        // A message is mine when its sender id equals the current user id; a null sender counts as
        // someone else.
        boolean mine = message.getSenderUserId() != null && message.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId());
        ((LinearLayout) row.findViewById(R.id.ll_message)).setGravity(mine ? Gravity.END : Gravity.START);
        // Names appear only on other people's messages: the cached user name, or the raw sender id
        // when no info is cached yet.
        UserInfo sender = mine ? null : RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        ((TextView) row.findViewById(R.id.tv_name)).setText(mine ? "" : sender == null ? message.getSenderUserId() : sender.getName());
        TextView content = row.findViewById(R.id.tv_content);
        ImageView image = row.findViewById(R.id.iv_image);
        // Rows are recycled, so the image is hidden first and shown again only when this message
        // has a picture.
        image.setVisibility(View.GONE);
        if (message.getContent() instanceof TextMessage) {
            content.setText(RongIMManager.getInstance().getTextMessageContent(((TextMessage) message.getContent()).getContent()));
        } else {
            // Non-text messages show the same summary the conversation list uses, such as the
            // image label for a picture.
            content.setText(ConversationListActivity.getSummary(message.getContent()));
        }
        String picture = null;
        if (message.getContent() instanceof ImageMessage) {
            ImageMessage img = (ImageMessage) message.getContent();
            // Prefers the thumbnail and falls back to the remote URI; when neither is set there is
            // no picture.
            Uri uri = img.getThumUri() != null ? img.getThumUri() : img.getRemoteUri();
            picture = uri == null ? null : uri.toString();
        } else if (message.getContent() instanceof SnapVideoMessage) {
            // Short video content is JSON parsed into CardUserInfo; the cover URL wins, otherwise
            // the local cover is used.
            CardUserInfo info = new Gson().fromJson(((SnapVideoMessage) message.getContent()).getContent(), CardUserInfo.class);
            if (info != null && info.mediaInfo != null) {
                picture = info.mediaInfo.coverURL != null ? info.mediaInfo.coverURL : info.mediaInfo.localCoverURL;
            }
        }
        if (picture != null) {
            image.setVisibility(View.VISIBLE);
            FrescoUtils.displayImageView(image, picture);
        }
        // The listener is read at click time, so one set after binding still applies. With no
        // listener, clicks do nothing and long presses are not consumed.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationClickListener listener = RongIM.getInstance().getConversationClickListener();
                if (listener != null) listener.onMessageClick(v.getContext(), v, message);
            }
        };
        View.OnLongClickListener longClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                RongIM.ConversationClickListener listener = RongIM.getInstance().getConversationClickListener();
                return listener != null && listener.onMessageLongClick(v.getContext(), v, message);
            }
        };
        content.setOnClickListener(click);
        image.setOnClickListener(click);
        content.setOnLongClickListener(longClick);
        image.setOnLongClickListener(longClick);
    }
}
