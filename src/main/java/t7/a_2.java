/*
 * Extends DetectorResult with three immutable values set at construction: c holds compact, d the
 * data-block count and e the layer count. The accessors are crossed: c() returns d, d() returns e,
 * and e() returns c.
 */
package t7;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

/**
 * Encapsulates the result of detecting an Aztec code in an image.
 */
public final class a_2 extends DetectorResult {
  public final boolean c;
  public final int d;
  public final int e;

  public a_2(BitMatrix bits,
             ResultPoint[] points,
             boolean compact,
             int dataBlocks,
             int layers) {
    super(bits, points);
    this.c = compact;
    this.d = dataBlocks;
    this.e = layers;
  }

  public int c() {
    return d;
  }

  public int d() {
    return e;
  }

  public boolean e() {
    return c;
  }

}
