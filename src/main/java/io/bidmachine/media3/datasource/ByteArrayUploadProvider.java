package io.bidmachine.media3.datasource;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * An implementation of {@link UploadDataProvider} that provides data from a byte array.
 */
public final class ByteArrayUploadProvider extends UploadDataProvider {

  private final byte[] data;

  private int position;

  /**
   * Constructs an instance that provides its data from the given byte array.
   *
   * @param data The data to provide.
   */
  public ByteArrayUploadProvider(byte[] data) {
    this.data = data;
  }

  @Override
  public long getLength() {
    return data.length;
  }

  @Override
  public void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException {
    // Copies only what both the buffer and the remaining data allow. With 10 bytes left and 4
    // free, 4 are copied. At the end it copies 0.
    int readLength = Math.min(byteBuffer.remaining(), data.length - position);
    byteBuffer.put(data, position, readLength);
    position += readLength;
    b_2.a(uploadDataSink);
  }

  @Override
  public void rewind(UploadDataSink uploadDataSink) throws IOException {
    // Resetting position lets the whole array be sent again from the start.
    position = 0;
    uploadDataSink.onRewindSucceeded();
  }
}
