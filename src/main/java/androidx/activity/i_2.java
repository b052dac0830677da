/*
 * Reports a failed IntentSender launch back to the registry as a result for the stored request
 * code.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

public final class i_2 implements Runnable {
        public final ComponentActivity$b d;
        public final int b;
        public final IntentSender.SendIntentException c;

        public i_2(ComponentActivity$b registry, int requestCode, IntentSender.SendIntentException exception) {
            this.d = registry;
            this.b = requestCode;
            this.c = exception;
        }

        @Override
        public final void run() {
            // SendIntentException is Serializable, so it travels as an extra under the contract's
            // exception key. The result code 0 equals Activity.RESULT_CANCELED.
            Intent intent = new Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", this.c);
            this.d.dispatchResult(this.b, 0, intent);
        }
    }
