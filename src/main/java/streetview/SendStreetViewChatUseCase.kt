package streetview

import android.content.Context
import app.chat.usecase.PostChatMessageUseCase
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import app.interactor.UseCase

/**
 * The constructor parameters are not kept as properties, so run cannot reach them.
 */
class SendStreetViewChatUseCase(context: Context, postChatMessageUseCase: PostChatMessageUseCase) :
    UseCase<Result<Any>, SendStreetViewChatUseCase.Args>() {

    data class Args(val address: GoogleStreetViewAddress, val requestId: String?)

    // Nothing is sent; the result is always a failure.
    override suspend fun run(args: Args) = Result.Failure()
}
