/*
 * Lazy-list item showing an InfoCard with the icon and title of an optional first-name model.
 */
package app.form2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.identity.IDInsuranceFirstNameModel
import app.breach.ui2.InfoCard
import kotlin.jvm.functions.Function3
import kotlin.Unit

 class SummaryItem2(private val model: IDInsuranceFirstNameModel?) :
     Function3< LazyItemScope,  Composer,  Int,  Unit> {
    override fun invoke(p1: LazyItemScope,  p2: Composer,  p3: Int) {
         val `$dirty` = p3;
         if ((`$dirty` and 0x51) == 16 && p2. skipping) {
            p2. skipToGroupEnd();
        } else {
             // A null model still shows the card, passing null for both icon and title.
             InfoCard(model?.icon, model?.title, null, 0L, 0L, false, 0.0f, p2, 384, 120)
        }
    }
}
