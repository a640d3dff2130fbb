/*
 * Recomputes the positions of pending rows after some rows have been removed from the list.
 */
package com.nhaarman.listviewanimations.itemmanipulation.d.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class d {
    // Drops the removed positions and shifts every higher position down once per removal.
    static Collection<Integer> a(Collection<Integer> collection, List<Integer> list) {
        // Works on a copy, so the caller's collection is untouched; b_2 clears its own set and
        // refills it from the result.
        Collection<Integer> positions = new ArrayList<>(collection);
        // Removals run from the highest index to the lowest, so each removed index still refers to
        // the original numbering; this sorts the caller's list in place. Example: pending {2,5,7},
        // removed [3,5]: removing 5 gives {2,6}, then removing 3 gives {2,5}.
        Collections.sort(list, Collections.reverseOrder());
        Collection<Integer> shifted = new ArrayList<>();
        for (Integer num : list) {
            int removed = num.intValue();
            Iterator<Integer> it = positions.iterator();
            while (it.hasNext()) {
                int position = it.next().intValue();
                if (position > removed) {
                    it.remove();
                    shifted.add(Integer.valueOf(position - 1));
                } else if (position == removed) {
                    it.remove();
                } else {
                    shifted.add(Integer.valueOf(position));
                }
            }
            positions.clear();
            positions.addAll(shifted);
            shifted.clear();
        }
        return positions;
    }
}
