package app.cards3

import android.app.Application
import android.view.Gravity
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.dorlalin.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SummaryCardAdapterTest {

    @Test
    fun centeredAdapterCentersTheTextAndTheOtherDoesNot() {
        val parent = FrameLayout(ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme))
        fun gravity(centered: Boolean) =
            SummaryCardAdapter(centered).createViewHolder(parent, 0).textView.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
        assertEquals(Gravity.CENTER_HORIZONTAL, gravity(true))
        assertEquals(Gravity.START, gravity(false))
    }
}
