/*
 * Finds videos through MediaStore or by path, and compresses them one at a time. A Transcoder
 * decodes the first video track to YUV frames, scales them to the level's size, re-encodes them as
 * H.264 into a temporary MP4, and then copies the first audio track's samples unchanged. compress
 * keeps the result only if it is smaller, moving it over the original or into the output folder,
 * and records its path in shared preferences so that later listings mark it as compressed. Batch
 * state (selected videos, results, current video, cancel flag) lives in this singleton and is
 * shared with CompressTask and the listeners.
 */
package compress;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import estimate.CompressSizeEstimator;
import logging.Logger;
import model.CompressTaskState;
import videomodel.VideoItem;

/**
 * Lists the device's videos and compresses them: each video track is decoded and re-encoded as
 * H.264 at the bit rate and size of the chosen level (MediaExtractor, MediaCodec, MediaMuxer); the
 * audio track is copied. One batch runs at a time on {@link #executor}; listeners hear its
 * progress.
 */
public final class VideoCompressManager {
    public static final Logger LOG = new Logger("VideoCompressManager");
    public static final String PREFS = "video_compress";
    /**
     * Holds the paths of outputs this class wrote; an original replaced in place is stored under
     * its own path.
     */
    public static final String KEY_COMPRESSED = "compressed_videos";
    public static final String OUTPUT_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * Each codec buffer dequeue in the transcode loop waits up to 10 ms; drainEncoder does not
     * wait.
     */
    private static final long TIMEOUT_US = 10000L;

    /** Hears a batch: a video starts, its progress, its result, and the end of the batch. */
    public interface Listener {
        /**
         * Called from the transcoding thread with a value from 0 to 99 for the video being
         * transcoded, and only when the value changes.
         */
        void onProgress(VideoItem video, int progress);

        /**
         * Called once for each video the batch finishes, whether it failed, was kept, or was
         * dropped as no smaller.
         */
        void onResult(CompressTaskState state);

        /** The batch ended, finished or cancelled; the list holds the results. */
        void onVideosAdded(ArrayList states);

        /** A video of the batch starts. */
        void onItemUpdated(VideoItem video);

        /** Hands on progress that a listener held back; most listeners hold none. */
        default void deliverPendingProgress() {
        }
    }

    private static volatile VideoCompressManager instance;

    public final Context context;
    /**
     * A single worker thread, so tasks submitted here run one after another.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Copy-on-write, so listeners can be added or removed while a batch thread iterates over them.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set to stop the batch; checkCancelled reads it between codec steps, and CompressTask reads
     * it before each video.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean();
    /** The open batch, running or finished; empty once its screen has closed. */
    public volatile List<VideoItem> selectedVideos = Collections.emptyList();
    /** Results of the open batch so far. */
    public final List<CompressTaskState> videos = new CopyOnWriteArrayList<>();
    /** The video being compressed, or null. */
    public volatile VideoItem currentVideo;
    public volatile Future<?> compressFuture;
    /** Whether the compressing screen is on screen. */
    public volatile boolean inForeground;

    private VideoCompressManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoCompressManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoCompressManager.class) {
                if (instance == null) {
                    // The constructor keeps only the application context, so a passed Activity is
                    // not held by the singleton.
                    instance = new VideoCompressManager(context);
                }
            }
        }
        return instance;
    }

    /** Where compressed copies go when the original is kept. */
    public File getOutputDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Compressed");
    }

    public File getTempDir() {
        // compress writes each transcoded output here first, named by System.nanoTime, before
        // moving or deleting it.
        return new File(context.getCacheDir(), "video_compress");
    }

    /** Deletes unfinished outputs, unless a batch is open. */
    public void cleanUp() {
        // An open batch may still be writing its temp file here.
        if (!selectedVideos.isEmpty()) {
            return;
        }
        // listFiles returns null when the folder does not exist yet, which leaves nothing to
        // delete.
        File[] files = getTempDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    LOG.warn("Cannot delete " + file);
                }
            }
        }
    }

    private Set<String> compressedPaths() {
        // The returned set must not be modified, which is why compress copies it before adding a
        // path.
        return prefs().getStringSet(KEY_COMPRESSED, Collections.<String>emptySet());
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The device's videos from MediaStore whose files exist, newest first. */
    public List<VideoItem> queryVideos() {
        List<VideoItem> result = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT};
        // Read once, so every row is checked against the same set.
        Set<String> compressed = compressedPaths();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                VideoItem video = new VideoItem();
                video.id = cursor.getLong(0);
                video.path = cursor.getString(1);
                video.size = cursor.getLong(2);
                video.duration = cursor.getLong(3);
                // MediaStore keeps seconds
                video.date = cursor.getLong(4) * 1000L;
                video.width = cursor.getInt(5);
                video.height = cursor.getInt(6);
                // Rows with no path, a non-positive size or a missing file are skipped; the
                // newest-first order of the cursor is kept.
                if (video.path == null || video.size <= 0 || !new File(video.path).exists()) {
                    continue;
                }
                // compressResult carries the path itself when that path was recorded as a
                // compressed output, and null otherwise.
                video.compressResult = compressed.contains(video.path) ? video.path : null;
                result.add(video);
            }
        } catch (RuntimeException e) {
            // A failing query is logged, and the rows read so far are returned.
            LOG.error("Cannot query videos", e);
        }
        return result;
    }

    /** The video at path with its size, duration and rotation read from the file, or null. */
    public VideoItem loadVideo(String path) {
        // A null path, or one that is not a regular file, gives null without opening a retriever.
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            VideoItem video = new VideoItem();
            video.path = path;
            video.size = file.length();
            video.date = file.lastModified();
            // parseInt turns a missing or non-numeric field into 0, and a zero width or height
            // makes the method return null below.
            video.width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            video.height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // Rotation is read only here and later becomes the muxer's orientation hint; the
            // duration is in milliseconds.
            video.rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            video.duration = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            video.compressResult = compressedPaths().contains(path) ? path : null;
            return video.width > 0 && video.height > 0 ? video : null;
        } catch (RuntimeException e) {
            // A file the retriever cannot open is logged and gives null.
            LOG.error("Cannot read " + path, e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing held
            }
        }
    }

    /** Loads each path of the list; paths that are no video file are left out. */
    public ArrayList<VideoItem> loadVideos(List<?> paths) {
        ArrayList<VideoItem> result = new ArrayList<>();
        for (Object path : paths) {
            // Elements may be VideoItems, whose path is used, or path Strings; a null element
            // reaches loadVideo as null and is left out.
            VideoItem video = loadVideo(path instanceof VideoItem ? ((VideoItem) path).path : (String) path);
            if (video != null) {
                result.add(video);
            }
        }
        return result;
    }

    private static int parseInt(String value) {
        try {
            // Surrounding spaces are trimmed before parsing; null or a malformed value gives 0.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The output width and height of a video at a level: level 3 halves both sides while each half
     * is at least 360; encoders need even sides.
     */
    public static int[] targetSize(int width, int height, int level) {
        // Example: 1920x1080 at level 3 gives 960x540, but 1280x700 stays 1280x700 because 700/2 =
        // 350 is below 360. Other levels keep the source size.
        if (level == 3 && width / 2 >= 360 && height / 2 >= 360) {
            width /= 2;
            height /= 2;
        }
        // & ~1 clears the lowest bit, so an odd side drops by one, for example 853 to 852.
        return new int[]{width & ~1, height & ~1};
    }

    /**
     * Compresses one video. The copy replaces the original when replaceOriginal is set, else it
     * goes to {@link #getOutputDir()}. A copy that is no smaller is dropped, and the state keeps the
     * original's path. Throws CancellationException once the batch is cancelled.
     */
    public CompressTaskState compress(VideoItem video, int level, boolean replaceOriginal) {
        CompressTaskState state = new CompressTaskState(video);
        // nanoTime in the name keeps the temp files of successive calls apart.
        File temp = new File(getTempDir(), System.nanoTime() + ".mp4");
        try {
            // The folder is created on first use; isDirectory is checked first because mkdirs
            // returns false for a folder that already exists.
            if (!getTempDir().isDirectory() && !getTempDir().mkdirs()) {
                throw new IOException("Cannot create " + getTempDir());
            }
            int[] size = targetSize(video.width, video.height, level);
            // The encoder's bit rate is computed from the scaled size and the level, not from the
            // source size.
            new Transcoder(video, temp, size[0], size[1],
                    CompressSizeEstimator.videoBitRate(size[0], size[1], level)).run();
            state.compressedWidth = size[0];
            state.compressedHeight = size[1];
            // Measured before the move, since temp is renamed or deleted below.
            state.compressedSize = temp.length();
            // A copy no smaller than the original is removed by the finally block, yet the state
            // still counts as success and points at the untouched original.
            if (state.compressedSize >= video.size) {
                state.outputPath = video.path;
            } else {
                // With replaceOriginal the move overwrites the source file itself; otherwise
                // newOutputFile picks a free name in the output folder.
                File output = replaceOriginal ? new File(video.path) : newOutputFile(video);
                move(temp, output);
                state.outputPath = output.getPath();
                // Storing the path lets queryVideos and loadVideo mark this file as compressed
                // later.
                Set<String> compressed = new HashSet<>(compressedPaths());
                compressed.add(state.outputPath);
                prefs().edit().putStringSet(KEY_COMPRESSED, compressed).apply();
                // The scan registers the new or rewritten file with MediaStore, so its entry and
                // size are refreshed for later queries.
                MediaScannerConnection.scanFile(context, new String[]{state.outputPath}, null, null);
            }
            state.success = true;
        } catch (IOException | RuntimeException e) {
            // CancellationException is a RuntimeException, so it is caught here and rethrown to
            // end the batch instead of being stored as an error; the finally block still removes
            // the temp file.
            if (e instanceof CancellationException) {
                throw (CancellationException) e;
            }
            LOG.error("Cannot compress " + video.path, e);
            // The failure is kept on the state, using the class name when the exception has no
            // message; the line that sets success is never reached.
            state.errorMessage = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
        } finally {
            // Runs on every path: after a successful move temp no longer exists, and otherwise the
            // unused or partial output is removed here.
            if (temp.exists() && !temp.delete()) {
                LOG.warn("Cannot delete " + temp);
            }
        }
        return state;
    }

    private File newOutputFile(VideoItem video) throws IOException {
        File dir = getOutputDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String name = new File(video.path).getName();
        int dot = name.lastIndexOf('.');
        // Example: clip.mov becomes clip_compressed.mp4, then clip_compressed_1.mp4 and
        // clip_compressed_2.mp4 while the earlier names exist; a name whose only dot is its first
        // character, such as .video, is kept whole.
        String base = (dot > 0 ? name.substring(0, dot) : name) + "_compressed";
        File file = new File(dir, base + ".mp4");
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, base + "_" + i + ".mp4");
        }
        return file;
    }

    private static void move(File from, File to) throws IOException {
        // A plain rename is tried first; it can fail, for example between file systems, and then
        // the bytes are copied instead.
        if (from.renameTo(to)) {
            return;
        }
        // Copying into a .part file leaves the target intact until the full copy exists; only then
        // is the old target deleted and the copy renamed over it.
        File part = new File(to.getPath() + ".part");
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A partial copy is removed before the error is passed on.
            part.delete();
            throw e;
        }
        if (to.exists() && !to.delete()) {
            part.delete();
            throw new IOException("Cannot replace " + to);
        }
        // By this point the old target has already been deleted, so if this rename fails the data
        // remains only in the .part file.
        if (!part.renameTo(to)) {
            throw new IOException("Cannot rename " + part + " to " + to);
        }
    }

    void checkCancelled() {
        // An interrupt, such as the one from cancelling a Future with interruption, counts too;
        // isInterrupted leaves the flag set.
        if (cancelled.get() || Thread.currentThread().isInterrupted()) {
            throw new CancellationException();
        }
    }

    /** One decode and re-encode of a video track, with the audio track copied after it. */
    private final class Transcoder {
        final VideoItem video;
        final File output;
        final int width;
        final int height;
        final int bitRate;
        /**
         * Shared by every drainEncoder call for the encoder's output buffers; decoder output uses
         * its own BufferInfo.
         */
        final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        MediaMuxer muxer;
        /**
         * -1 until the track is added to the muxer.
         */
        int muxVideoTrack = -1;
        int muxAudioTrack = -1;
        /**
         * True once drainEncoder has added the video track and started the muxer; run treats false
         * after transcoding as having no frames.
         */
        boolean muxing;
        /**
         * Starts at -1, so the first computed value, even 0, differs and is sent.
         */
        int lastProgress = -1;

        Transcoder(VideoItem video, File output, int width, int height, int bitRate) {
            this.video = video;
            this.output = output;
            this.width = width;
            this.height = height;
            this.bitRate = bitRate;
        }

        void run() throws IOException {
            // Everything opened below is released in the finally block, whichever step fails.
            MediaExtractor extractor = new MediaExtractor();
            MediaCodec decoder = null;
            MediaCodec encoder = null;
            try {
                extractor.setDataSource(video.path);
                int videoTrack = -1;
                int audioTrack = -1;
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                    // Only the first video track and the first audio track are taken; any others
                    // are ignored.
                    if (mime != null && videoTrack < 0 && mime.startsWith("video/")) {
                        videoTrack = i;
                    } else if (mime != null && audioTrack < 0 && mime.startsWith("audio/")) {
                        audioTrack = i;
                    }
                }
                if (videoTrack < 0) {
                    throw new IOException("No video track");
                }
                MediaFormat inputFormat = extractor.getTrackFormat(videoTrack);
                // The source size sets the decoded frame buffer, while the level's size configures
                // the encoder.
                int sourceWidth = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
                int sourceHeight = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
                // Falls back to the item's duration, which is in milliseconds, converted here to
                // microseconds for the progress calculation.
                long durationUs = inputFormat.containsKey(MediaFormat.KEY_DURATION)
                        ? inputFormat.getLong(MediaFormat.KEY_DURATION) : video.duration * 1000L;
                extractor.selectTrack(videoTrack);

                MediaFormat outputFormat = MediaFormat.createVideoFormat(OUTPUT_MIME, width, height);
                // Flexible YUV 4:2:0 lets the encoder take frames through getInputImage with its
                // own plane layout.
                outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
                outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, inputFormat.containsKey(MediaFormat.KEY_FRAME_RATE)
                        ? inputFormat.getInteger(MediaFormat.KEY_FRAME_RATE) : CompressSizeEstimator.FRAME_RATE);
                // Requests a key frame every two seconds.
                outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
                encoder = MediaCodec.createEncoderByType(OUTPUT_MIME);
                encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                encoder.start();
                // Asking the decoder for flexible YUV lets readFrame use getOutputImage to read
                // planes of any layout.
                inputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
                decoder.configure(inputFormat, null, null, 0);
                decoder.start();

                muxer = new MediaMuxer(output.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                muxer.setOrientationHint(video.rotation);
                // The audio track is added before transcoding because the muxer accepts no new
                // tracks once started, and drainEncoder starts it as soon as the video format is
                // known.
                if (audioTrack >= 0) {
                    muxAudioTrack = muxer.addTrack(extractor.getTrackFormat(audioTrack));
                }
                transcodeVideo(extractor, decoder, encoder, sourceWidth, sourceHeight, durationUs);
                // muxing stays false when the encoder gave neither a format change nor a sample.
                if (!muxing) {
                    throw new IOException("No video frames");
                }
                // Audio samples are written after all the video samples; the extractor is switched
                // to the audio track and rewound to its start.
                if (audioTrack >= 0) {
                    extractor.unselectTrack(videoTrack);
                    extractor.selectTrack(audioTrack);
                    extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    copyAudio(extractor);
                }
                muxer.stop();
            } finally {
                release(decoder);
                release(encoder);
                if (muxer != null) {
                    try {
                        muxer.release();
                    } catch (RuntimeException ignored) {
                        // a muxer that never started cannot stop
                    }
                }
                extractor.release();
            }
        }

        private void transcodeVideo(MediaExtractor extractor, MediaCodec decoder, MediaCodec encoder,
                                    int sourceWidth, int sourceHeight, long durationUs) {
            // I420 needs 1.5 bytes per pixel: for 1920x1080 that is 2,073,600 luma bytes plus two
            // chroma planes of 518,400 bytes each, 3,110,400 bytes in all.
            byte[] source = new byte[sourceWidth * sourceHeight * 3 / 2];
            byte[] frame = new byte[width * height * 3 / 2];
            MediaCodec.BufferInfo decoded = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean decodeDone = false;
            boolean encodeDone = false;
            // Each pass feeds at most one sample to the decoder, takes at most one decoded frame
            // and passes it on, then drains whatever the encoder has ready. The loop ends only
            // when the encoder's output reaches end of stream.
            while (!encodeDone) {
                checkCancelled();
                if (!inputDone) {
                    // Waits up to TIMEOUT_US; with no free buffer, the pass moves on to the
                    // decoder's output.
                    int index = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        int sampleSize = extractor.readSampleData(decoder.getInputBuffer(index), 0);
                        // A negative size means the selected track has no more samples, so the
                        // decoder is told that the stream has ended.
                        if (sampleSize < 0) {
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(index, 0, sampleSize, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                if (!decodeDone) {
                    // Negative codes, such as try-again or a format change, are not acted on here.
                    int index = decoder.dequeueOutputBuffer(decoded, TIMEOUT_US);
                    if (index >= 0) {
                        boolean end = (decoded.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        // An end-of-stream buffer may carry no frame, so only buffers with data
                        // are converted, scaled and encoded, each with the decoder's timestamp.
                        if (decoded.size > 0) {
                            readFrame(decoder, index, decoded, source, sourceWidth, sourceHeight);
                            scale(source, sourceWidth, sourceHeight, frame, width, height);
                            queueFrame(encoder, frame, decoded.presentationTimeUs, 0);
                            reportProgress(decoded.presentationTimeUs, durationUs);
                        }
                        // Each decoder output buffer is returned without rendering, since there is
                        // no output surface.
                        decoder.releaseOutputBuffer(index, false);
                        if (end) {
                            // The encoder gets an empty end-of-stream input so that it flushes,
                            // and its last output carries the flag that drainEncoder waits for.
                            queueFrame(encoder, null, decoded.presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            decodeDone = true;
                        }
                    }
                }
                encodeDone = drainEncoder(encoder);
            }
        }

        private void queueFrame(MediaCodec encoder, byte[] frame, long timeUs, int flags) {
            int index;
            // Having no free input buffer can mean the encoder is waiting for its outputs to be
            // taken, so draining here frees one; checking cancellation lets a stall end.
            while ((index = encoder.dequeueInputBuffer(TIMEOUT_US)) < 0) {
                checkCancelled();
                drainEncoder(encoder);
            }
            if (frame == null) {
                encoder.queueInputBuffer(index, 0, 0, timeUs, flags);
                return;
            }
            // The codec's Image is preferred so writePlanes can follow its strides; otherwise the
            // frame bytes are copied straight into the buffer as they are laid out.
            Image image = inputImage(encoder, index);
            if (image != null) {
                writePlanes(image, frame, width, height);
            } else {
                ByteBuffer buffer = encoder.getInputBuffer(index);
                buffer.clear();
                buffer.put(frame, 0, Math.min(frame.length, buffer.remaining()));
            }
            encoder.queueInputBuffer(index, 0, frame.length, timeUs, flags);
        }

        /** Writes what the encoder has ready to the muxer; true at the end of the stream. */
        private boolean drainEncoder(MediaCodec encoder) {
            while (true) {
                // A zero timeout returns at once; any negative code other than a format change,
                // such as try-again, ends this drain.
                int index = encoder.dequeueOutputBuffer(info, 0);
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The format-change code comes before the first sample and its format carries
                    // the codec data, so the muxer's video track is added and the muxer started
                    // here.
                    muxVideoTrack = muxer.addTrack(encoder.getOutputFormat());
                    muxer.start();
                    muxing = true;
                } else if (index < 0) {
                    return false;
                } else {
                    ByteBuffer data = encoder.getOutputBuffer(index);
                    // Codec-config buffers are not written as samples because the track format
                    // already holds that data; empty buffers are skipped as well.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        // Starts the muxer if a sample arrives without a prior format-change code.
                        if (!muxing) {
                            muxVideoTrack = muxer.addTrack(encoder.getOutputFormat());
                            muxer.start();
                            muxing = true;
                        }
                        // Narrows the buffer to this sample's bytes before writing.
                        data.position(info.offset);
                        data.limit(info.offset + info.size);
                        muxer.writeSampleData(muxVideoTrack, data, info);
                    }
                    encoder.releaseOutputBuffer(index, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return true;
                    }
                }
            }
        }

        private void copyAudio(MediaExtractor extractor) {
            // Allows one MiB per audio sample; readSampleData writes each sample starting at
            // position 0.
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
            MediaCodec.BufferInfo sample = new MediaCodec.BufferInfo();
            while (true) {
                checkCancelled();
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    // A negative size means the audio track is exhausted.
                    return;
                }
                // MediaExtractor.SAMPLE_FLAG_SYNC has the value of BUFFER_FLAG_KEY_FRAME
                sample.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_KEY_FRAME);
                muxer.writeSampleData(muxAudioTrack, buffer, sample);
                extractor.advance();
            }
        }

        private void reportProgress(long timeUs, long durationUs) {
            // Example: 15 s into a 60 s video gives 15,000,000 * 100 / 60,000,000 = 25. The value
            // is held between 0 and 99, so 100 is never reported, and an unknown duration gives 0.
            int progress = durationUs <= 0 ? 0 : (int) Math.max(0, Math.min(99, timeUs * 100 / durationUs));
            if (progress != lastProgress) {
                lastProgress = progress;
                for (Listener listener : listeners) {
                    listener.onProgress(video, progress);
                }
            }
        }
    }

    private static Image inputImage(MediaCodec codec, int index) {
        try {
            // getInputImage can throw for codecs without image support; null then selects the
            // ByteBuffer path in queueFrame.
            return codec.getInputImage(index);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Copies a decoded frame into source as I420 (Y, then U, then V planes). */
    static void readFrame(MediaCodec decoder, int index, MediaCodec.BufferInfo info, byte[] source, int width, int height) {
        Image image;
        try {
            image = decoder.getOutputImage(index);
        } catch (RuntimeException e) {
            image = null;
        }
        // Without an Image, the raw output buffer is copied as it is, clamped to both the buffer
        // and the array.
        if (image == null) {
            ByteBuffer buffer = decoder.getOutputBuffer(index);
            buffer.position(info.offset);
            buffer.get(source, 0, Math.min(Math.min(info.size, buffer.remaining()), source.length));
            return;
        }
        try {
            Image.Plane[] planes = image.getPlanes();
            int offset = 0;
            // Plane 0 is Y at full size; planes 1 and 2 are U and V at half width and half height.
            for (int p = 0; p < 3; p++) {
                int planeWidth = p == 0 ? width : width / 2;
                int planeHeight = p == 0 ? height : height / 2;
                ByteBuffer buffer = planes[p].getBuffer();
                int rowStride = planes[p].getRowStride();
                int pixelStride = planes[p].getPixelStride();
                for (int y = 0; y < planeHeight; y++) {
                    for (int x = 0; x < planeWidth; x++) {
                        // Row and pixel strides place each sample. With interleaved chroma, a
                        // pixel stride of 2 puts x = 3 at byte 6 of its row, so the output still
                        // gets separate U and V planes; bytes past the limit read as 0.
                        int at = y * rowStride + x * pixelStride;
                        source[offset++] = at < buffer.limit() ? buffer.get(at) : 0;
                    }
                }
            }
        } finally {
            // Closing the Image returns it to the codec, and this happens even if reading a plane
            // throws.
            image.close();
        }
    }

    /** Writes an I420 frame into an encoder's input image. */
    static void writePlanes(Image image, byte[] frame, int width, int height) {
        Image.Plane[] planes = image.getPlanes();
        int offset = 0;
        for (int p = 0; p < 3; p++) {
            int planeWidth = p == 0 ? width : width / 2;
            int planeHeight = p == 0 ? height : height / 2;
            ByteBuffer buffer = planes[p].getBuffer();
            int rowStride = planes[p].getRowStride();
            int pixelStride = planes[p].getPixelStride();
            for (int y = 0; y < planeHeight; y++) {
                for (int x = 0; x < planeWidth; x++) {
                    int at = y * rowStride + x * pixelStride;
                    // Positions past the plane's limit are skipped, but offset still advances so
                    // the next plane starts at the right place in frame.
                    if (at < buffer.limit()) {
                        buffer.put(at, frame[offset]);
                    }
                    offset++;
                }
            }
        }
    }

    /** Scales an I420 frame by nearest neighbour, plane by plane. */
    public static void scale(byte[] source, int sourceWidth, int sourceHeight, byte[] target, int width, int height) {
        // Equal sizes need no scaling, only a copy.
        if (sourceWidth == width && sourceHeight == height) {
            System.arraycopy(source, 0, target, 0, Math.min(source.length, target.length));
            return;
        }
        int sourceOffset = 0;
        int targetOffset = 0;
        for (int p = 0; p < 3; p++) {
            int sw = p == 0 ? sourceWidth : sourceWidth / 2;
            int sh = p == 0 ? sourceHeight : sourceHeight / 2;
            int tw = p == 0 ? width : width / 2;
            int th = p == 0 ? height : height / 2;
            for (int y = 0; y < th; y++) {
                // Each target row and column maps back proportionally: halving 1920x1080 to
                // 960x540 reads source row 2y and column 2x.
                int sy = y * sh / th;
                for (int x = 0; x < tw; x++) {
                    target[targetOffset + y * tw + x] = source[sourceOffset + sy * sw + x * sw / tw];
                }
            }
            // Source and target planes are laid out back to back, so each offset moves past the
            // plane just done.
            sourceOffset += sw * sh;
            targetOffset += tw * th;
        }
    }

    private static void release(MediaCodec codec) {
        if (codec == null) {
            return;
        }
        try {
            codec.stop();
        } catch (RuntimeException ignored) {
            // a codec that failed to start cannot stop
        }
        // release runs even when stop failed.
        codec.release();
    }
}
