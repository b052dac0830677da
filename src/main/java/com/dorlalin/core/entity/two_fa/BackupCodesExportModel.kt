/*
 * Holds two strings, part1 and part2, as one export value.
 */
package com.dorlalin.core.entity.two_fa

data class BackupCodesExportModel(
    val part1: String,
    val part2: String
)
