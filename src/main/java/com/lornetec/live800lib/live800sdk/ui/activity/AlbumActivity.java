/*
 * Lets the user browse album entries (all, pictures only or videos only) in a grid, pick some and
 * return them to the caller as an activity result. onCreate binds the views and restores the
 * chosen group, the dropdown state and any earlier selection from the saved bundle. It then asks
 * AlbumPresenter for data, and getDataFinished feeds that data to the adapter. The adapter's
 * selection callbacks drive the bottom bar's count and the error toasts. Sending exactly one video
 * first compresses it on a background thread behind a blurred progress dialog, and progress and
 * the outcome are posted back to the UI thread; any other selection is returned directly.
 */
package com.lornetec.live800lib.live800sdk.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.lornetec.live800lib.theme.ChatTheme;
import com.lornetec.live800lib.util.ThreadHelper;
import com.lornetec.live800lib.util.VideoCompressor;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.DrawableCompatUtil;
import com.lornetec.live800lib.live800sdk.request.LIVTheme;
import com.lornetec.live800lib.live800sdk.ui.adapter.PictureSelectorAdapter;
import com.lornetec.live800lib.live800sdk.ui.entity.AlbumGroup;
import com.lornetec.live800lib.live800sdk.ui.entity.BaseAlbumEntity;
import com.lornetec.live800lib.live800sdk.ui.entity.VideoCompressData;
import com.lornetec.live800lib.live800sdk.ui.entity.VideoEntity;
import com.lornetec.live800lib.live800sdk.ui.iview.IAlbumView;
import com.lornetec.live800lib.live800sdk.ui.presenter.AlbumPresenter;
import com.lornetec.live800lib.live800sdk.ui.view.CircleProgress;
import com.lornetec.live800lib.sdk.context.SdkContext;
import com.lornetec.live800sdk.SdkConstants;
import com.lornetec.third.StatusBar.StatusBarUtil;
import com.lornetec.third.blurview.BlurView;
import com.lornetec.third.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.Locale;

/**
 * description: 选择图片专辑界面
 */

public class AlbumActivity extends BaseActivity implements IAlbumView {
    /**
     * Result extra holding the selected entity list, used whenever the selection is not exactly
     * one video.
     */
    public static final String KEY_INTENT_SELECTED_PICTURE_ENTITIES = "selectedEntities";
    /**
     * Result extra holding the VideoCompressData produced after a single selected video is
     * compressed successfully.
     */
    public static final String KEY_INTENT_SELECTED_VIDEO = "selectedVideo";

    /**
     * Saved-state keys for the selection list, the group ordinal and whether the group dropdown is
     * open.
     */
    private final String KEY_BUNDLE_DATA = "bundle_data";
    private final String KEY_BUNDLE_DATA_SELECTED_GROUP = "bundle_data_group";
    private final String KEY_BUNDLE_DATA_SHOW_GROUP_CONTENT = "bundle_data_show_group";

    private GridView gridView;
    private RelativeLayout bottomLayout;
    private TextView selectedPictureTv;
    private Button sendBtn;

    private View selectContentLayout, titleSelectView, foregroundBoard, albumGroupForegroundBoardView;
    private ImageView selectIconIv, backIv;
    private TextView titleTv;

    private PictureSelectorAdapter adapter;
    private AlbumPresenter presenter;

    /**
     * Group whose entries the grid shows; it is saved and restored by ordinal, so reordering
     * AlbumGroup constants would change which group comes back.
     */
    private AlbumGroup selectedGroup = AlbumGroup.ALL;
    private boolean showSelectLayout = false;
    /**
     * Selection restored from saved state and handed to the adapter when data arrives; it is null
     * on first launch or when nothing was saved.
     */
    private ArrayList<BaseAlbumEntity> selectedEntities;

    /**
     * Built lazily by initToastAnimator on the first error toast and reused by later toasts.
     */
    private ValueAnimator toastAnimator;

    private RelativeLayout toastLayout;
    private TextView toastTv;

    /**
     * Timestamp of the latest toast. A pending hide runnable only hides the toast if this still
     * equals the value it captured, so an older timer cannot hide a newer toast.
     */
    private long toastLayoutUnVisibleToken;

    /**
     * One cached slide animation is shared by show and hide; only its interpolator is swapped
     * before each start.
     */
    private Animation bottomLayoutAnimation;

    private BlurView compressProgressDialogView;
    private CircleProgress circleProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SdkConstants.Layouts.albumActivity);
        gridView = ((GridView)findViewById(SdkConstants.Ids.pictureGridId));
        bottomLayout = ((RelativeLayout)findViewById(SdkConstants.Ids.bottomLayoutId));
        selectedPictureTv = ((TextView)findViewById(SdkConstants.Ids.selectedPictureId));
        sendBtn = ((Button)findViewById(SdkConstants.Ids.sendButtonId));
        // Tints the send button background with the theme color.
        sendBtn.setBackground(DrawableCompatUtil.tintColor(SdkConstants.Drawables.sendButtonBackground, SdkContext.getInstance().getTheme().getLIVThemeColor()));

        toastLayout = ((RelativeLayout)findViewById(SdkConstants.Ids.toastLayoutId));
        toastTv = ((TextView)findViewById(SdkConstants.Ids.toastTextId));

        titleSelectView = findViewById(SdkConstants.Ids.titleSelectViewId);
        titleTv = ((TextView)findViewById(SdkConstants.Ids.titleTextId));
        selectIconIv = ((ImageView)findViewById(SdkConstants.Ids.selectIconId));
        selectContentLayout = findViewById(SdkConstants.Ids.selectContentLayoutId);
        albumGroupForegroundBoardView = findViewById(SdkConstants.Ids.albumGroupForegroundBoardId);

        FrameLayout backLayout = ((FrameLayout)findViewById(SdkConstants.Ids.backLayoutId));
        backIv = ((ImageView)findViewById(SdkConstants.Ids.backIconId));
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        foregroundBoard = findViewById(SdkConstants.Ids.foregroundBoardId);
        // Consumes every touch it receives, so while it is visible during compression, taps never
        // reach the grid underneath; a click is reported on ACTION_DOWN only.
        foregroundBoard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.performClick();
                }
                return true;
            }
        });

        compressProgressDialogView = ((BlurView)findViewById(SdkConstants.Ids.compressDialogId));
        circleProgress = ((CircleProgress)findViewById(SdkConstants.Ids.compressProgressId));
        // Blurs the grid content behind the compress dialog with radius 5.
        compressProgressDialogView.setupWith(gridView).setBlurAlgorithm(new RenderScriptBlur(this)).setHasFixedTransformationMatrix(true)
                .setBlurRadius(5f);

        // On first launch the ALL ordinal is used; otherwise the saved int indexes
        // AlbumGroup.values().
        int groupIndex = (savedInstanceState == null) ? AlbumGroup.ALL.ordinal() : savedInstanceState.getInt(KEY_BUNDLE_DATA_SELECTED_GROUP);
        selectedGroup = AlbumGroup.values()[groupIndex];
        showSelectLayout = (savedInstanceState != null) && savedInstanceState.getBoolean(KEY_BUNDLE_DATA_SHOW_GROUP_CONTENT);
        // Stays null if onSaveInstanceState had no non-empty selection to write.
        selectedEntities = (savedInstanceState == null) ? null : savedInstanceState.<BaseAlbumEntity>getParcelableArrayList(KEY_BUNDLE_DATA);

        // refreshSelect needs titleTv and the group views bound above. getData runs last so that
        // the adapter exists by the time getDataFinished arrives, because refreshGridView silently
        // returns while the adapter is null.
        initTitleBarColor();
        refreshSelect();
        presenter = new AlbumPresenter(this);
        initViewByEntities();
        presenter.getData(selectedGroup);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter; the field is nulled, so group-item clicks after this point would
        // fail.
        presenter.recyclePresenter();
        presenter = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Group and dropdown state are always saved, but the selection only when an adapter exists
        // and holds at least one entry.
        outState.putInt(KEY_BUNDLE_DATA_SELECTED_GROUP, selectedGroup.ordinal());
        outState.putBoolean(KEY_BUNDLE_DATA_SHOW_GROUP_CONTENT, showSelectLayout);
        if (adapter == null){
            return;
        }
        ArrayList<BaseAlbumEntity> ents = adapter.getSelectedEntities();
        if (ents != null && ents.size() > 0) {
            outState.putParcelableArrayList(KEY_BUNDLE_DATA, ents);
        }
    }

    private void initTitleBarColor() {
        // Makes the status bar translucent and sizes a placeholder view to the status bar height,
        // so the title bar content sits below it.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        View statusBarView = findViewById(SdkConstants.Ids.statusBarView);
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(this);
        statusBarView.setLayoutParams(lp);
        LIVTheme theme = SdkContext.getInstance().getTheme();
        int titleColor = SdkContext.getInstance().getTheme().getLIVNavigationTitleColor();
        findViewById(SdkConstants.Ids.titleBarId).setBackground(theme.getLIVNavigationBarDrawable());
        titleTv.setTextColor(titleColor);
        // mutate() keeps the tint from spreading through shared drawable state to other uses of
        // the same drawable.
        Drawable tintDrawable = DrawableCompatUtil.tintColor(ChatTheme.getInstance().titleBarColor,titleColor).mutate();
        backIv.setImageDrawable(tintDrawable);
    }

    private void initViewByEntities() {
        // The adapter starts empty; real entries and the restored selection arrive later through
        // getDataFinished and refreshGridView.
        adapter = new PictureSelectorAdapter(this, new ArrayList<BaseAlbumEntity>(), new ArrayList<BaseAlbumEntity>());
        gridView.setAdapter(adapter);
        // The count starts at 0 here, so the bottom bar is hidden until something is selected.
        setSelectedPicture(adapter.getSelectedEntities().size());
        adapter.setSelectedListener(new PictureSelectorAdapter.SelectedListener() {
            @Override
            public void onSelected(int pictureCount) {
                setSelectedPicture(pictureCount);
            }

            @Override
            public void onSelectedVideosTooMuch(int maxCount) {
                showErrorToast(getResources().getString(SdkConstants.Strings.videosTooMuchFormat, maxCount));
            }

            @Override
            public void onSelectedVideoDurationTooLong(long allDuration) {
                showErrorToast(getResources().getString(SdkConstants.Strings.durationTooLong));
            }

            @Override
            public void onSelectedTooLarge(long maxSize) {
                showErrorToast(getResources().getString(SdkConstants.Strings.sizeTooLargeFormat, convertFileSize(maxSize)));
            }

            @Override
            public void onSelectedPicturesTooMuch(int maxCount) {
                showErrorToast(getResources().getString(SdkConstants.Strings.picturesTooMuchFormat, maxCount));
            }

            // Picks the largest unit the size reaches, using integer division, so fractions are
            // truncated: 5,242,880 gives "5M", 1,572,864 gives "1M" and 1023 gives "1023B".
            private String convertFileSize(long size) {
                if (size >= 1024 * 1024 * 1024) {
                    return String.format(Locale.US, "%dG", size / (1024 * 1024 * 1024));
                }
                if (size >= 1024 * 1024) {
                    return String.format(Locale.US, "%dM", size / (1024 * 1024));
                }
                if (size >= 1024) {
                    return String.format(Locale.US, "%dK", size / (1024));
                }

                return String.format(Locale.US, "%dB", size);
            }

        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one selected video is compressed and its compressed data is returned
                // instead. Pictures, or a video among several entries, go back unchanged as a
                // list.
                if (adapter == null) return;
                ArrayList<BaseAlbumEntity> selected = adapter.getSelectedEntities();
                if (selected != null && selected.size() == 1 && selected.get(0) instanceof VideoEntity){
                    videoCompressProcessing((VideoEntity)selected.get(0));
                }else {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra(KEY_INTENT_SELECTED_PICTURE_ENTITIES, selected);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * A count of zero or less hides the bottom bar. Otherwise the "%d" in the format string is
     * replaced with the count, and the theme color is applied to one character starting where the
     * placeholder stood; for example "%d selected" with count 3 gives "3 selected" with "3"
     * colored.
     */
    private void setSelectedPicture(int count) {
        if (count <= 0) {
            hideBottomLayout(bottomLayout);
            return;
        }
        showBottomLayout(bottomLayout);
        int color = SdkContext.getInstance().getTheme().getLIVThemeColor();
        String countStr = getResources().getString(SdkConstants.Strings.selectedCountFormat);
        int indexOfCount = countStr.indexOf("%d");
        countStr = countStr.replace("%d", String.valueOf(count));
        SpannableStringBuilder builder = new SpannableStringBuilder(countStr);
        builder.setSpan(new ForegroundColorSpan(color), indexOfCount, indexOfCount + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        selectedPictureTv.setText(builder);
    }


    /**
     * Presenter callback carrying the entries of the requested group; they are paired with the
     * restored selection, if any.
     */
    @Override
    public void getDataFinished(ArrayList<BaseAlbumEntity> entities) {
        refreshGridView(entities, this.selectedEntities);
    }

    /**
     * Syncs the dropdown visibility, arrow icon and title with showSelectLayout and selectedGroup.
     * Each call rebinds the listeners and rebuilds the group items, so their checkmarks and
     * captured "selected" flags follow the current group.
     */
    private void refreshSelect() {
        if (showSelectLayout) {
            selectContentLayout.setVisibility(View.VISIBLE);
            selectIconIv.setImageResource(SdkConstants.Drawables.selectIconOpened);
        } else {
            selectContentLayout.setVisibility(View.GONE);
            selectIconIv.setImageResource(SdkConstants.Drawables.selectIconClosed);
        }

        switch (selectedGroup) {
            case ALL:
                titleTv.setText(SdkConstants.Strings.allTitle);
                break;
            case PIC:
                titleTv.setText(SdkConstants.Strings.picTitle);
                break;
            case VIDEO:
                titleTv.setText(SdkConstants.Strings.videoTitle);
                break;
            default:
                // Reached only if AlbumGroup gains a constant not handled above.
                throw new IllegalArgumentException("unknown group,group=" + selectedGroup);
        }

        titleSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title toggles the dropdown open or closed.
                showSelectLayout = !showSelectLayout;
                refreshSelect();
            }
        });

        // A touch on the board around the open dropdown closes it and consumes the event, so the
        // grid underneath does not react.
        albumGroupForegroundBoardView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showSelectLayout = false;
                    refreshSelect();
                    v.performClick();
                }
                return true;
            }
        });

        // Rebuilt on every refresh, so a group change takes effect in the item checkmarks.
        initSpinner();

    }

    private void initSpinner() {
        View allLayout = findViewById(SdkConstants.Ids.groupAllLayoutId);
        View picLayout = findViewById(SdkConstants.Ids.groupPicLayoutId);
        View videoLayout = findViewById(SdkConstants.Ids.groupVideoLayoutId);
        initGroupItem(allLayout, AlbumGroup.ALL);
        initGroupItem(picLayout, AlbumGroup.PIC);
        initGroupItem(videoLayout, AlbumGroup.VIDEO);
    }

    /**
     * The selected flag is captured at bind time, and the divider is hidden on the last AlbumGroup
     * constant. Clicking the current group only closes the dropdown. Clicking another group
     * switches to it, requests its data and clears the restored selection, so the next
     * getDataFinished passes an empty list instead of entries chosen earlier.
     */
    private void initGroupItem(View layout, final AlbumGroup currentGroup) {
        TextView titleTv = ((TextView)layout.findViewById(SdkConstants.Ids.groupItemTitleId));
        final ImageView selectIV = ((ImageView)layout.findViewById(SdkConstants.Ids.groupItemSelectIconId));
        final boolean selected = currentGroup == selectedGroup;
        boolean isLast = (currentGroup.ordinal() == AlbumGroup.values().length - 1);
        View bottom = layout.findViewById(SdkConstants.Ids.groupItemDividerId);
        switch (currentGroup) {
            case ALL:
                titleTv.setText(SdkConstants.Strings.allTitle);
                break;
            case PIC:
                titleTv.setText(SdkConstants.Strings.picTitle);
                break;
            case VIDEO:
                titleTv.setText(SdkConstants.Strings.videoTitle);
                break;
            default:
                throw new IllegalArgumentException("unknown group,group=" + currentGroup);
        }
        selectIV.setVisibility(selected ? View.VISIBLE : View.GONE);
        bottom.setVisibility(isLast ? View.GONE : View.VISIBLE);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected) {
                    selectedGroup = currentGroup;
                    presenter.getData(currentGroup);
                    if (selectedEntities != null) {
                        selectedEntities.clear();
                    }
                }
                showSelectLayout = false;
                refreshSelect();
            }
        });
    }

    /**
     * Does nothing while the adapter is null. Otherwise it replaces the data and updates the
     * bottom bar from the adapter's own selected count before the grid is redrawn.
     */
    private void refreshGridView(ArrayList<BaseAlbumEntity> allEntities, ArrayList<BaseAlbumEntity> selectedEntities) {
        if (adapter == null) {
            return;
        }

        adapter.setData(allEntities, selectedEntities);
        setSelectedPicture(adapter.getSelectedEntities().size());
        adapter.notifyDataSetChanged();
    }


    /**
     * Loaded once on first use and then reused.
     */
    private Animation getBottomLayoutAnimation(){
        if (bottomLayoutAnimation == null) {
            bottomLayoutAnimation = AnimationUtils.loadAnimation(this, SdkConstants.Anims.slideAnim);
        }

        return bottomLayoutAnimation;
    }

    /**
     * 使bottomLayout从显示到不显示,
     */
    private void hideBottomLayout(final View viewBottomLayout) {
        // The visibility check keeps an already hidden bar from replaying the animation. The
        // interpolator 1 - input plays the shared slide in reverse, and clearAnimation stops any
        // slide still running.
        if (viewBottomLayout.getVisibility() != View.GONE) {
            viewBottomLayout.clearAnimation();
            Animation anim = getBottomLayoutAnimation();
            anim.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    return 1 - input;
                }
            });

            viewBottomLayout.startAnimation(anim);
            viewBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 使bottomLayout从不显示到显示
     *
     * @param viewBottomLayout layout
     */
    private void showBottomLayout(final View viewBottomLayout) {
        // Mirrors hideBottomLayout with an identity interpolator, so the shared slide plays
        // forward; it only runs when the bar is not already visible.
        if (viewBottomLayout.getVisibility() != View.VISIBLE) {
            viewBottomLayout.clearAnimation();

            Animation anim = getBottomLayoutAnimation();
            anim.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    return t;
                }
            });

            viewBottomLayout.startAnimation(anim);
            viewBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The animator runs from 0 to 1 over 300 ms on an ease curve. The evaluator applies the values
     * as side effects, with scale going from 0.5 to 1 and alpha from 0 to 1; for example, fraction
     * 0.5 gives scale 0.75 and alpha 0.5.
     */
    private void initToastAnimator() {
        toastAnimator = ObjectAnimator.ofFloat(0, 1.0f);
        toastAnimator.setInterpolator(PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f));
        toastAnimator.setEvaluator(new TypeEvaluator<Float>() {
            @Override
            public Float evaluate(float fraction, Float startValue, Float endValue) {
                final float minScaleX = 0.5F;
                float scale = fraction * (1 - minScaleX) + minScaleX;
                float alpha = 1.0f * fraction + 0.0f;
                toastLayout.setScaleX(scale);
                toastLayout.setScaleY(scale);
                toastTv.setAlpha(alpha);
                toastLayout.setAlpha(alpha);
                return fraction;
            }
        });
        toastAnimator.setDuration(300L);
    }

    /**
     * A toast shown while another is animating restarts the animation from the start. The toast
     * hides 1500 ms later unless a newer one came first: with toasts at 0 ms and 1000 ms, the
     * first timer fires at 1500 ms, finds the token changed and skips, and the second timer hides
     * it at 2500 ms.
     */
    private void showErrorToast(String errorMsg){
        toastTv.setText(errorMsg);
        if (toastAnimator == null) {
            initToastAnimator();
        }

        if (toastAnimator.isRunning()) {
            toastAnimator.cancel();
        }
        toastLayout.setVisibility(View.VISIBLE);
        toastAnimator.start();
        toastLayoutUnVisibleToken = System.currentTimeMillis();
        toastLayout.postDelayed(new Runnable() {
            // Captured when the runnable is built, i.e. the timestamp just assigned for this
            // toast.
            private long token = toastLayoutUnVisibleToken;

            @Override
            public void run() {
                if (toastLayoutUnVisibleToken == token) {
                    toastLayout.setVisibility(View.GONE);
                }
            }
        }, 1500L);
    }

    /**
     * The dialog is shown on the UI thread before compression starts in the background. Each
     * callback returns early once the activity is destroyed and otherwise posts its work to the UI
     * thread. Success returns the compressed data and finishes. Failure hides the dialog and shows
     * a toast, leaving the selection in place so the user can press send again.
     */
    private void videoCompressProcessing(final VideoEntity videoEntity){
        showCompressDialogView();
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                VideoCompressor compressor = new VideoCompressor();
                compressor.compress(videoEntity, new VideoCompressor.CompressListener() {
                    @Override
                    public void onProgress(final float progress) {
                        if (isDestroyed()){
                            return;
                        }
                        ThreadHelper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateCompressDialogProgress(progress);
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        if (isDestroyed()){
                            return;
                        }
                        ThreadHelper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissCompressDialogView();
                                showErrorToast(getResources().getString(SdkConstants.Strings.compressFailed));
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final VideoCompressData compressVideoData) {
                        if (isDestroyed()){
                            return;
                        }
                        ThreadHelper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissCompressDialogView();
                                Intent intent = new Intent();
                                intent.putExtra(KEY_INTENT_SELECTED_VIDEO, compressVideoData);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The foreground board is shown along with the dialog so that it swallows touches meant for
     * the grid while compression runs.
     */
    private void showCompressDialogView(){
        compressProgressDialogView.setVisibility(View.VISIBLE);
        foregroundBoard.setVisibility(View.VISIBLE);
    }

    private void dismissCompressDialogView(){
        compressProgressDialogView.setVisibility(View.GONE);
        foregroundBoard.setVisibility(View.GONE);
    }

    /**
     * Called on the UI thread with each progress value the compressor reports.
     */
    private void updateCompressDialogProgress(float progress){
        circleProgress.setProgress(progress);
    }
}
