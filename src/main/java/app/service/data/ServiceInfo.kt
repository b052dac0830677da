/*
 * Describes a service's display metadata, a ServiceType plus string and drawable resource IDs, and
 * lets the instance delegate a property by returning itself from getValue.
 */
package app.service.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorlalin.core.service.ServiceType
import kotlin.reflect.KProperty

interface ServiceInfo {
    val serviceType: ServiceType

    @get:StringRes val nameRes: Int

    @get:DrawableRes val badgeIconRes: Int

    @get:DrawableRes val roundIconRes: Int

    @get:StringRes val vaultArchivedServiceSubtitleUnitRes: Int?

    /** Lets a service declare `override val metadata by SomeServiceInfo`. */
    operator fun getValue(service: ServiceRecords, property: KProperty<*>): ServiceInfo = this
}
