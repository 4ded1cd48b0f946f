// Stand-in for EpMedia's EpEditor (VideoHandle; FFmpeg in a native library, not served). merge hands on to the served mp4parser: it
// appends the clips' video and audio tracks without re-encoding, so OutputOption's width and height are not applied. Like EpEditor it
// works on the calling thread: onProgress(1), then onSuccess, or onFailure when a clip can't be read or the output written.
package VideoHandle;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EpEditor {

    public static void merge(List<EpVideo> epVideos, OutputOption outputOption, OnEditorListener listener) {
        List<Track> video = new ArrayList<>();
        List<Track> audio = new ArrayList<>();
        try {
            for (EpVideo v : epVideos) {
                for (Track t : MovieCreator.build(v.getVideoPath()).getTracks()) {
                    if ("vide".equals(t.getHandler())) video.add(t);
                    else if ("soun".equals(t.getHandler())) audio.add(t);
                }
            }
            Movie movie = new Movie();
            if (!video.isEmpty()) movie.addTrack(new AppendTrack(video.toArray(new Track[0])));
            if (!audio.isEmpty()) movie.addTrack(new AppendTrack(audio.toArray(new Track[0])));
            try (FileOutputStream out = new FileOutputStream(outputOption.outPath)) {
                new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
            }
        } catch (IOException | RuntimeException e) {
            listener.onFailure();
            return;
        }
        listener.onProgress(1);
        listener.onSuccess();
    }

    public static class OutputOption {
        final String outPath;
        int width;
        int height;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
