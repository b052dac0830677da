package app.solrerel
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ImageItemContent(private val imageRes: Int) : Function3<LazyItemScope, Composer, Int, Unit> {

    @Override
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            // The box spans the full width, and its height comes from the v4_screen_image_height
            // dimension resource. imageRes is drawn into that box using contentScale.
            val modifier = Modifier.fillMaxWidth().wrapContentHeight().heightIn(max = a2.c_2.s(com.dorlalin.R.dimen.v4_screen_image_height, composer))
            val contentScale = f2.f_2.a_2.a
            l0.o1_2.a(
                k2.e_2.a(imageRes, composer),
                null,
                modifier,
                null,
                contentScale,
                0.0f,
                null,
                composer,
                24632,
                104
            );
        }
    }
}
