// Stand-in for the umeng share SDK (com.umeng.socialize, not served): what every shared medium carries.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String url, title, description;
    protected UMImage thumb;

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
