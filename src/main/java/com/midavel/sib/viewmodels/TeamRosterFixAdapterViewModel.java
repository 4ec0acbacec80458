/*
 * Holds the views of one fixed-column roster row (name, headshot and clickable root) and binds a
 * PlayerProfile into them. The constructor looks up the views once. setData can then run again
 * each time the row is recycled, replacing the text, the image request and the click listener.
 */
package com.midavel.sib.viewmodels;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.PlayerProfile;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class TeamRosterFixAdapterViewModel {

    public FontTextView nameView;
    public ImageView imageView;
    public OnPlayerSelectedListener listener;
    public LinearLayout rootLayout;

    public TeamRosterFixAdapterViewModel(View itemView, OnPlayerSelectedListener listener) {
        nameView = itemView.findViewById(R.id.tvPlayerName);
        imageView = itemView.findViewById(R.id.ivPlayerImage);
        rootLayout = itemView.findViewById(R.id.rootView);
        this.listener = listener;
    }

    public void setData(final PlayerProfile profile) {
        // The name is shown last name first: the name_format_comma resource receives the last name
        // and then the first name as its two arguments.
        nameView.setText(nameView.getContext().getString(R.string.name_format_comma, profile.getLastName(), profile.getFirstName()));

        // The headshot address is the fixed path followed by the player id and .png. asBitmap with
        // circleCrop produces a round image, and the default drawable covers both loading and
        // failure.
        Glide.with(imageView.getContext()).asBitmap()
                .load(Uri.parse("https://cdn.example/wp-content/uploads/headshots/league/latest/260x190/"
                        + profile.getPlayerId() + ".png"))
                .placeholder(R.drawable.ic_player_default)
                .error(R.drawable.ic_player_default)
                .circleCrop()
                .into(imageView);

        // The listener is replaced on every bind, so a click reports the id and code of the
        // profile currently shown.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(listener!=null) listener.onPlayerSelected(profile.getPlayerId(),profile.getCode());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
