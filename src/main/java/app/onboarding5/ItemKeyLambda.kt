package app.onboarding5

import com.dorlalin.core.entity.vallebex.ValleBexTimelineItem

class ItemKeyLambda(
  private val items: List<ValleBexTimelineItem>,
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
      // The lookup still fails fast on an out-of-range index; its value is discarded.
      items[index]
      // Every item has the same (null) content type.
      return null
    }
}
