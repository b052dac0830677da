/*
 * Keeps a properties value and, when applied to a semantics receiver, passes the receiver and that
 * value to e3.z_2.a.
 */
package app.home3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

class SemanticsLambda(@JvmField val properties: e3.w_2) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        e3.z_2.a(receiver, this.properties)
    }
}
