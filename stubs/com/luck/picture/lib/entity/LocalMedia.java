// Stand-in for PictureSelector (com.luck.picture.lib, the fork the app uses), written from the app's callers: one picked file. Serializable: the app passes lists of these as extras.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String pictureType;
    private int position;
    private String vedioUrl;
    private String voiceUrl;

    public LocalMedia() {
    }

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    /** A file path. */
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    /** The MIME type, e.g. "image/jpeg" or "video/mp4". */
    public String getPictureType() { return pictureType; }
    public void setPictureType(String pictureType) { this.pictureType = pictureType; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public String getVedioUrl() { return vedioUrl; }
    public void setVedioUrl(String vedioUrl) { this.vedioUrl = vedioUrl; }
    public String getVoiceUrl() { return voiceUrl; }
    public void setVoiceUrl(String voiceUrl) { this.voiceUrl = voiceUrl; }
}
