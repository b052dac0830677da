/*
 * Scanning screen item: title and subtitle texts with their colors, plus header and body Lottie
 * animations, each given as a resource id or a JSON string.
 */
package com.dorlalin.core.entity.onboarding.v2

data class ScanningScreenItem(
    override val id: String = "ScanningScreenItem",
    val headerLottieRes: Int?,
    val headerLottieJSON: String? = null,
    val titleText: String,
    val titleTextColor: Int,
    val subtitleText: String,
    val subtitleTextColor: Int,
    val bodyLottieRes: Int?,
    val bodyLottieJSON: String? = null
) : RiskFactorScreenItem()
