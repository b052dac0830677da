package app.breach.ui2

import androidx.activity.s_2

class StringResourceSupplier(private val text: String) : Function0<Any?> {
    /**
     * Passes the stored text to s_2.S0 on every call. The result is returned untyped, as
     * Function0<Any?> requires.
     */
    override fun invoke(): Any? {
        return s_2.S0(text)
    }
}
