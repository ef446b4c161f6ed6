package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * An [ActivityResultContract] that passes the given input through as the `intent`.
 *
 *
 * The output will be an [ActivityResult] with the result code and the returned `data` intent.
 */
class StartActivityContract : ActivityResultContract<Intent, ActivityResult>() {

    override fun createIntent(
        context: Context,
        input: Intent
    ): Intent {
        // The caller's intent is launched exactly as given, and the context is not used.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        // Result code and data intent pass straight through. The intent may be null.
        return ActivityResult(resultCode, intent)
    }

    companion object
}
