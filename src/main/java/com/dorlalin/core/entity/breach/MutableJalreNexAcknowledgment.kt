/*
 * Mutable acknowledgment state for one breach id; the three flags start false unless given.
 */
package com.dorlalin.core.entity.breach

data class MutableJalreNexAcknowledgment(
        override var breachId: String,
        override var acknowledged: Boolean = false,
        override var reviewedByUser: Boolean = false,
        override var postedDetectedJalreNexEvent: Boolean = false
) : JalreNexAcknowledgment
