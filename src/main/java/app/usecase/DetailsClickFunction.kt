/*
 * Adapts a nullable details listener into a no-argument click action.
 */
package app.usecase

class DetailsClickFunction(private val listener: TrackersProtectionContent.DetailsClickListener?) :
    () -> Unit {
    override fun invoke() {
        listener?.onDetailsClicked()
    }

}
