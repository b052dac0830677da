package app.breach.ui2

import androidx.compose.runtime.MutableState

/**
 * Reads the state of the not-helpful feedback option for its content.
 */
object HelpfulOptionsLambda {
    fun isNotHelpfulSelected(isHelpful: MutableState<Boolean>): Boolean = isHelpful.value
}
