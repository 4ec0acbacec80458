/*
 * Stand-in for the support library's android.support.v4.app.FragmentActivity, which Ion 2.2.1's
 * Ion.with(Fragment) names as the type of Fragment.getActivity(): the class verifier loads it when it
 * checks that overload, so any first call into Ion (Ion.with(Context), Ion.with(ImageView)) needs it.
 * The build has AndroidX only; nothing creates this class.
 */
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
