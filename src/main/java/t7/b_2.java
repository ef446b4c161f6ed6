package t7;

import java.util.List;
import java.util.Map;

import s7.c_2;
import s7.e_2;
import s7.f_2;
import s7.j_2;
import s7.l_2;
import s7.n_2;
import s7.o_2;
import s7.p_2;
import s7.q_2;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class b_2 implements l_2 {

  @Override
  public n_2 a(c_2 image, Map<e_2,?> hints) throws j_2, f_2 {

    w7.e_2 decoderResult = null;
    p_2[] points = null;
    f_2 ex2 = null;
    j_2 ex3 = null;
    v7.a_2 detector = new v7.a_2(image.a());
    try {
      a_2 result = detector.a(false);
      points = result.b();
      u7.a_2 decoder = new u7.a_2();
      decoderResult = decoder.c(result);
    } catch (f_2 e) {
      ex2 = e;
    } catch (j_2 e) {
      ex3 = e;
    }

    if (decoderResult == null) {
      try {
        a_2 detectorResult = detector.a(true);
        points = detectorResult.b();
        u7.a_2 decoder = new u7.a_2();
        decoderResult = decoder.c(detectorResult);
      } catch (f_2 | j_2 e) {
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
      q_2 rpcb = (q_2) hints.get(e_2.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (p_2 resultPoint : points) {
          rpcb.a(resultPoint);
        }
      }
    }

    n_2 result = new n_2(decoderResult.i(),
            decoderResult.e(),
            decoderResult.c(),
            points,
            s7.a_2.AZTEC,
            System.currentTimeMillis());
    List<byte[]> byteSegments = decoderResult.a();
    if (byteSegments != null) {
      result.h(o_2.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.b();
    if (ecLevel != null) {
      result.h(o_2.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    result.h(o_2.SYMBOLOGY_IDENTIFIER, "]z"+decoderResult.h());
    return result;
  }

  @Override
  public void b() {
    // do nothing
  }

}
