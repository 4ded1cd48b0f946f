/*
 * Mirrors a nested response shape: the outer bean's one field holds a NumberResultResponseBean
 * with an integer result and a request id.
 */
package com.synovex.maplibrary.data;

public class AddResBean {

    private NumberResultResponseBean number_result_response;


    public NumberResultResponseBean getNumber_result_response() {
        return number_result_response;
    }

    public void setNumber_result_response(NumberResultResponseBean number_result_response) {
        this.number_result_response = number_result_response;
    }

    public static class NumberResultResponseBean {

        /**
         * number_result defaults to 0, so an unset result and a real 0 look the same to
         * getNumber_result().
         */
        private int number_result;
        private String request_id;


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
