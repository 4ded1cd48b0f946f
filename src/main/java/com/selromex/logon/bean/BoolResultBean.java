/*
 * Holds a reply that wraps a yes/no outcome with a request id and the server time, as in the
 * sample below. The outer bean carries only the nested response object. Callers null-check
 * getBool_result_response() before calling isBool_result().
 */
package com.selromex.logon.bean;

public class BoolResultBean {

    /**
     * bool_result_response : {"bool_result":true,"request_id":"fmx0aebyzo3l","server_now_time":"1468903483775"}
     */

    private BoolResultResponseBean bool_result_response;

    public BoolResultResponseBean getBool_result_response() {
        return bool_result_response;
    }

    public void setBool_result_response(BoolResultResponseBean bool_result_response) {
        this.bool_result_response = bool_result_response;
    }

    public static class BoolResultResponseBean {
        /**
         * bool_result : true
         * request_id : fmx0aebyzo3l
         * server_now_time : 1468903483775
         */

        private boolean bool_result;
        private String request_id;
        private String server_now_time;

        /**
         * The flag is a primitive boolean, so a reply without bool_result reads false, the same as
         * an explicit false.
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
