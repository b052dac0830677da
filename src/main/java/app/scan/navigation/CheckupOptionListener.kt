/*
 * Reacts to toggles and row taps on checkup service options by routing each option's
 * recommendation to the scan view model. Archivable and Messenger recommendations are first looked
 * up in the view model's cache. The cached model's setup flag then decides between resolving it as
 * a summary and launching toggleSubtitleCoroutine. Two-factor recommendations go to
 * updateToggleApplyCoroutine, and every other option goes straight to onOptionToggled. A row tap
 * launches toggleSubtitleCoroutine for any option that carries a recommendation.
 */
package app.scan.navigation

import androidx.lifecycle.viewModelScope
import app.selnovel.items.ServiceOptionDelegate
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.CheckupServiceOptionModel
import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.InstagramArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.MessengerRecommendationModel
import com.dorlalin.core.entity.selnovel.TwitterArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.ui.scan.ScanFragment
import scan.toggleSubtitleCoroutine
import scan.updateToggleApplyCoroutine
import kotlinx.coroutines.launch

class CheckupOptionListener(
    private val fragment: ScanFragment,
) : ServiceOptionDelegate.ServiceOptionListener {
    override fun onToggle(
        model: CheckupServiceOptionModel,
        isChecked: Boolean,
    ) {
        val vm = fragment.viewModel
        when (val recommendation = model.recommendation) {
            is ArchivableRecommendationType,
            is MessengerRecommendationModel,
            -> {
                val cached = vm.findCachedRecommendation(recommendation)
                // Unchecking only reports the toggle and returns, so the cached model looked up
                // above is not used on that path.
                if (!isChecked) {
                    vm.onOptionToggled(model, isChecked)
                    return
                }

                // The cached model, not the option's own recommendation, picks the branch. For
                // example, a checked Twitter option whose cached model has isTwitterArchiveSetUp
                // true is resolved as a summary, and the method returns before refreshViewState. A
                // model that is not yet set up launches toggleSubtitleCoroutine instead. A null
                // cache hit or any other type returns with no refresh.
                when (cached) {
                    is TwitterArchiveRecommendationModel -> {
                        if (cached.isTwitterArchiveSetUp) {
                            // The recommendation resolved here is built by serviceManager from the
                            // current service type and the cached model, with false as the third
                            // argument, rather than being the cached model itself.
                            vm.resolveRecommendation(
                                recommendation =
                                    vm.serviceManager.getUpdatedRecommendation(
                                        vm.args.serviceType,
                                        cached,
                                        false,
                                    ),
                                archiveSummary = true,
                                "summary",
                                null,
                            )
                            return
                        }

                        vm.viewModelScope.launch {
                            vm.toggleSubtitleCoroutine(cached)
                        }
                    }
                    is InstagramArchiveRecommendationModel -> {
                        if (cached.isInstagramArchiveSetup) {
                            vm.resolveRecommendation(
                                recommendation =
                                    vm.serviceManager.getUpdatedRecommendation(
                                        vm.args.serviceType,
                                        cached,
                                        false,
                                    ),
                                archiveSummary = true,
                                "summary",
                                null,
                            )
                            return
                        }

                        vm.viewModelScope.launch {
                            vm.toggleSubtitleCoroutine(cached)
                        }
                    }
                    is FacebookArchiveRecommendationModel -> {
                        if (cached.isFacebookArchiveSetup) {
                            vm.resolveRecommendation(
                                recommendation =
                                    vm.serviceManager.getUpdatedRecommendation(
                                        vm.args.serviceType,
                                        cached,
                                        false,
                                    ),
                                archiveSummary = true,
                                "summary",
                                null,
                            )
                            return
                        }

                        vm.viewModelScope.launch {
                            vm.toggleSubtitleCoroutine(cached)
                        }
                    }
                    is MessengerRecommendationModel -> {
                        // Unlike the three archive branches, a set-up Messenger model is resolved
                        // exactly as cached, with no call to getUpdatedRecommendation.
                        if (cached.isDeleteSetup) {
                            vm.resolveRecommendation(
                                recommendation = cached,
                                archiveSummary = true,
                                "summary",
                                null,
                            )
                            return
                        }

                        vm.viewModelScope.launch {
                            vm.toggleSubtitleCoroutine(cached)
                        }
                    }
                    else -> return
                }

                // Reached only by the not-yet-set-up paths, right after their coroutine is
                // launched, so it may run before toggleSubtitleCoroutine has finished.
                vm.refreshViewState()
            }

            is TwoFARecommendationModel -> {
                // Two-factor recommendations ignore isChecked, so the same coroutine is launched
                // whether the option was checked or unchecked.
                vm.viewModelScope.launch {
                    vm.updateToggleApplyCoroutine(recommendation)
                }
            }

            else -> vm.onOptionToggled(model, isChecked)
        }
    }

    /**
     * If the option's recommendation is null, the coroutine returns without calling
     * toggleSubtitleCoroutine.
     */
    override fun onRowClick(model: CheckupServiceOptionModel) {
        val vm = fragment.viewModel
        val recommendation = model.recommendation
        vm.viewModelScope.launch {
            vm.toggleSubtitleCoroutine(recommendation ?: return@launch)
        }
    }
}
