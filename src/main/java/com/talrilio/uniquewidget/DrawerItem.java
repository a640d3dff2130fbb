package com.talrilio.uniquewidget;

/**
 * One drawer entry: a string id and three drawable ids (0 for none). Items are compared by
 * identity, so equals and hashCode are not overridden.
 */
public class DrawerItem {
    public int title;
    public int icon;
    public int selectedIcon;
    public int rightIcon;

    public DrawerItem(int title, int icon, int selectedIcon, int rightIcon) {
        this.title = title;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.rightIcon = rightIcon;
    }
}
