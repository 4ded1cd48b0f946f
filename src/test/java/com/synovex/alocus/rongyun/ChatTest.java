/*
 * Drives the chat screens from the launcher after a real login. Each test adds a fresh user and a
 * partner to the gateway and puts messages on ChatServer before logging in. It then reads the
 * conversation list and a conversation through their laid-out rows. Sent messages are checked in
 * ChatServer's store on the partner's side. The launcher is opened once per test and kept in main,
 * so later logins and the chat entry reuse it. The tests cover private text, switching users, a
 * trip's group, picture and short-video messages, and a message's long-press menu.
 */
package com.synovex.alocus.rongyun;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.google.gson.Gson;
import com.selromex.logon.ui.LoginActivity;
import com.selromex.logon.utils.MD5;
import com.synovex.alocus.ScreenTest;
import com.synovex.alocus.MyApp;
import com.google.gson.JsonObject;
import com.synovex.alocus.R;
import com.synovex.alocus.rongyun.video.SosoVideo;
import com.synovex.alocus.rongyun.video.VideoActivity;
import com.synovex.alocus.ui.MainActivity;
import com.velrorel.VideoPlayUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import gateway.Gateway;
import io.rong.imkit.CardUserInfo;
import io.rong.imkit.PictureActivity;
import io.rong.imkit.SnapVideoMessage;
import io.rong.imlib.ChatServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 聊天 from the launcher, logged in through the login screen: the list, a conversation, a group, media, a message's menu. */
public class ChatTest extends ScreenTest {
    private static final Random random = new Random();
    private Gateway.User me, other;
    private MainActivity main;

    @Before
    public void users() {
        // The double-click guard's last click time is static, so it is reset to keep a click from
        // a previous test from refusing this test's first click.
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", 0L);
        me = gateway.addUser(String.format("137%08d", random.nextInt(100000000)), MD5.md5("secret"), "我", "");
        // The partner has no phone or password and never logs in; messages are sent on its behalf
        // through ChatServer.
        other = gateway.addUser(null, null, "小林", "");
    }

    @Test
    public void anotherUsersTextShowsInTheListAndAReplyReachesThem() {
        // The message is sent before the login, so the list has to show a message that arrived
        // while the user was offline.
        ChatServer.send(id(other), Message.obtain(id(me), Conversation.ConversationType.PRIVATE, TextMessage.obtain("明天去爬山吗")));
        logIn(me);
        ConversationListActivity list = chats();
        waitFor(() -> rows(list) == 1 && "小林".equals(text(row(list, 0), R.id.tv_name)));
        assertEquals("明天去爬山吗", text(row(list, 0), R.id.tv_content));

        ConversationActivity chat = openChat(list, 0);
        waitFor(() -> "小林".equals(text(chat, R.id.tv_nick)));
        assertEquals("明天去爬山吗", text(row(chat, 0), R.id.tv_content));
        say(chat, "好啊，八点见");
        // The reply is read from the partner's side of the private chat, which shows it reached
        // them with me as the sender.
        Message reply = ChatServer.local(id(other), Conversation.ConversationType.PRIVATE, id(me), 1).get(0);
        assertEquals("好啊，八点见", ((TextMessage) reply.getContent()).getContent());
        assertEquals(id(me), reply.getSenderUserId());
        waitFor(() -> rows(chat) == 2);
        // Sending clears the input field.
        assertEquals("", text((EditText) chat.findViewById(R.id.et_message)));
    }

    @Test
    public void loggingInAsAnotherUserChatsAsThem() {
        Gateway.User next = gateway.addUser(String.format("138%08d", random.nextInt(100000000)), MD5.md5("secret"), "小王", "");
        ChatServer.send(id(other), Message.obtain(id(next), Conversation.ConversationType.PRIVATE, TextMessage.obtain("到了吗")));
        logIn(me);
        // A second login replaces the first, so both the list and the sender must switch to next.
        logIn(next);
        ConversationListActivity list = chats();
        waitFor(() -> rows(list) == 1 && "小林".equals(text(row(list, 0), R.id.tv_name)));
        say(openChat(list, 0), "到了");
        Message reply = ChatServer.local(id(other), Conversation.ConversationType.PRIVATE, id(next), 1).get(0);
        assertEquals("到了", ((TextMessage) reply.getContent()).getContent());
        assertEquals(id(next), reply.getSenderUserId());
    }

    @Test
    public void aCompanionTripsGroupShowsItsNameAndMembersUntilTheUserLeavesIt() {
        // The fresh user's id keeps trip ids from colliding across tests on the shared gateway.
        int comid = me.id; // one trip per test
        JsonObject trip = new JsonObject();
        trip.addProperty("comid", comid);
        trip.addProperty("companionsname", "周末一起去香山看红叶的小伙伴们");
        gateway.companions.add(trip);
        gateway.companionMembers.put(comid, new HashSet<>(Arrays.asList(me.id, other.id)));
        ChatServer.send(id(other), Message.obtain("" + comid, Conversation.ConversationType.GROUP, TextMessage.obtain("集合时间八点")));
        logIn(me); // fetches the group's history: the server lists the user's trips' groups

        ConversationListActivity list = chats();
        waitFor(() -> rows(list) == 1 && "周末一起去香山看红叶的小伙伴们".equals(text(row(list, 0), R.id.tv_name)));
        ActivityController<ConversationActivity> chat = controller(openChat(list, 0));
        // The 15-character name shows as its first 7 characters, then "..." and the member count
        // in parentheses, 2 here.
        waitFor(() -> "周末一起去香山...(2)".equals(text(chat.get(), R.id.tv_nick)));
        assertEquals(String.valueOf(comid), MyApp.getACache().getAsString("sj_id")); // the sign-up list's trip

        // With the user removed from the members, the test expects the pause-resume cycle to
        // reread the membership, close the screen and clear the group's local messages.
        gateway.companionMembers.get(comid).remove(me.id);
        chat.pause().resume();
        waitFor(() -> chat.get().isFinishing());
        assertTrue(ChatServer.local(id(me), Conversation.ConversationType.GROUP, "" + comid, 0).isEmpty());
    }

    @Test
    public void pictureAndShortVideoMessagesOpenTheirScreens() throws Exception {
        File photo = file("pigeon.jpg", new byte[]{1, 2, 3});
        ChatServer.send(id(other), Message.obtain(id(me), Conversation.ConversationType.PRIVATE,
                ImageMessage.obtain(Uri.fromFile(photo), Uri.fromFile(photo), true)));
        logIn(me);
        ConversationListActivity list = chats();
        waitFor(() -> rows(list) == 1);
        ConversationActivity chat = openChat(list, 0);
        // Tapping the image cell starts PictureActivity with the message as a parcelable extra;
        // open then starts the screen with that intent.
        row(chat, 0).findViewById(R.id.iv_image).performClick();
        Intent picture = shadowOf(chat).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
        assertTrue(((Message) picture.getParcelableExtra("message")).getContent() instanceof ImageMessage);
        assertTrue(!open(PictureActivity.class, picture).isFinishing());

        // a short video recorded for the chat is sent and uploaded
        File video = file("clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Robolectric's retriever reads no real media, so the clip is given one frame and a "3000"
        // ms duration, which the sent message carries as 3 s.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // Grants the permissions recording uses, so the video button can go on to start the
        // recorder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        later(600); // past the screens' double-tap guards
        chat.findViewById(R.id.iv_video).performClick();
        idle();
        ShadowActivity.IntentForResult record = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(VideoPlayUtils.VIDEO_RECORD_REQUEST_CODE, record.requestCode);
        // Robolectric records the start but does not run the recorder, so its result is delivered
        // by hand, with the clip's path under "saveVideoPath" as VideoRecordActivity returns it.
        shadowOf(chat).receiveResult(record.intent, VideoPlayUtils.VIDEO_RECORD_RESULT_CODE, new Intent().putExtra("saveVideoPath", video.getAbsolutePath()));
        waitFor(() -> last(other) != null && last(other).getContent() instanceof SnapVideoMessage);
        CardUserInfo sent = new Gson().fromJson(((SnapVideoMessage) last(other).getContent()).getContent(), CardUserInfo.class);
        assertEquals(3, sent.mediaInfo.time);
        // The clip was uploaded to the gateway under its videoId with an .mp4 name.
        assertTrue(gateway.files.containsKey(sent.mediaInfo.videoId + ".mp4"));

        waitFor(() -> rows(chat) == 2);
        later(600); // past the screens' double-tap guards
        row(chat, 1).findViewById(R.id.iv_image).performClick();
        Intent play = shadowOf(chat).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(sent.mediaInfo.videoId, play.getStringExtra("vid"));
        VideoActivity player = open(VideoActivity.class, play);
        SosoVideo soso = player.findViewById(R.id.soso_video);
        waitFor(() -> soso.dataSourceObjects != null);
        // The player's source is the gateway's /files/ URL for that upload.
        assertTrue(String.valueOf(soso.getCurrentUrl()).endsWith("/files/" + sent.mediaInfo.videoId + ".mp4"));
    }

    @Test
    public void longPressingOnesOwnMessageCopiesRecallsAndDeletesIt() {
        ChatServer.send(id(other), Message.obtain(id(me), Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗")));
        logIn(me);
        ConversationListActivity list = chats();
        waitFor(() -> rows(list) == 1);
        ConversationActivity chat = openChat(list, 0);
        say(chat, "在的");
        say(chat, "发错了");
        waitFor(() -> rows(chat) == 3);

        // Row 0 is the partner's message, and row 1 is the first own message, "在的".
        AlertDialog menu = longPress(chat, 1);
        assertEquals(Arrays.asList("复制", "发送给朋友", "删除", "撤回"), items(menu));
        shadowOf(menu).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("在的", clipboard.getText().toString());

        // Item 3 recalls row 2, "发错了": the partner's latest message becomes a recall notice, and
        // the row shows the recall text.
        shadowOf(longPress(chat, 2)).clickOnItem(3);
        idle();
        assertTrue(last(other).getContent() instanceof RecallNotificationMessage);
        assertEquals("撤回了一条消息", text(row(chat, 2), R.id.tv_content));

        // Item 2 deletes row 1 on this device only: the list drops to 2 rows while the partner
        // still holds all 3 messages.
        shadowOf(longPress(chat, 1)).clickOnItem(2);
        idle();
        assertEquals(2, rows(chat));
        assertEquals(3, ChatServer.local(id(other), Conversation.ConversationType.PRIVATE, id(me), 0).size()); // only on this device
    }

    // ---- helpers ----

    /** From the launcher: logs the user in on the login screen; back on the launcher, it connects the user to chat. */
    private void logIn(Gateway.User user) {
        // The launcher is opened once and reused, so a second login goes through the same screen
        // stack.
        if (main == null) main = open(MainActivity.class, null);
        LoginActivity login = next(entry(main, "登录"), LoginActivity.class);
        ((EditText) login.findViewById(com.selromex.logon.R.id.etPhone)).setText(user.mobile);
        ((EditText) login.findViewById(com.selromex.logon.R.id.etPwd)).setText("secret");
        login.findViewById(com.selromex.logon.R.id.tvLogin).performClick();
        waitFor(login::isFinishing);
        idle(); // the login screen closes: the launcher is in front again
        // The login is complete only when the chat client reports this user and the chat manager
        // is connected.
        waitFor(() -> id(user).equals(RongIMClient.getInstance().getCurrentUserId()) && RongIMManager.getInstance().isConnect());
    }

    private ConversationListActivity chats() {
        return next(entry(main, "聊天"), ConversationListActivity.class);
    }

    /** Taps a row of the list: the conversation opens through its rong:// URI, which the manifest gives ConversationActivity. */
    private ConversationActivity openChat(ConversationListActivity list, int i) {
        row(list, i).performClick();
        idle();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Resolves the intent through the package manager, so the check covers the manifest's
        // intent filter; the screen is then opened with the same intent.
        assertEquals(ConversationActivity.class.getName(), list.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return open(ConversationActivity.class, intent);
    }

    private static void say(ConversationActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        chat.findViewById(R.id.tv_send).performClick();
        idle();
    }

    private static AlertDialog longPress(ConversationActivity chat, int i) {
        later(600); // past the screens' double-tap guards
        row(chat, i).findViewById(R.id.tv_content).performLongClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static List<String> items(AlertDialog menu) {
        List<String> list = new ArrayList<>();
        for (CharSequence s : shadowOf(menu).getItems()) list.add(s.toString());
        return list;
    }

    private Message last(Gateway.User u) {
        // Returns the partner's latest message in its private chat with me, or null when there is
        // none.
        List<Message> l = ChatServer.local(id(u), Conversation.ConversationType.PRIVATE, id(me), 1);
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * Chat ids are the gateway user ids as strings.
     */
    private static String id(Gateway.User u) {
        return "" + u.id;
    }

    private static File file(String name, byte[] bytes) throws Exception {
        // Written into the app's cache directory; an existing file of that name is overwritten.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }
}
