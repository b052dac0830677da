package app.archive

import android.net.Uri
import androidx.lifecycle.LiveData
import app.resolution.ResolveSettings
import app.webview.WebViewWrapper
import archive.task.ArchiveTaskData
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.service.ServiceType

/**
 * Starts and follows archive tasks, and reads or exports a service's archived content.
 */
interface ServiceGateway {

    /**
     * Receives every task update, one ArchiveTaskData at a time. Null detaches the listener.
     */
    fun setListener(listener: ResultListener?)

    /**
     * Null when the content could not be loaded; an empty list when there is none.
     */
    suspend fun getArchivedContent(type: ServiceType?): List<*>?

    /**
     * Null when no service handles the type.
     */
    suspend fun exportArchivedContent(type: ServiceType?, uri: Uri?): Boolean?

    fun startArchiving(
        recommendation: ArchivableRecommendationType,
        resolveTrigger: ResolveTrigger,
        analyticsSource: String?,
        webView: WebViewWrapper?,
        cache: ResolveSettings?
    ): LiveData<ArchiveTaskData>

    /**
     * Handed to setListener. onTaskUpdated receives one ArchiveTaskData.
     */
    interface ResultListener {
        fun onTaskUpdated(result: ArchiveTaskData)
    }
}
