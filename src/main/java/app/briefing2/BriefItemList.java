/*
 * Keeps brief items in a synchronized list; each call locks it, but iteration needs manual
 * locking.
 */
package app.briefing2;

import com.dorlalin.core.entity.weekbriefing.BriefItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BriefItemList {
    public final List<BriefItem> items = Collections.synchronizedList(new ArrayList<>());
}
