// Stand-in for EpMedia's EpVideo (VideoHandle; EpMedia runs FFmpeg from a native library and is not served): one clip to merge, by its path.
package VideoHandle;

public class EpVideo {
    private final String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
