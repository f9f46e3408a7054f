// Stand-in for the localization library's OnLocaleChangedListener (com.akexorcist:localization),
// which no registry here serves: the two callbacks around a language change.
package com.akexorcist.localizationactivity.core;

public interface OnLocaleChangedListener {
    void onBeforeLocaleChanged();

    void onAfterLocaleChanged();
}
