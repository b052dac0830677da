package com.dorlalin.ui.soltaVel

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/** The identity theft signup's button takes a tap only while the fields pass their checks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
class IdentitySignupFragmentTest {

    @Test
    fun signupButtonFollowsTheFieldsChecks() {
        AppHost.prepare()
        AppHost.onboarded()
        val host = AppHost.launchHome()
        AppHost.tap("ID insurance activate title")
        AppHost.idle(1000)
        val signup = host.childFragmentManager.fragments.last() as IdentitySignupFragment
        fun fill(firstName: String, lastName: String, email: String): Boolean {
            signup.binding.toolbarHolder.editText!!.setText(firstName)
            signup.binding.footerContainer.editText!!.setText(lastName)
            signup.binding.actionButton.editText!!.setText(email)
            AppHost.idle()
            return signup.binding.signupButton.isEnabled
        }

        // The e-mail flagged as an error, then a blank first name: no signup; all three right: the signup goes
        assertEquals(false, fill("Ingrid", "Solberg", "ingrid.solberg@fjord"))
        assertEquals(false, fill(" ", "Solberg", "ingrid.solberg@fjord.example"))
        assertEquals(true, fill("Ingrid", "Solberg", "ingrid.solberg@fjord.example"))
    }
}
