/*
 * Holds a suspended GetTorriNixEmailsUseCase.run call's collection, iterator and use case, along
 * with its resume value and label. invokeSuspend saves the incoming value in result, sets label's
 * sign bit and calls run again with this object.
 */
package app.tornerel;

import java.util.Collection;
import java.util.Iterator;

@qj.e_2(c = "com.dorlalin.logic.usecase.jalrenex.GetTorriNixEmailsUseCase", f = "GetTorriNixEmailsUseCase.kt", l = 26, m = "run")
public final class TorriNixEmailsContinuation extends qj.c_2 {
    public Collection collection;
    public Iterator iterator;
    public Object result;
    public int label;
    public GetTorriNixEmailsUseCase useCase;
    public final GetTorriNixEmailsUseCase this$0;

    public TorriNixEmailsContinuation(GetTorriNixEmailsUseCase getTorriNixEmailsUseCase, oj.d<? super TorriNixEmailsContinuation> continuation) {
        super((oj.d) continuation);
        this.this$0 = getTorriNixEmailsUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(this);
    }
}
