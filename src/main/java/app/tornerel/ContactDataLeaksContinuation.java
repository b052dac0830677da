/*
 * Keeps the state of a suspended GetContactsDataLeaksUseCase.getContactDataLeaksFromEndpoint call:
 * the collections and iterator it walks, the current contact and leak, a leak list, two strings,
 * two flags, a timestamp, the use case, the resume value and label. invokeSuspend saves the resume
 * value in result, sets label's sign bit, and calls the method again with null for three
 * arguments, false for both flags and this object last.
 */
package app.tornerel;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.dorlalin.core.entity.breach.ContactDataLeak;
import com.dorlalin.core.entity.contact.Contact;

@qj.e_2(c = "com.dorlalin.logic.usecase.jalrenex.GetContactsDataLeaksUseCase", f = "GetContactsDataLeaksUseCase.kt", l = {324, 333}, m = "getContactDataLeaksFromEndpoint")
public final class ContactDataLeaksContinuation extends qj.c_2 {
    public int label;
    public Collection collection;
    public boolean flagOne;
    public boolean flagTwo;
    public String firstString;
    public Iterator iterator;
    public Collection items;
    public List leaks;
    public long timestamp;
    public GetContactsDataLeaksUseCase useCase;
    public Object result;
    // The use case the call runs on, fixed at construction; useCase is a separate slot that can be
    // written.
    public final GetContactsDataLeaksUseCase this$0;
    public ContactDataLeak leak;
    public Contact contact;
    public String secondString;

    public ContactDataLeaksContinuation(GetContactsDataLeaksUseCase getContactsDataLeaksUseCase, oj.d<? super ContactDataLeaksContinuation> continuation) {
        super((oj.d) continuation);
        this.this$0 = getContactsDataLeaksUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return GetContactsDataLeaksUseCase.getContactDataLeaksFromEndpoint(this.this$0, null, null, null, false, false, this);
    }
}
