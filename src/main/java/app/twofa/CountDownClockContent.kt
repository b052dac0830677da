/*
 * Holds the arguments of one TwoFACountDownClock call so Compose can run that call again; each
 * invoke repeats it with them.
 */
package app.twofa

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class CountDownClockContent(private val modifier: Modifier, private val timeProvider:()->Long, private val onFinished:()->Unit, private val changed:Int, private val flags:Int):(Composer, Int) -> Unit{
    /**
     * OR-ing 1 sets bit 0 of the changed flags, which marks the repeated call as forced.
     */
    override fun invoke(composer:Composer,force:Int){ TwoFACountDownClock(modifier,timeProvider,onFinished,composer, updateChangedFlags(changed or 1),flags) }
}
