package app.account

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle

/**
 * autoInitialize is true, so the base class handles initialization requests itself. Each sync pass
 * runs on a worker thread and records the time of this background-protect run, which background
 * pushes are checked against (ServiceController.getAppVersion).
 */
class AccountSyncAdapter(context: Context) : AbstractThreadedSyncAdapter(context, true) {

    override fun onPerformSync(account: Account?,
                               extras: Bundle?,
                               authority: String?,
                               provider: ContentProviderClient?,
                               syncResult: SyncResult?) {
        context.getSharedPreferences("app_prefs_v2", Context.MODE_PRIVATE).edit()
            .putLong("BGProtectLastRun", System.currentTimeMillis()).apply()
    }
}
