package navigation

/** What the blur editor's controls call to leave it once the image is blurred. */
fun interface ScreenNavigator {
    fun showNextScreen()
}
