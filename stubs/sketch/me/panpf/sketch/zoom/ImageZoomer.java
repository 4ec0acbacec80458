/*
 * Stand-in for Sketch's me.panpf.sketch.zoom.ImageZoomer: the zoom helper of a SketchImageView.
 * Only its tap callback is kept: a single tap on the view reaches the OnViewTapListener with the
 * tap's position. Pinch and double-tap zooming are not rebuilt; the image stays at its fitted scale.
 */
package me.panpf.sketch.zoom;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageZoomer {
    private final ImageView imageView;
    private OnViewTapListener onViewTapListener;

    @SuppressLint("ClickableViewAccessibility")
    public ImageZoomer(ImageView imageView) {
        this.imageView = imageView;
        final GestureDetector detector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(ImageZoomer.this.imageView, e.getX(), e.getY());
                    return true;
                }
                return false;
            }
        });
        imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    public void setOnViewTapListener(OnViewTapListener onViewTapListener) {
        this.onViewTapListener = onViewTapListener;
    }

    /** Released when zooming is turned off: taps no longer reach the listener. */
    public void recycle() {
        imageView.setOnTouchListener(null);
        onViewTapListener = null;
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
