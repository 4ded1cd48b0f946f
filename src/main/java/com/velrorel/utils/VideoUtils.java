/*
 * Media helpers: one reads a clip's length through MediaMetadataRetriever, the other joins MP4
 * files with mp4parser by chaining their tracks.
 */
package com.velrorel.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频工具
 */
public class VideoUtils {

    /**
     * 视频时长（秒），读不出时为 0
     */
    public static int getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds and is truncated to whole seconds, so
            // "3000" gives 3 and "2999" gives 2. A missing key gives 0, and an unreadable path or
            // an unparsable value lands in the catch and also gives 0.
            return ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 把几段 MP4 按顺序接成 outPath：视频轨、音轨各自首尾相接，不重新编码
     */
    public static void appendVideo(Context context, String outPath, String[] inPaths) throws IOException {
        List<Track> video = new ArrayList<>();
        List<Track> audio = new ArrayList<>();
        for (String path : inPaths) {
            for (Track track : MovieCreator.build(path).getTracks()) {
                // Tracks are grouped by handler type, and tracks of any other type are dropped.
                // The loops follow the order of inPaths, so the clips are joined in the order
                // given.
                if ("vide".equals(track.getHandler())) {
                    video.add(track);
                } else if ("soun".equals(track.getHandler())) {
                    audio.add(track);
                }
            }
        }
        Movie movie = new Movie();
        // Each kind becomes a track only if some input had it, so joining clips without sound
        // gives a video-only file.
        if (!video.isEmpty()) {
            movie.addTrack(new AppendTrack(video.toArray(new Track[0])));
        }
        if (!audio.isEmpty()) {
            movie.addTrack(new AppendTrack(audio.toArray(new Track[0])));
        }
        // try-with-resources closes the stream even if building or writing throws; an existing
        // file at outPath is overwritten.
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
    }
}
