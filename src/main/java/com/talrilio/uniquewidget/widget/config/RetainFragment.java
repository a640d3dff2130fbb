package com.talrilio.uniquewidget.widget.config;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.LruCache;

/**
 *  Fragment which has retain instance
 */
public class RetainFragment extends Fragment {

    /**
     * Kept across configuration changes together with the fragment. It is never created here, so
     * it stays null until a caller assigns it.
     */
    public LruCache<String, Bitmap> bitmapCache;

    /**
     * Finds RetainFragment in fragment manager of container activity
     * or creates a new one if there isn't one.
     *
     * @return Retained fragment
     */
    public static RetainFragment findOrCreate(FragmentManager fragmentManager) {
        // The tag must match the one used in add below, or every call would add another instance.
        RetainFragment fragment = (RetainFragment) fragmentManager.findFragmentByTag("RetainFragment");

        // Create a new one if not exists
        if (fragment == null) {
            fragment = new RetainFragment();
            // commit() only schedules the transaction, so a lookup made before it runs still
            // returns null and creates a second instance.
            fragmentManager.beginTransaction().add(fragment, "RetainFragment").commit();
        }

        return fragment;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is to call this line so that the android will
        // retain this fragment when configuration changes
        setRetainInstance(true);
    }


}
