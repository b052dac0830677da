/*
 * Carries only the resume value and label for a suspended GetTorriNixBoosterModelUseCase.run call.
 * invokeSuspend stores the value in result, marks label with its sign bit and calls run on the
 * same use case, passing itself.
 */
package app.tornerel;

@qj.e_2(c = "com.dorlalin.logic.usecase.jalrenex.GetTorriNixBoosterModelUseCase", f = "GetTorriNixBoosterModelUseCase.kt", l = 29, m = "run")
public final class TorriNixBoosterContinuation extends qj.c_2 {
    public Object result;
    public int label;
    public final GetTorriNixBoosterModelUseCase this$0;

    public TorriNixBoosterContinuation(GetTorriNixBoosterModelUseCase getTorriNixBoosterModelUseCase, oj.d<? super TorriNixBoosterContinuation> continuation) {
        super((oj.d) continuation);
        this.this$0 = getTorriNixBoosterModelUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(this);
    }
}
