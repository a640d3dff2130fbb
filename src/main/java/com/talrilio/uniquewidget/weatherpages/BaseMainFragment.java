/*
 * Base for fragments whose host activity must implement IMainActivity; onAttach keeps that
 * activity so subclasses can hand it a toolbar.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

public abstract class BaseMainFragment extends Fragment {

    private IMainActivity mainActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mainActivity = (IMainActivity) activity;
        } catch (ClassCastException exc) {
            // Rethrown naming the activity, so a wrong host fails at attach time.
            throw new ClassCastException(activity.toString() + " must implement IMainActivity");
        }
    }

    protected void attachToolbar(Toolbar toolbar){
       mainActivity.setToolbar(toolbar);
    }
}
