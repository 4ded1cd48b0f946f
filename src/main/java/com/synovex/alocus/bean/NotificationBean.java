/*
 * Maps the station-message answer with public fields: a total, a request id and the messages under
 * station_messages.station_message, which NotificationAdapter binds to rows.
 */
package com.synovex.alocus.bean;

import java.util.List;

/**
 * 站内消息列表（duoshu.site.station.message.find）
 */
public class NotificationBean {

    public FindStationMessageResponseBean find_station_message_response;

    public static class FindStationMessageResponseBean {
        /**
         * Taken from the answer rather than counted, so it can differ from the list's size.
         */
        public int total_item;
        public StationMessagesBean station_messages;
        public String request_id;

        public static class StationMessagesBean {
            public List<StationMessageBean> station_message;

            public static class StationMessageBean {
                public String title;
                public String content;
                public String create_time;
                //1 行程 2 动态 3 组局 4 足迹，0 无详情
                public int custom_type;
                //JSON，按 H5ResponseBean 读（ObjectId、UserId）
                public String ext;
            }
        }
    }
}
