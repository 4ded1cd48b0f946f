/*
 * Maps a reply whose result is a single string, alongside a request id and the server time. The
 * outer bean holds only the nested StringResultResponseBean, reached with
 * getString_result_response().
 */
package com.selromex.logon.bean;

public class StringResultBean {
    /**
     * string_result_response : {"string_result":"133,119","request_id":"fmx0aebe00q5","server_now_time":"1468903829958"}
     */

    private StringResultResponseBean string_result_response;

    public StringResultResponseBean getString_result_response() {
        return string_result_response;
    }

    public void setString_result_response(StringResultResponseBean string_result_response) {
        this.string_result_response = string_result_response;
    }

    /**
     * Shares its simple name with UserResponse.StringResultResponseBean, which keeps only
     * string_result and is Serializable; code that imports both must qualify one of them.
     */
    public static class StringResultResponseBean {
        /**
         * string_result : 133,119
         * request_id : fmx0aebe00q5
         * server_now_time : 1468903829958
         */

        private String string_result;
        private String request_id;
        private String server_now_time;

        /**
         * Returned exactly as sent, unparsed; splitting a comma-separated value like the sample's
         * into parts is left to the caller.
         */
        public String getString_result() {
            return string_result;
        }

        public void setString_result(String string_result) {
            this.string_result = string_result;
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
