/*
 * AutoValue type grouping a context, a name and two ConfigValue entries; the generated subclass
 * holds the fields.
 */
package com.google.android.gms.compat;

import android.content.Context;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ConfigSnapshot {
    public abstract Context getContext();

    public abstract String getName();

    public abstract ConfigValue getPrimaryConfig();

    public abstract ConfigValue getSecondaryConfig();
}
