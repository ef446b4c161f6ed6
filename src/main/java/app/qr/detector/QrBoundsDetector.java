/*
 * Locates a code's four corners in a binary image, starting from a small box around a point.
 * detect grows the box side by side in the order right, bottom, left, top until a full pass finds
 * every border white, and it fails if any side leaves the image. It then walks short diagonals in
 * from each box corner to find the first black pixel near that corner. expandCorners shifts those
 * points by one pixel, while hasBlackInRange and findBlackPointOnSegment are the pixel probes
 * behind both stages.
 */
package app.qr.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

/**
 * <p>Grows a rectangle from a start point until all of its borders are white,
 * then looks for the black corner points inside that rectangle.</p>
 */
public final class QrBoundsDetector {

  public final BitMatrix image;

  /**
   * Initial box edges, inclusive. detect grows local copies, so these stay fixed and detect can
   * run again from the same start.
   */
  public final int top;
  public final int bottom;
  public final int left;
  public final int right;

  public final int width;
  public final int height;


  /**
   * 定义检测范围
   */
  public QrBoundsDetector(BitMatrix image) throws NotFoundException {
    // Default: a box of size 10 centered on the image.
    this(image, 10,image.getWidth() / 2, image.getHeight() / 2);
  }
  public QrBoundsDetector(BitMatrix image, int initSize,int x, int y) throws NotFoundException {
    this.image = image;
    this.height = image.getHeight();
    this.width = image.getWidth();
    // Odd sizes round down, so initSize 10 or 11 both give a half size of 5. Example: a 100x100
    // image centered at 50,50 gives edges 45 and 55.
    int halfsize = initSize / 2;
    this.left = x - halfsize;
    this.right = x + halfsize;
    this.top = y - halfsize;
    this.bottom = y + halfsize;

    // A box that touches or crosses the image edge fails at once with NotFoundException.
    if (top < 0 || left < 0 || bottom >= this.height || right >= this.width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  /**
   * detect passes its points in the order bottom-right, bottom-left, top-right, top-left. The
   * result is ordered top-left, bottom-left, top-right, bottom-right, each moved by one pixel. The
   * shift directions depend on whether the bottom-right x lies in the left half of the image; for
   * example, width 100 with bX 30 takes the first branch.
   */
  public final ResultPoint[] expandCorners(ResultPoint bottomRight, ResultPoint bottomLeft, ResultPoint topRight, ResultPoint topLeft) {
    float bX = bottomRight.getX();
    float bY = bottomRight.getY();
    float dX = bottomLeft.getX();
    float dY = bottomLeft.getY();
    float cX = topRight.getX();
    float cY = topRight.getY();
    float aX = topLeft.getX();
    float aY = topLeft.getY();

    if (bX < width / 2.0f) {
      return new ResultPoint[]{
              new ResultPoint(aX - 1, aY + 1),
              new ResultPoint(dX + 1, dY + 1),
              new ResultPoint(cX - 1, cY - 1),
              new ResultPoint(bX + 1, bY - 1),
      };
    } else {
      return new ResultPoint[]{
              new ResultPoint(aX + 1, aY + 1),
              new ResultPoint(dX + 1, dY - 1),
              new ResultPoint(cX - 1, cY + 1),
              new ResultPoint(bX - 1, bY - 1),
      };
    }
  }

  /**
   * Looks for any black pixel in an inclusive run. With y true it scans row fix across x from min
   * to max; with y false it scans column fix across y.
   */
  public final boolean hasBlackInRange(int min,int max, int fix , boolean y) {
    if (y){
      for (int i = min; i <= max; i++) {
        if (image.get(i, fix)) {
          return true;
        }
      }
    }else{
      for (int i = min; i <= max; i++) {
        if (image.get(fix, i)) {
          return true;
        }
      }
    }
    return false;
  }

  public ResultPoint[] detect() throws NotFoundException {
    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;

    boolean sizeExceeded = false;
    boolean aBlackPointFoundOnBorder = true;
    boolean atLeastOneBlackPointFoundOnRight = false;
    boolean atLeastOneBlackPointFoundOnBottom = false;
    boolean atLeastOneBlackPointFoundOnLeft = false;
    boolean atLeastOneBlackPointFoundOnTop = false;

    // Each pass tries all four sides, and another pass runs only if some side found black on its
    // border.
    while (aBlackPointFoundOnBorder) {
      aBlackPointFoundOnBorder = false;

      // Right (increase)
      boolean rightBorderNotWhite = true;
      // A side steps outward through white until it first meets black, then keeps stepping while
      // its border has black, and it stops at the first white border after that. The found flags
      // persist across passes, so later passes stop on white at once.
      while ((rightBorderNotWhite || !atLeastOneBlackPointFoundOnRight) && right < width) {
        rightBorderNotWhite = hasBlackInRange(top, bottom , right ,false);
        if (rightBorderNotWhite) {
          right++;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnRight = true;
        } else if (!atLeastOneBlackPointFoundOnRight) {
          right++;
        }
      }

      // A side leaving the image ends the search, and detect then throws NotFoundException.
      if (right >= width) {
        sizeExceeded = true;
        break;
      }

      // Bottom (increase)
      boolean bottomBorderNotWhite = true;
      while ((bottomBorderNotWhite || !atLeastOneBlackPointFoundOnBottom) && bottom < height) {
        bottomBorderNotWhite = hasBlackInRange(left, right  , bottom ,true);
        if (bottomBorderNotWhite) {
          bottom++;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnBottom = true;
        } else if (!atLeastOneBlackPointFoundOnBottom) {
          bottom++;
        }
      }

      if (bottom >= height) {
        sizeExceeded = true;
        break;
      }

      // Left (decrease)
      boolean leftBorderNotWhite = true;
      while ((leftBorderNotWhite || !atLeastOneBlackPointFoundOnLeft) && left >= 0) {
        leftBorderNotWhite = hasBlackInRange(top, bottom  , left ,false);
        if (leftBorderNotWhite) {
          left--;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnLeft = true;
        } else if (!atLeastOneBlackPointFoundOnLeft) {
          left--;
        }
      }

      if (left < 0) {
        sizeExceeded = true;
        break;
      }

      // top
      boolean topBorderNotWhite = true;
      while ((topBorderNotWhite || !atLeastOneBlackPointFoundOnTop) && top >= 0) {
        topBorderNotWhite = hasBlackInRange(left, right , top ,true);
        if (topBorderNotWhite) {
          top--;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnTop = true;
        } else if (!atLeastOneBlackPointFoundOnTop) {
          top--;
        }
      }

      if (top < 0) {
        sizeExceeded = true;
        break;
      }
    }

    if (!sizeExceeded) {
      // The box width bounds every diagonal corner search.
      int maxSize = right - left;
      ResultPoint z = null;
      for (int i = 1; i < maxSize; i++) {
        // Diagonals of growing length i run from (left, bottom-i) to (left+i, bottom), and the
        // first black pixel on the shortest one is taken. Example: with left 10, bottom 90 and i
        // 1, the probe starts at (10,89) toward (11,90).
        z = findBlackPointOnSegment(left, bottom - i, left + i, bottom);
        if (z != null) {
          break;
        }
      }

      if (z == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint t = null;
      //go down right
      for (int i = 1; i < maxSize; i++) {
        // The other corners use the same pattern mirrored toward their own box corner; a corner
        // with no black pixel fails the whole detection.
        t = findBlackPointOnSegment(left, top + i, left + i, top);
        if (t != null) {
          break;
        }
      }

      if (t == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint x = null;
      //go down left
      for (int i = 1; i < maxSize; i++) {
        x = findBlackPointOnSegment(right, top + i, right - i, top);
        if (x != null) {
          break;
        }
      }

      if (x == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint y = null;
      //go up left
      for (int i = 1; i < maxSize; i++) {
        y = findBlackPointOnSegment(right, bottom - i, right - i, bottom);
        if (y != null) {
          break;
        }
      }

      if (y == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      // The argument order matters: expandCorners reads the first point as bottom-right and the
      // last as top-left.
      return expandCorners(y, z, x, t);

    } else {
      throw NotFoundException.getNotFoundInstance();
    }
  }


  /**
   * Samples round(distance) points from a toward b, leaving out b itself, and returns the first
   * black one with integer coordinates. A diagonal of length 1.4 rounds to 1 and probes only a,
   * and a zero distance runs no steps and returns null.
   */
  public final ResultPoint findBlackPointOnSegment(float aX, float aY, float bX, float bY) {

    int dist = MathUtils.round(MathUtils.distance(aX, aY, bX, bY));
    float xStep = (bX - aX) / dist;
    float yStep = (bY - aY) / dist;

    for (int i = 0; i < dist; i++) {
      int x = MathUtils.round(aX + i * xStep);
      int y = MathUtils.round(aY + i * yStep);
      if (image.get(x, y)) {
        return new ResultPoint(x, y);
      }
    }
    return null;
  }

}
