/*
 * Looks up stored leak counts by contact id; a null from the DAO passes back unchanged.
 */
package app.tornerel

import com.dorlalin.core.entity.breach.EmailDataLeakCount

open class EmailLeakCountListTask(
    private val repository: ContactDataLeaksRepository,
    private val emails: List<Long>,
) {

    open suspend fun run(): List<EmailDataLeakCount>? {
        return repository.database.contactEmailDao().getByContactIds(emails)
    }
}
