/*
 * Builds, in code rather than from XML, a white title bar for an ad landing page, using the
 * RelativeLayout itself as the container. The constructor only stores the Context, so every view
 * field stays null until init() runs initDefault(). initDefault() adds a 1dp bottom divider, a 2dp
 * loading strip over it that starts at zero width, and an exit button wrapped in a container on
 * the left. It then adds a centred single-line title and, on the right, a refresh/share button and
 * a back button that are both hidden. The getters hand these views to callers. Every size is a dp
 * value multiplied by QADUtil.sDensity and cut to an int.
 */
package com.tencent.qqlive.qadcore.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.qadconfig.util.QADUtil;

public class QADCommonLPTitleBar extends RelativeLayout {
    /**
     * Returned by getTitleBarHeightInDp; initDefault does not use it to size the bar.
     */
    protected int mTitleBarHeightInDp = 45;
    /**
     * Set as the id of the refresh/share button so that the back button's LEFT_OF rule can find it
     * among this bar's children.
     */
    protected static final int rightButtonId = 105;
    protected Context mContext;
    protected RelativeLayout mTitleBar = null;
    protected ImageView mLoadingView = null;
    protected View mExitButton = null;
    protected View mExitView = null;  // 容纳退出按钮
    protected TextView mTitleView = null;
    protected View mRefreshAndShareButton = null;
    protected View mBackButton = null;    // 返回

    public QADCommonLPTitleBar(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Must be called once before any getter is used, because the fields stay null until then; a
     * second call would add a second copy of every child.
     */
    public void init() {
        initDefault();
    }

    protected void initDefault() {
        // The bar is this view, so getTitleBar returns this and every addView below adds to it.
        mTitleBar = this;

        // 初始化 titlebar背景颜色
        setBackgroundColor(Color.WHITE);

        // 分割线
        TextView titleBarSplitLine = new TextView(mContext);
        // The height is 1dp truncated to whole pixels: density 2.75 gives 2px, and density 0.75
        // gives 0px, which hides the line.
        RelativeLayout.LayoutParams splitlineLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(QADUtil.sDensity * 1));
        splitlineLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleBarSplitLine.setBackgroundColor(0x21000000); // 分割线
        mTitleBar.addView(titleBarSplitLine, splitlineLayoutParam);

        // loading
        mLoadingView = new ImageView(mContext);
        mLoadingView.setBackgroundColor(0xFFFF7000);
        // The width starts at 0, so the 2dp strip stays invisible until its width is changed
        // through getTitleBarLoadingView; it is added after the divider, so it draws on top of it
        // at the bottom.
        RelativeLayout.LayoutParams loadDialogLayoutParams = new RelativeLayout.LayoutParams(0, (int) (2 * QADUtil.sDensity));
        loadDialogLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mTitleBar.addView(mLoadingView, loadDialogLayoutParams);

        // 退出按钮
        mExitButton = this.createImageButton("images/ad_close.png");
        // The image does not consume touches, so taps reach the enclosing mExitView container
        // instead.
        mExitButton.setClickable(false);
        RelativeLayout.LayoutParams exitButtonLayoutParams = new RelativeLayout.LayoutParams((int)(24 * QADUtil.sDensity), (int)(24 * QADUtil.sDensity));
        exitButtonLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mExitView = new RelativeLayout(mContext);
        ((RelativeLayout) mExitView).addView(mExitButton, exitButtonLayoutParams);

        // 退出按钮容器
        RelativeLayout.LayoutParams exitViewLayoutParams = new RelativeLayout.LayoutParams((int)(24 * QADUtil.sDensity), (int)(24 * QADUtil.sDensity));
        // The container is the same 24dp square as the button, sits 24dp from the left edge and is
        // centred vertically.
        exitViewLayoutParams.leftMargin = (int)(24 * QADUtil.sDensity);
        exitViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL); // 垂直居中
        exitViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT); // 左对齐
        mTitleBar.addView(mExitView, exitViewLayoutParams);

        // title
        FrameLayout titleFrame = new FrameLayout(mContext);
        mTitleView = new TextView(mContext);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        mTitleView.getPaint().setFakeBoldText(true);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setText("正在载入...");
        mTitleView.setTextColor(0xFF222222); // 深灰
        FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleLayoutParams.gravity = Gravity.CENTER;
        titleFrame.addView(mTitleView, titleLayoutParams);

        // title布局
        RelativeLayout.LayoutParams titleFrameLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Equal 88dp margins on both sides keep the title centred and clear of the 24dp icons and
        // their 24dp margins (48dp per side); at density 3 each margin is 264px.
        titleFrameLayoutParams.leftMargin = (int)(88 * QADUtil.sDensity);
        titleFrameLayoutParams.rightMargin = (int)(88 * QADUtil.sDensity);
        titleFrameLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT); // 居中
        mTitleBar.addView(titleFrame, titleFrameLayoutParams);
        
        //分享按钮，当前隐藏
        //刷新按钮，当前隐藏
        mRefreshAndShareButton = this.createImageButton("images/ad_refresh.png");
        mRefreshAndShareButton.setId(QADCommonLPTitleBar.rightButtonId); // 供返回按钮定位
        mRefreshAndShareButton.setVisibility(View.GONE); // 默认隐藏
        RelativeLayout.LayoutParams refreshAndShareLayoutParams = new RelativeLayout.LayoutParams(
                (int)(24 * QADUtil.sDensity), (int)(24 * QADUtil.sDensity));
        refreshAndShareLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        refreshAndShareLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        refreshAndShareLayoutParams.setMargins(0, 0, (int)(24 * QADUtil.sDensity), 0); // 距离右侧 24
        mTitleBar.addView(mRefreshAndShareButton, refreshAndShareLayoutParams);

        // 返回按钮
        mBackButton = this.createImageButton("images/ad_back.png");
        RelativeLayout.LayoutParams backButtonLayoutParams = new RelativeLayout.LayoutParams(
                (int)(24 * QADUtil.sDensity), (int)(24 * QADUtil.sDensity));
        backButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The back button sits directly to the left of the refresh/share button, so both occupy
        // the right side of the bar.
        backButtonLayoutParams.addRule(RelativeLayout.LEFT_OF, QADCommonLPTitleBar.rightButtonId);
        backButtonLayoutParams.setMargins((int)(24 * QADUtil.sDensity), 0, 0, 0);
        mTitleBar.addView(mBackButton, backButtonLayoutParams);
        mBackButton.setVisibility(View.GONE); // 默认隐藏
    }

    public int getTitleBarHeightInDp() {
        return mTitleBarHeightInDp;
    }

    public View getTitleBar() {
        return mTitleBar;
    }

    public ImageView getTitleBarLoadingView() {
        return mLoadingView;
    }

    public View getExitButton() {
        return mExitButton;
    }

    public View getExitView() {
        return mExitView;
    }

    public View getRefreshAndShareButton() {
        return mRefreshAndShareButton;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public View getBackButton() {
        return mBackButton;
    }
    
    public void switchRefreshAndShareImage(boolean isShare) {
        if (isShare) {
            // Each call reloads the image from assets; before init() the getter returns null, so
            // this throws a NullPointerException.
            getRefreshAndShareButton().setBackgroundDrawable(QADUtil.drawableFromAssets("images/ad_share.png", 1.0F));
        } else {
            getRefreshAndShareButton().setBackgroundDrawable(QADUtil.drawableFromAssets("images/ad_refresh.png", 1.0F));
        }
    }

    protected ImageButton createImageButton(String drawableName) {
        ImageButton imageButton = new ImageButton(mContext);
        imageButton.setBackgroundColor(Color.TRANSPARENT);
        // A null or empty name leaves only the transparent background, giving a button with no
        // image.
        if (!TextUtils.isEmpty(drawableName)) {
            imageButton.setBackgroundDrawable(QADUtil.drawableFromAssets(drawableName, 1.0F));
        }
        return imageButton;
    }
    
}
