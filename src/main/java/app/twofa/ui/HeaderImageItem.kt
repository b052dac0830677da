package app.twofa.ui
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Full-width header image item for a LazyColumn.
 */
class HeaderImageItem(private val imageRes: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The size depends on R.dimen.v4_screen_image_height and not on imageRes, so every image
        // passed gets the same bounds.
        l0.o1_2.a(
            k2.e_2.a(imageRes, composer),
            null,
            Modifier.fillMaxWidth().wrapContentHeight().heightIn(max = a2.c_2.s(com.dorlalin.R.dimen.v4_screen_image_height, composer)),
            null,
            f2.f_2.a_2.a,
            0.0f,
            null,
            composer,
            24632,
            104
        )
    }
}
