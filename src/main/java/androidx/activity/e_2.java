/*
 * Forwards the context-available callback to one of two activity hooks, chosen by the kind code
 * fixed at construction.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import contextaware.ContextAvailableListener;

public final class e_2 implements ContextAvailableListener {
    public final int a;
    public final ComponentActivity b;

    public e_2(ComponentActivity activity, int kind) {
        this.a = kind;
        this.b = activity;
    }

    @Override
    public final void onAttach(Context context) {
        switch (this.a) {
            case 0:
                ComponentActivity.b(this.b, context);
                break;
            // Every kind except 0 lands here and casts the activity to FragmentActivity, so a
            // plain ComponentActivity paired with a nonzero kind throws ClassCastException.
            default:
                FragmentActivity.f((FragmentActivity) this.b, context);
                break;
        }
    }
}
