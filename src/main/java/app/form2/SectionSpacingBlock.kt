/*
 * Restart lambda for SectionLayout. It reruns SectionLayout with the captured resource id and the
 * captured flags with bit 0 set, ignoring p2.
 */
package app.form2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.Unit

 class SectionSpacingBlock(private val resId: Int, private val `$changed`: Int) :
     Function2< Composer,  Int,  Unit> {
    override fun invoke(p1: Composer,  p2: Int) {
        SectionLayout(resId, p1, updateChangedFlags(`$changed` or 1))
    }
}
