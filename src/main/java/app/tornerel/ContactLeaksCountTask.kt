/*
 * Counts distinct contacts in the leak-count table, reading a null from the DAO as zero.
 */
package app.tornerel

open class ContactLeaksCountTask(
    private val repository: ContactDataLeaksRepository,
) {

    open suspend fun run(): Int {
        return repository.database.contactEmailDao().countDistinctContacts() ?: 0
    }
}
