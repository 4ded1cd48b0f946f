/*
 * Pairs an image url with a reduced url; both default to empty, not null.
 */
package com.synovex.alocus.bean;

public class WebImageBean {
    public String url = "";
    public String reduceUrl = "";
}
