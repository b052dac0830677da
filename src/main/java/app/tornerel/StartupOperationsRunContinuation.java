/*
 * Stores the suspended state of JalreNexStartupOperationsUseCase.run. The fields it saves are an
 * iterator over use cases, a current key, a use case, the resume value and label. invokeSuspend
 * records the resume value, sets label's sign bit and calls run again with this object.
 */
package app.tornerel;

import java.util.Iterator;

@qj.e_2(c = "com.dorlalin.logic.usecase.jalrenex.JalreNexStartupOperationsUseCase", f = "JalreNexStartupOperationsUseCase.kt", l = {36, 42}, m = "run")
public final class StartupOperationsRunContinuation extends qj.c_2 {
    public String currentKey;
    public Object result;
    public int label;
    public JalreNexStartupOperationsUseCase useCase;
    public Iterator useCaseIterator;
    public final JalreNexStartupOperationsUseCase this$0;

    public StartupOperationsRunContinuation(JalreNexStartupOperationsUseCase jalreNexStartupOperationsUseCase, oj.d<? super StartupOperationsRunContinuation> continuation) {
        super((oj.d) continuation);
        this.this$0 = jalreNexStartupOperationsUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(this);
    }
}
