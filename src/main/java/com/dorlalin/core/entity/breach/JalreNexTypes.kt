/*
 * Adds display resources, a category and an enum severity to Type, and requires Parcelable.
 */
package com.dorlalin.core.entity.breach

import android.os.Parcelable

import com.dorlalin.core.entity.Type

interface JalreNexTypes : Type, Parcelable {
    val textResId: Int
    val imageRes: Int
    val category: JalreNexCategory
    val severity: Severity
}
