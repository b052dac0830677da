/*
 * Draws a blurred image by calling BlurredImages.DrawBlurredImage with the modifier, item, style,
 * view model and seed it was built with.
 */
package app.solrerel

import imaging.ImageStyle
import model.BlurredImageModel
import streetview2.BlurViewModel

class ModifiedItemContent(
    private val modifier: n1.f_2?,
    private val item: BlurredImageModel?,
    private val style: ImageStyle?,
    private val viewModel: BlurViewModel?,
    private val seed: Long,
    private val changedFlags: Int,
    private val extraFlags: Int,
) : Function2<c1.i_2, Int, Unit> {
    /**
     * The changed argument is unused: changedFlags goes through A1 with bit 0 set, and extraFlags
     * is passed unchanged.
     */
    @Override
    override fun invoke(composer: c1.i_2, changed: Int) =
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
