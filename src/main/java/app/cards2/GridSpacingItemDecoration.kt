/*
 * Gives grid cells full margins at the outer edges of the grid and half gaps between neighbours,
 * so two adjacent cells add up to one full gap. The row count is fixed from the item count given
 * at construction.
 */
package app.cards2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class GridSpacingItemDecoration(screenWidthDp: Float, itemCount: Int, spacing: Int, count: Int): RecyclerView.ItemDecoration() {
        private val cols: Int = count
        /**
         * Example: 7 items in 3 columns gives ceil(2.33) = 3 rows, so cells in row 3 get the full
         * bottom gap.
         */
        private val rows: Int = ceil(itemCount / count.toDouble()).toInt()

        /**
         * A fractional screen width in dp doubles the horizontal gap. For example, spacing 8 at
         * width 411.4 gives 16 at the edges and 8 on each inner side.
         */
        private val gapHorizontal = if (screenWidthDp != screenWidthDp.toInt().toFloat()) spacing * 2 else spacing
        private val gapHorizontalHalf = gapHorizontal / 2
        private val gapVertical = spacing
        private val gapVerticalHalf = spacing / 2

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val p = parent.getChildAdapterPosition(view)
            // Column and row are 1-based. Position 4 with 3 columns is column 2, row 2.
            val c = p % cols + 1
            val r = p / cols + 1

            outRect.left = if (c == 1) gapHorizontal else gapHorizontalHalf
            outRect.right = if (c == cols) gapHorizontal else gapHorizontalHalf

            outRect.top = if (r == 1) gapVertical else gapVerticalHalf
            outRect.bottom = if (r == rows) gapVertical else gapVerticalHalf
        }
    }
