/*
 * Slides a view vertically over 300 ms with an accelerating curve, in to show it or out to hide
 * it. Each call does nothing when the view is already in the target state.
 */
package com.aldaren.tedycab.tools;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ViewUtils {
    private ViewUtils() {}

    public static void expand(final View v) {
        if (v.getVisibility() != View.VISIBLE){
            // Starts one view-height below its resting place and moves up to zero offset. The view
            // is made visible first, so the slide is drawn.
            final TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, v.getHeight(), 0.0f);
            v.setVisibility(View.VISIBLE);
            anim.setDuration(300);
            anim.setInterpolator(new AccelerateInterpolator());
            v.startAnimation(anim);
        }
    }

    public static void collapse(final View v) {
        if (v.getVisibility() != View.INVISIBLE){
            // Moves down by its own height from its resting place.
            final TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, v.getHeight());

            final Animation.AnimationListener collapselistener = new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) { }
                @Override public void onAnimationRepeat(Animation animation) { }
                // Visibility is changed only when the animation ends, so the view stays drawn
                // during the slide. INVISIBLE keeps its layout space.
                @Override public void onAnimationEnd(Animation animation) { v.setVisibility(View.INVISIBLE); }
            };

            anim.setAnimationListener(collapselistener);

            anim.setDuration(300);
            anim.setInterpolator(new AccelerateInterpolator());
            v.startAnimation(anim);
        }
    }
}
