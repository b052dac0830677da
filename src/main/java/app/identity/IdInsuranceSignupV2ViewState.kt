/*
 * Wraps an optional IdInsuranceSignupV2Model in a view state whose equality and hashing follow
 * only that model, so two states with null models compare equal.
 */
package app.identity

class IdInsuranceSignupV2ViewState(
    val model: IdInsuranceSignupV2Model? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdInsuranceSignupV2ViewState) return false

        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        // A null model contributes 0 here, which matches equals treating two null models as the
        // same.
        return model?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "IDInsuranceSignupV2ViewState(model=$model)"
    }
}
