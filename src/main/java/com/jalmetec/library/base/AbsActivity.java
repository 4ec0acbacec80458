/*
 * Base activity that prepares the window and shared behaviour before subclasses build their
 * screens: it lets content draw into display cutouts, optionally installs a view factory that
 * greys out inflated views, pins the font scale, and binds views with ButterKnife. It registers
 * with EventBus and ActivityUtil in onCreate and undoes both in onDestroy. Touch events go through
 * dispatchTouchEvent, which feeds only gestures that start near the left edge to a swipe detector
 * whose callback either calls onSwipeBack or onBackPressed. Subclasses supply refreshData, which
 * runs on every resume, and receive throttled clicks through onViewClick.
 */
package com.jalmetec.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.LayoutInflaterCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalmetec.library.impl.SwipebackGestureListener;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ActivityUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.notch.HwNotchUtils;
import com.jalmetec.library.utils.notch.RomUtils;
import com.jalmetec.library.utils.notch.XiaomiNotchUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class AbsActivity extends AppCompatActivity {

    private Unbinder unbinder;
    /**
     * Set to this in onCreate, so it is null until then.
     */
    protected Activity activity;
    /**
     * Mirrors the latest onWindowFocusChanged value for subclasses.
     */
    protected boolean hasWindowFocus;
    private boolean swipeEnabled = true;
    private boolean enableHomeJump = true;
    /**
     * When a subclass sets this, a detected swipe calls onSwipeBack instead of onBackPressed.
     */
    protected boolean useSwipeBackHook;

    private GestureDetectorCompat gestureDetector;
    /**
     * Decided on ACTION_DOWN and kept for the whole gesture, so later events of an edge gesture
     * still reach the detector even after the finger leaves the edge.
     */
    private boolean edgeSwipe;
    /**
     * Set by the swipe callback, reset on each ACTION_DOWN.
     */
    private boolean swiped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On Android P and later the platform cutout mode is used; older Huawei and Xiaomi devices
        // with a notch get their vendor-specific equivalent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        } else if (RomUtils.isHuawei() && HwNotchUtils.hasNotch(this)) {
            HwNotchUtils.useNotchArea(getWindow());
        } else if (RomUtils.isXiaomi() && XiaomiNotchUtils.hasNotch(this)) {
            XiaomiNotchUtils.useNotchArea(getWindow());
        }
        // The factory must be installed before super.onCreate, because LayoutInflater accepts only
        // one Factory2 and AppCompat sets its own during onCreate if none is present.
        if (Prefs.getInstance(this).getBoolean("greyMode", false)) {
            LayoutInflaterCompat.setFactory2(getLayoutInflater(), new MyFactory());
        }
        super.onCreate(savedInstanceState);
        // EventBus needs at least one @Subscribe method on the class; the onEvent method below
        // provides it for every subclass.
        EventBus.getDefault().register(this);
        // Tracking each live activity is what lets onBackPressed tell whether this is the last
        // one.
        ActivityUtil.getInstance().addActivity(this);
        this.activity = this;

        gestureDetector = new GestureDetectorCompat(this, new SwipebackGestureListener() {
            @Override
            public void onSwipeBackGesture() {
                swiped = true;
                if (useSwipeBackHook) {
                    onSwipeBack();
                } else {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Runs before inflation so the inflated views measure text with the pinned font scale.
        applyFontScale();
        super.setContentView(layoutResID);
        // The Unbinder is kept so onDestroy can release the bindings; it stays null if a subclass
        // never calls this overload.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            swiped = false;
            // A tenth of the screen width counts as the edge: on a 1080 px wide screen only
            // touches with x below 108 start an edge gesture.
            edgeSwipe = ev.getX() < ScreenUtil.getScreenWidth(activity) / 10;
        }
        if (edgeSwipe && isSwipeEnabled()) {
            gestureDetector.onTouchEvent(ev);
        }
        // Once a swipe has fired, the final ACTION_UP is consumed here and never reaches the view
        // hierarchy, so the view that got the DOWN does not also see a click.
        if (ev.getAction() == MotionEvent.ACTION_UP && edgeSwipe && swiped) {
            return true;
        }
        // Any exception thrown while dispatching to the views is swallowed and the event is
        // reported as handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Subclasses can override this to turn edge swipes off.
     */
    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the first one right after onCreate.
        refreshData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ActivityUtil.getInstance().removeActivity(this);
        // Null when setContentView(int) was never used.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected void onSwipeBack() {
    }

    /**
     * Each view's click goes through a ThrottleFirstClickListener and then to onViewClick; a null
     * entry in views fails with a NullPointerException.
     */
    protected void setOnClickListeners(View... views) {
        for (View v : views) {
            v.setOnClickListener(new ThrottleFirstClickListener() {
                @Override
                public void onThrottleClick(View view) {
                    onViewClick(view);
                }
            });
        }
    }

    protected void onViewClick(View view) {
    }

    protected abstract void refreshData();

    @Subscribe
    public void onEvent(String event) {
        // The keep-screen-on flag is cleared and then added again, so after this event the flag is
        // set.
        if (TextUtils.equals(event, "EVENT_TURNONSCREEN")) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (TextUtils.equals(event, "EVENT_TURNOFFSCREEN")) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.hasWindowFocus = hasFocus;
    }

    @Override
    public void onBackPressed() {
        // Leaving the last screen without a home screen underneath opens the main screen
        if (!ActivityUtil.getInstance().isActivityExist("HomeActivity") && ActivityUtil.getInstance().isLastActivity() && enableHomeJump) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri dataUri = Uri.parse("exampleapp://type.main.0");
            intent.setData(dataUri);
            startActivity(intent);
        }
        // Exceptions from the framework's back handling are printed and not rethrown.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forces fontScale to 1.0 and makes scaledDensity equal density, so the system font-size
     * setting has no effect: with density 3.0, 14sp always becomes 42 px.
     */
    private void applyFontScale() {
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Factory2 that creates views itself so each one can be checked for greying; returning null
     * lets the inflater fall back to its normal creation.
     */
    private static class MyFactory implements LayoutInflater.Factory2 {

        /**
         * Tried in this order for tag names without a package; the first class that loads and
         * constructs wins.
         */
        private final static String[] prefixs = new String[]{
                "androidx.appcompat.widget.",
                "android.widget.",
                "androidx.appcompat.view.",
                "androidx.appcompat.webkit."
        };

        private final static Class[] mConstructorSignature = new Class[]{
                Context.class, AttributeSet.class};
        /**
         * Static cache of constructors keyed by full class name, shared by all inflations; names
         * that fail to load are not cached and are retried each time.
         */
        private final static HashMap<String, Constructor<? extends View>> mConstructorMap =
                new HashMap<>();

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            Log.d("MyFactory", "onCreateView: " + name);
            // Only the four-argument variant is used by the inflater through Factory2; this one
            // just logs.
            return null;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = createViewFromPrefixs(name, context, attrs);
            if (view == null) {
                view = createViewByName(name, context, attrs);
            }
            applyGreyIfNeeded(name, view, attrs);
            return view;
        }

        private void applyGreyIfNeeded(String name, View view, AttributeSet attrs) {
            if (view == null) {
                return;
            }

            // An android:tag of "nogrey" opts a view out before any other check.
            if (TextUtils.equals("nogrey", attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "tag"))) {
                return;
            }

            // Views whose tag name contains ImageView or TextView are greyed, as is any view
            // tagged "grey".
            if (name.contains("NBAImageView") || name.contains("CropImageView") || name.contains("ImageView") || name.contains("TextView")
                    || TextUtils.equals("grey", attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "tag"))) {
                greyOut(view);
            }
            // The src check compares the raw attribute string as written in the layout XML.
            if (name.contains("ImageView") && TextUtils.equals("@drawable/icon_great", attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "src"))) {
                greyOut(view);
            }
        }

        private void greyOut(View view) {
            // 新建一个画笔
            Paint mGreyPaint = new Paint();
            // 创建一个颜色矩阵
            ColorMatrix matrix = new ColorMatrix();
            // Red, green and blue rows are identical weighted sums of the input channels, so every
            // pixel ends with equal R, G and B, which is grey; the alpha row passes alpha through
            // unchanged.
            float[] redVector = new float[]{0.213f, 0.715f, 0.072f, 0, 0};
            float[] greenVector = new float[]{0.213f, 0.715f, 0.072f, 0, 0};
            float[] blueVector = new float[]{0.213f, 0.715f, 0.072f, 0, 0};
            float[] alphaVector = new float[]{0, 0, 0, 1, 0};
            float[] matrixColor = new float[]{
                    redVector[0], redVector[1], redVector[2], redVector[3], redVector[4],
                    greenVector[0], greenVector[1], greenVector[2], greenVector[3], greenVector[4],
                    blueVector[0], blueVector[1], blueVector[2], blueVector[3], blueVector[4],
                    alphaVector[0], alphaVector[1], alphaVector[2], alphaVector[3], alphaVector[4]
            };
            matrix.setSaturation(0f);
            //设置矩阵滤镜
            mGreyPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(matrixColor)));
            // The paint's color filter is applied when the hardware layer is composited, so the
            // view and all its children are drawn grey.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, mGreyPaint);
        }

        private View createViewByName(String name, Context context, AttributeSet attrs) {
            Constructor<? extends View> constructor = mConstructorMap.get(name);
            try {
                if (constructor == null) {
                    // asSubclass throws for classes that are not Views; that and any load or
                    // construction failure end in the catch and return null.
                    Class<? extends View> clazz = context.getClassLoader().loadClass(name).asSubclass(View.class);
                    constructor = clazz.getConstructor(mConstructorSignature);
                    mConstructorMap.put(name, constructor);
                }
                if (constructor != null) {
                    return constructor.newInstance(context, attrs);
                }
            } catch (Exception e) {
                return null;
            }
            return null;
        }

        private View createViewFromPrefixs(String name, Context context, AttributeSet attrs) {
            // Names with a dot are full class names and go straight to createViewByName from
            // onCreateView.
            if (name.contains(".")) {
                return null;
            }
            for (int i = 0; i < prefixs.length; i++) {
                // For example "Button" first tries androidx.appcompat.widget.Button, which fails,
                // then android.widget.Button, which is created and returned.
                View view = createViewByName(prefixs[i] + name, context, attrs);
                if (view != null) {
                    return view;
                }
            }
            return null;
        }
    }
}
