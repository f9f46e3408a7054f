// Stand-in for AdditiveAnimator (at.wirecube:additive_animations), which no registry here serves:
// only the members the app calls. One animator moves the x of its target views by a delta, each
// view's offset following the interpolator, so a shake interpolator ends where it started.
package at.wirecube.additiveanimations.additive_animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdditiveAnimator {
    private final List<View> targets = new ArrayList<>();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float xDelta = 0f;
    private boolean withLayer = false;

    public AdditiveAnimator targets(List<View> views) {
        targets.addAll(views);
        return this;
    }

    public AdditiveAnimator xBy(float delta) {
        xDelta += delta;
        return this;
    }

    public AdditiveAnimator setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    public AdditiveAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public AdditiveAnimator addListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
        return this;
    }

    public AdditiveAnimator withLayer() {
        withLayer = true;
        return this;
    }

    public void start() {
        final float[] startX = new float[targets.size()];
        for (int i = 0; i < targets.size(); i++) {
            startX[i] = targets.get(i).getX();
            if (withLayer) {
                targets.get(i).setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            for (int i = 0; i < targets.size(); i++) {
                // Each frame sets x absolutely from the position captured at start. Two animators
                // on one view therefore overwrite each other, whereas the library adds their
                // deltas together.
                targets.get(i).setX(startX[i] + xDelta * value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (int i = 0; i < targets.size(); i++) {
                    targets.get(i).setX(startX[i] + xDelta * (float) animator.getAnimatedValue());
                    if (withLayer) {
                        targets.get(i).setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                }
            }
        });
        animator.start();
    }
}
