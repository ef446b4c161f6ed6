package t7;

import s7.p_2;

import w7.g_2;

/**
 * Encapsulates the result of detecting an Aztec code in an image.
 */
public final class a_2 extends g_2 {
  public final boolean c;
  public final int d;
  public final int e;

  public a_2(w7.b_2 bits,
             p_2[] points,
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
