/*
 * Records the outcome of one post deletion on the task. deletedCount rises only when the captured
 * result is true, but deleteProgress rises on every run, and updateProgress is then called. create
 * and invoke copy the flag and task into a new instance and run it.
 */
package app.archive6;

import kotlinx.coroutines.CoroutineScope;

@qj.e_2(c = "com.dorlalin.logic.service.facebook.archive.FacebookPostArchiveTask$deletePosts$2$1", f = "FacebookPostArchiveTask.kt", l = {}, m = "invokeSuspend")
public final class DeletePostsLambda extends qj.i_2 implements vj.p_2 {
    public final boolean $deleteResult;
    public final FacebookPostArchiveTask this$0;

    public DeletePostsLambda(boolean z, FacebookPostArchiveTask facebookPostArchiveTask, oj.d<? super DeletePostsLambda> continuation) {
        super(2, (oj.d) continuation);
        this.$deleteResult = z;
        this.this$0 = facebookPostArchiveTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pj.a_2 coroutineSingletons = pj.a_2.COROUTINE_SUSPENDED;
        am.o_2.i1(obj);
        if (this.$deleteResult) {
            this.this$0.deletedCount++;
        }
        // Counted per attempt, not per success. After three deletions with one failure,
        // deleteProgress is 3 and deletedCount is 2.
        this.this$0.deleteProgress += (long) 1;
        this.this$0.updateProgress();
        return kj.p_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeletePostsLambda) (Object) create((CoroutineScope) obj, (oj.d) obj2)).invokeSuspend(kj.p_2.a);
    }

    @Override
    public final oj.d<kj.p_2> create(Object obj, oj.d<?> continuation) {
        return (oj.d) new DeletePostsLambda(this.$deleteResult, this.this$0, (oj.d) continuation);
    }
}
