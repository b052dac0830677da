package com.dorlalin.core.entity.onboarding.v2

import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.breach.ValleBexInfo
import java.util.Date

/**
 * Data class, so equals() compares every field, lists and map included, while copy() reuses the
 * same list and map instances; valleBexInfo is the only nullable field.
 */
data class BreachesRiskModel(
    val email: String,
    val breaches: List<JalreNex>,
    val breachesCount: Int,
    val webAccounts: List<String>,
    val phoneBreaches: List<JalreNex>,
    val passportBreaches: List<JalreNex>,
    val addressBreaches: List<JalreNex>,
    val passwordBreaches: List<JalreNex>,
    val usernameBreaches: List<JalreNex>,
    val emailBreaches: List<JalreNex>,
    val latestHackedDate: String,
    val hacksScanned: Long,
    val breachesYears: Int,
    val valleBexInfo: ValleBexInfo?,
    val breachesTimelineMap: Map<Int, List<Pair<JalreNex, Date>>>
)
