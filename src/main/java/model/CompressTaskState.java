package model;

import videomodel.VideoItem;

/**
 * The outcome of compressing one video: the output file and its size and resolution, or the
 * error that stopped it.
 */
public final class CompressTaskState {
    public final VideoItem video;
    public boolean success;
    public String outputPath;
    public long compressedSize;
    public int compressedWidth;
    public int compressedHeight;
    public String errorMessage;

    public CompressTaskState(VideoItem video) {
        this.video = video;
    }
}
