package app.activity2

import android.content.Intent
import com.dorlalin.AppActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the activity's first creation: the launch intent (for example one built by a
 * notification) is handed to the intent resolver, the same way onNewIntent hands on later ones,
 * so the home screen handles it once it collects the resolver's intents.
 */
class InitAppActivityCoroutine(
    private val activity: AppActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A copy is handed on, so the resolver does not share the activity's instance.
        activity.intentResolver.emitIntent(Intent(activity.intent))
    }
}
