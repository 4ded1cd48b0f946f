/*
 * Nested holder for a video info answer. video_info holds a title and a play_infos wrapper, and
 * that wrapper's play_info list carries one play_url per entry. Readers walk getVideo_info,
 * getPlay_infos, getPlay_info and then getPlay_url. Any level is null if it was never set, so each
 * step must be checked.
 */
package com.synovex.alocus.bean;

import java.util.List;

/**
 * 视频播放信息（yun.aliyun.vod.videoinfo.get）：get_video_info_response
 */
public class SayVideoBean {

    private VideoInfoBean video_info;

    public VideoInfoBean getVideo_info() {
        return video_info;
    }

    public void setVideo_info(VideoInfoBean video_info) {
        this.video_info = video_info;
    }

    public static class VideoInfoBean {
        private String title;
        private PlayInfosBean play_infos;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public PlayInfosBean getPlay_infos() {
            return play_infos;
        }

        public void setPlay_infos(PlayInfosBean play_infos) {
            this.play_infos = play_infos;
        }

        public static class PlayInfosBean {
            /**
             * getPlay_info returns this same list instance, so callers see and change the stored
             * list.
             */
            private List<PlayInfoBean> play_info;

            public List<PlayInfoBean> getPlay_info() {
                return play_info;
            }

            public void setPlay_info(List<PlayInfoBean> play_info) {
                this.play_info = play_info;
            }

            public static class PlayInfoBean {
                private String play_url;

                public String getPlay_url() {
                    return play_url;
                }

                public void setPlay_url(String play_url) {
                    this.play_url = play_url;
                }
            }
        }
    }
}
