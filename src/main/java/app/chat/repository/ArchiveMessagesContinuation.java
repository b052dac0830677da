/*
 * Holds what ChatMessageRepository.archiveMessages needs to continue after it suspends. On resume,
 * invokeSuspend records the result and sets the top bit of label. It then calls archiveMessages on
 * the stored repository with null, false and itself.
 */
package app.chat.repository;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorlalin.logic.repository.chat.ChatMessageRepository",
        f = "ChatMessageRepository.kt",
        l = {206},
        m = "archiveMessages"
)
public final class ArchiveMessagesContinuation extends ContinuationImpl {

    public List messages;
    public Object result;
    public int label;
    public final ChatMessageRepository repository;

    public ArchiveMessagesContinuation(ChatMessageRepository repository, Continuation<? super ArchiveMessagesContinuation> completion) {
        super((Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = this.label;
        // With label 0 this gives 0x80000000, Integer.MIN_VALUE; the lower bits pass through
        // unchanged.
        this.label = (int) (state | 0x80000000);
        return this.repository.archiveMessages(
                null,
                false,
                this
        );
    }

}
