package app.update

import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Defaults describe the state before any update info: all flags false, priority -1 and
 * appUpdateInfo null.
 */
data class AppUpdateData(
        //if an update is available
        val updateAvailable: Boolean = false,
        //if an update is in progress
        val updateInProgress: Boolean = false,
        //when the update screen should be shown
        val showUpdateDialog: Boolean = false,
        //priority of the update
        val priority: Int = -1,
        //install status of the update
        val installStatus: Int = 0,
        //how out of date the update is
        val clientVersionStalenessDays: Int = 0,
        val appUpdateInfo: AppUpdateInfo? = null)
