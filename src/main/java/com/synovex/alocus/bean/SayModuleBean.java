/*
 * Wraps one SayVideoBean in a public field that starts null.
 */
package com.synovex.alocus.bean;

public class SayModuleBean {

    public SayVideoBean get_video_info_response;

}
