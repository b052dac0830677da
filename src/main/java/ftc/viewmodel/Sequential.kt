package ftc.viewmodel

/**
 * One step a view model runs in its scope, such as a CTA click or a list refresh.
 */
internal interface Sequential {
    suspend operator fun invoke()
}
