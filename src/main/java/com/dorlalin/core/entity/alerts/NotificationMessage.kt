/*
 * Holds a notification's title and body, either of which may be null, plus a required extras
 * Bundle.
 */
package com.dorlalin.core.entity.alerts

import android.os.Bundle

data class NotificationMessage(
    val title: CharSequence?,
    val body: CharSequence?,
    val extras: Bundle
)
