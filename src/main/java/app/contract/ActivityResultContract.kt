package app.contract

import android.content.Context
import android.content.Intent

/**
 * A contract specifying that an activity can be called with an input of type [I]
 * and produce an output of type [O].
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Create an intent that can be used to launch the activity.
     *
     * @param context A Context configured to perform this action.
     * @param input the input value on which to determine what Intent to supply.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert the result code and data intent returned by the launched activity
     * to an output value that you can use.
     *
     * @param resultCode the integer result code returned by the child activity.
     * @param intent an Intent, which can return result data to the caller.
     *
     * @return parsed output.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Synchronous method for getting a result for a contract without launching an activity.
     * Override it, if you can return result without launching another Activity.
     *
     * @param context A Context configured to perform this action.
     * @param input the input value on which to determine what the output should be.
     *
     * @return a [SyncResult] containing the result, if it can be obtained
     * synchronously, or null otherwise.
     */
    open fun getSynchronousResult(context: Context, input: I): SyncResult<O>? {
        // Null means no shortcut exists, so the caller has to launch the intent from createIntent.
        return null
    }

    /**
     * An object used as a container for the synchronous result from
     * [ActivityResultContract.getSynchronousResult].
     *
     * @param value the result of the contract
     */
    class SyncResult<T>(private val value: T) {
        /**
         * The value may itself be null when T is nullable. A non-null SyncResult still means a
         * result was obtained.
         */
        fun getValue(): T {
            return value
        }
    }
}
