/*
 * An IOException for a reset stream that carries the reset ErrorCode.
 */
package app.protocol

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
