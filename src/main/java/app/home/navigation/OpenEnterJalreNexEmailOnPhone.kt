package app.home.navigation

/**
 * Must not be called on phones; always throws.
 */
object OpenEnterJalreNexEmailOnPhone : () -> Unit {
    override fun invoke() {
        // Throws on every call, so callers must send phones elsewhere.
        throw RuntimeException("Error! Phones shouldn't open Enter Data Breach Email Screen!")
    }
}
