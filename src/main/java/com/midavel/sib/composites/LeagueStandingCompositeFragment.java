/*
 * Shows league standings as two switchable views, conference and division, each fetched separately
 * when the fragment resumes. Both responses are stored in standingsCache under their own key. Only
 * when both are present does either callback call onToggleLeft or onToggleRight, chosen by
 * conferenceSelected. Those handlers reuse a child fragment already tagged with the conf or div
 * suffix, or build one from the cached data, and swap it into the container. conferenceSelected
 * and savedPosition survive recreation through the saved-state bundle, and pending requests are
 * cancelled on pause and reissued on resume.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.components.LeagueStandingsBaseFragment;
import com.midavel.sib.models.DivisionStandingResponse;
import com.midavel.sib.models.LeagueStandingResponse;
import com.midavel.sib.network.Request;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.midavel.sib.utility.ProgressHandler;
import com.midavel.sib.utility.Utilities;
import com.midavel.sib.viewmodels.NbaToggleViewModel;
import com.midavel.sib.views.NbaToggle;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LeagueStandingCompositeFragment extends BaseCompositeFragment implements NbaToggleViewModel.ToggleListener {
    /**
     * Keys into standingsCache; the code treats the cache as complete exactly when its size is 2,
     * meaning both keys are filled.
     */
    public static final int LEAGUE_STANDINGS_KEY = 1;
    public static final int DIVISION_STANDINGS_KEY = 2;
    /**
     * Created anew in onCreateView, so it starts empty for each view; it is not cleared on resume,
     * so a later response for an already filled key is ignored.
     */
    public SparseArray<Parcelable> standingsCache;
    public Request<LeagueStandingResponse> leagueStandingsRequest;
    public Request<DivisionStandingResponse> divisionStandingsRequest;
    public static final String ARG_TOGGLE_POSITION = "toggle_position";
    /**
     * True selects the conference view, the left or negative toggle button; false selects
     * division.
     */
    public boolean conferenceSelected = true;
    public NbaToggle toggle;
    /**
     * Written under "ARG_TAB_POSITION" in the saved bundle and changed only through
     * saveConfPosition.
     */
    public int savedPosition = 0;

    public static LeagueStandingCompositeFragment newInstance() {
        return new LeagueStandingCompositeFragment();
    }

    /**
     * Requests league standings, which feed the conference view; the returned Request is kept by
     * onResume so onPause can cancel it.
     */
    public final Request<LeagueStandingResponse> loadLeagueStandings() {
       return getSibProvider().statsInABox().getLeagueStandings(new ResponseCallback<LeagueStandingResponse>() {
            @Override
            public void onError(SibError error) {
                error.printStackTrace();
                // A failure shows an alert whose button finishes the host activity rather than
                // retrying.
                showAlertDialog(getString(R.string.league_standings_dialog_positive_button),getString(R.string.league_standings_error_message),new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
            }

            @Override
            public void onSuccess(Response<LeagueStandingResponse> response) {

               // Keeps only the first response per key until the view is recreated.
               if (standingsCache.get(LEAGUE_STANDINGS_KEY) == null) {
                    standingsCache.put(LEAGUE_STANDINGS_KEY, response.getData());
                }

                // The two loads run independently and either may finish last; whichever completes
                // the pair renders the side matching conferenceSelected, while a single stored
                // response shows nothing yet.
                if (standingsCache.size() == 2) {
                    if(conferenceSelected){
                        onToggleLeft();
                    }else{
                        onToggleRight();
                    }
                }
            }
        });
    }

    /**
     * Same flow as loadLeagueStandings for division standings, stored under DIVISION_STANDINGS_KEY
     * and shown in the div view.
     */
    public final Request<DivisionStandingResponse> loadDivisionStandings() {
       return getSibProvider().statsInABox().getDivisionStandings(new ResponseCallback<DivisionStandingResponse>() {
            @Override
            public void onError(SibError error) {
                error.printStackTrace();
                showAlertDialog(getString(R.string.league_standings_dialog_positive_button),getString(R.string.league_standings_error_message),new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
            }

            @Override
            public void onSuccess(Response<DivisionStandingResponse> response) {
                if (standingsCache.get(DIVISION_STANDINGS_KEY) == null) {
                    standingsCache.put(DIVISION_STANDINGS_KEY, response.getData());
                }

                if (standingsCache.size() == 2) {
                    if(conferenceSelected){
                        onToggleLeft();
                    }else{
                        onToggleRight();
                    }
                }
            }
        });
    }

      public int getSavedPosition(){
        return savedPosition;
      }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the toggle side and position only on recreation; a first creation keeps the
        // defaults of conference and 0.
        if(savedInstanceState != null){
            conferenceSelected = savedInstanceState.getBoolean(ARG_TOGGLE_POSITION);
            savedPosition = savedInstanceState.getInt("ARG_TAB_POSITION");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sib_activity_standings, container, false);
        standingsCache = new SparseArray<>();
        toggle = view.findViewById(R.id.toggle);

        // Reads the theme attribute's string value as a font name and applies it to both toggle
        // buttons; String.valueOf turns a missing string into "null".
        TypedValue typedvalueattr = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.game_header_score_leader, typedvalueattr, true);
        String fontName = String.valueOf(typedvalueattr.string);
        Utilities.setFontFace(toggle.getPositiveButton(), fontName);
        Utilities.setFontFace(toggle.getNegativeButton(), fontName);

        LinearLayout linearLayout = toggle.findViewById(R.id.nba_toggle_linear_parent);
        // Right-aligns the toggle buttons and centres them vertically within their row.
        linearLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the tracker observer from whichever standings children exist, found by the same
        // tag suffixes that the toggle handlers use.
        for (String suffix : new String[] {"conf", "div"}) {
            LeagueStandingsBaseFragment standingsFragment = (LeagueStandingsBaseFragment) getChildFragmentManager().findFragmentByTag(LeagueStandingsBaseFragment.TAG + suffix);
            if (standingsFragment != null) {
                standingsFragment.unregisterObserver(mTrackerObserver);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both requests are reissued in onResume, so each resume starts both loads again.
        if (leagueStandingsRequest != null) {
            leagueStandingsRequest.cancel();
        }
        if (divisionStandingsRequest != null) {
            divisionStandingsRequest.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toggle handlers dismiss this progress only when a child for the chosen side already
        // exists.
        ProgressHandler.showProgress(getChildFragmentManager());
        toggle.setNegativeButton( getString(R.string.standing_toggle_conf));
        toggle.setPositiveButton(getString(R.string.standing_toggle_div));
        // Conference is the negative button, so the positive state is the inverse of
        // conferenceSelected.
        toggle.setPositive(!conferenceSelected);
        toggle.setToggleListener(this);
        leagueStandingsRequest = loadLeagueStandings();
        divisionStandingsRequest = loadDivisionStandings();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(ARG_TOGGLE_POSITION, conferenceSelected);
        outState.putInt("ARG_TAB_POSITION",getSavedPosition());
        super.onSaveInstanceState(outState);
    }

    /**
     * Records the choice before checking data, so a load that finishes later shows this side.
     * Example: the user taps division before both loads finish, conferenceSelected becomes false,
     * and the second onSuccess then calls onToggleRight.
     */
    @Override
    public void onToggleLeft() {
        conferenceSelected = true;
        if (standingsCache.size() < 2) {
            return;
        }
        // A child kept by the fragment manager under the conf tag is reused; otherwise a new one
        // is built from the cached league standings.
        LeagueStandingsBaseFragment fragment = (LeagueStandingsBaseFragment) getChildFragmentManager().findFragmentByTag(LeagueStandingsBaseFragment.TAG + "conf");
        if (fragment == null) {
            ProgressHandler.showProgress(getChildFragmentManager());
            fragment = LeagueStandingsBaseFragment.getInstnace(standingsCache.get(LEAGUE_STANDINGS_KEY));
        }else{
            ProgressHandler.dismissProgressDialog();
        }
        // The observer is registered on every switch, including when an existing child is reused.
        if (mTrackerObserver != null)
            fragment.registerObserver(mTrackerObserver);
        // replace removes whichever side currently fills the container.
        getChildFragmentManager().beginTransaction().replace(R.id.league_standings_container, fragment, LeagueStandingsBaseFragment.TAG + "conf").commit();
    }

    /**
     * Same flow as onToggleLeft, using the div tag and the division standings.
     */
    @Override
    public void onToggleRight() {
        conferenceSelected = false;
        if (standingsCache.size() < 2) {
            return;
        }
        LeagueStandingsBaseFragment fragment = (LeagueStandingsBaseFragment) getChildFragmentManager().findFragmentByTag(LeagueStandingsBaseFragment.TAG + "div");
        if (fragment == null) {
            ProgressHandler.showProgress(getChildFragmentManager());
            fragment = LeagueStandingsBaseFragment.getInstnace(standingsCache.get(DIVISION_STANDINGS_KEY));
        }else{
            ProgressHandler.dismissProgressDialog();
        }

        if(mTrackerObserver != null){
            fragment.registerObserver(mTrackerObserver);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.league_standings_container, fragment, LeagueStandingsBaseFragment.TAG + "div").commit();
    }

    /**
     * Stores a position that onSaveInstanceState writes out and onCreate restores.
     */
    public void saveConfPosition(int position){
        this.savedPosition = position;
    }
}
