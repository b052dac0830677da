/*
 * Builds the lazy list for a signup summary. The header icon, title and subtitle each add one item
 * only when both the summary and that field are non-null. A fixed bottom item is always added
 * last, so a null summary gives a one-item list.
 */
package app.form2

import androidx.compose.foundation.lazy.LazyListScope
import app.identity.IdInsuranceSignupV2Model
import kotlin.Unit

 class FormListContent(private val summary: IdInsuranceSignupV2Model?) :
     Function1< LazyListScope,  Unit> {
    override fun invoke(p1: LazyListScope) {
        summary?. largeHeaderIcon?. let { 
            // The icon value is converted with toInt() and handed to ImageResourceItem as a
            // drawable resource id.
            p1.item(null, j1.b_2.c(ImageResourceItem(it. toInt()), -938606687, true))
        }
        summary?. title?. let { 
            p1.item(null, j1.b_2.c(TitleTextItem(it), 1422066132, true))
        }
        summary?. subtitle?. let { 
            p1.item(null, j1.b_2.c(SubtitleTextItem(it), -1913578321, true))
        }
        p1.item(null, FormComposableSingletons.bottomItem)
    }
}
