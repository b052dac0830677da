package app.form2

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.dorlalin.R
import kotlin.jvm.functions.Function3
import kotlin.Unit

 /**
  * Lazy-list item that draws one drawable resource at full width, with its height taken from a
  * dimension resource.
  */
 class ImageResourceItem(private val resId: Int) :
     Function3< LazyItemScope,  Composer,  Int,  Unit> {
    override fun invoke(p1: LazyItemScope,  p2: Composer,  p3: Int) {
         val `$dirty` = p3;
         if ((`$dirty` and 0x51) == 16 && p2. skipping) {
            p2. skipToGroupEnd();
        } else {
             val imageResourceItem = p0.s1_2.l(p0.s1_2.u(p0.s1_2.h(Modifier, 1.0f)), 0.0f,
                 dimensionResource(R.dimen.v4_screen_image_height, p2), 1)

            // A null content description leaves the image without an accessibility label.
            Image(painterResource(resId, p2), null, imageResourceItem, null, f2.f_2.a_2.a, 0.0f, null, p2, 24632, 104)
        }
    }
}
