/*
 * Handles the result of the player stats form request for PlayerListCompositeFragment. A failure
 * shows a retry dialog whose FormRetryListener repeats the request with the same field and search.
 * A success hands the form to the list fragment and then replays the filter the request was made
 * for.
 */
package com.midavel.sib.composites;

import com.midavel.sib.R;
import com.midavel.sib.models.FormServiceModel;
import com.midavel.sib.models.PlayerList;
import com.midavel.sib.models.SelectedFormField;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;

class FormResponseCallback implements ResponseCallback<FormServiceModel> {
    final PlayerListCompositeFragment composite;
    final SelectedFormField field;
    final String nameSearch;

    public FormResponseCallback(PlayerListCompositeFragment fragment, SelectedFormField field, String nameSearch) {
        this.composite = fragment;
        this.field = field;
        this.nameSearch = nameSearch;
    }

    @Override
    public void onError(SibError error) {
        composite.showAlertDialog(composite.getString(R.string.retry), error.getLocalizedMessage(), new FormRetryListener(this));
    }

    @Override
    public void onSuccess(Response<FormServiceModel> response) {
        // Clearing formRequest marks the form as loaded, so onPause will not cancel it or flag it
        // for a refetch.
        composite.formRequest = null;
        composite.playerListFragment.setForm(response.getData());

        // With neither set, the default list is fetched with a progress dialog; a field alone
        // replays that spinner choice, and any name search wins over a field.
        if (field == null && nameSearch == null) {
            composite.playerListRequest = composite.fetchPlayerList(PlayerList.createParams("A", "", ""), true);
        } else if (nameSearch == null) {
            composite.onSelectedItem(field);
        } else {
            composite.filterByName(nameSearch);
        }
    }
}
