/*
 * Signals a developer setting change, optionally with a country, under a random default id.
 */
package app.event

import com.dorlalin.core.entity.location.CountryInfo
import java.util.UUID

data class DeveloperSettingChangeEvent(
    val id: String = UUID.randomUUID().toString(),
    val countryInfo: CountryInfo? = null
) : AppEvent
