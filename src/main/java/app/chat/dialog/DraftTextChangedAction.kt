package app.chat.dialog

import com.dorlalin.ui.chat.DraftMessageFragment

/**
 * Stores the typed draft text on the fragment and enables sending once it is not empty
 */
class DraftTextChangedAction(private val fragment: DraftMessageFragment) : (String?) -> Unit {
   /**
    * An empty string disables sending. Whitespace-only text still counts as not empty.
    */
   override fun invoke(draftText: String?) {
       fragment.draftText = draftText
       fragment.setSendEnabled(!draftText.isNullOrEmpty())
   }
}
