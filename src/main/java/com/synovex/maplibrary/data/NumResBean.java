/*
 * Wraps a single count and its request id one level deep, matching the sample in the comment
 * below: the outer object holds number_result_response, which holds number_result and request_id.
 */
package com.synovex.maplibrary.data;

public class NumResBean {

    /**
     * number_result_response : {"number_result":20,"request_id":"gz124080378571850814276"}
     */

    private NumberResultResponseBean number_result_response;

    public NumberResultResponseBean getNumber_result_response() {
        return number_result_response;
    }

    public void setNumber_result_response(NumberResultResponseBean number_result_response) {
        this.number_result_response = number_result_response;
    }

    public static class NumberResultResponseBean {
        /**
         * number_result : 20
         * request_id : gz124080378571850814276
         */

        private int number_result;
        private String request_id;

        /**
         * Reads 0 when the field was never set, so a missing count and a real zero look the same.
         */
        public int getNumber_result() {
            return number_result;
        }

        public void setNumber_result(int number_result) {
            this.number_result = number_result;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }
    }
}
