package app.solrerel

import imaging.ImageStyle
import model.BlurredImageModel
import streetview2.BlurViewModel
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ModifiedItemContent(
    private val modifier: Modifier?,
    private val item: BlurredImageModel?,
    private val style: ImageStyle?,
    private val viewModel: BlurViewModel?,
    private val seed: Long,
    private val changedFlags: Int,
    private val extraFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Re-runs DrawBlurredImage with every captured argument. changedFlags gains bit 0, extraFlags
     * passes through unchanged, and invoke's changed is ignored.
     */
    @Override
    override fun invoke(composer: Composer, changed: Int) =
        BlurredImages.DrawBlurredImage(
            modifier,
            item,
            style,
            viewModel,
            seed,
            composer,
            androidx.activity.s_2.A1(changedFlags or 1),
            extraFlags
        );
}
