/*
 * Lazy-list item content that draws a full-width Box of fixed v4_screen_image_height height and
 * fills it with at most one image chosen from imageData. With no image entry the box stays empty
 * but still takes its height. With an entry lacking originalImageUrl, a local drawable is cropped
 * into the box. Otherwise NetworkImage receives a model built from the entry plus three composable
 * lambdas. The box node is created on first composition and reused on later ones.
 */
package app.solrerel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.selvador.ConfirmInfoWithImage
import app.ui.image.NetworkImage
import com.dorlalin.R
import kotlin.jvm.functions.Function3

/**
 * Renders the street view image, falling back to a local drawable when there is no original image URL.
 */
class StreetViewImageItem(
    val imageData: ConfirmInfoWithImage?
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(it: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when changed masked by 0x51 equals 16 and the composer may skip; changed 16
        // with skipping enabled leaves the previous image untouched.
        if ((changed and 0x51 != 16 || composer.skipping.not())) {
            // A fixed height, unlike the capped height in PlaceholderImageItem, keeps the row the
            // same size whichever branch below runs, including none.
            val modifier = Modifier.fillMaxWidth(1.0f)
                .height(dimensionResource(R.dimen.v4_screen_image_height, composer))
            // Box layout node
            composer.startReplaceableGroup(733328855)
            // false means the box does not impose its minimum constraints on the image children,
            // which size themselves with fillMaxSize instead.
            val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val content = materializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                androidx.activity.s_2.D0()
            }
            composer.startReusableNode()
            // inserting holds only when this node is first composed, so the factory runs once and
            // later passes reuse the node.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            androidx.activity.t_2.b0(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            androidx.activity.t_2.b0(composer, density, ComposeUiNode.SetDensity)
            androidx.activity.t_2.b0(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
            com.google.android.gms.common.api.internal.a_2.e(
                0,
                content,
                androidx.activity.r_2.b(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer),
                composer,
                2058660585
            )
            // entry is null when imageData is null or has no image; then neither branch runs and
            // the box is left empty.
            val entry = imageData?.image
            if (entry != null) {
                if (entry.originalImageUrl == null) {
                    // Each branch opens its own group with a distinct key, so when
                    // originalImageUrl changes between null and a value, the composer replaces the
                    // old branch instead of matching its state to the new one.
                    composer.startReplaceableGroup(538307812)
                    // fallbackImageRes is read only on this path, when there is no URL to load.
                    Image(
                        painterResource(entry.fallbackImageRes, composer),
                        null,
                        Modifier.fillMaxSize(),
                        null,
                        ContentScale.Crop,
                        0.0f,
                        null,
                        composer,
                        25016,
                        104
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(538308156)
                    // StreetImageLoading and StreetImageFailure are built from the same entry and
                    // wrapped in composableLambda with fixed keys, so they keep their identity
                    // across recompositions; StreetViewSingletons.imageContent is one shared
                    // object for every item.
                    NetworkImage(
                        StreetImageModel(entry),
                        Modifier.fillMaxSize(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0,
                        composableLambda(composer, 1877700414, StreetImageLoading(entry)),
                        StreetViewSingletons.imageContent,
                        composableLambda(composer, -938718738, StreetImageFailure(entry)),
                        composer,
                        48,
                        438,
                        1020
                    )
                    composer.endReplaceableGroup()
                }
            }
            com.google.android.gms.common.api.internal.a_2.f(composer)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
