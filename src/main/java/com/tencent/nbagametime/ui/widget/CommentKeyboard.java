/*
 * A comment input bar with a text box and send button, a like button with its count, a
 * comment-count label that trades places with an article button, and an optional size button. The
 * constructor inflates the child views from view_comment_keyboard and onFinishInflate looks them
 * up, so setters that touch views need both to have run. Sends, likes and size changes leave the
 * widget only as EventBus posts. AutoHeightLayout's soft-keyboard callbacks hide and restore
 * rightLayout and post EventEggController. Like and comment counts are stored through AppCount's
 * shared per-newsId values.
 */
package com.tencent.nbagametime.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midavel.base.utils.AnimUtil;
import com.midavel.base.utils.ArithUtil;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.events.EventEggController;
import com.tencent.nbagametime.model.event.EventChangeSize;
import com.tencent.nbagametime.model.event.EventCommentSend;
import com.tencent.nbagametime.model.event.EventLFav;
import com.tencent.nbagametime.model.event.EventReplySend;
import com.tencent.nbagametime.nba.manager.login.LoginManager;

import org.greenrobot.eventbus.EventBus;

import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.AutoHeightLayout;
import sj.keyboard.widget.EmoticonsEditText;

public class CommentKeyboard extends AutoHeightLayout implements View.OnClickListener, EmoticonsEditText.OnBackKeyClickListener {
    /**
     * True while the input answers someone. showReplyInput sets it and clearInput clears it, and
     * it makes send post EventReplySend.
     */
    public boolean isReply;
    // 点赞数
    private long likeCount;
    // 评论数
    private long commentCount;
    private LinearLayout inputRootLayout;
    private RelativeLayout inputLayout;
    protected EmoticonsEditText editText;
    private ImageView likeIcon;
    private ImageView changeSizeButton;
    private TextView likeCountText;
    private TextView likeAnimText;
    public TextView commentText;
    private TextView articleButton;
    private TextView sendButton;
    private View likeLayout;
    /**
     * Records which of commentText and articleButton is showing; it becomes true after
     * switchWithAnimation(true) has brought the article button in.
     */
    private boolean isArticleMode;
    /**
     * When set, send always posts a reply, and neither keyboard callback touches rightLayout after
     * setOnly4Reply hid it.
     */
    private boolean isOnly4Reply;
    /**
     * Keeps rightLayout hidden after the keyboard closes; OnSoftPop still hides it when the
     * keyboard opens.
     */
    private boolean isLongEdit = false;
    /**
     * The 50 dp slide distance used by switchWithAnimation, converted to pixels once here.
     */
    private int translateDistance;
    private int keyboardHeight;
    private int editWidth;
    /**
     * A name shown as "回复" plus the name in the hint when the keyboard opens outside reply mode.
     */
    private String preparedHint;
    // 底部描述
    private TextView relativeDescView;
    // 保存底部描述初始bottomMargin
    private int savedBottomMargin;
    /**
     * True for 500 ms after either switch button is tapped, which outlasts the 300 ms slide.
     */
    public boolean clickLocked;
    public boolean adobeTracking = true;
    /**
     * When set and not idle, send is refused with a loading toast.
     */
    private SwipeToLoadLayout swipeLayout;
    private long oldFavCount;
    private long oldCommentCount;
    private String adobeParam1;
    private String adobeParam2;
    // 是否显示切换大小的按钮
    private final boolean showSizeButton;
    private LinearLayout rightLayout;
    private Context context;

    /**
     * Reads the first attribute of the CommentKeyboard styleable as showSizeButton (default false)
     * and converts the fixed dp sizes to pixels. It then inflates view_comment_keyboard into this
     * layout; the views are looked up later, in onFinishInflate.
     */
    public CommentKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CommentKeyboard);
        showSizeButton = arr.getBoolean(0, false);
        this.context = context;
        translateDistance = DensityUtil.dp2px(getContext(), 50);
        keyboardHeight = DensityUtil.dp2px(getContext(), 226);
        editWidth = ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 30);
        LayoutInflater.from(context).inflate(R.layout.view_comment_keyboard, this);
        arr.recycle();
    }

    /**
     * Runs after the constructor when the bar is inflated from XML, so the children added there
     * can be found. All listeners are attached here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inputRootLayout = findViewById(R.id.input_root_layout);
        inputLayout = findViewById(R.id.layout_input);
        rightLayout = findViewById(R.id.layout_right);
        editText = findViewById(R.id.et_comment);
        commentText = findViewById(R.id.tv_comment);
        articleButton = findViewById(R.id.tv_article);
        likeIcon = findViewById(R.id.iv_like);
        likeCountText = findViewById(R.id.tv_like_count);
        likeAnimText = findViewById(R.id.tv_like_add);
        likeLayout = findViewById(R.id.layout_like);
        sendButton = findViewById(R.id.btn_send);
        changeSizeButton = findViewById(R.id.changeSize);

        editText.setOnBackKeyClickListener(this);
        changeSizeButton.setVisibility(showSizeButton ? View.VISIBLE : View.GONE);
        editText.setOnTouchListener((v, event) -> onEditTouch(v, event));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is capped at 1000 characters. Pasting 1200 shows a toast, and setText
                // keeps the first 1000, which fires afterTextChanged again with 1000 characters.
                // That second pass updates the send button and the description, so this pass
                // returns.
                if (s.length() > 1000) {
                    ToastUtils.show(R.string.text_input_overflow);
                    editText.setText(s.subSequence(0, 1000));
                    return;
                }
                // Any non-empty text, spaces included, enables send; emptying the box disables it
                // again.
                sendButton.setEnabled(!TextUtils.isEmpty(s));
                updateRelativeDescPosition();
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> onEditFocusChange(v, hasFocus));
        likeLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Tapping the article button switches back to showing the comment count
        // (switchWithAnimation(false)).
        articleButton.setOnClickListener(new ThrottleFirstClickListener() {

            @Override
            public void onThrottleClick(View v) {
                // The lock is raised before the slide starts and dropped 500 ms later by a call
                // posted on the tapped view.
                CommentKeyboard.this.clickLocked = true;
                switchWithAnimation(false);
                v.postDelayed(() -> unlockClick(), 500);
            }

            private void unlockClick() {
                CommentKeyboard.this.clickLocked = false;
            }
        });

        // Tapping the comment count switches to article mode (switchWithAnimation(true)) under the
        // same 500 ms lock.
        commentText.setOnClickListener(new ThrottleFirstClickListener() {

            @Override
            public void onThrottleClick(View v) {
                if (adobeTracking && !TextUtils.isEmpty(adobeParam1)) {
                    TextUtils.isEmpty(adobeParam2);
                }
                CommentKeyboard.this.clickLocked = true;
                CommentKeyboard.this.adobeTracking = true;
                switchWithAnimation(true);
                v.postDelayed(() -> unlockClick(), 500);
            }

            private void unlockClick() {
                CommentKeyboard.this.clickLocked = false;
            }
        });
        changeSizeButton.setOnClickListener(new ThrottleFirstClickListener() {

            @Override
            public void onThrottleClick(View v) {
                // Size changes are only announced; whoever subscribes to EventChangeSize does the
                // work.
                EventBus.getDefault().post(new EventChangeSize());
            }
        });
    }

    /**
     * On touch the box is made focusable if it is not focused yet. Returning false lets the text
     * box still handle the touch itself, taking focus and placing the cursor.
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        if (!editText.isFocused()) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        }
        return false;
    }

    /**
     * Losing focus closes the soft keyboard.
     */
    private void onEditFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        }
    }

    // 输入变化后更新底部相关描述位置
    private void updateRelativeDescPosition() {
        // There is nothing to move until setRelativeDescView has been called.
        if (relativeDescView == null) {
            return;
        }
        // The description view must sit in a FrameLayout, or this cast throws.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) relativeDescView.getLayoutParams();
        // The first bottom margin seen is saved. A stored 0 counts as not yet saved, so a margin
        // of 0 is read again on each call.
        if (savedBottomMargin == 0) {
            savedBottomMargin = params.bottomMargin;
        }
        // The 20 ms delay lets the input bar lay out after the text change, so its new height is
        // read. The params object captured here is the one later applied.
        inputRootLayout.postDelayed(() -> applyBottomMargin(params), 20);
    }

    private void applyBottomMargin(FrameLayout.LayoutParams params) {
        // The description's bottom margin becomes the bar's current height: a bar 144 px tall
        // gives a margin of 144.
        params.bottomMargin = inputRootLayout.getHeight();
        relativeDescView.setLayoutParams(params);
    }

    @Override
    public void onBackKeyClick() {
        // The back key closes the keyboard but keeps a plain comment draft; only a reply draft is
        // dropped.
        hideInput(false);
    }

    public void setOldFavAndCommentNum(long oldFavNum, long oldCommentCount) {
        this.oldFavCount = oldFavNum;
        this.oldCommentCount = oldCommentCount;
    }

    public void setCommentAdobeData(String param1, String param2) {
        this.adobeParam1 = param1;
        this.adobeParam2 = param2;
    }

    /**
     * Returns the box to a single line, the default hint and empty text outside reply mode. It
     * does nothing before onFinishInflate has found editText.
     */
    public void clearInput() {
        if (editText != null) {
            editText.setMaxLines(1);
            editText.setHint(R.string.comment_hint);
            editText.setText("");
            isReply = false;
        }
    }

    public void hideInput(boolean clear) {
        // Acts only while isSoftKeyboardPop() reports the keyboard open. The text is then cleared
        // when clear is true or a reply is in progress.
        if (isSoftKeyboardPop()) {
            EmoticonsKeyboardUtils.closeSoftKeyboard(this);
            if (clear || this.isReply) {
                clearInput();
            }
        }
    }

    /**
     * Opens the soft keyboard on the comment box, or closes it as hideInput(false) does.
     */
    public void showSoftKeyboard(boolean show) {
        if (!show) {
            hideInput(false);
            return;
        }
        // Focus comes first so that showSoftInput targets the text box; a null InputMethodManager
        // leaves the keyboard closed.
        editText.requestFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * 设置只能回复，回复键盘设置
     * 1.只有输入法
     * 2.可发送信息
     */
    public void setOnly4Reply(boolean isOnly4Reply) {
        this.isOnly4Reply = isOnly4Reply;
        // Before onFinishInflate, rightLayout is null and only the flag is stored. Passing false
        // never shows rightLayout here; that waits for OnSoftClose.
        if (isOnly4Reply && rightLayout != null) {
            rightLayout.setVisibility(GONE);
        }
    }

    public void setPreparedHint(String name) {
        preparedHint = name;
    }

    /** The like button shows whether the article is liked: the lit icon and accent count, or not. */
    public void setHasFav(boolean hasFav) {
        likeIcon.setImageResource(hasFav ? R.drawable.icon_like_on : R.drawable.icon_like_nor);
        likeCountText.setTextColor(ColorUtil.getColor(getContext(), hasFav ? R.color.colorAccent : R.color.colorGreyBlue));
    }

    /**
     * Shows the article's counts. A count raised locally (AppCount's floors for newsId) is kept
     * when the server's number is older.
     */
    public void setArticleData(long commentNum, long upNum, String newsId) {
        likeCount = AppCount.getShared().clampToFloor(upNum, newsId);
        likeCountText.setText(ArithUtil.formatCount(likeCount));
        commentCount = AppCount.getShared().clampToOtherFloor(commentNum, newsId);
        showCommentCount();
    }

    /** One comment more (posted) or, when removed, one less; the count is kept for newsId. */
    public void updateCommentCount(boolean removed, String newsId) {
        // Math.max keeps the count from going negative: removing at 0 leaves 0, and posting at 5
        // gives 6. The new value is stored as newsId's other floor before display.
        commentCount = Math.max(0, commentCount + (removed ? -1 : 1));
        AppCount.getShared().setOtherFloor(commentCount, newsId);
        showCommentCount();
    }

    private void showCommentCount() {
        // A count of zero shows the label_comment text instead of "0".
        commentText.setText(commentCount > 0 ? ArithUtil.formatCount(commentCount)
                : getContext().getString(R.string.label_comment));
    }

    /** Opens the input as a reply, with the hint naming whom it answers (e.g. "回复nick"). */
    public void showReplyInput(String hint) {
        // isReply is set before the keyboard opens, so send posts EventReplySend and a later
        // hideInput clears the draft.
        isReply = true;
        editText.setHint(hint);
        EmoticonsKeyboardUtils.openSoftKeyboard(editText);
    }

    /**
     * A like count for newsId from a like made elsewhere: the count is shown and kept, and the
     * like state too when updateFavState is set.
     */
    public void setReplyTarget(long favNum, String newsId, boolean hasFav, boolean updateFavState) {
        // favNum is written to AppCount before the local count changes; setArticleData later reads
        // it back through clampToFloor.
        AppCount.getShared().setFloor(favNum, newsId);
        likeCount = favNum;
        likeCountText.setText(ArithUtil.formatCount(likeCount));
        if (updateFavState) {
            setHasFav(hasFav);
        }
    }

    @Override
    public void OnSoftClose() {
        // Posts EventEggController with true on close, and with false in OnSoftPop on open, before
        // either callback can return early.
        EventBus.getDefault().post(new EventEggController(true));
        // The box shrinks back to one line. rightLayout comes back only when neither
        // only-for-reply nor long-edit mode is on.
        editText.setMaxLines(1);
        if (isOnly4Reply) {
            return;
        }

        if (isLongEdit) {
            return;
        }
        rightLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnSoftPop(int height) {
        EventBus.getDefault().post(new EventEggController(false));
        super.OnSoftPop(height);
        // Outside reply mode, a prepared name becomes the hint on every opening; clearInput puts
        // the default hint back.
        if (!isReply && !TextUtils.isEmpty(preparedHint)) {
            editText.setHint("回复" + preparedHint);
        }
        if (isOnly4Reply) {
            return;
        }
        // rightLayout stays hidden while the keyboard is up; in only-for-reply mode it is already
        // hidden.
        rightLayout.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == likeLayout) {
            // Without a network the like is refused with a toast and no animation.
            if (!NetworkUtil.isNetworkAvailable(this.getContext())) {
                ToastUtils.show(R.string.net_error);
                return;
            }
            likeIcon.clearAnimation();
            AnimUtil.playLikeAnim(likeAnimText);
            // The icon is scaled by each value the animator produces. The liked icon, accent
            // colour and count change only when it ends.
            new BounceAnimator(1, 1.5f) {
                @Override
                public void onUpdate(ValueAnimator animation) {
                    likeIcon.setScaleX((float) animation.getAnimatedValue());
                    likeIcon.setScaleY((float) animation.getAnimatedValue());
                }

                @Override
                public void onEnd(Animator animation) {
                    likeIcon.setImageResource(R.drawable.icon_like_on);
                    likeCountText.setTextColor(ColorUtil.getColor(getContext(), R.color.colorAccent));
                    // The pre-increment means the shown count and the event agree: 41 becomes 42,
                    // and EventLFav carries 42.
                    likeCountText.setText(ArithUtil.formatCount(++likeCount));
                    EventBus.getDefault().post(new EventLFav(likeCount));
                }
            }.start();
        } else if (v == sendButton) {
            // While the attached list is refreshing or loading, sending is blocked with an
            // in_loading toast.
            if (swipeLayout != null && !swipeLayout.isIdle()) {
                ToastUtils.show(R.string.in_loading);
                return;
            }
            // Nothing is sent unless LoginManager.checkAndLogin returns true. The box is not
            // cleared after posting.
            if (LoginManager.checkAndLogin(getContext(), "", null)) {
                // The blank check uses trimmed text, but the reply and comment events carry the
                // untrimmed text.
                if (isReply || isOnly4Reply) {
                    if (editText.getText().toString().trim().length() == 0) {
                        ToastUtils.show(R.string.reply_empty);
                    } else {
                        EventBus.getDefault().post(new EventReplySend(editText.getText().toString()));
                    }
                } else if (editText.getText().toString().trim().length() == 0) {
                    ToastUtils.show(R.string.comment_reply);
                } else {
                    EventBus.getDefault().post(new EventCommentSend(editText.getText().toString()));
                }
            }
        }
    }

    /**
     * true slides commentText down by translateDistance and fades it out, while articleButton
     * moves back to its place and fades in; false does the reverse upward. Each slide runs only on
     * an actual mode change. A repeated call animates nothing but still sets isArticleMode.
     */
    public void switchWithAnimation(boolean reuseKeyboard) {
        // Does nothing before onFinishInflate has found both views.
        if (articleButton == null || commentText == null) return;
        commentText.clearAnimation();
        articleButton.clearAnimation();
        if (reuseKeyboard && !isArticleMode) {
            commentText.animate().translationY(translateDistance).alpha(0).setDuration(300).start();
            articleButton.animate().translationY(0).alpha(1).setDuration(300).start();
        } else if (!reuseKeyboard && isArticleMode) {
            articleButton.animate().translationY(-translateDistance).alpha(0).setDuration(300).start();
            commentText.animate().translationY(0).alpha(1).setDuration(300).start();
        }
        isArticleMode = reuseKeyboard;
    }

    /**
     * Sets the view whose bottom margin follows the bar height in updateRelativeDescPosition; it
     * must be a child of a FrameLayout.
     */
    public void setRelativeDescView(TextView view) {
        relativeDescView = view;
    }

    public void setSwipeToLoadLayout(SwipeToLoadLayout layout) {
        swipeLayout = layout;
    }

    public void setKeybordColor(int color) {
        inputRootLayout.setBackgroundColor(color);
    }

    public void setEditTextBackground(int drawbleId) {
        editText.setBackgroundResource(drawbleId);
    }

    public void setEditTextColor(int color) {
        editText.setTextColor(color);
    }

    /**
     * Like setOnly4Reply, this hides rightLayout at once when views exist; OnSoftClose then keeps
     * it hidden.
     */
    public void setLongEditText(boolean isLongEdit) {
        this.isLongEdit = isLongEdit;
        if (isLongEdit && rightLayout != null) {
            rightLayout.setVisibility(GONE);
        }
    }

    /**
     * Height changes are ignored.
     */
    @Override
    public void onSoftKeyboardHeightChanged(int height) {

    }

}
