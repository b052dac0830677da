package app.chat.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards the whole text after each edit to a single callback. The before and on-change hooks
 * stay empty.
 */
public final class TextWatcherCallback implements TextWatcher {
    public final vj.l_2<String, kj.p_2> callback;

    public TextWatcherCallback(vj.l_2<? super String, kj.p_2> function1) {
        // The cast only narrows the declared input type, and this class passes the callback only
        // Strings.
        this.callback = (vj.l_2<String, kj.p_2>) function1;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A null editable reaches the callback as the four-letter text "null" and never as null.
        this.callback.invoke(String.valueOf(editable));
    }
}
