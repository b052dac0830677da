/*
 * Navigation directions to the FAQ destination that carry one FAQ item, which defaults to
 * FAQ.TAP_HERE_TO_GET_HELP; arguments builds a new Bundle on each read, and equality compares only
 * that item.
 */
package settingsfragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.core.entity.faq.FAQ
import com.dorlalin.R.id as IdRes
import java.io.Serializable

class ToFaqAction(val faqItem: FAQ = FAQ.TAP_HERE_TO_GET_HELP) : NavDirections {
   override val actionId: Int = IdRes.to_faq

   override val arguments: Bundle
      get() {
         val bundle = Bundle()
         // Stores the item under faq_item as Parcelable if FAQ implements it, otherwise as
         // Serializable; if FAQ is neither, the bundle stays empty.
         if (Parcelable::class.java.isAssignableFrom(FAQ::class.java)) {
            bundle.putParcelable("faq_item", this.faqItem as Parcelable)
         } else if (Serializable::class.java.isAssignableFrom(FAQ::class.java)) {
            bundle.putSerializable("faq_item", this.faqItem as Serializable)
         }

         return bundle
      }


   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is ToFaqAction) {
         return false
      } else if (this.faqItem != other.faqItem) {
         return false
      } else {
         return true
      }
   }

   /**
    * The hash uses only faqItem, matching equals, because actionId is the same for every instance.
    */
   override fun hashCode(): Int {
      return this.faqItem.hashCode()
   }

   override fun toString(): String {
      return "ToFaq(faqItem=" + this.faqItem + ")"
   }
}
