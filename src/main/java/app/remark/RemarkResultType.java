/*
 * Gson type token naming BooleanResultInfo as the type a response is parsed into.
 */
package app.remark;

import com.obvino.ring.app.mode.BooleanResultInfo;

import com.google.gson.reflect.TypeToken;

public final class RemarkResultType extends TypeToken<BooleanResultInfo> {
}
