/*
 * A singleton factory whose every call returns a new Int state holding zero.
 */
package app.home3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ZeroStateLambda : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(0)
    }
}
