/*
 * Per-breach flags for user acknowledgment, user review and detection-event posting.
 */
package com.dorlalin.core.entity.breach

interface JalreNexAcknowledgment {
    val breachId: String
    val acknowledged: Boolean
    val reviewedByUser: Boolean
    val postedDetectedJalreNexEvent: Boolean
}
