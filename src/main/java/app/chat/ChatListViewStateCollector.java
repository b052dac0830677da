/*
 * Suspendable body tied to a ChatListViewModel: invoke makes a fresh copy through create and runs
 * its invokeSuspend, which calls ChatListViewModel.fetchMessages on the view model and returns.
 */
package app.chat;

@qj.e_2(
        f = "ChatListViewModel.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.dorlalin.logic.viewmodel.chat.ChatListViewModel$viewState$1"
)
public final class ChatListViewStateCollector extends qj.i_2 implements vj.p_2 {
    public final ChatListViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object $result) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        am.o_2.i1($result);
        // Called directly in this body, so each invoke makes exactly one fetchMessages call.
        ChatListViewModel.fetchMessages(viewModel);
        return kj.p_2.a;
    }

    @Override
    public final oj.d<kj.p_2> create(Object value, oj.d<?> completion) {
        return (oj.d) (new ChatListViewStateCollector(this.viewModel, completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ChatListViewStateCollector) (Object) this.create(p1, (oj.d) p2)).invokeSuspend(kj.p_2.a);
    }

    public ChatListViewStateCollector(ChatListViewModel viewModel, oj.d completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }
}
