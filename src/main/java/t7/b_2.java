/*
 * Decodes an Aztec symbol from a binary bitmap using ZXing's Detector and Decoder. It first reads
 * the image as is, and if that gives no decoder result it tries the mirrored reading. The corner
 * points from the successful pass are reported to any result-point callback in the hints. They are
 * also stored in the Result along with the text, raw bytes, bit count and a timestamp. The class
 * keeps no state between calls, so reset has nothing to clear.
 */
package t7;

import java.util.List;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class b_2 implements Reader {

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, FormatException {

    DecoderResult decoderResult = null;
    ResultPoint[] points = null;
    // Exceptions from the first pass are kept so that, if both passes fail, the caller sees the
    // first pass's error rather than the second's.
    FormatException ex2 = null;
    NotFoundException ex3 = null;
    Detector detector = new Detector(image.getBlackMatrix());
    try {
      AztecDetectorResult result = detector.detect(false);
      points = result.getPoints();
      Decoder decoder = new Decoder();
      decoderResult = decoder.decode(result);
    } catch (FormatException e) {
      ex2 = e;
    } catch (NotFoundException e) {
      ex3 = e;
    }

    if (decoderResult == null) {
      try {
        AztecDetectorResult detectorResult = detector.detect(true);
        points = detectorResult.getPoints();
        Decoder decoder = new Decoder();
        decoderResult = decoder.decode(detectorResult);
      } catch (FormatException | NotFoundException e) {
        // A first-pass NotFoundException takes precedence, then a first-pass FormatException, and
        // only otherwise the second pass's own exception.
        if (ex3 != null) {
          throw ex3;
        }
        if (ex2 != null) {
          throw ex2;
        }
        throw e;
      }
    }

    if (hints != null) {
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (ResultPoint resultPoint : points) {
          rpcb.foundPossibleResultPoint(resultPoint);
        }
      }
    }

    Result result = new Result(decoderResult.getText(),
            decoderResult.getRawBytes(),
            decoderResult.getNumBits(),
            points,
            BarcodeFormat.AZTEC,
            System.currentTimeMillis());
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    // The identifier is "]z" followed by the decoder's symbology modifier, so modifier 0 gives
    // "]z0".
    result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]z"+decoderResult.getSymbologyModifier());
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

}
