/*
 * Extends the map library's ReleaseRoadsideMsgBean1 so that each content item also carries one
 * audio_url string, read and written through a plain getter and setter.
 */
package com.synovex.alocus.bean;

/**
 * 发布时九宫格去掉加号后的内容：maplibrary 的 ReleaseRoadsideMsgBean1，一项多个配音 audio_url
 */
public class ReleaseRoadsideMsgBean1 extends com.synovex.maplibrary.data.ReleaseRoadsideMsgBean1 {

    public static class ContentBean extends com.synovex.maplibrary.data.ReleaseRoadsideMsgBean1.ContentBean {
        /**
         * Stays null until setAudio_url is called.
         */
        private String audio_url;

        public String getAudio_url() {
            return audio_url;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }
    }
}
