/*
 * Creates a caption-styled TextView for the given text each time it is called with a Context;
 * centering is optional.
 */
package app.breach.ui2

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.dorlalin.R

class CaptionLinkTextViewFactory(private val text: CharSequence, private val centered: Boolean) : Function1<Context, TextView> {
    override fun invoke(context: Context): TextView {
        val view = TextView(context)
        view.setTextAppearance(R.style.TextAppearance_Jumbo_Caption)
        // Set after the text appearance so this color overrides the appearance's own.
        view.setTextColor(context.getColor(R.color.secondary_text))
        if (centered) {
            view.textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
        view.text = text
        view.linksClickable = true
        // Lets tapped link spans fire.
        view.movementMethod = LinkMovementMethod.getInstance()
        return view
    }
}
