/*
 * Carries the one required conversation id into the chat details screen. toBundle and fromBundle
 * use the same "conversationId" key, so a round trip gives back an equal object.
 */
package app.chat.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatDetailsFragmentArgs(
    val conversationId: String

) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("conversationId", this.conversationId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatDetailsFragmentArgs {
            // Set before any read so the bundle unparcels its contents with this class's loader.
            bundle.classLoader = ChatDetailsFragmentArgs::class.java.classLoader
            val __conversationId : String?
            if (bundle.containsKey("conversationId")) {
                __conversationId = bundle.getString("conversationId")
                // A key that holds null is rejected in the same way as a missing key, so the
                // non-null field never receives null.
                if (__conversationId == null) {
                    throw IllegalArgumentException("Argument \"conversationId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"conversationId\" is missing and does not have an android:defaultValue")
            }
            return ChatDetailsFragmentArgs(__conversationId)
        }
    }
}
