package com.midavel.sib.utility;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * custom size view animator using animation
 */


public final class ResizeAnimation extends Animation {

    public View view;
    public int extraSize;
    public int targetSize;
    public boolean expanding;
    public Direction direction;

    /**
     * should pass in the total size; the extra size starts at zero.
     * @param v         the view to resize
     * @param targetSize the size to animate to or from
     * @param expanding  true to expand, false to collapse
     * @param direction  the dimension to resize
     */
    public ResizeAnimation(View v, int targetSize, boolean expanding, Direction direction) {

        view = v;
        this.extraSize = 0;

        this.targetSize = targetSize;

        this.expanding = expanding;
        this.direction = direction;

    }

    /**
     * Scales imageWidth by value divided by the maximum; the *100 and /100 cancel each other. A
     * width of 200, a value of 30 and a maximum of 60 give 100. The maximum must not be zero.
     */
    public static int getPixelGraphSize(double maxLongestPossibleGraphSize, double imageWidth,
                                        double playerStatisticValueWithoutName) {

        return (int) Math.round(imageWidth
                * (playerStatisticValueWithoutName * 100.0 / maxLongestPossibleGraphSize / 100.0));
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // boolean expanding will determine expanding or collapsing animation


        int newSize = 0;

        switch(direction) {

            case HEIGHT:

                // Expanding grows the size from 0 to targetSize, and collapsing shrinks it from
                // targetSize to 0. At time 0.25 with targetSize 300 that is 75 or 225. The cast
                // truncates the fraction.
                newSize = (int) (expanding ? targetSize * interpolatedTime :
                        targetSize * (1 - interpolatedTime));
                // extraSize is added on every frame and starts at zero.
                view.getLayoutParams().height = newSize + extraSize;
                break;

            case WIDTH:

                newSize = (int) (expanding ? targetSize * interpolatedTime :
                        targetSize * (1 - interpolatedTime));
                view.getLayoutParams().width = newSize + extraSize;
                break;

        }

        // Changes to the layout params take effect only after a new layout pass.
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the framework that the view's bounds change during the animation.
        return true;
    }

    // the dimension that the view resizes along
    public enum Direction {
        HEIGHT,
        WIDTH
    }

}
