/*
 * Nests temporary credential fields three levels deep in public fields with no accessors. Each
 * level stays null until it is assigned, so readers must check every step.
 */
package com.synovex.alocus.bean;

public class AliyunSTSInfoResponse {

    public GetAliyunStsInfoResponseBean get_aliyun_sts_info_response;

    public static class GetAliyunStsInfoResponseBean {

        public StsInfoBean sts_info;
        public String request_id;
        public String server_now_time;

        public static class StsInfoBean {

            public String access_key_id;
            public String access_key_secret;
            public String security_token;
            public String expiration;
        }
    }
}
