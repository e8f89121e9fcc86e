/*
 * Copies each animator frame's value into a Lottie view's progress, so a ValueAnimator can play
 * the animation.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

// drives a LottieAnimationView's progress from an animator
final public class LottieProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final Object owner;
    public final View view;

    public LottieProgressListener(Object owner, LottieAnimationView view){
        this.owner = owner;
        this.view = view;
    }

    /**
     * The animator must produce Float values, as ValueAnimator.ofFloat does, or the cast throws;
     * Lottie reads progress in the range 0 to 1.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ((LottieAnimationView) view).setProgress((Float) animation.getAnimatedValue());
    }
}
