/*
 * Suspendable body tied to a ChatDetailsViewModel: invoke makes a fresh copy through create and
 * runs its invokeSuspend, which hands a new RefreshConversationContinuation for the same view
 * model to s_2.L0 and then returns.
 */
package app.chat;

@qj.e_2(
        f = "ChatDetailsViewModel.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.dorlalin.logic.viewmodel.chat.ChatDetailsViewModel$viewState$1"
)
public final class ChatDetailsViewStateCollector extends qj.i_2 implements vj.p_2 {
    public final ChatDetailsViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object $result) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        androidx.activity.s_2.L0(androidx.constraintlayout.widget.i_2.e0(this.viewModel), null, null, new RefreshConversationContinuation(this.viewModel, null), 3);
        return kj.p_2.a;
    }

    @Override
    public final oj.d<kj.p_2> create(Object value, oj.d<?> completion) {
        // Ignores the first argument; the copy differs from this one only in its completion.
        return (oj.d) (new ChatDetailsViewStateCollector(this.viewModel, completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ChatDetailsViewStateCollector) (Object) this.create(p1, (oj.d) p2)).invokeSuspend(kj.p_2.a);
    }

    public ChatDetailsViewStateCollector(ChatDetailsViewModel viewModel, oj.d completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }
}
