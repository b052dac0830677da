/*
 * Enum of click actions, holding one constant, SHOW_ARCHIVE_SETUP.
 */
package com.dorlalin.core.entity.item

enum class ClickAction {
    SHOW_ARCHIVE_SETUP,
}
