/*
 * Finds PDF417 symbols in a bitmap and decodes each one into a Result. decodeAll asks the detector
 * for one or many symbols, then for each set of corner points estimates codeword width bounds,
 * decodes, and attaches metadata. decode runs it for a single symbol and turns an empty outcome
 * into NotFoundException.
 */
package barcode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

/**
 * This implementation can detect and decode PDF417 codes in an image.
 */
public final class Pdf417Reader implements Reader {

  /**
   * Typed zero-length array handed to toArray; one shared instance is enough since it holds no
   * elements.
   */
  public static final Result[] EMPTY_RESULTS = new Result[0];

  /**
   * Locates and decodes a PDF417 code in an image.
   *
   * @return the first decoded result
   * @throws NotFoundException if no PDF417 code is found
   */
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException, ChecksumException {
    Result[] result = decodeAll(image, hints, false);
    if (result.length == 0 || result[0] == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    return result[0];
  }

  @Override
  public void reset() {
    // do nothing
  }

  public static Result[] decodeAll(BinaryBitmap image,
      Map<DecodeHintType,?> hints,
      boolean multiple)
      throws NotFoundException, FormatException, ChecksumException {
    List<Result> results = new ArrayList<>();
    PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
    // Each point set is one located symbol; a decode exception on any of them ends the whole call,
    // and results already built are dropped.
    for (ResultPoint[] points : detectorResult.getPoints()) {
      // Points 4 to 7 go to the decoder as the symbol's four corner points, while the width bounds
      // use all eight.
      DecoderResult decoderResult = PDF417ScanningDecoder.decode(
          detectorResult.getBits(),
          points[4],
          points[5],
          points[6],
          points[7],
          getMinWidth(points),
          getMaxWidth(points));
      Result result = new Result(decoderResult.getText(),
          decoderResult.getRawBytes(),
          points,
          BarcodeFormat.PDF_417);
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
      PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
      if (pdf417ResultMetadata != null) {
        result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
      }
      result.putMetadata(ResultMetadataType.ORIENTATION, detectorResult.getRotation());
      // The identifier is "]L" followed by the decoder's modifier, so modifier 2 gives "]L2".
      result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]L" + decoderResult.getSymbologyModifier());
      results.add(result);
    }
    return results.toArray(EMPTY_RESULTS);
  }

  /**
   * Largest horizontal span among four point pairs, with the two right-side spans scaled by 17/18;
   * e.g. a right span of 180 px gives 180*17/18 = 170. A pair with a null point contributes 0, so
   * it never wins the maximum.
   */
  public static int getMaxWidth(ResultPoint[] p) {
    int leftRowWidth = getDistance(p[0], p[4]);
    int rightRowWidth = getDistance(p[6], p[2]) * 17 / 18;
    int leftColumnHeight = getDistance(p[1], p[5]);
    int rightColumnHeight = getDistance(p[7], p[3]) * 17 / 18;
    return Math.max(
        Math.max(leftRowWidth, rightRowWidth),
        Math.max(leftColumnHeight, rightColumnHeight));
  }

  /**
   * Same four spans taken as a minimum; a null point yields Integer.MAX_VALUE from getMinDistance,
   * so a left-side pair missing a point cannot be the minimum.
   */
  public static int getMinWidth(ResultPoint[] p) {
    int leftRowWidth = getMinDistance(p[0], p[4]);
    int rightRowWidth = getMinDistance(p[6], p[2]) * 17 / 18;
    int leftColumnHeight = getMinDistance(p[1], p[5]);
    int rightColumnHeight = getMinDistance(p[7], p[3]) * 17 / 18;
    return Math.min(
        Math.min(leftRowWidth, rightRowWidth),
        Math.min(leftColumnHeight, rightColumnHeight));
  }

  /**
   * Only the x difference counts, truncated to int; e.g. x values 10.7 and 40.2 give 29.
   */
  public static int getDistance(ResultPoint a, ResultPoint b) {
    return a == null || b == null ? 0 : (int) Math.abs(a.getX() - b.getX());
  }

  public static int getMinDistance(ResultPoint a, ResultPoint b) {
    return a == null || b == null ? Integer.MAX_VALUE : (int) Math.abs(a.getX() - b.getX());
  }

}
