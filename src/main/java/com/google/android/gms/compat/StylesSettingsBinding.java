/*
 * Inflates the styles screen and checks that all eight required child views exist before building
 * a binding, so every field is non-null once inflate returns. The constructor is private, so
 * inflate is the only way to get a binding. The toolbar is found as a plain view and then wrapped
 * by ToolbarLayoutBinding.bind.
 */
package com.google.android.gms.compat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.R;
import com.selsalor.notification.lockscreen.customview.SettingsItem5;

/**
 * Views of layout/activity_styles_settings.xml (StylesSettingsActivity): the rows opening the
 * time, background and wallpaper screens, the lock screen layout choice (X or 8), the left
 * (primary) and right (secondary) button rows, the progress shown while the app list for those
 * two loads, and the toolbar.
 */
public final class StylesSettingsBinding {
    public final ConstraintLayout root;
    public final SettingsItem5 background;
    public final ProgressBar loadingView;
    public final SettingsItem5 primaryButton;
    public final SettingsItem5 secondaryButton;
    public final RadioGroup themeGroup;
    public final SettingsItem5 timeStyle;
    public final ToolbarLayoutBinding toolbar;
    public final SettingsItem5 wallpaper;

    private StylesSettingsBinding(ConstraintLayout root, SettingsItem5 background, ProgressBar loadingView,
                                  SettingsItem5 primaryButton, SettingsItem5 secondaryButton,
                                  RadioGroup themeGroup, SettingsItem5 timeStyle, ToolbarLayoutBinding toolbar,
                                  SettingsItem5 wallpaper) {
        this.root = root;
        this.background = background;
        this.loadingView = loadingView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.themeGroup = themeGroup;
        this.timeStyle = timeStyle;
        this.toolbar = toolbar;
        this.wallpaper = wallpaper;
    }

    public static StylesSettingsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params are not resolved against any
        // container. The root must be a ConstraintLayout, or the cast when the binding is built
        // throws.
        View root = inflater.inflate(R.layout.activity_styles_settings, null, false);
        // id is updated before each lookup, so the missing view is the one reported. Checks run in
        // this order: background, loading, left, right, theme group, time style, toolbar,
        // wallpaper; only the first missing view is named.
        int id = R.id.background_settings;
        SettingsItem5 background = ViewBindings.findChildViewById(root, id);
        if (background != null) {
            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(root, id);
            if (loadingView != null) {
                id = R.id.left_button;
                SettingsItem5 primaryButton = ViewBindings.findChildViewById(root, id);
                if (primaryButton != null) {
                    id = R.id.right_button;
                    SettingsItem5 secondaryButton = ViewBindings.findChildViewById(root, id);
                    if (secondaryButton != null) {
                        id = R.id.theme_group;
                        RadioGroup themeGroup = ViewBindings.findChildViewById(root, id);
                        if (themeGroup != null) {
                            id = R.id.time_style;
                            SettingsItem5 timeStyle = ViewBindings.findChildViewById(root, id);
                            if (timeStyle != null) {
                                id = R.id.toolbar;
                                // Kept as a plain View here and wrapped only after every other
                                // lookup has succeeded.
                                View toolbar = ViewBindings.findChildViewById(root, id);
                                if (toolbar != null) {
                                    id = R.id.wallpaper_settings;
                                    SettingsItem5 wallpaper = ViewBindings.findChildViewById(root, id);
                                    if (wallpaper != null) {
                                        return new StylesSettingsBinding((ConstraintLayout) root, background,
                                                loadingView, primaryButton, secondaryButton, themeGroup,
                                                timeStyle, ToolbarLayoutBinding.bind(toolbar), wallpaper);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if time_style is the only missing view, every check before it passes, id holds
        // time_style and the exception names that resource.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
