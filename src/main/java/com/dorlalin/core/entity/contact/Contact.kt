/*
 * Read-only contact shape: id, name, phone numbers, emails, optional photo, user flag.
 */
package com.dorlalin.core.entity.contact

interface Contact {
    val id: Long
    val name: String
    val phoneNumbers: List<String>
    val emails: List<String>
    val photoUri: String?
    val isUser: Boolean
}
