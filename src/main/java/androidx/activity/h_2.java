/*
 * Posts one activity result, read from a ResultHolder, to a registry. The request code is turned
 * into a key through reg.b, and the value then either goes to the callback stored for that key or
 * is put into reg.g.
 */
package androidx.activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;

import contract.ResultContract;

public final class h_2 implements Runnable {
	public final ComponentActivity$b d;
	public final int b;
	public final ResultContract.ResultHolder c;

	public h_2(ComponentActivity$b registry, int requestCode,
			ResultContract.ResultHolder result) {
		this.d = registry;
		this.b = requestCode;
		this.c = result;
	}

	@Override
	public final void run() {
		Object result = c.value;

		ActivityResultRegistry reg = this.d;
		// An unknown request code gives a null key, and the result is dropped.
		String key = (String) reg.b.get(this.b);
		if (key != null) {
			ActivityResultRegistry.a_2 callbackAndContract = (ActivityResultRegistry.a_2) reg.f
					.get(key);

			// Deliver to the callback only if the key is still pending; without a callback, keep the result
			if (callbackAndContract != null
					&& callbackAndContract.a != null) {
				ActivityResultCallback callback = callbackAndContract.a;

				// remove returns true only the first time for a key, so a repeated run for the
				// same key delivers nothing.
				if (reg.e.remove(key)) {
					callback.onActivityResult(result);
				}
			} else {
				reg.h.remove(key);
				reg.g.put(key, result);
			}
		}
	}
}
