/*
 * Content for a goal-completed screen: an image resource, label text, and label and background
 * color ints.
 */
package com.dorlalin.core.entity.onboarding.v2

data class GoalCompletedScreenItem(
    override val id: String = "GoalCompletedScreenItem",
    val imageRes: Int,
    val label: String,
    val labelColor: Int,
    val backgroundColor: Int
) : RiskFactorScreenItem()
