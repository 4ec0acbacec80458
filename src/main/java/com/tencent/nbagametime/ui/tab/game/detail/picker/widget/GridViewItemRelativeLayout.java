/*
 * Renders one square cell of an image picker grid and toggles its selection. setImageView must run
 * before setItem: it wires the thumbnail, the checkbox and the SelectedUriCollection that all
 * cells share. setItem binds a Picture and redraws its selection state from that collection.
 * Checkbox taps update the collection; a camera cell opens the camera, and single-choice mode adds
 * the URI and finishes selection at once.
 */
package com.tencent.nbagametime.ui.tab.game.detail.picker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.tab.game.detail.picker.ImageSelectActivity;
import com.tencent.nbagametime.ui.tab.game.detail.picker.control.SelectedUriCollection;
import com.tencent.nbagametime.ui.tab.game.detail.picker.model.Picture;

public class GridViewItemRelativeLayout extends RelativeLayout {
    private ImageView imageView;
    private ImageView checkView;
    private Picture item;
    /**
     * Selection store shared by every cell; it also supplies the image loader and the
     * single-choice and full flags.
     */
    SelectedUriCollection selectedUris;

    public GridViewItemRelativeLayout(Context context) {
        this(context, null);
    }

    public GridViewItemRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewItemRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // keep the item square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setImageView(ImageView imageView, ImageView checkView, SelectedUriCollection selectedUris) {
        this.imageView = imageView;
        this.imageView.setMinimumWidth(getWidth());
        this.imageView.setMinimumHeight(getHeight());
        this.checkView = checkView;
        this.selectedUris = selectedUris;
        this.imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // intentionally empty
            }
        });
        checkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the limit is reached, taps on unselected items are ignored, but selected
                // items still pass so they can be deselected.
                if (selectedUris.isFull() && !selectedUris.isSelected(item.getUri())) {
                    return;
                }

                // The camera and finish actions cast the context, so this view only works when
                // inflated inside ImageSelectActivity.
                if (item.isCamera()) {
                    ((ImageSelectActivity) getContext()).openCamera();
                } else {
                    if (selectedUris.isSingleChoice()) {
                        selectedUris.add(item.getUri());

                        ((ImageSelectActivity) getContext()).finishSelection();
                    } else {
                        // Multi-choice toggle: a gray multiply filter plus the checked icon mark a
                        // selected cell, and removal undoes both.
                        if (selectedUris.isSelected(item.getUri())) {
                            selectedUris.remove(item.getUri());
                            checkView.setImageResource(R.drawable.pick_photo_checkbox_normal);
                            imageView.clearColorFilter();
                        } else {
                            selectedUris.add(item.getUri());
                            checkView.setImageResource(R.drawable.pick_photo_checkbox_check);
                            imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        }
                    }
                }
            }
        });
    }

    public void setItem(Picture item) {
        this.item = item;
        // Reset before applying the new item's state, so a cell rebound to another item drops the
        // previous item's gray filter and checked icon.
        imageView.clearColorFilter();
        checkView.setImageResource(R.drawable.pick_photo_checkbox_normal);
        if (selectedUris.isSelected(item.getUri())) {
            imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            checkView.setImageResource(R.drawable.pick_photo_checkbox_check);
        }
        // The checkbox is hidden in single-choice mode and on the camera cell.
        checkView.setVisibility(selectedUris.isSingleChoice() || item.isCamera() ? View.GONE : View.VISIBLE);
        loadImage();
    }

    /**
     * Camera cells get the loader's camera image; all others load from the item's URI string.
     */
    private void loadImage() {
        if (item.isCamera()) {
            selectedUris.getImageLoader().displayCamera(imageView);
        } else {
            selectedUris.getImageLoader().displayImage(item.getUri().toString(), imageView);
        }
    }
}
