/*
 * Cancels a Street View blur request by posting a tagged chat message to the conversation keyed by
 * the address, then archiving that conversation.
 */
package streetview2

import app.chat.usecase.ArchiveChatParams
import app.chat.usecase.PostMessageParams
import app.interactor.execute

class GoogleStreetCancelRequest(private val viewModel: GoogleStreetManageViewModel, val address: String) {


    suspend operator fun invoke() {  
        viewModel.postChatMessageUseCase.execute(PostMessageParams(
            message = "This address no longer needs to blurred as it has been deleted from the app",
            conversationId = address,
            tags = arrayOf("googleStreetViewBlur")
        ))
        // Runs only after posting returns, so if posting throws, the conversation is left
        // unarchived.
        viewModel.archiveChatMessagesUseCase.execute(ArchiveChatParams(conversationId = address))
    }


}
