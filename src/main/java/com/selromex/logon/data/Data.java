/*
 * Holds the string constants shared by the logon screens. The default avatar URL is sent when a
 * user logs in by phone code. The nested constants are method names that BindPhoneActivity sends
 * with each request to the single base URL.
 */
package com.selromex.logon.data;

public class Data {

    public static final String AVATAR = "https://assets.example/s/63390/g/12587-1432886-150x150.png";

    /**
     * Every request goes to the same Logon.getBaseUrl(), and these names tell the server apart
     * which operation to run. Changing a value changes the remote call.
     */
    public class HttpConstans {

        /**
         * 判断用户是否注册
         */
        public static final String URL_IS_REGISTER = "chenggou.user.exist";


        /**
         * 获取用户信息
         */
        public static final String URL_TALK_ABOUT_SAY_GET_MINE = "chenggou.user.get";



        /**
         * 用户名密码登录请求接口
         */
        public static final String USER_LOGIN = "duoshu.user.login";


        public static final String OAUTH_LOGIN = "duoshu.oauth2.login";

        // 发送验证码
        public static final String URL_GETVERIFYCODEOFMOBI = "duoshu.user.verificationcode.send";

        /**
         * 手机号注册
         */
        public static final String URL_TALK_ABOUT_TEL_REGISTER = "duoshu.user.mobilephone.register";

        /**
         * 验证码登录
         */
        public static final String USER_VER_CODE_LOGIN = "chenggou.user.mobilephone.login";


        public static final String OAUTH_BIND = "chenggou.oauth2.user.bind";


        public static final String URL_TALK_ABOUT_SAY_TESET_PWD = "chenggou.user.password.reset";


    }
}
