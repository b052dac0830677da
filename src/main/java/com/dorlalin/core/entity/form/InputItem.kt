/*
 * Immutable editable-row model whose inputType holds android.text.InputType flags, plain text by
 * default; errorLabel is kept alongside a separate showError flag.
 */
package com.dorlalin.core.entity.form

import android.text.InputType

/**
 * Entity used for showing input/editable list
 */
data class InputItem(
    val id: String,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val label: String? = null,
    val hintLabel: CharSequence? = null,
    val errorLabel: CharSequence? = null,
    val showError: Boolean = false,
    val text: String? = null,
    val style: Style = Style.NORMAL,
    val enabled: Boolean = true,
    val infoText:CharSequence?=null
) {
    /**
     * NORMAL is the only style.
     */
    enum class Style {
        NORMAL
    }
}
