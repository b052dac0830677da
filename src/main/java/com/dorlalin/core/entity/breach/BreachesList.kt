package com.dorlalin.core.entity.breach

import ui.Json
import ui.JsonClass

/**
 * The generated BreachesListJsonAdapter requires "breaches" to be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class BreachesList(
    @Json(name = "breaches") val breaches: List<MutableJalreNex>
)
