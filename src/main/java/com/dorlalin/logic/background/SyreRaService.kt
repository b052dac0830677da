/*
 * Declares a ForegroundWakeService subclass that sets only its wake-lock tag.
 */
package com.dorlalin.logic.background

import notification.service.ForegroundWakeService

class SyreRaService : ForegroundWakeService() {
    override val wakeLockTag: String
        get() = "SyreRa:wakeLock"
}
