/*
 * Stores fetched breaches for an email, skipping the insert when the list is empty, then records
 * the sync time under that email's key and bumps the weekly scan count; any exception stops the
 * later steps and is swallowed.
 */
package ixrolix

import androidx.core.content.edit
import app.breach.DataBreachesRepository
import com.dorlalin.core.entity.breach.MutableJalreNex
import java.util.Calendar

internal suspend fun IxroLixServiceAudit.syncBreachesToRepository(email: String, breaches: List<MutableJalreNex>) = try {
    if (breaches.isNotEmpty()) {
        dataBreachesRepository.insert(breaches)
    }
    dataBreachesRepository.prefs.edit {
        putLong(
            DataBreachesRepository.BreachKeys.lastSyncedKey(email),
            Calendar.getInstance().timeInMillis
        )
    }
    weeklyBriefingScanCountRepo.incrementDataLeakScanCount()
} catch (_: Exception) {
    // ignore for now
}
