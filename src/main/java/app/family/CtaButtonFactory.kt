/*
 * Adapts a text and a click callback into a factory function that builds a CtaButtonSection view
 * for a given Context, wiring both in when the view is created.
 */
package app.family

import android.content.Context
import com.dorlalin.ui.widget.CtaButtonSection

class CtaButtonFactory(
    private val text: String,
    private val onClick: () -> Unit,
) : (Context) -> CtaButtonSection {
    override operator fun invoke(context: Context): CtaButtonSection {
        return CtaButtonSection(context).apply {
            setCtaButtonClickListener(onClick)
            setCtaButtonText(text)
        }
    }
}
