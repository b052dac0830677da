/*
 * Coroutine body that credits one finished batch of posts to the task. It adds the batch size to
 * both archivedCount3 and archiveProgress, then calls updateProgress. create copies the task and
 * post list into a new instance, and invoke builds one and runs it at once, so each run uses its
 * own object.
 */
package app.archive6;

import java.util.List;

import org.json.JSONObject;

import kotlinx.coroutines.CoroutineScope;

@qj.e_2(c = "com.dorlalin.logic.service.facebook.archive.FacebookPostArchiveTask$archiveBatchPosts$3", f = "FacebookPostArchiveTask.kt", l = {}, m = "invokeSuspend")
public final class ArchiveBatchPostsLambda extends qj.i_2 implements vj.p_2 {
    public final List<JSONObject> $posts;
    public final FacebookPostArchiveTask this$0;

    public ArchiveBatchPostsLambda(FacebookPostArchiveTask facebookPostArchiveTask, List<? extends JSONObject> list, oj.d<? super ArchiveBatchPostsLambda> continuation) {
        super(2, (oj.d) continuation);
        this.this$0 = facebookPostArchiveTask;
        this.$posts = (List<JSONObject>) list;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pj.a_2 coroutineSingletons = pj.a_2.COROUTINE_SUSPENDED;
        am.o_2.i1(obj);
        // Both counters rise by the same amount. A batch of 25 posts raises each by 25; an empty
        // list adds zero, but progress is still refreshed.
        this.this$0.archivedCount3 += this.$posts.size();
        this.this$0.archiveProgress += this.$posts.size();
        this.this$0.updateProgress();
        return kj.p_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ArchiveBatchPostsLambda) (Object) create((CoroutineScope) obj, (oj.d) obj2)).invokeSuspend(kj.p_2.a);
    }

    @Override
    public final oj.d<kj.p_2> create(Object obj, oj.d<?> continuation) {
        return (oj.d) new ArchiveBatchPostsLambda(this.this$0, this.$posts, (oj.d) continuation);
    }
}
