/*
 * Builds a classic Android TextView for the given text, with a white caption style and link
 * colour. LinkMovementMethod makes link spans in the text respond to taps. As a Context-to-view
 * function, it fits a Compose AndroidView factory.
 */
package app.breach.ui2

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.dorlalin.R

class LinkTextViewFactory(
    private val text: CharSequence
) : Function1<Context, TextView> {
    override fun invoke(context: Context): TextView {
        val view = TextView(context)
        view.setTextAppearance(R.style.TextAppearance_Jumbo_Caption_White)
        // Set after the text appearance so these colours override whatever the style defines.
        view.setTextColor(context.getColor(R.color.white))
        view.setLinkTextColor(context.getColor(R.color.white))
        view.text = text
        view.linksClickable = true
        view.movementMethod = LinkMovementMethod.getInstance()
        return view
    }
}
