/*
 * Carries the single FAQ argument of a navigation destination, turning it into a Bundle under the
 * key "faq_item" and reading it back. toBundle and fromBundle use the same key, so a bundle made
 * by one can be read by the other. A bundle without the key falls back to the same default as the
 * constructor.
 */
package app.dialog.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.dorlalin.core.entity.faq.FAQ
import java.io.Serializable

data class FAQFragmentArgs(
    val faqItem: FAQ = FAQ.TAP_HERE_TO_GET_HELP
) : NavArgs {
    fun toBundle(): Bundle {
        // bundleOf chooses the put method from the runtime type of faqItem, so the value is stored
        // in whatever form FAQ supports.
        return bundleOf("faq_item" to faqItem)
    }

    companion object {
        @JvmStatic
        fun fromBundle(
            bundle: Bundle
        ): FAQFragmentArgs {
            // Set before any read so the bundle can resolve app classes when it unparcels a
            // Parcelable or Serializable value.
            bundle.setClassLoader(FAQFragmentArgs::class.java.classLoader)
            return FAQFragmentArgs(
                faqItem =
                    if (!bundle.containsKey("faq_item")) {
                        // Only a missing key yields the default; a key that is present with a null
                        // value throws below instead.
                        FAQ.TAP_HERE_TO_GET_HELP
                    } else
                        when {
                            Parcelable::class.java.isAssignableFrom(
                                FAQ::class.java
                            ) ||
                                Serializable::class.java.isAssignableFrom(
                                    FAQ::class.java
                                ) ->
                                bundle.get("faq_item") as FAQ?
                                    ?: throw IllegalArgumentException(
                                        "Argument \"faq_item\" is marked as non-null but was passed a null value."
                                    )
                            else ->
                                throw UnsupportedOperationException(
                                    FAQ::class.java.name +
                                        " must implement Parcelable or Serializable or must be an" +
                                        " Enum."
                                )
                        }
            )
        }
    }
}
