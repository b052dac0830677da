/*
 * Binds one AuthenticationCodesModel to a click callback, giving a no-argument function that
 * passes that model on.
 */
package app.twofa.ui

import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel

class ModelClickAction(
    private val onClick: (AuthenticationCodesModel) -> Unit,
    private val model: AuthenticationCodesModel,
) : () -> Unit {
    override fun invoke() {
        onClick(model)
    }
}
