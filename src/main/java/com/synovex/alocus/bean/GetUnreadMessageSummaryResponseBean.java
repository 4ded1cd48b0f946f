/*
 * The class nests an instance of itself. The outer object's get_unread_message_summary_response
 * points to a second instance, which carries the request fields and the list of per-type unread
 * counts.
 */
package com.synovex.alocus.bean;

import java.util.List;

public class GetUnreadMessageSummaryResponseBean {

    public GetUnreadMessageSummaryResponseBean get_unread_message_summary_response;

    public String request_id;
    public String server_now_time;
    public UnreadMessageSummaryListBean unread_message_summary_list;

    public static class UnreadMessageSummaryListBean {
        public List<UnreadMessageSummaryBean> unread_message_summary;

        public static class UnreadMessageSummaryBean {

            public int type;
            public int unread_count;
        }
    }
}
