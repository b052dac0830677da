package ui.node

/**
 * Higher zIndex sorts first; equal zIndex falls back to hashCode order.
 */
internal val ZIndexComparator = Comparator<LayoutNode> { a, b ->
    // if zIndex differs, we prefer BIGGER zIndex
    when (val diff = b.zIndex.compareTo(a.zIndex)) {
        0 -> {
            // if zIndex is the same, order by hash code
            a.hashCode().compareTo(b.hashCode())
        }
        else -> {
            diff
        }
    }
}
