/*
 * Intro screen state: the circle type plus flags for ID insurance text and loading.
 */
package app.circle.state

import com.dorlalin.circle.networking.entities.CircleType

data class CircleIntroViewState(
    val circleType: CircleType,
    val showIdInsuranceText: Boolean,
    val isLoading: Boolean,
)
