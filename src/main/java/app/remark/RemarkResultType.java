package app.remark;

import com.obvino.ring.app.mode.BooleanResultInfo;

import r7.a_2;

/**
 * Empty subclass that fixes the type argument to BooleanResultInfo for getData.
 */
public final class RemarkResultType extends a_2<BooleanResultInfo> {
}
