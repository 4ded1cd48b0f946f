/*
 * Mirrors an error answer: the outer object holds error_response, whose four strings describe the
 * failure. Field names equal the JSON keys in the sample, so renaming a field stops it from being
 * filled.
 */
package com.selromex.logon.bean;

/**
 * 接口出错时的返回：error_response : {"code":"600001","msg":"Fail","sub_code":"isv.invalid-password","sub_msg":"密码错误"}
 */
public class ErrBean {

    private ErrorResponse error_response;

    /**
     * This is null when the call succeeded.
     */
    public ErrorResponse getError_response() {
        return error_response;
    }

    public void setError_response(ErrorResponse error_response) {
        this.error_response = error_response;
    }

    /**
     * code is a string even when it looks numeric, as "600001" does.
     */
    public static class ErrorResponse {
        private String code;
        private String msg;
        /**
         * In the sample, msg is only a generic "Fail", while sub_code and sub_msg carry the actual
         * cause.
         */
        private String sub_code;
        private String sub_msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getSub_code() {
            return sub_code;
        }

        public void setSub_code(String sub_code) {
            this.sub_code = sub_code;
        }

        /**
         * The message shown to the user.
         */
        public String getSub_msg() {
            return sub_msg;
        }

        public void setSub_msg(String sub_msg) {
            this.sub_msg = sub_msg;
        }
    }
}
