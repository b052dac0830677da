/*
 * Holds the fixed rows of a lazy contact leak list: an empty body, three full-width spacers and
 * three section headers. Each row body is a singleton function object wrapped once in a
 * ComposableLambda field, so the list gets the same instance on every composition. Every body
 * first checks whether it may skip, and then either ends its group early or emits its content. The
 * headers read a localized title and draw it through ContactListContent.SectionTitle.
 */
package app.breach.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.Dimens
import com.dorlalin.R

object ContactLeakItemComposables {

    /**
     * Each field is built once, when the object is first used, and wraps one body object below
     * under its own key with tracked set to false.
     */
    val emptyItemLambda: ComposableLambda =
        composableLambdaInstance(block = EmptyItemContent, key = 1663220437, tracked = false)
    val topSpacerLambda: ComposableLambda =
        composableLambdaInstance(block = TopSpacerItem, key = 385137385, tracked = false)
    val smallSpacerLambda: ComposableLambda =
        composableLambdaInstance(block = SmallSpacerItem, key = 1194125499, tracked = false)
    val bottomSpacerLambda: ComposableLambda =
        composableLambdaInstance(block = BottomSpacerItem, key = 1284317984, tracked = false)
    val recommendedHeaderLambda: ComposableLambda =
        composableLambdaInstance(block = RecommendedHeaderItem, key = -1359730175, tracked = false)
    val coworkersHeaderLambda: ComposableLambda =
        composableLambdaInstance(block = CoworkersHeaderItem, key = -280188128, tracked = false)
    val contactsHeaderLambda: ComposableLambda =
        composableLambdaInstance(block = ContactsHeaderItem, key = 799353919, tracked = false)

    /**
     * Takes only the composer and flags, and draws nothing in either branch.
     */
    object EmptyItemContent : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, flags: Int) {
            // Returns early only when flags masked with 0xB equal 2 and the composer is skipping.
            // For example, flags 6 gives 6 and 0xB = 2, so a skipping composer ends the group
            // here; otherwise the body still emits nothing.
            if ((flags and 0xB) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
    }

    object TopSpacerItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            // Masking with 0x51 keeps bits 0, 4 and 6, and only the value 16 allows skipping. For
            // example, changed 0x12 gives 0x10 and skips if the composer is skipping, while 0x13
            // gives 0x11 and draws.
            val shouldSkip = changed and 0x51
            if (shouldSkip == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            // Same spacingLarge height as BottomSpacerItem.
            val modifier = Modifier.fillMaxWidth().height(Dimens.spacingLarge)
            Spacer(modifier, composer, 0)
        }
    }

    object SmallSpacerItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            val shouldSkip = changed and 0x51
            if (shouldSkip == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            // Uses spacingSmall, so the gap is narrower than the top and bottom spacers.
            val modifier = Modifier.fillMaxWidth().height(Dimens.spacingSmall)
            Spacer(modifier, composer, 0)
        }
    }

    /**
     * Identical to TopSpacerItem apart from its key, so each height can be changed on its own.
     */
    object BottomSpacerItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            val shouldSkip = changed and 0x51
            if (shouldSkip == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            val modifier = Modifier.fillMaxWidth().height(Dimens.spacingLarge)
            Spacer(modifier, composer, 0)
        }
    }

    /**
     * Header for the recommended section, using the same skip rule as the spacers.
     */
    object RecommendedHeaderItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            val shouldSkip = changed and 0x51
            if (shouldSkip == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            // Resolved through stringResource during each composition, so it comes from the
            // current resources.
            val title = stringResource(R.string.contact_data_leaks_recommended, composer)
            ContactListContent.SectionTitle(0, composer, title)
        }
    }

    /**
     * Same shape as RecommendedHeaderItem, with only the string resource changed.
     */
    object CoworkersHeaderItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            val shouldSkip = changed and 0x51
            if (shouldSkip == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            val title = stringResource(R.string.contact_data_leaks_coworkers, composer)
            ContactListContent.SectionTitle(0, composer, title)
        }
    }

    /**
     * Contacts header; only its string resource differs from the other two headers.
     */
    object ContactsHeaderItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            val shouldSkip = changed and 0x51
            if (shouldSkip == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            val title = stringResource(R.string.contact_data_leaks_contacts, composer)
            ContactListContent.SectionTitle(0, composer, title)
        }
    }
}
