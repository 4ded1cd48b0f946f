/*
 * Fields are private with getters only, so the object is filled by parsing. number_result stays a
 * string, so "12" needs Integer.parseInt before any numeric use.
 */
package com.synovex.alocus.bean;

/**
 * guiji.place.add 的回答：{"number_result_response":{"number_result":"12"}}，number_result 为新地点的 id
 */
public class PackResponse {

    private NumberResultResponseBean number_result_response;

    public NumberResultResponseBean getNumber_result_response() {
        return number_result_response;
    }

    public static class NumberResultResponseBean {
        private String number_result;

        public String getNumber_result() {
            return number_result;
        }
    }
}
