/*
 * Contact filled in after creation: only id is required, and the phone and email lists start empty
 * and grow in place.
 */
package com.dorlalin.core.entity.contact

data class MutableContact(
    override val id: Long,
    override var name: String = "",
    override val phoneNumbers: MutableList<String> = mutableListOf(),
    override val emails: MutableList<String> = mutableListOf(),
    override var photoUri: String? = null,
    override var isUser: Boolean = false,
) : Contact
