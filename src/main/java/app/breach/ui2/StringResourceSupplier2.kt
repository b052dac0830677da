package app.breach.ui2

import androidx.activity.s_2

class StringResourceSupplier2(
    private val resId: String
) : () -> Any? {
    /**
     * Each call repeats the lookup; the result is not cached.
     */
    override fun invoke(): Any? = s_2.S0(resId)
}
