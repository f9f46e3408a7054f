/*
 * Keeps and applies the background tint of one View. It holds two tint sources: backgroundTint,
 * set through the public setters, and internalBackgroundTint, derived from the background resource
 * through the drawable manager. Every setter ends by calling applySupportBackgroundTint. On API
 * 21, or above 21 when an internal tint exists, that method first tries the tint ViewCompat
 * reports for the view; failing that, it applies backgroundTint, or internalBackgroundTint as a
 * fallback. loadFromAttributes reads the background, tint and tint mode from XML, and
 * loadFromResource and clear keep the resource id in step when the background changes later.
 */
package com.google.android.gms.compat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewBackgroundHelper {
    /**
     * Explicit tint from setBackgroundTintList or setBackgroundTintMode; it takes priority over
     * internalBackgroundTint.
     */
    public TintInfo backgroundTint;
    /**
     * Scratch TintInfo that applySupportBackgroundTint reuses, so no new object is allocated on
     * each pass.
     */
    public TintInfo tmpInfo;
    public final AppCompatDrawableManager drawableManager;
    /**
     * -1 means no background resource is known.
     */
    public int backgroundResId = -1;
    /**
     * Tint the drawable manager gives for backgroundResId; null when it has none.
     */
    public TintInfo internalBackgroundTint;
    public final View view;

    public ViewBackgroundHelper(View view) {
        this.view = view;
        drawableManager = AppCompatDrawableManager.get();
    }

    public final void applySupportBackgroundTint() {
        Drawable background = view.getBackground();
        if (background != null) {
            int tinted = 1;
            boolean applied;
            // The ViewCompat path runs on API 21 exactly, and above 21 only when an internal tint
            // exists; e.g. on API 28 with no internal tint, control goes straight to the stored
            // tints below.
            if (Build.VERSION.SDK_INT > 21 ? internalBackgroundTint != null : Build.VERSION.SDK_INT == 21) {
                applied = true;
            } else {
                applied = false;
            }
            if (applied) {
                if (tmpInfo == null) {
                    tmpInfo = new TintInfo();
                }
                TintInfo info = tmpInfo;
                // Reset on every pass so a tint read on an earlier call cannot carry over.
                info.tintList = null;
                info.hasTintList = false;
                info.tintMode = null;
                info.hasTintMode = false;
                WeakHashMap<View, ViewAnimatorCompat> viewAnimators = ViewCompat.viewAnimators;
                ColorStateList supportBackgroundTintList = ViewCompat.IMPL.getBackgroundTintList(view);
                if (supportBackgroundTintList != null) {
                    info.hasTintList = true;
                    info.tintList = supportBackgroundTintList;
                }
                PorterDuff.Mode supportBackgroundTintMode = ViewCompat.IMPL.getBackgroundTintMode(view);
                if (supportBackgroundTintMode != null) {
                    info.hasTintMode = true;
                    info.tintMode = supportBackgroundTintMode;
                }
                // If ViewCompat reports neither a tint list nor a mode, control falls through to
                // the stored tints; otherwise that tint is applied and the method returns.
                if (!info.hasTintList && !info.hasTintMode) {
                    tinted = 0;
                } else {
                    AppCompatDrawableManager.applyTint(background, info, view.getDrawableState());
                }
                if (tinted != 0) {
                    return;
                }
            }
            // backgroundTint wins over internalBackgroundTint; with neither, the drawable keeps
            // whatever tint it already has.
            if (backgroundTint != null) {
                AppCompatDrawableManager.applyTint(background, backgroundTint, view.getDrawableState());
            } else if (internalBackgroundTint != null) {
                AppCompatDrawableManager.applyTint(background, internalBackgroundTint, view.getDrawableState());
            }
        }
    }

    /**
     * A background resource that has a managed tint list becomes the internal tint; tint and tint
     * mode attributes go to ViewCompat, not to the backgroundTint field, and the attributes are
     * recycled in finally even if reading throws.
     */
    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        TypedArrayWrapper obtainStyledAttributes = TypedArrayWrapper.obtainStyledAttributes(view.getContext(), attributeSet, Styleable.ViewBackgroundHelper, defStyleAttr);
        ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), Styleable.ViewBackgroundHelper, attributeSet, obtainStyledAttributes.typedArray, defStyleAttr);
        try {
            if (obtainStyledAttributes.hasValue(Styleable.ViewBackgroundHelper_android_background)) {
                backgroundResId = obtainStyledAttributes.getResourceId(Styleable.ViewBackgroundHelper_android_background, -1);
                ColorStateList tintList = drawableManager.getTintList(view.getContext(), backgroundResId);
                if (tintList != null) {
                    setInternalBackgroundTint(tintList);
                }
            }
            if (obtainStyledAttributes.hasValue(Styleable.ViewBackgroundHelper_backgroundTint)) {
                ViewCompat.setBackgroundTintList(view, obtainStyledAttributes.getColorStateList(Styleable.ViewBackgroundHelper_backgroundTint));
            }
            if (obtainStyledAttributes.hasValue(Styleable.ViewBackgroundHelper_backgroundTintMode)) {
                View view2 = view;
                PorterDuff.Mode parseTintMode = TintModeUtils.parseTintMode(obtainStyledAttributes.getInt(Styleable.ViewBackgroundHelper_backgroundTintMode, -1), null);
                int i = Build.VERSION.SDK_INT;
                ViewCompat.IMPL.setBackgroundTintMode(view2, parseTintMode);
                // On API 21, after the mode is set, a background that has a tint list or mode is
                // given the view's drawable state, if it is stateful, and then refreshed.
                if (i == 21) {
                    Drawable background2 = view2.getBackground();
                    boolean z2 = (ViewCompat.IMPL.getBackgroundTintList(view2) == null && ViewCompat.IMPL.getBackgroundTintMode(view2) == null) ? false : true;
                    if (background2 != null && z2) {
                        if (background2.isStateful()) {
                            background2.setState(view2.getDrawableState());
                        }
                        ViewCompat.BASE.refreshBackground(view2, background2);
                    }
                }
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Drops the resource id and the internal tint, then reapplies, so an explicit backgroundTint
     * still takes effect.
     */
    public final void clear() {
        backgroundResId = -1;
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }

    /**
     * When drawableManager is null the internal tint is cleared, not looked up.
     */
    public final void loadFromResource(int resId) {
        backgroundResId = resId;
        setInternalBackgroundTint(drawableManager != null ? drawableManager.getTintList(view.getContext(), resId) : null);
        applySupportBackgroundTint();
    }

    /**
     * A null tint removes the internal TintInfo entirely; a non-null tint reuses the existing
     * object, whose mode fields stay unchanged.
     */
    public final void setInternalBackgroundTint(ColorStateList tint) {
        if (tint != null) {
            if (internalBackgroundTint == null) {
                internalBackgroundTint = new TintInfo();
            }
            internalBackgroundTint.tintList = tint;
            internalBackgroundTint.hasTintList = true;
        } else {
            internalBackgroundTint = null;
        }
        applySupportBackgroundTint();
    }

    /**
     * hasTintList becomes true even for a null list, so an explicit null still counts as set; the
     * tint mode stays unchanged.
     */
    public final void setBackgroundTintList(ColorStateList tint) {
        if (backgroundTint == null) {
            backgroundTint = new TintInfo();
        }
        backgroundTint.tintList = tint;
        backgroundTint.hasTintList = true;
        applySupportBackgroundTint();
    }

    /**
     * hasTintMode becomes true even for a null mode; the tint list stays unchanged.
     */
    public final void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (backgroundTint == null) {
            backgroundTint = new TintInfo();
        }
        backgroundTint.tintMode = tintMode;
        backgroundTint.hasTintMode = true;
        applySupportBackgroundTint();
    }

    /**
     * Returns only the explicit tint, never the internal one taken from the resource.
     */
    public final ColorStateList getSupportBackgroundTintList() {
        return backgroundTint != null ? backgroundTint.tintList : null;
    }

    public final PorterDuff.Mode getSupportBackgroundTintMode() {
        return backgroundTint != null ? backgroundTint.tintMode : null;
    }
}
