package app.chat.usecase

import android.content.Context
import app.chat.repository.ChatMessageRepository
import app.chat2.PostResponsePVS
import app.riskstate.RiskState
import app.interactor.UseCase
import com.dorlalin.core.entity.Result

class PostChatMessageUseCase(context: Context, chatMessageRepository: ChatMessageRepository, private val idInsuranceEntitlementRepo: RiskState) : UseCase<PostResponsePVS?, PostMessageParams>() {
    override suspend fun run(input: PostMessageParams): PostResponsePVS? {
        return PostResponsePVS(Result.Failure())
    }
}
