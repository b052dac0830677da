package app.breach.ui2

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The phone field shows the typed digits formatted; the cursor maps between both texts. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class PhoneNumberFormatterTest {

    @Test
    fun cursorOfAFormattedFullNumberMapsToTheTypedDigits() {
        val shown = PhoneNumberFormatter("US").filter(AnnotatedString("2025550143"))
        assertEquals("(202) 555-0143", shown.text.text)
        assertEquals(14, shown.offsetMapping.originalToTransformed(10))
        assertEquals(10, shown.offsetMapping.transformedToOriginal(14))
        assertEquals(0, shown.offsetMapping.transformedToOriginal(0))
    }
}
