/*
 * Carries one public int, objectid, which reads 0 until assigned.
 */
package com.synovex.alocus.bean;

public class ObjectNotificationBean {
    public int objectid;

}
