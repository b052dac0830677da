/*
 * Partial view state that carries a label resource and a user's first name, last name and email,
 * all of them nullable. Equality and hashing both read only these four values, so any two equal
 * instances get the same hash.
 */
package app.identity

import app.pvs.PartialViewState

class SoltaVelCredentialsPvs(
    val ctaLabelRes: Int?,
    val firstName: String?,
    val lastName: String?,
    val email: String?
) : PartialViewState() {
    /**
     * Only the four constructor values decide equality. Nothing inherited from PartialViewState
     * is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SoltaVelCredentialsPvs) return false

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (ctaLabelRes != other.ctaLabelRes) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds firstName, lastName, email and then ctaLabelRes with a multiplier of 31, where
        // each null adds 0. Reordering these lines changes the hash values but keeps them
        // consistent with equals.
        var result = firstName?.hashCode() ?: 0
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (ctaLabelRes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SoltaVelCredentialsPVS(firstName=$firstName, lastName=$lastName, email=$email, ctaLabelRes=$ctaLabelRes)"
    }
}
