/*
 * Wraps the reply to a video upload as an outer object holding one inner object, which carries the
 * stored file's URL, its cover image URL and its file id.
 */
package com.synovex.maplibrary.data;

/**
 * 视频上传的返回：upload_video_response
 */
public class UpVideoBean {
    /**
     * Null until set, so callers must check it before reading the inner URLs.
     */
    private UploadVideoResponseBean upload_video_response;

    public UploadVideoResponseBean getUpload_video_response() {
        return upload_video_response;
    }

    public void setUpload_video_response(UploadVideoResponseBean upload_video_response) {
        this.upload_video_response = upload_video_response;
    }

    public static class UploadVideoResponseBean {
        private String file_url;
        private String cover_url;
        /**
         * Shares its name with ReleaseRoadsideMsgBean's file_id field, and both are strings, so
         * the value can be handed over as is.
         */
        private String file_id;

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getFile_id() {
            return file_id;
        }

        public void setFile_id(String file_id) {
            this.file_id = file_id;
        }
    }
}
