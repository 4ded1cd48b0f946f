package com.selromex.logon.bean;

/**
 * All fields are strings, so numeric codes such as 600001 stay as text and compare with equals.
 */
public class ErrorResponseBean {
    /**
     * msg : Fail
     * code : 600001
     * sub_msg : parameter error, cause is password is null, param[password] is invalid, error value is null。,
     * sub_code : 500060
     */

    public String msg;
    public String code;
    public String sub_msg;
    public String sub_code;
}
