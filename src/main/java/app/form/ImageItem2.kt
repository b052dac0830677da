package app.form
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ImageItem2(val imageRes: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            // Height comes from the v4_screen_image_height dimension resource, read during this
            // composition.
            val modifier = Modifier.fillMaxWidth().wrapContentHeight().heightIn(max = a2.c_2.s(com.dorlalin.R.dimen.v4_screen_image_height, composer))
            val contentScale = f2.f_2.a_2.a
            // imageRes is passed through unchecked, so an invalid id fails only when it is used
            // here.
            l0.o1_2.a(k2.e_2.a(imageRes, composer), null, modifier, null, contentScale, 0.0F, null, composer, 24632, 104)
        }
    }

}
