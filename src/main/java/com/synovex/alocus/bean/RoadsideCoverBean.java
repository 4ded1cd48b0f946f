/*
 * Describes one attachment with image, video and file fields, integer type codes and an is_cover
 * flag. AudioFileExt and VideoFileExt are separate static classes, not fields of it, so no
 * instance holds them.
 */
package com.synovex.alocus.bean;

public class RoadsideCoverBean {
    public String out_address_id;
    public String attach_i_d;
    public String post_time;
    public int module_type;
    public String img_url;
    public String video_url;
    public String file_uid;
    public int attach_type;
    public int file_type;
    public String file_ext;
    public String video_i_d;
    public String attach_describe;
    public String cover_image_url;
    public String audio_duration;
    public boolean is_cover;

    public static class AudioFileExt {
        public String audio_url;
    }

    public static class VideoFileExt {
        public String cover_url;
        public String audio_duration;
    }

}
