/*
 * Checks the launcher's message list against messages sent through the gateway: newest first, ten
 * per page, only the logged-in user's, and each marked read once shown. Tapping a row routes by
 * the message's type and JSON payload to either a track detail or a web page; with no messages, or
 * with no session, the empty view shows.
 */
package com.synovex.alocus.ui;

import android.content.Intent;
import android.view.View;

import com.bj.baselibrary.base.BaseApplication;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.synovex.alocus.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's messages: the user's station messages, paged, marked read, each opening its target. */
public class NotificationActivityTest extends TracksTest {

    @Test
    public void pagesTheUsersMessagesAndMarksThemRead() {
        // Messages 1 to 11 get type 2 and message 12 type 0. Sent last, message 12 is listed
        // first, its title drops the "系统-" prefix and its details view is hidden, while row 1
        // (type 2) shows its details view.
        for (int i = 1; i <= 12; i++) gateway.sendMessage(user, "系统-通知" + i, "内容" + i, i == 12 ? 0 : 2, "{}");
        // This message goes to another user and must not appear: the count stops at 12, not 13.
        gateway.sendMessage(gateway.addUser(null, null, "runner", ""), "系统-别人的", "", 0, "{}");
        NotificationActivity messages = launch("消息", NotificationActivity.class);
        await(() -> rows(messages) == 10);
        assertEquals("通知12", text(row(messages, 0), R.id.notification_title));
        assertEquals("内容12", text(row(messages, 0), R.id.notification_content));
        assertEquals(View.GONE, row(messages, 0).findViewById(R.id.notification_details).getVisibility());
        assertEquals(View.VISIBLE, row(messages, 1).findViewById(R.id.notification_details).getVisibility());
        // Showing the list marks every one of this user's messages read on the gateway.
        await(() -> gateway.stationMessages.get(user.id).stream().allMatch(m -> m.get("is_read").getAsInt() == 1));

        SmartRefreshLayout refresh = messages.findViewById(R.id.mSmartRefreshLayout);
        // Loading more fetches the remaining two (12 = 10 + 2); a further load finds nothing, sets
        // no-more-data and still does not show the empty view.
        refresh.autoLoadMore();
        await(() -> rows(messages) == 12);
        assertEquals("通知1", text(row(messages, 11), R.id.notification_title));
        refresh.autoLoadMore();
        assertTrue(refresh.isNoMoreData());
        assertFalse(shown(messages, R.id.llNull));
    }

    @Test
    public void aMessageOpensItsTarget() {
        int id = upload("早晨散步", 1200);
        // Sent first, the comment on the track is row 1 and opens that track's detail from
        // ObjectId; the type-2 message is row 0 and starts WebActivity with type 117, ObjectId as
        // topicId and UserId as t_user_id.
        gateway.sendMessage(user, "评论", "有人评论了你的轨迹", 1, "{\"ObjectId\":\"" + id + "\",\"UserId\":\"" + user.id + "\"}");
        gateway.sendMessage(user, "动态", "有人赞了你的动态", 2, "{\"ObjectId\":\"7\",\"UserId\":\"" + user.id + "\"}");
        NotificationActivity messages = launch("消息", NotificationActivity.class);
        await(() -> rows(messages) == 2);

        row(messages, 1).performClick();
        MyTravelMsgActivity detail = next(messages, MyTravelMsgActivity.class);
        await(() -> "早晨散步".equals(text(detail, R.id.tvTravelName)));

        row(messages, 0).performClick();
        Intent web = shadowOf(messages).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(117, web.getIntExtra("type", 0));
        assertEquals("7", web.getStringExtra("topicId"));
        assertEquals("" + user.id, web.getStringExtra("t_user_id"));
    }

    @Test
    public void noMessagesShowsTheEmptyView() {
        NotificationActivity messages = launch("消息", NotificationActivity.class);
        await(() -> shown(messages, R.id.llNull));
        assertEquals(0, rows(messages));
    }

    @Test
    public void aGuestSeesTheEmptyView() {
        BaseApplication.getACache().remove(BaseApplication.getTokenTag());
        BaseApplication.getACache().remove(BaseApplication.getUserId_2());
        NotificationActivity messages = launch("消息", NotificationActivity.class);
        await(() -> shown(messages, R.id.llNull));
    }
}
