/*
 * Wraps the RongCloud IM SDK behind one shared instance: it gets a chat token from the app server,
 * connects with it, and only then lets chat screens open. Connection state lives in the isconnect
 * flag and in the ACache keys USER_RongToken (the chat token) and locus_user_id (the logged-in
 * user). A successful connect chains into loading the user's profile and syncing remote history
 * for chats the device lacks. User and group profiles fetched through the private post helper are
 * pushed into the SDK caches and announced on EventBus. The remaining members build and send SDK
 * messages, rebuild message content from stored payloads, and compose and upload a group avatar.
 */
package com.synovex.alocus.rongyun;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bj.baselibrary.base.BaseApplication;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.http.HttpFileCallBack;
import com.bj.baselibrary.utils.EmptyUtils;
import com.bj.baselibrary.utils.FileUtils;
import com.bj.baselibrary.utils.GenericUtil;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.JumperUtils;
import com.bj.baselibrary.utils.LogUtils;
import com.bj.baselibrary.utils.StorageUtil;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.MyApp;
import com.synovex.alocus.R;
import com.synovex.alocus.bean.ConversationGroupInfoBean;
import com.synovex.alocus.bean.UserMsgBean;
import com.synovex.alocus.utils.TeamHeadSynthesizer;
import com.selromex.logon.bean.UserResponse;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.StringUtils;
import com.velrorel.utils.UpImageBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.CardUserInfo;
import io.rong.imkit.RongIM;
import io.rong.imkit.SnapVideoInfo;
import io.rong.imkit.SnapVideoMessage;
import io.rong.imkit.WebUrlInfo;
import io.rong.imkit.WebUrlMessage;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatusMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.DiscussionNotificationMessage;
import io.rong.message.FileMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.HandshakeMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.ProfileNotificationMessage;
import io.rong.message.PublicServiceCommandMessage;
import io.rong.message.PublicServiceMultiRichContentMessage;
import io.rong.message.PublicServiceRichContentMessage;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.ReadReceiptRequestMessage;
import io.rong.message.ReadReceiptResponseMessage;
import io.rong.message.RecallCommandMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.SuspendMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * 融云管理类，实现融云的连接、监听等操作
 * <p>
 */
public class RongIMManager {


    /**
     * True only after connect2 has connected with a token whose user id matches locus_user_id;
     * disconnect is the only place that sets it back to false. The start* methods read it to
     * decide whether to open a chat or to reset the token and reconnect.
     */
    private boolean isconnect = false;

    /**
     * Holder-class singleton: the JVM initializes this nested class on the first getInstance call,
     * so the instance is created lazily, and class initialization makes that creation thread-safe
     * without locking.
     */
    private static class RongIMManagerHolder {
        static RongIMManager manager = new RongIMManager();
    }

    /**
     * API method name sent as the "method" form field by fileMultiplyUpLoad through initMap.
     */
    private static final String FILE_UP_LOAD = "duoshu.file.image.upload";

    public static RongIMManager getInstance() {
        return RongIMManagerHolder.manager;
    }

    /**
     * 连接融云服务器
     */
    public void connect(final RongIMManagerListener listener) {
        // An empty cached token means this is a first login, or that a start* method or a user-id
        // mismatch in connect2 has cleared the token. Either way a fresh token is requested from
        // the app server before connecting.
        if (TextUtils.isEmpty(MyApp.getACache().getAsString("USER_RongToken"))) {
            Map<String, String> temp = new HashMap<String, String>();
            post("yun.im.rongcloud.user.token", temp, new HttpCallback<UserResponse>() {

                @Override
                public void success(UserResponse bean) {
                    // The token is cached only when the whole response chain and the token string
                    // are present; any gap reports onError and leaves the cache empty, so the next
                    // connect asks the server again.
                    if (bean != null && bean.get_token_response != null && !TextUtils.isEmpty(bean.get_token_response.token)) {
                        BaseApplication.getACache().put("USER_RongToken", bean.get_token_response.token);
                        LogUtils.Companion.e("connect","success--融云token");
                        // The token is written to the cache before connect2 runs because connect2
                        // reads it back from the cache rather than taking it as a parameter.
                        connect2(listener);
                    } else {
                        listener.onError();
                    }
                }

                @Override
                public void error(String error) {
                    listener.onError();
                    LogUtils.Companion.e("connect","error--"+error);
                }
            });

        } else {
            /**
             * IMKit SDK调用第二步,建立与服务器的连接
             */
            if (!RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                LogUtils.Companion.e("connect","!CONNECTED");
                // Any status other than CONNECTED, including CONNECTING, starts a new SDK connect
                // with the cached token.
                connect2(listener);
            }else {
                LogUtils.Companion.e("connect","CONNECTED");
            }
        }
    }

    /**
     * Performs the SDK connect with the cached token and checks that the SDK's user id matches the
     * logged-in app user before treating the link as usable.
     */
    private void connect2(final RongIMManagerListener listener) {
        RongIM.connect(BaseApplication.getACache().getAsString("USER_RongToken"), new RongIMClient.ConnectCallback() {

            /**
             * Token 错误。可以从下面两点检查 1.Token 是否过期，如果过期您需要向 App Server 重新请求一个新的 Token
             *                  2.token 对应的 appKey 和工程里设置的 appKey 是否一致
             */
            @Override
            public void onTokenIncorrect() {
                listener.onError();
                LogUtils.Companion.e("connect2","onTokenIncorrect");
            }

            /**
             * 连接融云成功
             *
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {
                LogUtils.Companion.e("connect2","onSuccess--"+userid+";"+BaseApplication.getACache().getAsString("locus_user_id"));
                // A token that belongs to another account is rejected: the cache entry is blanked,
                // so the next connect call fetches a token for the current user instead of reusing
                // this one.
                if(!userid.equals(BaseApplication.getACache().getAsString("locus_user_id"))){
                    listener.onError();
                    BaseApplication.getACache().put("USER_RongToken", "");
                }else {
                    // The steps run in order: set the flag, start the profile lookup, notify the
                    // caller, then start the history sync. By the time the caller's onSuccess
                    // runs, start* methods will already pass their isconnect check.
                    isconnect = true;
                    RongIMManager.getInstance().setCurrentUserInfo(userid);
                    listener.onSuccess(userid);
                    getRemoteHistoryMessages();
                }
            }

            /**
             * 连接融云失败
             *
             * @param errorCode 失败的错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.Companion.e("connect2","onError--"+errorCode);
                listener.onError();
            }
        });
    }



    /**
     * Callback for connect. onSuccess receives the chat user id confirmed by connect2, and onError
     * covers a failed token fetch, a bad token, a user mismatch and SDK connect errors.
     */
    public interface RongIMManagerListener {
        void onError();

        void onSuccess(String s);
    }

    /**
     * 启动会话列表（会话列表中可以有单聊，群聊，讨论组，公共服务)
     * 开发者也可以自己写一个ConversationListActivity（参考SealTalk)
     */
    public void startConversationList(Activity activity) {
        // When not connected, this shows a retry toast, blanks the token so connect fetches a new
        // one, starts the reconnect in the background, and returns without opening the list. The
        // user has to tap again once the connection is up.
        if (!isconnect) {
            ToastUtils.showToast("连接服务器失败,请稍后重试");
            MyApp.getACache().put("USER_RongToken", "");
            connect(new RongIMManagerListener() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onError() {

                }
            });
            return;
        }
        // The connect call goes out with empty callbacks, and the list screen opens right away
        // without waiting for its result.
        connect(new RongIMManagerListener() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onError() {

            }
        });
        JumperUtils.JumpTo(activity, ConversationListActivity.class);
    }





    private void showToast(String msg) {
        Toast toast = Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Opens a one-to-one chat after seeding the SDK user cache with the given title and avatar, so
     * the header can show them. targetUserId must be a numeric string, because getUserInfo parses
     * it as an int.
     */
    public void startPrivateChat(Context context, String targetUserId, String title, String userImagUrl) {
        Log.d("luobo",  "userid:" + targetUserId);
        if (TextUtils.isEmpty(title))
            title = "";
        if (TextUtils.isEmpty(userImagUrl))
            userImagUrl = "";

        // Same not-connected handling as startConversationList: toast, clear the token, reconnect
        // in the background, and do not open the chat.
        if (!isconnect) {
            Toast.makeText(MyApp.getInstance(), "连接服务器失败,请稍后重试", Toast.LENGTH_LONG).show();
            BaseApplication.getACache().put("USER_RongToken", "");
            connect(new RongIMManagerListener() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onError() {

                }
            });
            return;
        }
        connect(new RongIMManagerListener() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onError() {

            }
        });
        // getUserInfo returns null for an id of zero or below, and throws NumberFormatException
        // for a non-numeric id, before the SDK cache is touched.
        UserInfo userInfo = getUserInfo(targetUserId, title, userImagUrl);
        RongUserInfoManager.getInstance().setUserInfo(userInfo);


        RongIM.getInstance().startPrivateChat(context, targetUserId, title);
    }

    public boolean isConnect() {
        return isconnect;
    }

    /**
     * Opens a group chat after caching a Group built from the given id, title and image. Unlike
     * the private chat, the group id can be any non-empty string because getGroupInfo never parses
     * it.
     */
    public void startGroupChat(Context context, String group_id, String title, String groupImagUrl) {
        if (TextUtils.isEmpty(title))
            title = "";
        if (TextUtils.isEmpty(groupImagUrl))
            groupImagUrl = "";
        if (!isconnect) {
            Toast.makeText(MyApp.getInstance(), "连接服务器失败,请稍后重试", Toast.LENGTH_LONG).show();
            BaseApplication.getACache().put("USER_RongToken", "");
            connect(new RongIMManagerListener() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onError() {

                }
            });
            return;
        }
        connect(new RongIMManagerListener() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onError() {

            }
        });

        RongUserInfoManager.getInstance().setGroupInfo(getGroupInfo(group_id, title, groupImagUrl));
        RongIM.getInstance().startGroupChat(context, group_id, title);
    }

    /**
     * Hands the URIs to the SDK's image sending queue, which does the upload and the send. The
     * fourth argument is passed as true.
     */
    public void setImageMessage(String targetId, List<Uri> imageUris, Conversation.ConversationType type) {

        SendImageManager.getInstance().sendImages(type, targetId, imageUris, true);
    }

    /**
     * The content string serves as both the message body and the text argument to sendMessage. If
     * building or sending the message throws, the exception is only printed, and the callback is
     * never called.
     */
    public void setTextMessage(String targetId, String content, String pushContent, Conversation.ConversationType type, IRongCallback.ISendMessageCallback callback) {
        try {
            MessageContent messageContent = TextMessage.obtain(content);
            sendMessage(targetId, messageContent, type, content, pushContent, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the profile for a numeric user id from the app server and stores it in the SDK user
     * cache. An empty, negative or non-numeric id returns before any request; "0" passes this
     * check.
     */
    public void setCurrentUserInfo(String targetid) {
        try {

            // Integer.parseInt runs only when the string is non-empty because of the
            // short-circuit, and a non-numeric value lands in the catch below.
            if( TextUtils.isEmpty(targetid)||Integer.parseInt(targetid)<0){
                return;
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
            return;
        }
        Map<String, String> temp = new HashMap<String, String>();
        temp.put("user_id", targetid);
        post("duoshu.user.get", temp, new HttpCallback<UserMsgBean>() {
            @Override
            public void success(UserMsgBean userMsgBean) {
                // The bean, get_user_response and the user object inside it must all be present.
                if (userMsgBean != null && userMsgBean.getGet_user_response() != null && userMsgBean.getGet_user_response().getUser() != null) {
                    UserMsgBean.GetUserResponseBean.UserBean userBean = userMsgBean.getGet_user_response().getUser();
                    // The display name comes from StringUtils.getNickName using the mobile number
                    // and the real name. The user id goes back through getUserInfo, which returns
                    // null for ids of zero or below.
                    UserInfo userInfo = getUserInfo("" + userBean.getUser_id(), StringUtils.getNickName(userBean.getMobile(), userBean.getReal_name()), userBean.getAvatar());

                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    // Besides refreshing the SDK cache, the profile is posted with the tag
                    // "UserinfoMessage" so subscribers can update their views.
                    EventBus.getDefault().post(userInfo, "UserinfoMessage");

                }
            }

            @Override
            public void error(String error) {
            }
        });

    }

    /**
     * Builds an SDK UserInfo with empty strings in place of a missing name or avatar. The id must
     * parse as a positive int: for example "12" gives a UserInfo, "0" or "-3" gives null, and
     * "abc" throws NumberFormatException.
     */
    public UserInfo getUserInfo(String targetid, String userName, String userImagUrl) {
        if( TextUtils.isEmpty(targetid)||Integer.parseInt(targetid)<=0){
            return null;
        }
        if (TextUtils.isEmpty(userName))
            userName = "";
        if (TextUtils.isEmpty(userImagUrl))
            userImagUrl = "";
        return new UserInfo(targetid, userName, Uri.parse(userImagUrl));
    }
    /**
     * Returns null only for an empty id. A missing title or image becomes an empty string, so
     * Uri.parse always gets a non-null value.
     */
    public Group getGroupInfo(String group_id, String title, String groupImagUrl) {
        if( TextUtils.isEmpty(group_id)){
            return null;
        }
        if (TextUtils.isEmpty(title))
            title = "";
        if (TextUtils.isEmpty(groupImagUrl))
            groupImagUrl = "";
        return new Group(group_id, title, Uri.parse(groupImagUrl));
    }

    /**
     * 断开与融云服务器的连接，并且不再接收Push消息
     */
    public void disconnect() {

        // The flag is cleared after the SDK disconnect, so later start* calls take the
        // reset-and-reconnect path and also clear the cached token.
        RongIM.getInstance().disconnect();
        isconnect = false;
    }

    /**
     * 消息发送
     *
     * @param targetId 目标id 要发送给谁,影响消息的显示位置
     * @param content  消息体
     * @param type     通讯类型
     * @param callback 回调
     */
    public void sendMessage(String targetId, MessageContent content, Conversation.ConversationType type, String text, String pushContent, IRongCallback.ISendMessageCallback callback) {

        // text and pushContent are passed through to the SDK unchanged alongside the message. The
        // callback reports the send result.
        Message message = Message.obtain(targetId, type, content);
        RongIM.getInstance().sendMessage(message, text, pushContent, callback);

    }

    /**
     * 消息发送
     *
     * @param targetId
     * @param content
     */
    public void sendForMessage(String targetId, MessageContent content, Conversation.ConversationType type) {

        // Sends without push text, push data or a callback, so the caller never learns whether the
        // send succeeded.
        Message message = Message.obtain(targetId, type, content);
        RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);

    }

    /**
     * 屏蔽群消息
     *
     * @param groupid
     * @param status
     */
    public void setConversationNotificationStatus(String groupid, Conversation.ConversationNotificationStatus status) {
        // Fixes the conversation type to GROUP, so this only affects group conversations.
        setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupid, status);
    }

    /**
     * 获取群消息状态
     *
     * @param groupid
     * @param callback
     */
    public void isConversationNotificationStatus(String groupid, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        // Reads the notification setting of a group conversation; the result arrives
        // asynchronously through the callback.
        isConversationNotificationStatus(Conversation.ConversationType.GROUP, groupid, callback);
    }

    private void isConversationNotificationStatus(Conversation.ConversationType conversationType, String groupid, RongIMClient
            .ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIM.getInstance().getConversationNotificationStatus(conversationType, groupid, callback);
    }

    /**
     * 设置会话消息提醒状态。
     *
     * @param conversationType 会话类型
     * @param targetId         目标 Id
     * @param status           是否接收推送
     */
    private void setConversationNotificationStatus(Conversation.ConversationType conversationType, String targetId,
                                                   Conversation.ConversationNotificationStatus status) {
        // A null result callback is passed, so success or failure of the change is not reported.
        RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, status, null);
    }

    /**
     * Syncs history for chats the server lists but this device has no matching conversation for.
     * It fetches the server chat list, compares it with the SDK's local conversations, and pulls
     * remote history only for the missing ones. Group chats that already exist locally get their
     * group info refreshed instead.
     */
    public void getRemoteHistoryMessages(){
        Map<String, String> temp = new HashMap<String, String>();
        post("yun.im.rongcloud.user.chat.list", temp, new HttpCallback<RongyunResponse>() {
            @Override
            public void success(RongyunResponse bean) {
               // Nothing happens unless the server returns a non-empty user_chat list; an empty or
               // missing list ends the sync quietly.
               if( bean.get_user_chat_list_response!=null&&bean.get_user_chat_list_response.user_chats!=null
                       &&bean.get_user_chat_list_response.user_chats.user_chat!=null
                       &&bean.get_user_chat_list_response.user_chats.user_chat.size()>0){
                   final List<RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean> chatBeans = bean.get_user_chat_list_response.user_chats.user_chat;
                   RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>(){

                       @Override
                       public void onSuccess(List<Conversation> conversations) {
                           // A null or empty local list is handled in the else branch: every
                           // server chat then counts as missing and gets its history pulled.
                           if(conversations!=null&&conversations.size()>0){
                               List<RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean> chatBeans2 = new ArrayList<RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean>();
                               for (int a = 0; a < chatBeans.size(); a++) {
                                   RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean chatBean = chatBeans.get(a);
                                   boolean isContain=false;
                                   for (int b=0;b<conversations.size();b++){
                                       Conversation conversation = conversations.get(b);
                                       // A match needs the same target id and a matching type:
                                       // PERSON pairs with PRIVATE and GROUP pairs with GROUP. For
                                       // example, a server entry {9, GROUP} beside a local PRIVATE
                                       // conversation with id 9 is not a match and goes into
                                       // chatBeans2.
                                       if(conversation.getTargetId().equals(chatBean.target_id)){
                                           if("PERSON".equals(chatBean.channel_type)&&conversation.getConversationType() == Conversation.ConversationType.PRIVATE){
                                               isContain = true;
                                               LogUtils.Companion.e("chatBean2","target_id:"+chatBean.target_id+", type:"+chatBean.channel_type);
                                               break;
                                           }
                                           if("GROUP".equals(chatBean.channel_type)&&conversation.getConversationType() == Conversation.ConversationType.GROUP){
                                               isContain = true;
                                               LogUtils.Companion.e("chatBean2","target_id:"+chatBean.target_id+", type:"+chatBean.channel_type);
                                               // Only group chats that already exist locally
                                               // trigger setCurrentGroupInfo. New groups get their
                                               // history pulled but no info refresh here.
                                               RongIMManager.getInstance().setCurrentGroupInfo(chatBean.target_id);
                                               break;
                                           }
                                       }
                                   }
                                   if(!isContain){
                                       Log.e("fbs",chatBeans2.size()+"");
                                       chatBeans2.add(chatBean);
                                   }
                               }
                               Log.e("fb",chatBeans2.size()+"");
                               // If every server chat already has a local conversation, no history
                               // request is sent. For example, server [{7, PERSON}, {9, GROUP}]
                               // against local [PRIVATE 7] leaves [{9, GROUP}].
                               if(chatBeans2.size()>0){
                                getRemoteHistoryMessages(chatBeans2);
                               }
                           }else{
                               getRemoteHistoryMessages(chatBeans);
                           }
                       }

                       @Override
                       public void onError(RongIMClient.ErrorCode errorCode) {
                           // If the local conversation list cannot be read, history is pulled for
                           // every server chat.
                           getRemoteHistoryMessages(chatBeans);
                       }
                   });

               }

            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * 触发执行远程的历史消息
     *
     */
    public void getRemoteHistoryMessages(List<RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean> chatBeans){
        if(chatBeans!=null&&chatBeans.size()>0){
            for (int a = 0; a < chatBeans.size(); a++) {
                final RongyunResponse.GetUserChatListResponseBean.UserChatsBean.UserChatBean chatBean = chatBeans.get(a);
                LogUtils.Companion.e("getRemoteHistoryMessages","target_id:"+chatBean.target_id+", type:"+chatBean.channel_type);
                Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
                // Only the exact string "GROUP" selects a group conversation. Any other
                // channel_type, including null, is treated as a private chat.
                if("GROUP".equals(chatBean.channel_type)){
                    type = Conversation.ConversationType.GROUP;
                }

                // Each request passes 0L as the time argument and asks for at most 20 messages for
                // that target.
                RongIM.getInstance().getRemoteHistoryMessages(type, chatBean.target_id, 0L, 20, new RongIMClient.ResultCallback<List<Message>>()
                {
                    @Override
                    public void onSuccess(List<Message> messages){
                        LogUtils.Companion.e("onSuccess","target_id:"+chatBean.target_id+", type:"+chatBean.channel_type+", messages:"+(messages==null?"null":messages.size()));
                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtils.Companion.e("onError","target_id:"+chatBean.target_id+", type:"+chatBean.channel_type+", errorCode:"+errorCode.getValue());
                    }
                });
            }
        }

    }

    /**
     * Reads the tag string declared in a message class's MessageTag annotation. getMessageContent
     * compares it with the stored message name to pick a decoder.
     */
    private static String getMessageTagName(Class<?> clazz) {
        return clazz.getAnnotation(MessageTag.class).value();
    }

    /**
     * 获取对应的MessageContent
     * <p>
     * 如果支持新的消息类型需要从这里修改
     *
     * @param messageBase64
     * @return
     */
    public MessageContent getMessageContent(String messageBase64, String messageName, String extra) {

        MessageContent messageContent = null;

        if (getMessageTagName(TextMessage.class).equals(messageName)) {

            // The payload string is turned into bytes with the platform default charset and handed
            // to the message class's byte-array constructor, which does the parsing. The same
            // pattern repeats in every branch.
            messageContent = new TextMessage(messageBase64.getBytes());
            ((TextMessage) messageContent).setExtra(extra);

        } else if (getMessageTagName(VoiceMessage.class).equals(messageName)) {

            messageContent = new VoiceMessage(messageBase64.getBytes());

            VoiceMessage voiceMessage = (VoiceMessage) messageContent;

            // When the decoded voice message has no local URI, its base64 audio is written to a
            // cache file, so the player has a file to point at.
            if (EmptyUtils.isEmpty(voiceMessage.getUri())) {
                // The file name carries the current time in milliseconds, and an existing file
                // with that name is deleted first, so the created file starts empty.
                File voiceFile = new File(StorageUtil.getCacheDir(), "voice_" + System.currentTimeMillis());

                try {
                    if (voiceFile.exists()) {
                        voiceFile.delete();
                    }
                    voiceFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If the base64 audio cannot be written to the file, the whole message is dropped
                // by returning null, not returned without audio.
                if (FileUtils.decoderBase64File(voiceMessage.getBase64(), voiceFile.getAbsolutePath())) {
                    voiceMessage.setUri(Uri.fromFile(voiceFile));
                } else {
                    return null;
                }
            }

            voiceMessage.setExtra(extra);

        } else if (getMessageTagName(ImageMessage.class).equals(messageName)) {

            messageContent = new ImageMessage(messageBase64.getBytes());
            ImageMessage imageMessage = (ImageMessage) messageContent;
            imageMessage.setExtra(extra);


            // Same approach as voice, but it fills the thumbnail URI from the image's base64 data.
            // Extra is set before this step, so it survives even when decoding fails and null is
            // returned.
            if (EmptyUtils.isEmpty(imageMessage.getThumUri())) {
                File imageFiel = new File(StorageUtil.getCacheDir(), "img_" + System.currentTimeMillis());

                try {
                    if (imageFiel.exists()) {
                        imageFiel.delete();
                    }
                    imageFiel.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (FileUtils.decoderBase64File(imageMessage.getBase64(), imageFiel.getAbsolutePath())) {
                    imageMessage.setThumUri(Uri.fromFile(imageFiel));
                } else {
                    return null;
                }
            }


        } else if (getMessageTagName(LocationMessage.class).equals(messageName)) {
            messageContent = new LocationMessage(messageBase64.getBytes());
            ((LocationMessage) messageContent).setExtra(extra);
        } else if (getMessageTagName(CommandNotificationMessage.class).equals(messageName)) {
            // Several branches, this one among them, do not copy the extra argument onto the
            // rebuilt message.
            messageContent = new CommandNotificationMessage(messageBase64.getBytes());
        } else if (getMessageTagName(ContactNotificationMessage.class).equals(messageName)) {
            messageContent = new ContactNotificationMessage(messageBase64.getBytes());
            ((ContactNotificationMessage) messageContent).setExtra(extra);
        } else if (getMessageTagName(RichContentMessage.class).equals(messageName)) {
            messageContent = new RichContentMessage(messageBase64.getBytes());
            ((RichContentMessage) messageContent).setExtra(extra);
        } else if (getMessageTagName(PublicServiceMultiRichContentMessage.class).equals(messageName)) {
            messageContent = new PublicServiceMultiRichContentMessage(messageBase64.getBytes());
        } else if (getMessageTagName(PublicServiceRichContentMessage.class).equals(messageName)) {
            messageContent = new PublicServiceRichContentMessage(messageBase64.getBytes());
        } else if (getMessageTagName(PublicServiceCommandMessage.class).equals(messageName)) {
            messageContent = new PublicServiceCommandMessage(messageBase64.getBytes());
        } else if (getMessageTagName(ProfileNotificationMessage.class).equals(messageName)) {
            messageContent = new ProfileNotificationMessage(messageBase64.getBytes());
        } else if (getMessageTagName(HandshakeMessage.class).equals(messageName)) {
            messageContent = new HandshakeMessage(messageBase64.getBytes());
        } else if (getMessageTagName(InformationNotificationMessage.class).equals(messageName)) {
            messageContent = new InformationNotificationMessage(messageBase64.getBytes());
            ((InformationNotificationMessage) messageContent).setExtra(extra);
        } else if (getMessageTagName(DiscussionNotificationMessage.class).equals(messageName)) {
            messageContent = new DiscussionNotificationMessage(messageBase64.getBytes());
        } else if (getMessageTagName(SuspendMessage.class).equals(messageName)) {
            messageContent = new SuspendMessage(messageBase64.getBytes());
        } else if (getMessageTagName(ReadReceiptMessage.class).equals(messageName)) {
            messageContent = new ReadReceiptMessage(messageBase64.getBytes());
        } else if (getMessageTagName(CommandMessage.class).equals(messageName)) {
            messageContent = new CommandMessage(messageBase64.getBytes());
        } else if (getMessageTagName(TypingStatusMessage.class).equals(messageName)) {
            messageContent = new TypingStatusMessage(messageBase64.getBytes());
        } else if (getMessageTagName(RecallCommandMessage.class).equals(messageName)) {
            messageContent = new RecallCommandMessage(messageBase64.getBytes());
            ((RecallCommandMessage) messageContent).setExtra(extra);
        } else if (getMessageTagName(RecallNotificationMessage.class).equals(messageName)) {
            messageContent = new RecallNotificationMessage(messageBase64.getBytes());
        } else if (getMessageTagName(ReadReceiptRequestMessage.class).equals(messageName)) {
            messageContent = new ReadReceiptRequestMessage(messageBase64.getBytes());
        } else if (getMessageTagName(ReadReceiptResponseMessage.class).equals(messageName)) {
            messageContent = new ReadReceiptResponseMessage(messageBase64.getBytes());
        } else if (getMessageTagName(GroupNotificationMessage.class).equals(messageName)) {
            messageContent = new GroupNotificationMessage(messageBase64.getBytes());
            ((GroupNotificationMessage) messageContent).setExtra(extra);
        } else if (getMessageTagName(FileMessage.class).equals(messageName)) {
            messageContent = new FileMessage(messageBase64.getBytes());
            ((FileMessage) messageContent).setExtra(extra);
        } else if ("RC:RLQuit".equals(messageName)) {

            return null;
        } else {

            // Unknown message names turn into a visible notice instead of null. The caller's extra
            // still travels with the placeholder.
            messageContent = InformationNotificationMessage.obtain("暂不支持此消息");
            ((InformationNotificationMessage) messageContent).setExtra(extra);


        }

        return messageContent;

    }

    /**
     * Converts an SDK conversation type to the channel strings the app server uses. PRIVATE maps
     * to "PERSON", and every other type, including discussion and system, maps to "GROUP".
     */
    public String getConversationType(Conversation.ConversationType conversationType) {
        String channelType = "PERSON";
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            channelType = "PERSON";
        } else {
            channelType = "GROUP";
        }

        return channelType;
    }


    /**
     * Wraps the text and lets AndroidEmoji.ensure swap emoji characters for emoji spans inside the
     * builder, which is returned with those spans in place.
     */
    public SpannableStringBuilder getTextMessageContent(String text) {

        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        AndroidEmoji.ensure(spannableString);

        return spannableString;

    }

    /**
     * Goes through the SDK's image-message send path, which uploads the media and reports progress
     * through the callback. "[短视频]" is used as both the text and the push content.
     */
    public void sendSnapVideoMessage(String targetId, SnapVideoInfo info, Conversation.ConversationType type, RongIMClient.SendImageMessageWithUploadListenerCallback callback){
        Message message = Message.obtain(targetId, type, SnapVideoMessage.obtain(info));
        RongIM.getInstance().sendImageMessage(message, "[短视频]", "[短视频]",  callback);
    }

    /**
     * The link info is wrapped in a CardUserInfo and serialized to JSON with Gson, and that JSON
     * becomes the WebUrlMessage body. "[链接]" serves as both the text and the push summary.
     */
    public void sendTourMessage(String targetId, WebUrlInfo webUrlInfo, Conversation.ConversationType type, IRongCallback.ISendMessageCallback callback){
        CardUserInfo cardUserInfo = new CardUserInfo();
        cardUserInfo.webUrlInfo = webUrlInfo;
        String s = new Gson().toJson(cardUserInfo);
        MessageContent messageContent =WebUrlMessage.obtain(s);
        sendMessage(targetId,messageContent,type,"[链接]","[链接]",callback);
    }

    /**
     * Merges several member avatars into one picture, uploads it, and returns the uploaded URL. An
     * empty or null list answers "" right away, without building or uploading anything.
     */
    public void getGroupAvatar( Context context,List<String> url_list, final AvatarCallBack callBack) {
        if (url_list == null || url_list.size() == 0) {
            callBack.resultData("");
            return;
        }

        Log.d("luobo",  "拼接头像");
        TeamHeadSynthesizer synthesiser = new TeamHeadSynthesizer(context);

        synthesiser.setImageUrlS(url_list);
        // The drawable set here is handed to the synthesizer as its default image.
        synthesiser.setDefaultImage(R.drawable.ic_me) ;
        synthesiser.load(new TeamHeadSynthesizer.Callback() {@Override
                        public void onCall(Object picture, final String uri, boolean isSuccess) {
                            // The picture object is cast to File because it is passed straight to
                            // the upload helper.
                            File picture_file = (File) picture;
                            fileSingleUpLoad(picture_file, new HttpFileCallBack<UpImageBean>(MyApp.getInstance()) {


                                @Override
                                public void inProgress(float progress, long total, int id) {

                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                }
                                @Override
                                public void onResponse(UpImageBean response, int id) {
                                    super.onResponse(response, id);
                                    // resultData runs only when the upload response holds an
                                    // upload_image_response. On error or an empty response the
                                    // caller gets no callback.
                                    if(response!=null&&response.getUpload_image_response()!=null) {
                                        callBack.resultData(response.getUpload_image_response().getFile_url());
                                    }
                                }
                            });
                        }
                });


    }

    /**
     * A file that does not exist ends the call at once; the callback is never invoked and no
     * request is made.
     */
    public void fileSingleUpLoad(File f, HttpFileCallBack cb) {
        if (!f.exists())
            return;

        ArrayList<File> fileList = new ArrayList<>();
        fileList.add(f);
        fileMultiplyUpLoad(fileList, cb);
    }

    /**
     * Posts all files in one multipart form to the app server under the upload method. The fields
     * come from initMap with the session included.
     */
    public void fileMultiplyUpLoad(ArrayList<File> fileList, HttpFileCallBack cb) {
        PostFormBuilder post = OkHttpUtils.post();
        post.url(BaseApplication.getHttpUrl());
        post.params(initMap(FILE_UP_LOAD, null, true));

        for (File f : fileList) {
            // The files are checked in list order before anything is sent. If any one is missing,
            // the method returns and the whole upload is abandoned, including files already added
            // to the form.
            if (!f.exists())
                return;

            // Every file goes under the same "img" form key, so a multi-file upload sends repeated
            // "img" parts.
            String key = "img";
            post.addFile(key, f.getName(), f);
        }

        post.build().execute(cb);
    }

    /**
     * Adds the common request fields to the given map, or to a new one when it is null, and
     * returns it. The method name and the fixed "v" and "app_type" values are always set. The
     * stored session is added only when needSessioin is true and a non-empty session exists.
     */
    protected Map<String, String> initMap(String str_method, Map<String, String> temp, boolean needSessioin) {
        if (temp == null)
            temp = new HashMap<String, String>();
        temp.put("method", str_method);
        temp.put("v", "1.0");
        temp.put("app_type", "Android");
        String session = BaseApplication.getACache().getAsString(BaseApplication.getTokenTag());
        if (session != null && session.length() > 0 && needSessioin) {
            temp.put("session", session);
        }

        return temp;
    }



    /**
     * Tests whether the last two characters of the string contain a character in the Unicode
     * "Symbol, other" category (\p{So}). This covers many emoji, whose surrogate pairs take two
     * chars.
     */
    private boolean isLastEmojiCharacter(String v){
        return  (v.substring(v.length() - 2, v.length()).matches(".*\\p{So}.*"));
    }
    /**
     * Loads a group from the app server and pushes its info into the SDK and EventBus. It builds a
     * display name with a member count, refreshes the group and group-member caches, and posts
     * "NOGroupMessage" when the group is missing or the current user is not a member.
     */
    public void setCurrentGroupInfo(String  group_id) {
        try {
            if ( TextUtils.isEmpty(group_id))
                return;
        }catch (Exception e){
            e.printStackTrace();
            return;
        }

        Map<String, String> temp = new HashMap<String, String>();
        temp.put("group_id", group_id);
        post("duoshu.im.rongcloud.group.get", temp, new HttpCallback<ConversationGroupInfoBean>() {
            @Override
            public void success(ConversationGroupInfoBean bean) {
                if( bean!=null&&bean.getGet_im_group_response()!=null&&bean.getGet_im_group_response().getIm_group()!=null
                        ){
                    ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean im_group = bean.getGet_im_group_response().getIm_group();
                    String name = im_group.getGroup_name();
                    if(im_group.getGroup_users()!=null&&im_group.getGroup_users().getGroup_user()!=null&&im_group.getGroup_users().getGroup_user().size()>0){
                        // The name is shortened so that the name plus the count fits in 13
                        // characters. For example, "ABCDEFGHIJKLMN" with 5 members gives group_num
                        // "(5)". The check then looks at substring(0, 8), "ABCDEFGH", and since
                        // "GH" holds no symbol the name becomes substring(0, 7) plus "...", so the
                        // result is "ABCDEFG...(5)".
                        String group_num = "("+im_group.getGroup_users().getGroup_user().size()+")";
                        if((name+group_num).length()>13){
                            // When the cut point would fall just after a two-char emoji, one more
                            // char is dropped, so the truncation does not split a surrogate pair.
                            if(isLastEmojiCharacter(name.substring(0,13-group_num.length()-2))){
                                name = name.substring(0,13-group_num.length()-4)+"...";
                            }else{
                                name = name.substring(0,13-group_num.length()-3)+"...";
                            }
                        }
                        name =name+group_num;
                    }
                    String groupId = im_group.getGroup_id();
                    // Numeric or empty ids go through getUserInfo, which rejects empty and
                    // non-positive ids. Non-numeric ids are built directly, because getUserInfo
                    // would throw NumberFormatException on them.
                    UserInfo userInfo = (TextUtils.isEmpty(groupId) || TextUtils.isDigitsOnly(groupId))
                            ? getUserInfo(groupId, name, im_group.getSg_id())
                            : new UserInfo(groupId, name, Uri.parse(TextUtils.isEmpty(im_group.getSg_id()) ? "" : im_group.getSg_id()));
                    // The group's sg_id is cached under "sj_id", and the same value serves as the
                    // avatar URI in the UserInfo above.
                    MyApp.getACache().put("sj_id",im_group.getSg_id());
                    // The Group for the SDK cache uses the untruncated group name and the avatar
                    // field, not the counted display name.
                    Group group2 = getGroupInfo(im_group.getGroup_id(), im_group.getGroup_name(), im_group.getAvatar());
                    EventBus.getDefault().post(userInfo,"UserinfoMessage");
                    RongIM.getInstance().refreshGroupInfoCache(group2);
                    List<UserInfo> userInfos = new ArrayList<UserInfo>();
                    List<String> user_ids = new ArrayList<String>();
                    if(im_group.getGroup_users()!=null&&im_group.getGroup_users().getGroup_user()!=null&&im_group.getGroup_users().getGroup_user().size()>0){
                        for (int a=0;a<im_group.getGroup_users().getGroup_user().size();a++){
                            ConversationGroupInfoBean.GetImGroupResponseBean.ImGroupBean.GroupUsersBean.GroupUserBean groupUserBean = im_group.getGroup_users().getGroup_user().get(a);
                            user_ids.add(groupUserBean.getUser_id());
                            UserInfo userInfo1 = getUserInfo(groupUserBean.getUser_id(), StringUtils.getNickName(groupUserBean.getUser_id(), groupUserBean.getReal_name()), groupUserBean.getAvatar());
                            userInfos.add(userInfo1);
                            RongIM.getInstance().refreshUserInfoCache(userInfo1);
                            // Each member is registered both as a user and as a group user; the
                            // group nickname comes from that member's display name, or "" when the
                            // name is empty.
                            RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(im_group.getGroup_id(), groupUserBean.getUser_id(),TextUtils.isEmpty(userInfo1.getName())?"":userInfo1.getName()));
                        }

                        // Membership is checked against locus_user_id only after all member caches
                        // have been refreshed. A non-member gets "NOGroupMessage" and no
                        // "userInfos" event.
                        if(!user_ids.contains(BaseApplication.getACache().getAsString("locus_user_id"))){
                            EventBus.getDefault().post(group_id,"NOGroupMessage");
                            return;
                        }

                        EventBus.getDefault().post(userInfos,"userInfos");
                    }

                }else{
                    EventBus.getDefault().post(group_id,"NOGroupMessage");
                }

            }

            @Override
            public void error(String error) {
            }
        });


    }
    /**
     * Custom media uploader that the SDK constructs for snap-video messages. It adds nothing to
     * the base class and passes the message, the push fields and the callback straight to it.
     */
    public  static class SnapVideUploader extends IRongCallback.MediaMessageUploader{


        /**
         * 重写构造方法，sdk 会以这个方法来构造自定义 SnapVideUploader 对象
         *
         * @param message         上传消息
         * @param pushContent     push
         * @param pushData        pushData
         * @param callback        SnapVideUploaderCallback
         */
        public SnapVideUploader(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallbackWithUploader callback) {
            super(message, pushContent, pushData, callback);
        }


    }
    /**
     * Sends a form POST to the app server and hands the parsed bean or a friendly error text to
     * the callback. The caller's map is changed in place: method, app_version, app_type and, when
     * present, the session are added to it.
     */
    private void post(String method, Map<String, String> temp, final HttpCallback callback) {
        temp.put("method", method);
        temp.put("app_version", "1.0");
        temp.put("app_type", "Android");
        String seesion = BaseApplication.getACache().getAsString(BaseApplication.getTokenTag());
        if (seesion != null && seesion.length() > 0) {
            temp.put("session", seesion);
        }
        PostFormBuilder post = OkHttpUtils.post().url(BaseApplication.getHttpUrl()).params(temp);
        post.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The target type for Gson comes from GenericUtil applied to the callback's
                // runtime class. The parsed object goes to success without a null check, so
                // callbacks check for null themselves.
                Object fromJson = GsonUtil.GsonToBean(response, GenericUtil.getGenericUtil(callback.getClass()));
                callback.success(fromJson);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                String msg = e.toString();
                // The exception text is reduced to three user-facing messages. Text containing "No
                // address associated with hostname" means no network, text containing "Timeout"
                // means a timeout, and anything else, including an empty string, means a poor
                // connection.
                if (!TextUtils.isEmpty(msg) && msg.contains("No address associated with hostname")) {
                    msg = "网络异常 请检查网络";
                } else if (!TextUtils.isEmpty(msg) && msg.contains("Timeout")) {
                    msg = "网络连接超时";
                } else {
                    msg = "网络连接不畅";
                }

                callback.error(msg);
            }
        });
    }

    /**
     * Receives the uploaded group avatar URL from getGroupAvatar, or "" when no member URLs were
     * given.
     */
    public interface AvatarCallBack {
        void resultData(String url) ;
    }
}
