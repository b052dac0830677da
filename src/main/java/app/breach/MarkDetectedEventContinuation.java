/*
 * Holds resume state for DataBreachesRepository.markDataBreachesDetectedEvent. It keeps the
 * breaches list, a repository reference and an acknowledgments ArrayList between suspensions,
 * along with the label and the last result.
 */
package app.breach;

import java.util.ArrayList;
import java.util.List;

@qj.e_2(c = "com.dorlalin.logic.breaches.DataBreachesRepository", f = "DataBreachesRepository.kt", l = {206, 213}, m = "markDataBreachesDetectedEvent")
public final class MarkDetectedEventContinuation extends qj.c_2 {
    public List breaches;
    public DataBreachesRepository repository;
    public ArrayList acknowledgments;
    public int label;
    public Object result;
    public final DataBreachesRepository this$0;

    public MarkDetectedEventContinuation(DataBreachesRepository dataBreachesRepository, oj.d<? super MarkDetectedEventContinuation> continuation) {
        super(continuation);
        this.this$0 = dataBreachesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After the sign bit of label is set, for example 2 becomes -2147483646,
        // markDataBreachesDetectedEvent is re-entered with null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.markDataBreachesDetectedEvent(null, this);
    }
}
