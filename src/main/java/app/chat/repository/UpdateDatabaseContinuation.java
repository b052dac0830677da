/*
 * Resume object for the static ChatMessageRepository.updateDatabase. invokeSuspend keeps the
 * result it is resumed with, sets bit 31 of state while leaving the other bits as they were, and
 * reruns updateDatabase with the stored repository and itself.
 */
package app.chat.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorlalin.logic.repository.chat.ChatMessageRepository",
        f = "ChatMessageRepository.kt",
        l = {87, 104},
        m = "updateDatabase"
)
public final class UpdateDatabaseContinuation extends ContinuationImpl {

    public int state;
    public Object result;
    // Passed as the first argument of updateDatabase on every resume and fixed at construction.
    public final ChatMessageRepository repository;

    public ChatMessageRepository chatRepository;


    public UpdateDatabaseContinuation(ChatMessageRepository repository, Continuation<? super UpdateDatabaseContinuation> completion) {
        super((Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = this.state;
        this.state = (int) (state | 0x80000000);
        return ChatMessageRepository.updateDatabase(this.repository, this);
    }
}
