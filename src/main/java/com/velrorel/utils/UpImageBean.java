/*
 * Plain data holder for an image-upload response: an outer object wrapping one nested record with
 * the file URL, numeric file id, request id and server time string, each with a getter and setter
 * and no other logic.
 */
package com.velrorel.utils;

public class UpImageBean {

    /**
     * Null until set, so callers must check it before reading the nested fields.
     */
    private UploadImageResponseBean upload_image_response;

    public UploadImageResponseBean getUpload_image_response() {
        return upload_image_response;
    }

    public void setUpload_image_response(UploadImageResponseBean upload_image_response) {
        this.upload_image_response = upload_image_response;
    }

    public static class UploadImageResponseBean {

        private String file_url;
        private int file_id;
        private String request_id;
        /**
         * Kept as a string; nothing here parses it.
         */
        private String server_now_time;

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public int getFile_id() {
            return file_id;
        }

        public void setFile_id(int file_id) {
            this.file_id = file_id;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public String getServer_now_time() {
            return server_now_time;
        }

        public void setServer_now_time(String server_now_time) {
            this.server_now_time = server_now_time;
        }
    }
}
