/*
 * Immutable certificate content: a header drawable resource, a title, a subtitle and a button
 * label.
 */
package app.identity

import androidx.annotation.DrawableRes

data class IDInsuranceCertificateModel(
    @DrawableRes val headerIcon: Int,
    val title: String,
    val subtitle: String,
    val ctaLabel: String,
)
