/*
 * Sends a tap on the toolbar help button to the hosting activity's showHelpFragment; the cast
 * requires that host to be MainActivity.
 */
package com.talrilio.uniquewidget;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final MyWidgetsFragment fragment;
    HelpClickListener(MyWidgetsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).showHelpFragment();
    }
}
