package com.selromex.logon.bean;

/**
 * duoshu.user.mobilephone.register answers like a login: login_response : {"user_id":3015866,"first_login":true},
 * or error_response.
 */
public class RegisterBean extends LoginBean {
}
