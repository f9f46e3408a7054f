/*
 * Plain mutable holder for a titled item's display state, its settings, a nested Info with count,
 * position and labels, and a raw list of items.
 */
package com.google.android.gms.compat;

import java.util.ArrayList;

public final class DataHolder {
    public String title;
    public String subtitle;
    public boolean visible;
    public boolean expanded;

	public SettingsData settings;
    public Info info;

    public ArrayList items;

    public static final class Placeholder{}
    public static final class Info {
        public int count = 0;
        public int position = 0;
        public String label;
        public String description;

    }
}
