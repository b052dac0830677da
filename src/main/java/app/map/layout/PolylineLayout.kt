/*
 * Fills collection and item info on f_2 from p_2 nodes. setCollectionInfo uses the node's location
 * indices, or lays its r_2.w-flagged children out as one row or one column, chosen by isCompact.
 * setCollectionItemInfo sets the node's own item index. It then places the node among its parent's
 * flagged siblings by counting those with a smaller c_4.G.
 */
package app.map.layout

import coroutines.util.o_2
import c4.f_2
import kotlin.math.abs
import l2.k_2
import l2.p_2
import l2.r_2
import r1.c_2

// True when the summed gaps between neighbouring items are wider than they are tall.
public fun ArrayList<p_2>.isCompact(): Boolean {
    // Fewer than two items count as compact, so every later path has at least one gap.
    if (size < 2) return true
    val diffs = if (size == 0 || size == 1) {
        listOf<c_2>()
    } else {
        val list = mutableListOf<c_2>()
        val iter = iterator()
        var prev = iter.next()
        while (iter.hasNext()) {
            val current = iter.next()
            list.add(
                c_2(
                    o_2.o0(
                        abs(c_2.e(prev.d().a()) - c_2.e(current.d().a())),
                        abs(c_2.f(prev.d().a()) - c_2.f(current.d().a()))
                    )
                )
            )
            prev = current
        }
        list
    }
    // Folds the gaps pairwise with c_2.h; five items give four gaps and three folding steps.
    var total = when (diffs.size) {
        1 -> diffs.first()
        0 -> throw UnsupportedOperationException("Empty collection can't be reduced.")
        else -> {
            var accumulator = diffs.first()
            for (index in 1..diffs.lastIndex) {
                accumulator = c_2(c_2.h(accumulator.a, diffs[index].a))
            }
            accumulator
        }
    }
    return c_2.f(total.a) < c_2.e(total.a)
}

/**
 * Both lookups can yield null; callers treat null as not set.
 */
private val p_2.locationIndices
    get() = k_2.a(f(), r_2.f_4)
private val p_2.collectionItemIndex get() = k_2.a(f(), r_2.e_4)

public fun p_2.hasCollectionInfo(): Boolean =
    locationIndices != null || collectionItemIndex != null

public fun f_2.setCollectionInfo(style: p_2) {
    val loc = style.locationIndices
    if (loc != null) {
        // Explicit location indices take priority, and the children are not inspected.
        j(f_2.b_2.a(loc.a, loc.b, 0, false))
    } else {
        val items = ArrayList<p_2>()
        // Children are collected only when this node has an item index and the child's r_2.w flag
        // is true.
        if (style.collectionItemIndex != null) for (item in style.h()) if (item.f()
                .b(r_2.w)
        ) items += item
        if (items.isNotEmpty()) {
            val compact = items.isCompact()
            // Four flagged children give (1, 4) when compact and (4, 1) otherwise; with no flagged
            // children nothing is set.
            j(
                f_2.b_2.a(
                    if (compact) 1 else items.size,
                    if (compact) items.size else 1,
                    0,
                    false
                )
            )
        }
    }
}

public fun f_2.setCollectionItemInfo(style: p_2) {
    // When present, k is called with the item's four values, and the parent branch below may call
    // k a second time.
    val item = k_2.a(style.f(), r_2.g_3)
    if (item != null) {
        k(
            f_2.c_2.a(
                item.a, item.b,
                item.c, item.d,
                false,
                (style.f().b[r_2.w] ?: FalseDefaultSupplier()) as Boolean
            )
        )
    }
    // Every placement spans one cell; only one start value is changed from 0.
    var start_x = 0
    var span_x = 1
    var start_y = 0
    var span_y = 1
    // A node without a parent keeps only the info set above.
    val parent = style.g() ?: return
    if (parent.collectionItemIndex != null) {
        val loc = parent.locationIndices
        // Negative location indices in the parent end the placement.
        if (loc != null && (loc.a < 0 || loc.b < 0)) return
        if (!style.f().b(r_2.w)) return
        val items = ArrayList<p_2>()
        // Number of selected siblings placed before this node
        var precedingCount = 0
        // Counts only flagged siblings with a strictly smaller G. With flagged siblings whose G
        // values are 2, 5 and 9, and this node at 5, items holds 3 and precedingCount is 1.
        for (item in parent.h()) if (item.f().b(r_2.w)) {
            items += item
            if (item.c_4.G < style.c_4.G) {
                precedingCount++
            }
        }
        if (items.isNotEmpty()) {
            // Compact siblings put the count in start_y; otherwise it goes in start_x. With the
            // example above and a compact layout, k receives (0, 1, 1, 1).
            if (items.isCompact()) {
                start_y = precedingCount
            } else {
                start_x = precedingCount
            }
            k(
                f_2.c_2.a(
                    start_x, span_x,
                    start_y, span_y,
                    false,
                    (style.f().b[r_2.w] ?: FalseSupplier()) as Boolean
                )
            )
        }
    }
}
