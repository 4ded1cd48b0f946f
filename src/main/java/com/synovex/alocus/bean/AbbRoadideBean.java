/*
 * Holds a two-level result. The outer object wraps one AddChatTopicResponseBean, which carries an
 * integer result code, a request identifier and a server time string. Callers go through
 * getAdd_chat_topic_response() first, which stays null until its setter runs, and then read the
 * inner getters.
 */
package com.synovex.alocus.bean;

public class AbbRoadideBean {

    private AddChatTopicResponseBean add_chat_topic_response;

    public AddChatTopicResponseBean getAdd_chat_topic_response() {
        return add_chat_topic_response;
    }

    public void setAdd_chat_topic_response(AddChatTopicResponseBean add_chat_topic_response) {
        this.add_chat_topic_response = add_chat_topic_response;
    }

    /**
     * Inner payload. chat_topic_result reads 0 when it was never set, while both strings read
     * null.
     */
    public static class AddChatTopicResponseBean {

        private int chat_topic_result;
        private String request_id;
        private String server_now_time;

        public int getChat_topic_result() {
            return chat_topic_result;
        }

        public void setChat_topic_result(int chat_topic_result) {
            this.chat_topic_result = chat_topic_result;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public String getServer_now_time() {
            return server_now_time;
        }

        public void setServer_now_time(String server_now_time) {
            this.server_now_time = server_now_time;
        }
    }
}
