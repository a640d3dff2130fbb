// Stand-in for the patched PagerSlidingTabStrip's icon-tab provider (shrunk name c).
package com.astuetz;

public interface c {
    int b(int position);

    int d(int position);
}
