/*
 * Removes the "codecs-string" key from the given MediaFormat in place.
 */
package io.bidmachine.media3.exoplayer;

import android.media.MediaFormat;

public final class MediaFormatHelper {

  public static void removeCodecsString(MediaFormat format) {
    format.removeKey("codecs-string");
  }
}
