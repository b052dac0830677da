/*
 * Coroutine body that builds a ProgressTimer for the task, stores it in the task's timer field,
 * starts it and returns it. Each run puts a new timer in the field, and this code does not cancel
 * the one already there. create and invoke give each run a fresh instance bound to the same task.
 */
package app.archive6;

import android.os.CountDownTimer;

import kotlinx.coroutines.CoroutineScope;

@qj.e_2(c = "com.dorlalin.logic.service.facebook.archive.FacebookPostArchiveTask$startTimer$2", f = "FacebookPostArchiveTask.kt", l = {}, m = "invokeSuspend")
public final class StartTimerContinuation extends qj.i_2 implements vj.p_2 {
    public final FacebookPostArchiveTask this$0;

    public StartTimerContinuation(FacebookPostArchiveTask facebookPostArchiveTask, oj.d<? super StartTimerContinuation> continuation) {
        super(2, (oj.d) continuation);
        this.this$0 = facebookPostArchiveTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pj.a_2 coroutineSingletons = pj.a_2.COROUTINE_SUSPENDED;
        am.o_2.i1(obj);
        FacebookPostArchiveTask facebookPostArchiveTask = this.this$0;
        facebookPostArchiveTask.timer = new ProgressTimer(this.this$0);
        CountDownTimer countDownTimer = facebookPostArchiveTask.timer;
        // The timer is read back from the field rather than taken from the new object. Because the
        // field was just assigned, start normally runs; null is returned only when the field reads
        // as null.
        if (countDownTimer != null) {
            countDownTimer.start();
            return countDownTimer;
        }
        return null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartTimerContinuation) (Object) create((CoroutineScope) obj, (oj.d) obj2)).invokeSuspend(kj.p_2.a);
    }

    @Override
    public final oj.d<kj.p_2> create(Object obj, oj.d<?> continuation) {
        return (oj.d) new StartTimerContinuation(this.this$0, (oj.d) continuation);
    }
}
