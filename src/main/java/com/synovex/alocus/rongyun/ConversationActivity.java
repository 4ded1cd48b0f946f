/*
 * Hosts a single RongIM chat screen: the data URI that opens it supplies the peer or group id, the
 * title and the conversation type, and the embedded ConversationFragment renders the messages.
 * Callbacks registered in initData route typing-status changes onto the EventBus, open pictures
 * and snap videos on tap, and show per-type long-press menus for copy, delete and recall. EventBus
 * subscribers rename, refresh or close the screen when user, group or friend events arrive. A
 * video is recorded through type 8 of userCardJumper after a permission check, comes back in
 * onActivityResult, and is sent by sendSnapVideoMessage, which uploads the file while the SDK
 * holds the message.
 */
package com.synovex.alocus.rongyun;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bj.baselibrary.base.BaseBarActivity;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.MyApp;
import com.synovex.alocus.R;
import com.synovex.alocus.dialog.UserDialog;
import com.synovex.alocus.ui.WebActivity;
import com.synovex.alocus.utils.SnapVideoUtils;
import com.duoshu.grj.sosoliuda.upload.SnapVideoUploadCallback;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.velrorel.VideoPlayUtils;

import io.rong.imkit.CardUserInfo;
import io.rong.imkit.MsgInterface;
import io.rong.imkit.PictureActivity;
import io.rong.imkit.RongIM;
import io.rong.imkit.SnapVideoInfo;
import io.rong.imkit.SnapVideoMessage;
import io.rong.imkit.WebUrlMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ConversationActivity extends BaseBarActivity implements MsgInterface {

    /**
     * Peer user id or group id, read from the "targetId" query parameter; every listener and
     * subscriber below compares against it.
     */
    private String targetId;

    /**
     * Parsed from the last path segment of the launch URI; it decides whether onResume refreshes
     * group info and which type recorded videos are sent under.
     */
    private Conversation.ConversationType mConversationType;

    /**
     * Shown in the header; it changes through the UserinfoMessage and MessageTag events and is
     * reposted when typing stops.
     */
    private String title;
    @BindView(R.id.tv_nick)
    TextView con_left;
    @BindView(R.id.iv_back)
    ImageView ivback;

    @BindView(R.id.iv_input)
    ImageView ivInput;
    ConversationFragment conversationFragment;

    /**
     * While true, long presses are consumed without a menu; onResume sets it back to false.
     */
    private boolean isSearch;

    /**
     * Member list handed to the group members provider; getGoupUserInfos replaces it on each
     * userInfos event.
     */
    private List<UserInfo> groupUsersInfo;

    @Override
    protected void initUI() {
        // The launch intent must carry a data URI; getData() returning null would fail on this
        // first dereference.
        targetId = getIntent().getData().getQueryParameter("targetId");
        title = getIntent().getData().getQueryParameter("title");
        con_left.setText(title);
        // Locale.US keeps the upper-casing independent of the device language, so a segment such
        // as "private" becomes PRIVATE; a segment that matches no enum constant makes valueOf
        // throw IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.US));
        if (mConversationType == Conversation.ConversationType.PRIVATE) {
            RongIMManager.getInstance().setCurrentUserInfo(targetId);
        } else if (mConversationType == Conversation.ConversationType.DISCUSSION || mConversationType == Conversation.ConversationType.GROUP) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any search flag each time the screen returns to the foreground, so long-press
        // menus work again.
        isSearch = false;
        loadTopBarRes(R.color.cffffff);

        // Connects on every resume; both outcomes are ignored here, so the screen continues
        // whether or not the connection succeeds.
        RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError() {
            }
        });
        // Group details are refreshed on each resume; private conversations are set up once, in
        // initUI.
        if (mConversationType == Conversation.ConversationType.GROUP) {
            RongIMManager.getInstance().setCurrentGroupInfo(targetId);
        }
    }

    @Override
    protected void initData() {
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The web page gets the cached user id, sj_id and token, all read from the ACache
                // at click time, as query parameters.
                bundle.putString("url", "https://app.example//track_soso/#/tosignuplist?userid=" + MyApp.getACache().getAsString("locus_user_id") + "&comid=" + MyApp.getACache().getAsString("sj_id") + "&token=" + MyApp.getACache().getAsString("locus_token_id"));
                bundle.putInt("type", 230);
                jumpTo(WebActivity.class, bundle);
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reusing a fragment already attached under R.id.conversation, for example after
        // recreation, avoids stacking a second copy.
        conversationFragment = (ConversationFragment) fragmentManager.findFragmentById(R.id.conversation);
        if (conversationFragment == null) {
            conversationFragment = new ConversationFragment();
            // commitAllowingStateLoss lets the add go through even if the activity state was
            // already saved, at the cost of the transaction being lost on restore.
            fragmentManager.beginTransaction().add(R.id.conversation, conversationFragment).commitAllowingStateLoss();
        }
        // The listener is static on RongIMClient, so it reports every conversation; the targetId
        // check below filters out the others.
        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType conversationType, String targetId, Collection<TypingStatus> typingStatusList) {
                // An empty collection means the peer stopped typing; otherwise only the first
                // status is examined.
                int count = typingStatusList.size();
                // 当输入状态的targetID与当前会话一致时，才需要显示
                if (targetId.equals(ConversationActivity.this.targetId)) {
                    if (count > 0) {
                        TypingStatus status = typingStatusList.iterator().next();
                        String objectName = status.getTypingContentType();
                        // The content type is matched against the MessageTag value declared on the
                        // SDK text and voice message classes, so a typing text message and a
                        // recording voice message give different notices.
                        MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                        MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);
                        if (objectName.equals(textTag.value())) {
                            EventBus.getDefault().post("对方正在输入", "MessageTag");
                        } else if (objectName.equals(voiceTag.value())) {
                            EventBus.getDefault().post("对方正在讲话", "MessageTag");
                        }
                    } else {
                        // Reposting the title restores the normal header; showMsgInputStatus
                        // stores any non-status string it receives back into title.
                        EventBus.getDefault().post(title, "MessageTag");
                    }
                }
            }
        });

        // Each callback returns true when it has handled the event itself and false to let RongIM
        // apply its default behaviour.
        RongIM.getInstance().setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                Bundle bundle = new Bundle();
                int userid = Integer.parseInt(userInfo.getUserId());
                bundle.putInt("user_id", userid);
                return true;

            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;

            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // Repeated taps that isFast() reports as too quick are consumed without opening
                // anything.
                if (isFast()) return true;
                if (message.getContent() instanceof ImageMessage) {
                    Intent intent = new Intent(ConversationActivity.this, PictureActivity.class);
                    // PictureActivity receives the whole Message as an extra and reads the image
                    // from it.
                    intent.putExtra("message", message);
                    context.startActivity(intent);
                    return true;
                } else if (message.getContent() instanceof SnapVideoMessage) {
                    // The message body is JSON; playback needs the videoId in its mediaInfo, which
                    // is filled in only after a successful upload in sendSnapVideoMessage.
                    CardUserInfo info = new Gson().fromJson(((SnapVideoMessage) message.getContent()).getContent(), CardUserInfo.class);
                    Log.d("luobo", "info:" + info);
                    Log.d("luobo", "info.me:" + (info != null ? info.mediaInfo : null));
                    if (info != null && info.mediaInfo != null) {
                        SnapVideoUtils.playVedio(ConversationActivity.this, "视频播放", info.mediaInfo.videoId);
                    }

                    return true;
                } else if (message.getContent() instanceof WebUrlMessage) {
                    // Link cards carry a type code in webUrlInfo, and each branch below puts the
                    // id under the key for that code.
                    CardUserInfo info = new Gson().fromJson(((WebUrlMessage) message.getContent()).getContent(), CardUserInfo.class);
                    if (info != null && info.webUrlInfo != null) {
                        String id = info.webUrlInfo.travelID;
                        if (1 == info.webUrlInfo.type) {
                            Bundle bundle = new Bundle();
                            bundle.putString("travelId", id);
                        } else if (info.webUrlInfo.type == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("travelId", id);
                        } else if (2 == info.webUrlInfo.type) {
                            Bundle bundle = new Bundle();
                            bundle.putString("addressId", id);
                        } else if (3 == info.webUrlInfo.type) {
                            Bundle bundle = new Bundle();
                            bundle.putString("addressId", id);

                        } else if (5 == info.webUrlInfo.type) {
                            Bundle bundle = new Bundle();
                            bundle.putString("bookid", id);
                        } else if (9 == info.webUrlInfo.type) {
                            Bundle bundle = new Bundle();
                            bundle.putString("bookId", id);
                        } else if (10 == info.webUrlInfo.type) {
                            Bundle bundle = new Bundle();
                            bundle.putString("articleId", id);
                            bundle.putString("type", "0");
                        } else if (6 == info.webUrlInfo.type) {
                            Bundle bundle = new Bundle();
                            String shareImg = info.webUrlInfo.logo;
                            String url = info.webUrlInfo.url;
                            bundle.putString("shareImg", shareImg);
                            bundle.putString("out_url", url);
                        } else if (7 == info.webUrlInfo.type) {
                            Bundle bundle = new Bundle();
                            bundle.putString("travelId", id);
                        } else if (8 == info.webUrlInfo.type) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                        } else if (11 == info.webUrlInfo.type) {
                            Bundle bundle = new Bundle();
                            bundle.putString("travelId", id);
                        }

                    }
                    // Link cards are reported as handled even when the JSON has no webUrlInfo.
                    return true;
                }
                // Content types not matched above, such as text and voice, go to RongIM's default
                // handling.
                return false;
            }


            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                if (TextUtils.isEmpty(s))
                    return false;
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, final View view, final Message message) {
                Log.e("onMessageLongClick", message.getContent().getClass().getSimpleName());
                // During a search a long press is consumed with no menu.
                if (isSearch) return true;
                // Long presses on any content type outside these seven fall through to the SDK by
                // returning false.
                if (!(message.getContent() instanceof TextMessage) && !(message.getContent() instanceof VoiceMessage) &&
                        !(message.getContent() instanceof ImageMessage) && !(message.getContent() instanceof LocationMessage) &&
                        !(message.getContent() instanceof FileMessage) && !(message.getContent() instanceof SnapVideoMessage) &&
                        !(message.getContent() instanceof WebUrlMessage)) {
                    return false;
                }
                // Text, image and voice skip this block and get the copy-style menu further down,
                // while snap video and link cards get the reduced menu here.
                if (!(message.getContent() instanceof TextMessage) && !(message.getContent() instanceof ImageMessage) && !(message.getContent() instanceof VoiceMessage)) {
                    if (message.getContent() instanceof SnapVideoMessage || message.getContent() instanceof WebUrlMessage) {
                        String[] newOptionsItemString;
                        // Recall is offered only for the current user's own messages, sent
                        // successfully, within 600000 ms (10 minutes); for example, a message sent
                        // 9 minutes ago shows three options, one sent 11 minutes ago shows two.
                        if (message.getSenderUserId().equals(MyApp.getACache().getAsString("locus_user_id")) && (System.currentTimeMillis() - message.getSentTime() <= 600000) && message.getSentStatus() == Message.SentStatus.SENT) {
                            newOptionsItemString = new String[]{"发送给朋友", "删除", "撤回"};
                        } else if (message.getSentStatus() == Message.SentStatus.SENT || message.getSentStatus() == Message.SentStatus.RECEIVED) {
                            newOptionsItemString = new String[]{"发送给朋友", "删除"};
                        } else {
                            newOptionsItemString = new String[]{"删除"};
                        }
                        OptionsPopupDialog dialog = OptionsPopupDialog.newInstance(context, newOptionsItemString);
                        // The final copy lets the click handler tell the one-item menu from the
                        // longer ones, since index 0 means delete in the first and send to friend
                        // in the others.
                        final String[] arrys = newOptionsItemString;
                        dialog.setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                            @Override
                            public void onOptionsItemClicked(int which) {
                                // The 10-minute window is checked again at click time, so if the
                                // window has passed while the menu was open, choosing recall does
                                // nothing.
                                if ((System.currentTimeMillis() - message.getSentTime() <= 600000) && which == 2) {
                                    recallMessage(message);
                                }
                                if (which == 1) {
                                    deleteMessage(message);
                                } else if (which == 0) {
                                    // With only the delete item shown, index 0 is delete; in the
                                    // two- and three-item menus it is send to friend.
                                    if (arrys.length == 1) {
                                        deleteMessage(message);
                                    } else {
                                        sendFriend(message);
                                    }
                                }
                            }
                        });
                        dialog.show();
                        return true;
                    }
                }
                // In this menu recall depends only on sender and age, not on sent status; the
                // indexes are 0 copy, 1 send, 2 delete and 3 recall.
                String[] optionsItemString = message.getSenderUserId().equals(MyApp.getACache().getAsString("locus_user_id")) && (System.currentTimeMillis() - message.getSentTime() <= 600000) ?
                        new String[]{"复制", "发送给朋友", "删除", "撤回"} : new String[]{"复制", "发送给朋友", "删除"};
                OptionsPopupDialog dialog = OptionsPopupDialog.newInstance(context, optionsItemString);
                dialog.setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                    @Override
                    public void onOptionsItemClicked(int which) {
                        // Index 3 exists only in the four-item menu, and the age is checked again
                        // so that a stale menu cannot recall.
                        if ((System.currentTimeMillis() - message.getSentTime() <= 600000) && which == 3) {
                            recallMessage(message);
                        }
                        if (which == 0) {
                            copyMessage(view, message);
                        } else if (which == 2) {
                            deleteMessage(message);
                        } else if (which == 1) {
                            sendFriend(message);
                        }
                    }
                });
                dialog.show();
                return true;
            }
        });
    }

    private void recallMessage(Message message) {
        // The SDK replaces the message with a recall notice carrying this push text.
        RongIM.getInstance().recallMessage(message, "消息撤回");
    }

    private void sendFriend(Message message) {

    }

    private void copyMessage(View view, Message message) {
        if (message.getContent() instanceof TextMessage) {
            // Copying goes through the text clipboard; only TextMessage content has a string to
            // copy.
            ClipboardManager cmb = (ClipboardManager) view.getContext().getSystemService(CLIPBOARD_SERVICE);
            TextMessage baseMessage = ((TextMessage) message.getContent());
            cmb.setText(baseMessage.getContent());
        } else {
            // Other content types show a toast, throttled so repeated taps do not stack it.
            ToastUtils.showToastOnlyOnce("此消息暂不支持复制");
        }
    }

    private void deleteMessage(Message message) {
        // Deletion is local and by message id, with no result callback.
        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
    }

    @Override
    protected int initLayoutid() {
        return R.layout.activity_conversation;
    }

    /**
     * Receives both the typing notices and plain titles posted by the typing listener; only a
     * plain title is stored.
     */
    @Subscriber(tag = "MessageTag")
    public void showMsgInputStatus(String title) {
        // The two status strings are ignored so they never overwrite the saved title.
        if ("对方正在输入".equals(title) || "对方正在讲话".equals(title)) {

        } else {
            this.title = title;
        }
    }

    @Subscriber(tag = "UserinfoMessage")
    public void getUser(UserInfo userInfo) {
        // Only updates for the user this conversation is with rename the header; updates for other
        // users are ignored.
        if (targetId.equals(userInfo.getUserId())) {
            title = userInfo.getName();
            con_left.setText(title);
        }
    }

    @Subscriber(tag = "CREATE_GROUP_SUCCESS")
    public void createGroup(String str) {
        finish();
    }

    @Subscriber(tag = "NOGroupMessage")
    public void refreshNoMessage(String str) {
        // The placeholder header text is set just before the screen closes.
        con_left.setText("(null)(0)");
        ToastUtils.showToast(ConversationActivity.this, "您已经不在本群");
        // The group named by the event string is removed from the conversation list before the
        // screen closes.
        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, str, null);
        finish();
    }


    @Subscriber(tag = "userInfos")
    public void getGoupUserInfos(List<UserInfo> mUserInfos) {
        // A fresh list replaces the old one, so members from an earlier event are not carried
        // over.
        groupUsersInfo = new ArrayList<>();
        groupUsersInfo.clear();
        groupUsersInfo.addAll(mUserInfos);
        // The provider is registered only for groups with more than one member.
        if (groupUsersInfo.size() > 1) {
            regGroupAt();
        }
    }


    @Subscriber(tag = "delete_friend_success")
    private void delUserListener(Bundle bundle) {
        Log.e("delUserLis", "delUserListener");
        String isBack = bundle.getString("isback");
        String userid = bundle.getString("userid");
        // The conversation is removed and the screen closed only when the event carries "true"
        // under isback; otherwise it is ignored.
        if ("true".equals(isBack)) {
            RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, userid, null);
            finish();
        }
    }

    @Subscriber(tag = "EXIT_OR_DISMISS")
    public void dismissOrExit(String str) {
        finish();
    }

    @Override
    public void userCardJumper(int type) {
        if (isFast()) return;
        if (type == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("AtyClazz", 2);
            bundle.putString("title", title);
        } else if (type == 2 || type == 3) {

        } else if (type == 4) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("conversationType", mConversationType.getName().toLowerCase());
            bundle.putString("targetId", targetId);
            bundle.putString("title", title);
        } else if (type == 5) {

        } else if (type == 6) {

        } else if (type == 7) {

        } else if (type == 8) {
            // Recording first checks camera, storage and microphone permissions.
            recordVideo();
        }
    }

    private void recordVideo() {
        try {
            // Acp calls back asynchronously: onGranted opens the recorder, and onDenied shows one
            // toast for all refused permissions.
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            // The limit 30 is the same value that onActivityResult compares with
                            // the measured duration.
                            VideoPlayUtils.toVideoRecord(ConversationActivity.this, 30);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtils.showToastOnlyOnce("权限被拒绝~");
                        }
                    });
        } catch (ActivityNotFoundException anf) {
        } catch (NullPointerException npe) {
        }
    }

    public void regGroupAt() {
        // The provider is global to RongIM and returns the field as it is when asked, so later
        // userInfos events change the answer without registering again.
        RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {
            @Override
            public void getGroupMembers(String s, RongIM.IGroupMemberCallback iGroupMemberCallback) {
                iGroupMemberCallback.onGetGroupMembersResult(groupUsersInfo);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result, including a cancelled recording, is passed only
        // to the superclass.
        if (resultCode == VideoPlayUtils.VIDEO_RECORD_RESULT_CODE
                && requestCode == VideoPlayUtils.VIDEO_RECORD_REQUEST_CODE
                ) {
            // The recorder returns the file path under saveVideoPath; the cover frame and duration
            // are both derived from that file.
            String video = data.getStringExtra("saveVideoPath");
            final SnapVideoInfo snapVideoInfo = new SnapVideoInfo();
            snapVideoInfo.localCoverURL = SnapVideoUtils.getVideoFrameImgPath(video);
            snapVideoInfo.localURL = video;
            snapVideoInfo.time = SnapVideoUtils.getVideoDuration(video);
            // Videos shorter than 30 are sent at once; longer ones need confirmation, and the send
            // happens only when the confirm button runs this listener.
            if (snapVideoInfo.time < 30) {
                sendSnapVideoMessage(snapVideoInfo);
            } else {
                final UserDialog mUserDialog = new UserDialog(this);
                mUserDialog.showDialogOfTwoButton("是否发送视频？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendSnapVideoMessage(snapVideoInfo);
                        mUserDialog.dismiss();
                    }
                });
            }


        }
    }

    public void sendSnapVideoMessage(final SnapVideoInfo snapVideoInfo) {
        // The SDK stores the message first and then calls onAttached with a listener; the message
        // stays pending until that listener reports success or error.
        RongIMManager.getInstance().sendSnapVideoMessage(targetId, snapVideoInfo,
                mConversationType, new RongIMClient.SendImageMessageWithUploadListenerCallback() {
                    @Override
                    public void onAttached(final Message message, final RongIMClient.UploadImageStatusListener uploadImageStatusListener) {
                        Log.d("video-msg", "--sendSnapVideoMessage--onAttached--messageId:" + message.getMessageId() + "--->");
                        // The upload is keyed by the local message id, so each upload matches its
                        // pending message.
                        SnapVideoUtils.upload(getApplication(), String.valueOf(message.getMessageId()),
                                snapVideoInfo.localCoverURL, snapVideoInfo.localURL, new SnapVideoUploadCallback() {
                                    @Override
                                    public void onUploadSucceed(String videoId, String coverURL) {
                                        // The pending message's JSON is read back so the server
                                        // videoId and coverURL can be added to its mediaInfo;
                                        // progress 1 marks the upload done.
                                        SnapVideoMessage snapVideoMessage = (SnapVideoMessage) message.getContent();
                                        Gson gson = new Gson();
                                        CardUserInfo mInfo = gson.fromJson(snapVideoMessage.getContent(), CardUserInfo.class);
                                        if (mInfo != null && mInfo.mediaInfo != null) {
                                            SnapVideoInfo info = mInfo.mediaInfo;
                                            info.coverURL = coverURL;
                                            info.videoId = videoId;
                                            info.progress = 1;
                                            snapVideoMessage.setContent(gson.toJson(mInfo));
                                            // The local file stays attached so the sender's device
                                            // keeps the recorded video.
                                            snapVideoMessage.setLocalPath(Uri.fromFile(new File(snapVideoInfo.localURL)));
                                            // Reporting success with the cover URL lets the SDK
                                            // finish sending; if mediaInfo is missing this is
                                            // skipped and the message stays pending.
                                            uploadImageStatusListener.success(Uri.parse(coverURL));
                                            Log.d("video-msg", "--sendSnapVideoMessage--onAttached--onUploadSucceed--success--mediainfo:-" + gson.toJson(mInfo));
                                        } else {
                                            Log.d("video-msg", "--sendSnapVideoMessage--onAttached--onUploadSucceed--error");
                                        }


                                    }

                                    @Override
                                    public void onUploadFailed(String code, String message) {
                                        Log.d("video-msg", "<--sendSnapVideoMessage--onAttached--onUploadFailed--code:" + code + "--message:" + message + "---");
                                        // Reporting an error makes the SDK mark the message as
                                        // failed.
                                        uploadImageStatusListener.error();
                                    }

                                    @Override
                                    public void onUploadProgress(long currentSend, long total) {

                                        // The fraction becomes a whole percent: 512 of 2048 bytes
                                        // gives 25.0, formatted "25", parsed to 25; DecimalFormat
                                        // rounds half to even, so 12.5 becomes 12.
                                        int p = Integer.parseInt(new DecimalFormat("0").format(((double) currentSend) * 1 / (double) total * 100));
                                        uploadImageStatusListener.update(p);
                                        Log.d("video-msg", "--sendSnapVideoMessage--onAttached--onUploadProgress--p:" + p + "--->");
                                    }
                                });


                    }

                    @Override
                    public void onProgress(Message message, int i) {
                        // The SDK's own send callbacks are only logged here; upload state is
                        // driven by the listener in onAttached.
                        Log.d("video-msg", "--sendSnapVideoMessage--onProgress--i:" + i + "--->");
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Log.d("video-msg", "<--sendSnapVideoMessage--onSuccess----");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        Log.d("video-msg", "<--sendSnapVideoMessage--onError--code:" + errorCode + "--");
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down with a focused, non-empty text box takes the alternate route; every
        // other event goes to the superclass.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                if (!TextUtils.isEmpty(((EditText) v).getText())) {
                    // 输入框有内容时绕过父类的处理，按 Activity 默认方式分发
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        onUserInteraction();
                    }
                    // The window's views get the event first, and onTouchEvent is the fallback
                    // when none of them consumes it.
                    if (getWindow().superDispatchTouchEvent(ev)) {
                        return true;
                    }
                    return onTouchEvent(ev);
                }
            }
        }
        return super.dispatchTouchEvent(ev);//其他情况分发给父类执行
    }
}
