/*
 * Plays the AnimRes enter or exit animation on a view. setFillAfter(true) keeps the view at the
 * animation's end state instead of snapping back.
 */
package widgets;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public abstract class AnimationHelper {
    public static void animateIn(View view) {
        Animation anim = AnimationUtils.loadAnimation(view.getContext(), AnimRes.animIn);
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    public static void animateOut(View view) {
        Animation anim = AnimationUtils.loadAnimation(view.getContext(), AnimRes.animOut);
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }
}
