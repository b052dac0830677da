/*
 * Adapts a one-argument function to Android's TextWatcher. After each edit, the full current text
 * is passed to the callback as a String; the before and on-change hooks do nothing.
 */
package app.chat.text;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextWatcherCallback implements TextWatcher {
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> callback;

    public TextWatcherCallback(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> function1) {
        this.callback = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) function1;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // String.valueOf turns a null Editable into the text "null" rather than throwing.
        this.callback.invoke(String.valueOf(editable));
    }
}
