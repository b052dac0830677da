/*
 * Builds the model for one page of a sunset pager by index. It picks the image, title, body and
 * button text from the user's insurance, 2FA vault and archive vault flags and from the COALITION
 * consent flag. Pages 0 and 1 always exist, page 2 only with insurance or a vault, and page 3 only
 * with insurance and a vault; a null result marks a page that does not exist.
 */
package app.usecase

import android.content.Context
import app.feature.Feature
import app.injection.ConsentStore
import app.interactor.UseCase
import app.sunset2.SunSetModel
import com.dorlalin.R

class SunsetCardUseCase(
    private val context: Context,
    private val flagger: ConsentStore,
) : UseCase<Any?, Any?>() {


    /**
     * index is the page position; the three booleans describe what the user holds and decide how
     * many pages follow page 1.
     */
    data class Params(
        val index: Int,
        val hasInsurance: Boolean,
        val has2FAVault: Boolean,
        val hasArchiveVault: Boolean
    )

    override suspend fun run(params: Any?): Any? {
        /**
         * params must be Params; any other value throws ClassCastException.
         */
        val param = (params as Params)
        val index = (param.index)
        val hasInsurance = param.hasInsurance
        val has2FAVault = param.has2FAVault
        val hasArchiveVault = param.hasArchiveVault

        /**
         * Each index is resolved on its own from the same flags, and the use case keeps no state
         * between calls, so any page can be requested in any order.
         */
        return when (index) {
            0 -> {
                when {
                    // The COALITION flag only swaps in the alternate image and strings for page 0.
                    flagger.isAllowed(Feature.COALITION) -> {
                        SunSetModel(
                            R.drawable.sunset_zero_one,
                            context.getString(R.string.sunset_0_title_2),
                            context.getString(R.string.sunset_0_body_2),
                            false,
                            context.getString(R.string.onboarding_next),
                            false
                        )
                    }

                    else -> {
                        SunSetModel(
                            R.drawable.sunset_zero,
                            context.getString(R.string.sunset_0_title),
                            context.getString(R.string.sunset_0_body),
                            false,
                            context.getString(R.string.onboarding_next),
                            false
                        )
                    }

                }
            }

            1 -> {
                when {
                    // With insurance, page 1 is the insurance page and the general sunset_one page
                    // moves to index 2.
                    hasInsurance -> {
                        SunSetModel(
                            R.drawable.sunset_insurance,
                            context.getString(R.string.sunset_insurance_title),
                            context.getString(R.string.sunset_insurance_body),
                            false,
                            context.getString(R.string.onboarding_next),
                            true
                        )
                    }

                    // Here hasInsurance is false, so the button label depends only on the vault
                    // flags. With neither vault it is null, and page 2 will also be null.
                    flagger.isAllowed(Feature.COALITION) -> {
                        SunSetModel(
                            R.drawable.sunset_one,
                            context.getString(R.string.sunset_1_title_2),
                            context.getString(R.string.sunset_1_body_2),
                            false,
                            if (hasInsurance || has2FAVault || hasArchiveVault) context.getString(R.string.onboarding_next) else null,
                            true
                        )
                    }

                    else -> {
                        SunSetModel(
                            R.drawable.sunset_one,
                            context.getString(R.string.sunset_1_title),
                            context.getString(R.string.sunset_1_body),
                            false,
                            if (hasInsurance || has2FAVault || hasArchiveVault) context.getString(R.string.onboarding_next) else null,
                            true
                        )
                    }
                }

            }

            2 -> {
                when {
                    // hasInsurance is true in this branch, so the label condition below always
                    // gives the next button text.
                    hasInsurance -> {
                        when {
                            flagger.isAllowed(Feature.COALITION) -> {
                                SunSetModel(
                                    R.drawable.sunset_one,
                                    context.getString(R.string.sunset_1_title_2),
                                    context.getString(R.string.sunset_1_body_2),
                                    false,
                                    if (hasInsurance || has2FAVault || hasArchiveVault) context.getString(R.string.onboarding_next) else null,
                                    true
                                )
                            }

                            else -> {
                                SunSetModel(
                                    R.drawable.sunset_one,
                                    context.getString(R.string.sunset_1_title),
                                    context.getString(R.string.sunset_1_body),
                                    false,
                                    if (hasInsurance || has2FAVault || hasArchiveVault) context.getString(R.string.onboarding_next) else null,
                                    true
                                )
                            }
                        }
                    }

                    // Without insurance, a 2FA or archive vault makes page 2 the vault page, the
                    // only page built with true as the fourth argument.
                    has2FAVault || hasArchiveVault -> {
                        SunSetModel(
                            R.drawable.sunset_vault,
                            context.getString(R.string.sunset_2fa_title),
                            context.getString(R.string.sunset_2fa_body),
                            true,
                            context.getString(R.string.onboarding_next),
                            true
                        )
                    }

                    else -> {
                        null
                    }
                }

            }

            3 -> {
                // Page 3 exists only when insurance took page 1 and the general page took page 2,
                // which pushes the vault page here. Example: insurance with a 2FA vault gives
                // pages insurance, sunset_one, vault; insurance alone stops after sunset_one.
                if (hasInsurance && (has2FAVault || hasArchiveVault)) {
                    SunSetModel(
                        R.drawable.sunset_vault,
                        context.getString(R.string.sunset_2fa_title),
                        context.getString(R.string.sunset_2fa_body),
                        true,
                        context.getString(R.string.onboarding_next),
                        true
                    )
                } else {
                    null
                }
            }

            else -> {
                null
            }

        }

    }

}
