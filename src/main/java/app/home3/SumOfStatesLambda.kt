/*
 * Returns the sum of two Int states, reading both current values each call.
 */
package app.home3

import androidx.compose.runtime.MutableState

class SumOfStatesLambda(private val firstValue: MutableState<Int>, private val secondValue: MutableState<Int>) : () -> Int {
    override fun invoke(): Int {
        return firstValue.value + secondValue.value
    }
}
