/*
 * Posts a message through the view model's use case and feeds the result, cast to PostResponsePVS,
 * into reduce.
 */
package app.chat

import app.chat.usecase.PostMessageParams
import app.chat2.PostResponsePVS
import app.interactor.execute

class PostMessageContinuation(
    private val viewModel: DraftMessageViewModel,
    private val message: PostMessageParams) {

    suspend fun invokeSuspend() {
        val result = viewModel.postChatMessageUseCase
            .execute(message) as PostResponsePVS
        viewModel.reduce(result)
    }

}
