/*
 * Declares a ForegroundWakeService subclass whose sole override is its wake lock tag.
 */
package com.dorlalin.logic.background

import notification.service.ForegroundWakeService

class InstagramArchivePostService : ForegroundWakeService() {
    override val wakeLockTag: String
        get() = "InstagramArchive:wakeLock"
}
