package app.period

import android.os.Parcelable
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import kotlinx.parcelize.Parcelize

/**
 * A service's archive settings: where content goes ([storages]) and how old it must be
 * ([deletePeriod]). [serviceApp] tells apart apps of one service, for example Messenger on Facebook.
 */
@Parcelize
data class ArchivePreferences(
    val serviceType: ServiceType,
    val storages: Set<ArchiveStorage>? = null,
    val deletePeriod: DeletePeriod? = null,
    val serviceApp: ServiceApp? = null,
) : Parcelable {

    /** Archiving is set up once both a storage and a delete period are chosen. */
    fun isConfigured(): Boolean = !storages.isNullOrEmpty() && deletePeriod != null
}
