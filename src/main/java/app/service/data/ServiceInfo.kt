package app.service.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorlalin.core.service.ServiceType
import kotlin.reflect.KProperty

/**
 * Display data for one service; the subtitle unit string resource is optional.
 */
internal interface ServiceInfo {
    val serviceType: ServiceType

    @get:StringRes val nameRes: Int

    @get:DrawableRes val badgeIconRes: Int

    @get:DrawableRes val roundIconRes: Int

    @get:StringRes val vaultArchivedServiceSubtitleUnitRes: Int?

    fun onServiceChange(service: ServiceRecords, property: KProperty<*>) {
    }
}
