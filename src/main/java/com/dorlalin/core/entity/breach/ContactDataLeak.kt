/*
 * Holds a contact's per-email leak counts and derives a total and the email with the most leaks
 * from them.
 */
package com.dorlalin.core.entity.breach

data class ContactDataLeak(
    val id: Long,
    val fullName: String,
    val photoUri: String,
    val phoneNumbers: List<String>,
    val emailDataLeakCountList: List<EmailDataLeakCount>,
    val isRecommendedContact: Boolean,
    val isCoworker: Boolean,
    val alerted: Boolean,
    val label: String,
    val showInMeSection: Boolean
) {
    /**
     * Computed once at construction, so an empty list gives 0; counts 2 and 5 give 7.
     */
    val totalDataLeakCount: Int = emailDataLeakCountList.sumOf { it.count }

    fun getEmailWithMostBreaches(): EmailDataLeakCount? {
        // Returns null for an empty list; on tied counts maxByOrNull keeps the first.
        return emailDataLeakCountList.maxByOrNull { it.count }
    }
}
