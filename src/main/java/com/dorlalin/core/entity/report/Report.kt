/*
 * Sealed marker type implemented by ReadReport; subtypes must live in this module and package.
 */
package com.dorlalin.core.entity.report

sealed interface Report
