/*
 * Exposes an upload response through public fields: a request id, the server time, the file URL as
 * text and an integer file id.
 */
package com.synovex.maplibrary.data;

public class FileUploadBean {

    public UploadImageResponseBean upload_image_response;

    public static class UploadImageResponseBean {
        public String request_id;

        public String server_now_time;

        public String file_url;

        public int file_id;
    }

}
