package com.tencent.nbagametime.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * A card that flips (the playoff prediction's pairing cards, AgainstUtil): the root view turns
 * round its X axis (direction 0), its Y axis (1) or both (2); when it has turned past a quarter
 * the front and back sides swap. A click on the root reaches the listener while touch is enabled.
 */
public class Rotatable {
    public static final int ROTATE_X = 0;
    public static final int ROTATE_Y = 1;
    public static final int ROTATE_BOTH = 2;

    /** Told when the card's root view is clicked (only while touch is enabled). */
    public interface RootViewClickListner {
        void onRootViewClicked();
    }

    private final View rootView;
    private final View frontView;
    private final View backView;
    private boolean touchEnable = true;
    private int turnDirection = ROTATE_Y;

    private Rotatable(Builder builder) {
        rootView = builder.rootView;
        frontView = builder.frontId != 0 ? rootView.findViewById(builder.frontId) : null;
        backView = builder.backId != 0 ? rootView.findViewById(builder.backId) : null;
        if (builder.cameraDistance > 0) {
            rootView.setCameraDistance(builder.cameraDistance * rootView.getResources().getDisplayMetrics().density);
        }
        RootViewClickListner listener = builder.clickListener;
        rootView.setOnClickListener(v -> {
            if (touchEnable && listener != null) {
                listener.onRootViewClicked();
            }
        });
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    /** Turns the card by degrees more over duration ms, swapping its sides on the way. */
    public void rotate(int direction, float degrees, int duration, Animator.AnimatorListener listener) {
        String property = direction == ROTATE_X ? "rotationX" : "rotationY";
        float from = direction == ROTATE_X ? rootView.getRotationX() : rootView.getRotationY();
        ObjectAnimator animator = direction == ROTATE_BOTH
                ? ObjectAnimator.ofPropertyValuesHolder(rootView,
                        PropertyValuesHolder.ofFloat(property, from, from + degrees),
                        PropertyValuesHolder.ofFloat("rotationX", rootView.getRotationX(), rootView.getRotationX() + degrees))
                : ObjectAnimator.ofFloat(rootView, property, from, from + degrees);
        turnDirection = direction;
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> showSide((Float) animation.getAnimatedValue()));
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showSide(from + degrees);
            }
        });
        animator.start();
    }

    private void showSide(float angle) {
        if (frontView == null || backView == null) {
            return;
        }
        float turned = Math.abs(angle) % 360f;
        boolean back = turned > 90f && turned < 270f;
        frontView.setVisibility(back ? View.GONE : View.VISIBLE);
        backView.setVisibility(back ? View.VISIBLE : View.GONE);
        // The back side is drawn mirrored by the turn; turning it half round on the same axes shows it the right way.
        backView.setRotationX(back && (turnDirection == ROTATE_X || turnDirection == ROTATE_BOTH) ? 180f : 0f);
        backView.setRotationY(back && turnDirection != ROTATE_X ? 180f : 0f);
    }

    public static class Builder {
        private final View rootView;
        private int frontId;
        private int backId;
        private int direction = ROTATE_Y;
        private RootViewClickListner clickListener;
        private float cameraDistance;

        public Builder(View rootView) {
            this.rootView = rootView;
        }

        public Builder sides(int frontId, int backId) {
            this.frontId = frontId;
            this.backId = backId;
            return this;
        }

        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder rootViewClickListener(RootViewClickListner listener) {
            this.clickListener = listener;
            return this;
        }

        public Builder cameraDistance(float distance) {
            this.cameraDistance = distance;
            return this;
        }

        public Rotatable build() {
            return new Rotatable(this);
        }
    }
}
