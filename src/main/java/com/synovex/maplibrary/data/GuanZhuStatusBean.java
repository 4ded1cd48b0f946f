/*
 * Wraps a boolean-result response: an outer bean with one BoolResultResponseBean holding the flag,
 * a request id and the server time as text.
 */
package com.synovex.maplibrary.data;

public class GuanZhuStatusBean {

    private BoolResultResponseBean bool_result_response;


    public BoolResultResponseBean getBool_result_response() {
        return bool_result_response;
    }

    public void setBool_result_response(BoolResultResponseBean bool_result_response) {
        this.bool_result_response = bool_result_response;
    }

    public static class BoolResultResponseBean {

        /**
         * bool_result is a primitive that defaults to false, so a response without the flag reads
         * the same as an explicit false.
         */
        private boolean bool_result;
        private String request_id;
        private String server_now_time;


        /**
         * The boolean getter uses the is- prefix, giving isBool_result rather than getBool_result.
         */
        public boolean isBool_result() {
            return bool_result;
        }

        public void setBool_result(boolean bool_result) {
            this.bool_result = bool_result;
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
