/*
 * Holds an image upload response: UpImageBean wraps one UploadImageResponseBean with the file URL,
 * file id, request id and server time. Both override toString, so printing the outer bean prints
 * the inner fields nested inside it.
 */
package com.synovex.maplibrary.data;

public class UpImageBean {


    private UploadImageResponseBean upload_image_response;

    public UploadImageResponseBean getUpload_image_response() {
        return upload_image_response;
    }

    public void setUpload_image_response(UploadImageResponseBean upload_image_response) {
        this.upload_image_response = upload_image_response;
    }

    @Override
    public String toString() {
        // String concatenation calls the inner bean's toString; a null inner bean prints as
        // upload_image_response=null.
        return "UpImageBean{" +
                "upload_image_response=" + upload_image_response +
                '}';
    }

    /**
     * Static nested class, so it can be built without an UpImageBean instance.
     */
    public static class UploadImageResponseBean {

        private String file_url;
        private int file_id;
        private String request_id;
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

        @Override
        public String toString() {
            // With file_url "a.png", file_id 7 and the rest null, this yields
            // UploadImageResponseBean{file_url='a.png', file_id=7, request_id='null',
            // server_now_time='null'}, so a null prints the same as the text "null".
            return "UploadImageResponseBean{" +
                    "file_url='" + file_url + '\'' +
                    ", file_id=" + file_id +
                    ", request_id='" + request_id + '\'' +
                    ", server_now_time='" + server_now_time + '\'' +
                    '}';
        }
    }
}
