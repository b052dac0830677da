/*
 * Measures, places and draws a layout node by handing each step to its layoutModifier, with the
 * wrapped node as the measurable. placeAt runs measureResult.placeChildren while the shared
 * Placeable.PlacementScope state points at this coordinator, and restores that state afterwards.
 * For the lookahead pass it keeps one of two inner delegates. UnscopedLookaheadDelegate calls the
 * modifier against the wrapped node's lookahead delegate. LookaheadScopeDelegate is used when the
 * node kind set has bit 0x200 and the modifier is a LookaheadScope: it measures the wrapped
 * lookahead delegate itself, passes the size to the scope and places it at the origin.
 * onModifierChanged switches between the two.
 */
package ui.node

import ui.graphics.Canvas2d
import ui.graphics.Color
import ui.graphics.GraphicsLayerScope
import ui.graphics.Paint
import ui.graphics.PaintingStyle
import ui.layout.AlignmentLine
import ui.layout.Placeable
import ui.layout.PlacementResult
import ui.modifier.Modifier
import ui.unit.Constraints
import ui.unit.IntOffset
import ui.unit.IntSize
import ui.util.calculateAlignmentLine
import ui.util.requireOwner

/**
 * A [LayoutNodeWrapper] that measures, places and draws its wrapped node through a [LayoutModifier].
 */
internal class LayoutModifierCoordinator(
    layoutNode: LayoutNode,
    layoutModifier: LayoutModifier
) : LayoutNodeWrapper(layoutNode) {
    /**
     * The [LayoutModifier] instance responsible for measuring and laying out this layer.
     */
    var layoutModifier = layoutModifier
        private set

    // Set only when the modifier's node kind set has the 0x200 bit and the modifier is a lookahead scope.
    private var scopeModifier: LookaheadScope? =
        if ((layoutModifier.node.kindSet and 0x200) != 0 && layoutModifier is LookaheadScope) layoutModifier else null

    /**
     * A delegate is swapped only if one already exists, so a coordinator with no lookahead
     * delegate does not gain one. The choice repeats the same test that initialises scopeModifier.
     */
    override fun onModifierChanged() {
        super.onModifierChanged()
        val modifier = layoutModifier
        if ((modifier.node.kindSet and 0x200) != 0 && modifier is LookaheadScope) {
            scopeModifier = modifier
            lookaheadDelegate?.let {
                lookaheadDelegate = LookaheadScopeDelegate(modifier)
            }
        } else {
            scopeModifier = null
            lookaheadDelegate?.let {
                lookaheadDelegate = UnscopedLookaheadDelegate()
            }
        }
    }

    /**
     * The wrapped node is drawn first so the bounds border lands on top. wrapped must be non-null
     * here, or the !! throws.
     */
    override fun drawWithBounds(canvas: Canvas2d) {
        val wrapped = wrapped!!
        wrapped.draw(canvas)
        if (requireOwner(layoutNode).showLayoutBounds) {
            drawBorder(canvas, debugBoundsPaint)
        }
    }

    /**
     * All four intrinsics run in the modifier's receiver scope with the wrapped node as the
     * measurable, and this coordinator adds nothing to the result.
     */
    override fun minIntrinsicWidth(height: Int): Int =
        with(layoutModifier) { minIntrinsicWidth(wrapped!!, height) }

    override fun maxIntrinsicWidth(height: Int): Int =
        with(layoutModifier) { maxIntrinsicWidth(wrapped!!, height) }

    override fun minIntrinsicHeight(width: Int): Int =
        with(layoutModifier) { minIntrinsicHeight(wrapped!!, width) }

    override fun maxIntrinsicHeight(width: Int): Int =
        with(layoutModifier) { maxIntrinsicHeight(wrapped!!, width) }

    override fun placeAt(
        position: IntOffset,
        zIndex: Float,
        layerBlock: ((GraphicsLayerScope) -> Unit)?
    ) {
        super.placeAt(position, zIndex, layerBlock)
        // During shallow placing only the position update in super runs; onPlaced and child
        // placement are skipped.
        if (isShallowPlacing) {
            return
        }
        onPlaced()
        // Point the shared placement state at this coordinator while the children are placed,
        // then restore what was there before.
        val parentWidth = measuredSize.width
        val layoutDirection = layoutNode.layoutDirection
        val previousCoordinates = Placeable.PlacementScope.coordinates
        val previousParentWidth = Placeable.PlacementScope.parentWidth
        val previousLayoutDirection = Placeable.PlacementScope.parentLayoutDirection
        Placeable.PlacementScope.parentWidth = parentWidth
        Placeable.PlacementScope.parentLayoutDirection = layoutDirection
        // The value this returns is kept and stored into isPlacingForAlignment only after the
        // children are placed.
        val placingForAlignment = Placeable.PlacementScope.configureForPlacingForAlignment(this)
        measureResult.placeChildren()
        isPlacingForAlignment = placingForAlignment
        Placeable.PlacementScope.parentWidth = previousParentWidth
        Placeable.PlacementScope.parentLayoutDirection = previousLayoutDirection
        // The saved values must be restored in this way because the state is shared. Otherwise an
        // outer coordinator placing later siblings would see this node's width and layout
        // direction.
        Placeable.PlacementScope.coordinates = previousCoordinates
    }

    /**
     * When a lookahead delegate exists, its cached lookaheadAlignmentLines entry is returned, or
     * Int.MIN_VALUE if none is cached. The delegates' own getAlignmentLine methods fill that map.
     */
    override fun getAlignmentLine(alignmentLine: AlignmentLine): Int {
        val lookahead = lookaheadDelegate
        return if (lookahead != null) {
            lookahead.lookaheadAlignmentLines[alignmentLine] ?: Int.MIN_VALUE
        } else {
            calculateAlignmentLine(this, alignmentLine)
        }
    }

    /**
     * The constraints are recorded before measuring. The layer is resized only after measureResult
     * is assigned, and onMeasured runs last.
     */
    override fun measure(constraints: Constraints): Placeable {
        measurementConstraints = constraints
        measureResult = with(layoutModifier) { measure(wrapped!!, constraints) }
        layer?.resize(measuredSize)
        onMeasured()
        return this
    }

    override val tail: Modifier.Node
        get() = layoutModifier.node

    /**
     * Makes the same modifier calls as the outer coordinator, but against the wrapped node's
     * lookahead delegate, so the wrapped node must have one or the !! throws.
     */
    inner class UnscopedLookaheadDelegate() : LookaheadPlaceable(this@LayoutModifierCoordinator) {
        override fun minIntrinsicWidth(height: Int): Int = with(layoutModifier) {
            this@UnscopedLookaheadDelegate.minIntrinsicWidth(wrapped!!.lookaheadDelegate!!, height)
        }

        override fun maxIntrinsicWidth(height: Int): Int = with(layoutModifier) {
            this@UnscopedLookaheadDelegate.maxIntrinsicWidth(wrapped!!.lookaheadDelegate!!, height)
        }

        override fun minIntrinsicHeight(width: Int): Int = with(layoutModifier) {
            this@UnscopedLookaheadDelegate.minIntrinsicHeight(
                wrapped!!.lookaheadDelegate!!,
                width
            )
        }

        override fun maxIntrinsicHeight(width: Int): Int = with(layoutModifier) {
            this@UnscopedLookaheadDelegate.maxIntrinsicHeight(
                wrapped!!.lookaheadDelegate!!,
                width
            )
        }

        /**
         * Each computed line is cached in lookaheadAlignmentLines, which is where the outer
         * getAlignmentLine reads it.
         */
        override fun getAlignmentLine(
            alignmentLine: AlignmentLine
        ): Int {
            return calculateAlignmentLine(this, alignmentLine).also {
                lookaheadAlignmentLines[alignmentLine] = it
            }
        }

        override fun measure(constraints: Constraints): Placeable {
            measurementConstraints = constraints
            // The modifier's measure result for the lookahead pass is handed to placeSelf together
            // with this delegate.
            placeSelf(this, with(layoutModifier) {
                this@UnscopedLookaheadDelegate.measure(wrapped!!.lookaheadDelegate!!, constraints)
            })
            return this
        }
    }

    /**
     * The modifier's measure is never called here; the wrapped lookahead delegate is measured
     * directly with the incoming constraints.
     */
    inner class LookaheadScopeDelegate(private val scope: LookaheadScope) : LookaheadPlaceable(this@LayoutModifierCoordinator) {
        private val placementScope = ScopedPlacementScope()

        override fun getAlignmentLine(alignmentLine: AlignmentLine): Int {
            return calculateAlignmentLine(this, alignmentLine).also {
                lookaheadAlignmentLines[alignmentLine] = it
            }
        }

        override fun measure(constraints: Constraints): Placeable {
            measurementConstraints = constraints
            val lookahead = wrapped!!.lookaheadDelegate!!
            lookahead.measure(constraints)
            val size = IntSize.of(
                lookahead.measureResult.width,
                lookahead.measureResult.height
            )
            // For example, if the wrapped lookahead delegate measures 100 by 40, the scope
            // receives IntSize 100 by 40, and ScopedPlacementScope reports the same width and
            // height.
            scope.setMeasuredSize(size)
            placeSelf(this, placementScope)
            return this
        }

        /**
         * Width and height are read from the wrapped lookahead result on each access, so they
         * follow any remeasure. No alignment lines are reported.
         */
        inner class ScopedPlacementScope : PlacementResult {
            override val width: Int
                get() = wrapped!!.lookaheadDelegate!!.measureResult.width
            override val height: Int
                get() = wrapped!!.lookaheadDelegate!!.measureResult.height

            override val alignmentLines: Map<AlignmentLine, Int>
                get() = mapOf()

            override fun placeChildren() {
                // The wrapped lookahead delegate is placed at offset 0,0 relative to this node,
                // with no shift from the modifier.
                Placeable.PlacementScope.placeRelative(wrapped!!.lookaheadDelegate!!, 0, 0)
            }
        }
    }

    companion object {
        /**
         * This single shared paint, a blue 1-pixel stroke, is used by drawWithBounds whenever the
         * owner shows layout bounds.
         */
        val debugBoundsPaint = Paint().apply {
            color = Color.Blue
            strokeWidth = 1f
            style = PaintingStyle.STROKE
        }
    }

}
