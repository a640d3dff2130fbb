package com.talrilio.uniquewidget.help;

import com.talrilio.uniquewidget.intro.IntroFragment;

/**
 * The help screen is the intro pager.
 */
public class HelpFragment extends IntroFragment {
}
