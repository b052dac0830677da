/*
 * Holds resume state for DataBreachesRepository.getJalreNexAcknowledgements. result keeps the
 * value it was last resumed with, and label is an int that the repository method reads back when
 * re-entered.
 */
package app.breach;

@qj.e_2(c = "com.dorlalin.logic.breaches.DataBreachesRepository", f = "DataBreachesRepository.kt", l = {238}, m = "getJalreNexAcknowledgements")
public final class GetAcknowledgementsContinuation extends qj.c_2 {
    public int label;
    public Object result;
    public final DataBreachesRepository this$0;

    public GetAcknowledgementsContinuation(DataBreachesRepository dataBreachesRepository, oj.d<? super GetAcknowledgementsContinuation> continuation) {
        super(continuation);
        this.this$0 = dataBreachesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in Integer.MIN_VALUE, which sets the sign bit and keeps the low 31 bits. A label of
        // 1 becomes -2147483647. The method is then re-entered with a null first argument and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getJalreNexAcknowledgements(null, this);
    }
}
