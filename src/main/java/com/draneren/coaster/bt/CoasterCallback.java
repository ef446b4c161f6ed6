/*
 * Callback type for coaster operations that adds no members to OnError.
 */
package com.draneren.coaster.bt;

import com.ralnolio.common.callback.OnError;

public interface CoasterCallback extends OnError {

}
