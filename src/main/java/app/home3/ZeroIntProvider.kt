package app.home3

/**
 * Factory that builds a fresh value from 0 on every call.
 */
internal object ZeroIntProvider : () -> Any {
    override fun invoke(): Any = androidx.activity.s_2.S0(0)
}
