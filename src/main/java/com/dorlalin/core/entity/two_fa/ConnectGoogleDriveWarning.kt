/*
 * Carries the title, body text and button label of a warning.
 */
package com.dorlalin.core.entity.two_fa

data class ConnectGoogleDriveWarning (
    val title: String,
    val content: String,
    val buttonText: String
)
