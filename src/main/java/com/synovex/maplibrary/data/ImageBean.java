/*
 * Carries the media part of one attachment as plain strings: image link, video id and link, cover
 * image and attachment type. ImageAllMsgBean has the same five fields under the same names, but
 * the two classes share no type, so values must be copied field by field.
 */
package com.synovex.maplibrary.data;

public class ImageBean {

    private String imgurl;//图片路径
    private String videoid;//视频id
    private String coverimageurl;//封面图
    private String videourl;//视频路径
    private String attachtype;//附件类型

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getAttachtype() {
        return attachtype;
    }

    public void setAttachtype(String attachtype) {
        this.attachtype = attachtype;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getCoverimageurl() {
        return coverimageurl;
    }

    public void setCoverimageurl(String coverimageurl) {
        this.coverimageurl = coverimageurl;
    }
}
