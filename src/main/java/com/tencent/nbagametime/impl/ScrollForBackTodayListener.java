/*
 * Drives the "back to today" controls of a sectioned RecyclerView: a back button, left and right
 * fade texts, and the arrow images inside the sticky section header. When scrolling stops,
 * onScrollStateChanged compares the sections of the first and last visible items with
 * targetPosition and calls setBackButtonState. onScrolled reads the sticky header from the layout
 * manager, dims its arrows when the sticky position equals leftPosition or rightPosition, and lets
 * updateStickyViews move arrow visibility from the old header to the new one. The RecyclerView is
 * captured from the first scroll callback, so onClick does nothing until one has arrived.
 */
package com.tencent.nbagametime.impl;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.AbsStickyItem;
import com.tencent.nbagametime.model.event.CalenderDate;
import com.tencent.nbagametime.ui.widget.FadeInTextView;
import com.tencent.nbagametime.ui.widget.layoutmanger.LayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScrollForBackTodayListener extends RecyclerView.OnScrollListener implements View.OnClickListener {

    private FadeInTextView leftText;
    private FadeInTextView rightText;
    private ImageButton backButton;
    private LayoutManager layoutManager;
    private String date;
    private List<Integer> sectionPositions;
    /**
     * Header view last handled by updateStickyViews, compared by reference to detect when the
     * pinned header changes.
     */
    private View stickyView;
    private ImageView leftArrow;
    private ImageView rightArrow;
    /**
     * Arrows of the header that was pinned before, hidden once a different header takes its place.
     */
    private ImageView previousLeftArrow;
    private ImageView previousRightArrow;
    /**
     * Adapter position of the target section's first item; -1 means no target, which skips the
     * idle check and makes a click post a date event instead.
     */
    private int targetPosition = -1;
    /**
     * Sticky positions at which the left or right arrow is dimmed; -1 matches no position.
     */
    private int leftPosition = -1;
    private int rightPosition = -1;
    /**
     * Chooses a 500 ms alpha animation over an immediate alpha change for the back button.
     */
    private boolean animateEnabled;
    private RecyclerView recyclerView;

    public ScrollForBackTodayListener(FadeInTextView leftText,
                                      FadeInTextView rightText,
                                      ImageButton backButton,
                                      LayoutManager layoutManager) {
        this.leftText = leftText;
        this.rightText = rightText;
        this.backButton = backButton;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The constructor gets no RecyclerView, so it is kept here for onClick and
        // refreshScrollState.
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
        // Without a target or laid-out children there is nothing to compare.
        if (layoutManager == null ||
                targetPosition == -1 ||
                this.recyclerView.getChildCount() <= 0) {
            return;
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // -1 from the layout manager means no item is visible.
                if (lastPosition == -1 || firstPosition == -1) {
                    return;
                }
                // Assumes the adapter is a BaseRvAdapter whose items are all AbsStickyItem; each
                // item's sectionFirstPosition is the adapter position of its section's first item.
                List<?> items = ((BaseRvAdapter) recyclerView.getAdapter()).getItems();
                AbsStickyItem lastStickItem = (AbsStickyItem) items.get(firstPosition);
                AbsStickyItem firstStickItem = (AbsStickyItem) items.get(lastPosition);
                int lastPositionInSection = lastStickItem.sectionFirstPosition;
                int firstPositionInSection = firstStickItem.sectionFirstPosition;
                // Target section is on screen at either edge. Example: target 20, top item in
                // section 10, bottom item in section 20: both texts fade out and the button goes
                // to alpha 1.
                if (lastPositionInSection == targetPosition || firstPositionInSection == targetPosition) {
                    setBackButtonState(false, false);
                    break;
                }
                // Both edges lie in sections after the target gives (true, false), before it gives
                // (false, true). Example: target 20, sections 30 and 40 show the left text. When
                // the edges straddle the target, neither branch runs and the state stays as it
                // was.
                if (lastPositionInSection > targetPosition && firstPositionInSection > targetPosition) {
                    setBackButtonState(true, false);
                } else if (lastPositionInSection < targetPosition && firstPositionInSection < targetPosition) {
                    setBackButtonState(false, true);
                }
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
        if (layoutManager == null || this.recyclerView.getChildCount() <= 0) {
            return;
        }
        // The sticky header may change on every scroll, so the arrows are looked up again each
        // time.
        View stickyView = layoutManager.getStickyView();
        int stickyPosition = layoutManager.getStickyPosition();
        if (stickyView != null) {
            leftArrow = (ImageView) stickyView.findViewById(R.id.left);
            rightArrow = (ImageView) stickyView.findViewById(R.id.right);
        }
        // Arrows found on an earlier header are kept when the current one is null; with none found
        // at all there is nothing to update.
        if (leftArrow == null || rightArrow == null) {
            return;
        }
        // Both arrows are reset to full alpha first, so at most one ends up dimmed.
        fadeLeftArrow(false);
        fadeRightArrow(false);
        if (stickyPosition == leftPosition) {
            fadeLeftArrow(true);
        } else if (stickyPosition == rightPosition) {
            fadeRightArrow(true);
        }
        // A header pinned at the very top always shows both arrows.
        if (stickyView != null && stickyView.getTop() == 0) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
        updateStickyViews(stickyView, leftArrow, rightArrow, dy);
    }

    /**
     * When the pinned header changes, hides the arrows of the previous header and stores the new
     * one. On a downward scroll (dy > 0) the new arrows keep the visibility they already have;
     * otherwise they are shown.
     */
    private void updateStickyViews(View stickyView, View leftArrow, View rightArrow, int dy) {
        if (this.stickyView != stickyView) {
            if (this.stickyView != null) {
                previousLeftArrow = (ImageView) this.stickyView.findViewById(R.id.left);
                previousRightArrow = (ImageView) this.stickyView.findViewById(R.id.right);
            }
            if (previousLeftArrow != null && previousRightArrow != null) {
                previousLeftArrow.setVisibility(View.GONE);
                previousRightArrow.setVisibility(View.GONE);
            }
            if (dy > 0) {
            } else if (dy < 0) {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }
            this.stickyView = stickyView;
        } else {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dims the arrow to alpha 0.3, or restores it to 1.0, and tags it with Boolean !fade so a
     * click handler can tell whether it is active.
     */
    public void fadeLeftArrow(boolean fade) {
        if (leftArrow != null) {
            leftArrow.setTag(!fade);
            ViewCompat.setAlpha(leftArrow, fade ? 0.3f : 1.0f);
        }
    }

    /**
     * Same alpha and tag rule as fadeLeftArrow, for the right arrow.
     */
    public void fadeRightArrow(boolean fade) {
        if (rightArrow != null) {
            rightArrow.setTag(!fade);
        }
        ViewCompat.setAlpha(rightArrow, fade ? 0.3f : 1.0f);
    }

    /**
     * previous shows the left text and next shows the right text. The back button gets alpha 1
     * only when both are false, and 0 otherwise.
     */
    public void setBackButtonState(boolean previous, boolean next) {
        if (backButton != null) {
            if (animateEnabled) {
                boolean disable = !previous && !next;
                backButton.animate().alpha(disable ? 1.0f : 0.0f).setDuration(500);
            } else {
                ViewCompat.setAlpha(backButton, !previous && !next ? 1.0f : 0.0f);
            }
        }
        if (leftText != null) {
            if (previous) {
                leftText.fadeIn();
            } else {
                leftText.fadeOut();
            }
        }
        if (rightText != null) {
            if (next) {
                rightText.fadeIn();
            } else {
                rightText.fadeOut();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (recyclerView != null) {
            // With no target, posts a CalenderDate carrying date on the default EventBus, so a
            // subscriber can load that day.
            if (targetPosition == -1) {
                EventBus.getDefault().post(new CalenderDate(date));
            } else {
                if (recyclerView.getChildCount() <= 0) {
                    return;
                }
                // The idle check is posted rather than run now, so it reads visible positions
                // after the layout for the new scroll position has been done.
                recyclerView.scrollToPosition(targetPosition);
                recyclerView.post(() -> refreshScrollState());
            }
        }
    }

    /**
     * Replays the idle branch of onScrollStateChanged, because scrollToPosition can jump without
     * producing a settling scroll-state change.
     */
    private void refreshScrollState() {
        onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
    }

    public void setSectionPositions(List<Integer> sectionPositions) {
        this.sectionPositions = sectionPositions;
    }
}
