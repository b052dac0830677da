package update

import com.google.android.play.core.appupdate.AppUpdateManager
import kotlinx.coroutines.CoroutineScope

/**
 * Process-wide holder of the Play in-app update manager and the scope its checks run in. Both are
 * set once, when AppDelegate builds the dependency graph.
 */
object InAppUpdater {
    lateinit var scope: CoroutineScope
    lateinit var appUpdateManager: AppUpdateManager
}
