/*
 * Adapts the support library's arrow drawable to a DrawerLayout listener. The icon only follows
 * the drawer once attachTo has registered it.
 */
package com.talrilio.uniquewidget.utils;

import android.content.res.Resources;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.talrilio.uniquewidget.AppController;

/**
 * Hamburger icon that turns into an arrow as the drawer slides open.
 */
public class DrawerArrowDrawable extends android.support.v7.graphics.drawable.DrawerArrowDrawable
        implements DrawerLayout.DrawerListener {

    public DrawerArrowDrawable(Resources resources) {
        super(AppController.getInstance());
    }

    public void attachTo(DrawerLayout drawerLayout) {
        drawerLayout.addDrawerListener(this);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // slideOffset runs from 0 when closed to 1 when open, so the drawing moves from hamburger
        // to arrow in step with the drawer.
        setProgress(slideOffset);
    }

    /**
     * Open, close and state events need no handling, because the slide offset alone sets the
     * progress.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
