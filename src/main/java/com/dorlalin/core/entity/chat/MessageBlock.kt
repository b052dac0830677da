/*
 * Sealed base whose subclasses each supply a value, so when checks over blocks can be exhaustive.
 */
package com.dorlalin.core.entity.chat

sealed class MessageBlock {
    abstract val value: String
}
