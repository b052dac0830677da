/*
 * Inserts the given leak counts through the contact email DAO in a single call.
 */
package app.tornerel

import com.dorlalin.core.entity.breach.EmailDataLeakCount

class StoreEmailLeakCountsTask(
    private val repository: ContactDataLeaksRepository,
    private val leakCounts: List<EmailDataLeakCount>,
) {

    suspend fun run() {
        repository.database.contactEmailDao().insertAll(leakCounts)
    }
}
