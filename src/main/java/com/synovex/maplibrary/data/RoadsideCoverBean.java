/*
 * Describes one attachment with public fields only, so callers read and write the fields directly
 * with no accessors.
 */
package com.synovex.maplibrary.data;

public class RoadsideCoverBean {
    //描述语音转文字
    public String attachdescribe;

    //全局唯一id
    public String attachid;

    //分享信息的附件类型
    public int attachtype;

    //音频时长
    public String audioduration;

    public String coverimageurl;

    //附件扩展信息：coverurl、audioduration、audiourl
    public String fileext;

    //上传前附件文件类型
    public int filetype;

    //文件本地唯一ID
    public String fileuid;

    //图片路径
    public String imgurl;

    //是否封面：true：封面false：非封面
    public boolean iscover;

    //所属模块
    public int moduletype;

    //对应模块主表id
    public String outaddressid;

    public String posttime;

    //文件唯一ID
    public String videoid;

    //视频路径
    public String videourl;


    /**
     * VideoFileExt and AudioFileExt are separate holders for the extension data named in the
     * fileext comment; nothing here parses fileext into them.
     */
    public static class VideoFileExt {
        public String audioduration;
        public String coverurl;
    }

    public static class AudioFileExt {
        public String audiourl;
    }
}
