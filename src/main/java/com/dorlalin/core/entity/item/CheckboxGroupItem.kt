/*
 * Groups a list of CheckboxItem under one header, keyed by id.
 */
package com.dorlalin.core.entity.item

import com.dorlalin.core.entity.form.CheckboxItem

data class CheckboxGroupItem(
    val id: String,
    val header: String,
    val items: List<CheckboxItem>,
)
