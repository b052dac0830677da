/*
 * Holds only a title string, with data-class equality and copying.
 */
package com.dorlalin.core.entity.selnovel

data class SelnoVelTitleModel(val title: String)
