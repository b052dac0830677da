/*
 * Lazy-list item that renders SectionLayout for the resource id given at construction.
 */
package app.form2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import kotlin.Unit

 class SectionBlock(private val resId: Int) :
     Function3< LazyItemScope,  Composer,  Int,  Unit> {
    override fun invoke(p1: LazyItemScope,  p2: Composer,  p3: Int) {
         val `$dirty` = p3;
         if ((`$dirty` and 0x51) == 16 && p2. skipping) {
            p2. skipToGroupEnd();
        } else {
            // Passes 0 for the flags, so none of this item's change bits reach SectionLayout.
            SectionLayout(resId, p2, 0);
        }
    }
}
