/*
 * Lets fragments pass their toolbar to the host activity.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.support.v7.widget.Toolbar;

public interface IMainActivity {
    void setToolbar(Toolbar toolbar);

}
