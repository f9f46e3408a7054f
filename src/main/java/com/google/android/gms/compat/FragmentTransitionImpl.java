/*
 * Base for transition back-ends that handle opaque transition objects through abstract target,
 * merge and epicenter operations, plus shared helpers that work on views directly.
 * addViewAndDescendants gathers named views from a subtree, and getBoundsOnScreen turns a view's
 * bounds into screen coordinates. captureTransitionNames and setNameOverrides save, clear and swap
 * transition names so shared elements can be matched across two sets of views. setNameOverrides
 * then registers a SharedNameRestorer through OneShotPreDrawListener on viewRef to put the saved
 * names back.
 */
package com.google.android.gms.compat;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint(value={"UnknownNullness"})
public abstract class FragmentTransitionImpl {
    public abstract void addTarget(Object transition, View view, ArrayList<View> views);
    
    public abstract void addTargets(Object transition, ArrayList<View> views);
    
    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);
    
    public abstract boolean canHandle(Object transition);
    
    public abstract Object cloneTransition(Object transition);
    
    public abstract Object mergeTransitionsInSequence(Object first, Object second, Object third);
    
    public abstract Object mergeTransitionsTogether(Object first, Object second, Object third);
    
    // Runs the callback right away unless a subclass defers it to the end of the transition.
    public void runOnTransitionEnd(Object transition, Runnable runnable) {
        runnable.run();
    }
    
    public abstract void removeTarget(Object transition, View view);
    
    public abstract void replaceTargets(Object transition, View view, ArrayList<View> views);
    
    public abstract void scheduleSharedElementTransition(Object enterTransition, Object enteringViewsTransition, ArrayList<View> enteringViews, Object exitTransition, ArrayList<View> exitingViews, Object sharedElementTransition, ArrayList<View> sharedElements);
    
    public abstract void setEpicenter(Object transition, View view);
    
    public abstract void setEpicenterRect(Object transition, Rect epicenter);
    
    public abstract void swapTargets(Object transition, ArrayList<View> oldTargets, ArrayList<View> newTargets);
    
    public abstract Object wrapTransitionInSet(Object transition);
    
    // Appends view and then, breadth-first, its descendants to views, but only views that have a
    // transition name; the walk descends only through views this call added, so an unnamed
    // ViewGroup stops the walk below it. Entries already present before the call are compared with
    // ==, so neither view nor a child that was already there is added twice.
    public static void addViewAndDescendants(List<View> views, View view) {
        int initialSize = views.size();
        int index = 0;
        int alreadyAdded;
        while (true) {
            if (index >= initialSize) {
                alreadyAdded = 0;
                break;
            }
    
            if (views.get(index) == view) {
                alreadyAdded = 1;
                break;
            }
            index++;
        }
        if (alreadyAdded != 0) {
            return;
        }
        if (ViewCompatHelper.TransitionNameImpl.getTransitionName(view) != null) {
            views.add(view);
        }
        // views doubles as the work queue: indexes from initialSize upward hold the views added by
        // this call, and the list grows while this loop reads it.
        for (int queueIndex = initialSize; queueIndex < views.size(); queueIndex++) {
            View queued = views.get(queueIndex);
            if (!(queued instanceof ViewGroup)) {
                continue;
            }
            ViewGroup viewGroup = (ViewGroup) queued;
            int childCount = viewGroup.getChildCount();
            for (int l = 0; l < childCount; l++) {
                View child = viewGroup.getChildAt(l);
                int j = 0;
                boolean childAlreadyAdded;
                while (true) {
                    if (j >= initialSize) {
                        childAlreadyAdded = false;
                        break;
                    }
                    if (views.get(j) == child) {
                        childAlreadyAdded = true;
                        break;
                    }
                    j++;
                }
                if ((!childAlreadyAdded) && (ViewCompatHelper.TransitionNameImpl.getTransitionName(child) != null)) {
                    views.add(child);
                }
            }
        }
    }
    
    // Leaves rect unchanged when the view isn't laid out. Otherwise it maps the view's local box
    // through its own matrix and position, then through each ancestor View's scroll, matrix and
    // position, and finally adds the root view's screen location. Example with identity matrices:
    // a 100x50 view at left 10, top 20, whose only parent is the root at 0,0, scrolled down by 30
    // and placed on screen at 0,24, ends as 10,14,110,64.
    public final void getBoundsOnScreen(View view, Rect rect) {
        if (!ViewCompatHelper.LayoutImpl.isLaidOut(view)) {
            return;
        }
        RectF bounds = new RectF();
        bounds.set(0.0F, 0.0F, view.getWidth(), view.getHeight());
        view.getMatrix().mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());
        ViewParent viewParent = view.getParent();
        while (viewParent instanceof View) {
            View parent = (View)viewParent;
            bounds.offset(-parent.getScrollX(), -parent.getScrollY());
            parent.getMatrix().mapRect(bounds);
            bounds.offset(parent.getLeft(), parent.getTop());
            viewParent = parent.getParent();
        }
        int coordinateCount = 2;
        int[] location = new int[coordinateCount];
        view.getRootView().getLocationOnScreen(location);
        bounds.offset((float)location[0], (float)location[1]);
        rect.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
    }
    
    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }
    
    // Returns each view's transition name in list order, nulls included, and clears the name on
    // the view, so the result can restore the names by index.
    public final ArrayList<String> captureTransitionNames(ArrayList<View> views) {
        ArrayList<String> names = new ArrayList<>();
        int count = views.size();
        for (int i = 0; i < count; i++) {
            View view = views.get(i);
            String name = ViewCompatHelper.TransitionNameImpl.getTransitionName(view);
            names.add(name);
            ViewCompatHelper.TransitionNameImpl.setTransitionName(view, null);
        }
        return names;
    }
    
    // For every source view with a transition name, clears that name, maps it through
    // nameOverrides, and gives it to the first target view whose entry in targetNames equals the
    // mapped name. Loop bounds come from targetViews.size(), so sourceViews and targetNames need
    // at least that many entries. sourceNames keeps one entry per index, null for unnamed views,
    // to line up with what SharedNameRestorer reads back.
    public final void setNameOverrides(View viewRef, ArrayList<View> sourceViews, ArrayList<View> targetViews, ArrayList<String> targetNames, Map<String, String> nameOverrides) {
        int n = targetViews.size();
        ArrayList sourceNames = new ArrayList();
        for (int i = 0; i < n; i++) {
            View sourceView = sourceViews.get(i);
            String sourceName = ViewCompatHelper.TransitionNameImpl.getTransitionName(sourceView);
            sourceNames.add(sourceName);
            if (sourceName == null) continue;
            ViewCompatHelper.TransitionNameImpl.setTransitionName(sourceView, null);
            String targetName = nameOverrides.get(sourceName);
            for (int j = 0; j < n; j++) {
                if (targetName.equals(targetNames.get(j))) {
                    View targetView = targetViews.get(j);
                    ViewCompatHelper.TransitionNameImpl.setTransitionName(targetView, sourceName);
                    break;
                }
            }
        }
        SharedNameRestorer sharedNameRestorer = new SharedNameRestorer(n, targetViews, targetNames, sourceViews, sourceNames);
        OneShotPreDrawListener.add(viewRef, sharedNameRestorer);
    }
}
