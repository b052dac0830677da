package app.breach.ui2

import androidx.activity.s_2

class StringResourceProvider(
  private val getString: String
) : () -> Any? {
    override fun invoke(): Any? {
        // The lookup is deferred until invoke and runs again on every call.
        return s_2.S0(getString)
    }
}
