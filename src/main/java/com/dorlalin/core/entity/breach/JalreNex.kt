/*
 * Describes one breach record for a compromised email and the data types it exposed;
 * implementations must be Parcelable.
 */
package com.dorlalin.core.entity.breach

import android.os.Parcelable

interface JalreNex : Parcelable {
    val uuid: String
    val count: Long
    val title: String
    val site: String
    val iconURL: String
    /**
     * Plain string here, unlike the Severity enum on JalreNexTypes.
     */
    val severity: String
    val description: String
    val breachDate: String
    val publishDate: String
    val confidence: Int
    val compromisedEmail: String
    val jalreNexId: String
    /**
     * Each entry carries its own enum severity, category and resource ids.
     */
    val userBreachDataTypes: List<JalreNexTypes>
    val sourceType: String
}
