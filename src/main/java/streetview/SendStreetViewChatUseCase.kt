package streetview

import android.content.Context
import app.chat.usecase.PostChatMessageUseCase
import app.chat.usecase.PostMessageParams
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import app.interactor.UseCase
import app.interactor.execute

/**
 * Sends the blur request as a support chat message in a conversation of its own, the request's id,
 * tagged as a Street View blur request (GoogleStreetCancelRequest withdraws it the same way).
 */
class SendStreetViewChatUseCase(context: Context, private val postChatMessageUseCase: PostChatMessageUseCase) :
    UseCase<Result<Any>, SendStreetViewChatUseCase.Args>() {

    data class Args(val address: GoogleStreetViewAddress, val requestId: String?)

    override suspend fun run(args: Args): Result<Any> {
        val address = args.address
        val message = "Please blur this address on Google Street View: ${address.address} " +
            "(${address.latitude}, ${address.longitude})"
        val posted = postChatMessageUseCase.execute(
            PostMessageParams(message, args.requestId ?: address.requestId, arrayOf("googleStreetViewBlur"))
        )
        return posted?.result ?: Result.Failure(message = "The request was not sent")
    }
}
