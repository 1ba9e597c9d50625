package com.ah.dolphintv.shortvideo.editor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the video being prepared for publishing, from the screen that picked or recorded it to
 * the cover editor: its thumbnails, taken at even steps through the video.
 */
public class TCVideoEditerWrapper {

    private static final int THUMBNAIL_COUNT = 10;
    private static final TCVideoEditerWrapper INSTANCE = new TCVideoEditerWrapper();

    private final List<Bitmap> thumbnails = new ArrayList<>();

    private TCVideoEditerWrapper() {
    }

    public static TCVideoEditerWrapper getInstance() {
        return INSTANCE;
    }

    public List<Bitmap> getAllThumbnails() {
        return thumbnails;
    }

    /**
     * Reads the video at videoPath: replaces the thumbnails with frames from it, saves the first
     * frame as a JPEG to coverFile and returns the duration in milliseconds (0 when unreadable).
     * Slow; call it off the main thread.
     */
    public long loadVideo(String videoPath, File coverFile) {
        List<Bitmap> frames = new ArrayList<>();
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = d == null ? 0 : Long.parseLong(d);
            for (int i = 0; i < THUMBNAIL_COUNT; i++) {
                Bitmap frame = retriever.getFrameAtTime(duration * 1000 * i / THUMBNAIL_COUNT, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame != null) {
                    frames.add(frame);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
        thumbnails.clear();
        thumbnails.addAll(frames);
        if (!frames.isEmpty()) {
            coverFile.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(coverFile)) {
                frames.get(0).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }
}
