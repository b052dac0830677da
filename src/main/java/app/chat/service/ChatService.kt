package app.chat.service

import com.dorlalin.core.entity.chat.ChatMessage
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service of the support chat host (https://messaging.api.vendor.example), built in
 * ApiServiceProvider with the Gson converter. The host keeps each device's conversations:
 * [getMessages] returns every message of this device's conversations, and [postMessage] adds the
 * user's message to a conversation (a new id opens one) and returns it as stored.
 */
interface ChatService {

    @GET("v1/messages")
    suspend fun getMessages(@Query("device_id") deviceId: String): List<ChatMessage>

    @POST("v1/messages")
    suspend fun postMessage(@Body message: PostMessageBody): ChatMessage

    data class PostMessageBody(
        @SerializedName("device_id")
        val deviceId: String,
        @SerializedName("conversation_id")
        val conversationId: String,
        @SerializedName("value")
        val value: String,
        @SerializedName("tags")
        val tags: List<String>?
    )
}
