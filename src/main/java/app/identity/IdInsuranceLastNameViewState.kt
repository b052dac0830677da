/*
 * Wraps an optional IDInsuranceLastNameModel in a view state whose equality, hash and text form
 * all depend only on that model.
 */
package app.identity

class IDInsuranceLastNameViewState(val model: IDInsuranceLastNameModel? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IDInsuranceLastNameViewState) return false

        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        // A null model hashes to 0, so two states without a model are equal and hash alike.
        return model?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "IDInsuranceLastNameViewState(model=$model)"
    }
}
