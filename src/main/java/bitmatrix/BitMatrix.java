package bitmatrix;

import java.util.Arrays;

public final class BitMatrix implements Cloneable {
  public final int width;
  public final int height;
  public final int rowSize;
  public final int[] bits;

  /**
   * Creates an empty {@code BitMatrix}.
   *
   * @param width bit matrix width
   * @param height bit matrix height
   */
  public BitMatrix(int width, int height) {
    if (width <= 0 || height <= 0) {
      throw new IllegalArgumentException("Both dimensions must be greater than 0");
    }
    this.width = width;
    this.height = height;
    // Each row uses whole 32-bit ints, so rows never share an int. For example, width 33 gives
    // rowSize 2.
    this.rowSize = (width + 31) / 32;
    bits = new int[rowSize * height];
  }

  /**
   * <p>Gets the requested bit.</p>
   *
   * @param x The horizontal component (i.e. which column)
   * @param y The vertical component (i.e. which row)
   * @return value of given bit in matrix
   */
  public boolean get(int x, int y) {
    // Bit x of row y is bit x % 32 of int y*rowSize + x/32. Out-of-range x can read into the next
    // row's int.
    int offset = y * rowSize + (x / 32);
    return ((bits[offset] >>> (x & 0x1f)) & 1) != 0;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // The copy gets its own bits array, so changes to the clone do not affect this matrix.
    return new BitMatrix(width, height, rowSize, bits.clone());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof BitMatrix)) {
      return false;
    }
    BitMatrix other = (BitMatrix) o;
    return width == other.width && height == other.height && rowSize == other.rowSize &&
        Arrays.equals(bits, other.bits);
  }

  @Override
  public int hashCode() {
    int hash = width;
    hash = 31 * hash + width;
    hash = 31 * hash + height;
    hash = 31 * hash + rowSize;
    hash = 31 * hash + Arrays.hashCode(bits);
    return hash;
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(height * (width + 1));
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        result.append(get(x, y) ? "X " : "  ");
      }
      result.append("\n");
    }
    return result.toString();
  }

  /**
   * Uses the given array directly. Callers must pass rowSize * height ints laid out as above.
   */
  public BitMatrix(int width, int height, int rowSize, int[] bits) {
    this.width = width;
    this.height = height;
    this.rowSize = rowSize;
    this.bits = bits;
  }
}
