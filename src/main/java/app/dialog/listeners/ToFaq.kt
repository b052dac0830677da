/*
 * Navigation action to the FAQ screen that packs its one FAQ argument under "faq_item", the key
 * FAQFragmentArgs.fromBundle reads.
 */
package app.dialog.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.faq.FAQ
import java.io.Serializable

data class ToFaq(
    val faqItem: FAQ = FAQ.TAP_HERE_TO_GET_HELP
) : NavDirections {
    override val actionId: Int = R.id.to_faq

    override val arguments: Bundle
        get() = Bundle().apply {
            @Suppress("IMPLICIT_CAST_TO_ANY")
            when {
                // Parcelable is checked first, so a type that implements both interfaces is stored
                // as a Parcelable.
                Parcelable::class.java.isAssignableFrom(FAQ::class.java) ->
                    {
                        putParcelable("faq_item", this@ToFaq.faqItem as Parcelable?)
                    }
                Serializable::class.java.isAssignableFrom(FAQ::class.java) ->
                    {
                        putSerializable("faq_item", this@ToFaq.faqItem as Serializable?)
                    }
            }
        }
}
