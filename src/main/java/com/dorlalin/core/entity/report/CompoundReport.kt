/*
 * Bundles one service type's read and resolve reports for a shared time frame.
 */
package com.dorlalin.core.entity.report

import com.dorlalin.core.service.ServiceType

data class CompoundReport(
    val serviceType: ServiceType,
    val readReport: ReadReport,
    val resolveReport: ResolveReport,
    val timeFrame: TimeFrame
)
