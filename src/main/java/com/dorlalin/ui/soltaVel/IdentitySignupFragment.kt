package com.dorlalin.ui.soltaVel

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.isEmail
import app.dalnenix.EmailTextChanged
import app.dalnenix.FirstNameTextChanged
import app.dalnenix.IdentitySignupFragmentArgs
import app.dalnenix.JumboDialogListener
import app.dalnenix.LastNameTextChanged
import app.dalnenix.ToInsuranceActiveAction
import app.identity.EnrollmentStatus
import app.identity.SoltaVelSignupViewState
import app.identity2.InsuranceEnrollmentViewModel
import app.identity2.SignupEnrollInInsuranceCoroutine
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.databinding.FragmentIdentitySignupBinding
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import kotlinx.coroutines.launch

/**
 * Identity theft insurance signup: first name, last name and email, pre-filled from what the user
 * already gave, each checked as it is typed; the signup enrols them and opens the active insurance.
 */
class IdentitySignupFragment :
    BaseMVIFragment<InsuranceEnrollmentViewModel, SoltaVelSignupViewState>(R.layout.fragment_identity_signup) {

    lateinit var binding: FragmentIdentitySignupBinding

    private val args: IdentitySignupFragmentArgs by navArgs()

    /** Whether a signup runs, as the last state tells. */
    private var signupInProgress = false

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectIdentitySignup(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentIdentitySignupBinding.bind(view)
        val validIcon = ContextCompat.getDrawable(requireContext(), R.drawable.blue_checkmark_badge)
        val firstNameChanged = FirstNameTextChanged(this, validIcon)
        val lastNameChanged = LastNameTextChanged(this, validIcon)
        val emailChanged = EmailTextChanged(this, validIcon)
        binding.toolbarHolder.editText?.doAfterTextChanged { firstNameChanged(it?.toString().orEmpty()); updateSignupButton() }
        binding.footerContainer.editText?.doAfterTextChanged { lastNameChanged(it?.toString().orEmpty()); updateSignupButton() }
        binding.actionButton.editText?.doAfterTextChanged { emailChanged(it?.toString().orEmpty()); updateSignupButton() }
        binding.backButton.setOnClickListener { navigateBack() }
        binding.signupButton.setOnClickListener {
            viewModel.viewModelScope.launch {
                SignupEnrollInInsuranceCoroutine(text(binding.toolbarHolder.editText), text(binding.footerContainer.editText),
                    text(binding.actionButton.editText), viewModel, args.connectedServiceFromView).run()
            }
        }

        safelyCollectFlowsInFragment(this, Lifecycle.State.STARTED, {
            viewModel.initState(null).collect { state ->
                // The pre-filled values fill empty fields only, so typing is not overwritten.
                fill(binding.toolbarHolder.editText, state.firstName)
                fill(binding.footerContainer.editText, state.lastName)
                fill(binding.actionButton.editText, state.email)
                state.ctaLabelRes?.let(binding.signupButton::setText)
                signupInProgress = state.signupStatus == EnrollmentStatus.IN_PROGRESS
                updateSignupButton()
                showLoading(signupInProgress)
            }
        }, {
            viewModel.events.collect { event ->
                when (event) {
                    is InsuranceEnrollmentViewModel.InsuranceEnrollmentState.ShowInsuranceActiveScreen ->
                        navigate(ToInsuranceActiveAction(true))
                    is InsuranceEnrollmentViewModel.InsuranceEnrollmentState.ErrorEncounteredDuringSignUp ->
                        JumboDialogFragment.Builder(
                            title = event.alertData?.title,
                            message = event.alertData?.message ?: getString(R.string.server_error_toast),
                            positiveButtonLabel = getString(R.string.dialog_okay_label),
                            listener = JumboDialogListener()
                        ).showFromFragment(this@IdentitySignupFragment, "identitySignupErrorDialog")
                }
            }
        })
    }

    fun navigateBack() {
        popBackStackWithResultRoot()
    }

    /**
     * The button takes a tap while no signup runs and the fields pass the checks that mark them (both names given, the
     * e-mail an address), as the ID-theft form's Activate follows its fields.
     */
    private fun updateSignupButton() {
        val (firstName, lastName, email) = listOf(binding.toolbarHolder, binding.footerContainer, binding.actionButton)
            .map { it.editText?.text?.toString().orEmpty() }
        binding.signupButton.isEnabled = !signupInProgress && firstName.isNotBlank() && lastName.isNotBlank() && isEmail(email)
    }

    private fun text(field: android.widget.EditText?): String? = field?.text?.toString()?.trim()

    private fun fill(field: android.widget.EditText?, value: String?) {
        if (field != null && value != null && field.text.isNullOrEmpty()) field.setText(value)
    }
}
