package nbacode;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.midavel.sib.R;
import com.midavel.sib.utility.ProgressHandler;

/**
 * Base of the stats composite screens: an AppCompat activity that shows and dismisses the shared
 * progress dialog and one retry alert at a time.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    public AlertDialog alertDialog;

    public void showProgressDialog() {
        ProgressHandler.showProgress(getSupportFragmentManager());
    }

    public void dismissProgressDialog() {
        ProgressHandler.dismissProgressDialog();
    }

    public void dismissAlertDialog() {
        Dialog dialog = alertDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        alertDialog = null;
    }

    /**
     * The caller supplies the positive button's text and action; the negative button only
     * closes the dialog.
     */
    public void showAlertDialog(String text, String message, DialogInterface.OnClickListener dialogClickListener) {
        dismissAlertDialog();
        if (isFinishing()) {
            return;
        }
        alertDialog = new AlertDialog.Builder(this)
                .setPositiveButton(text, dialogClickListener)
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .setMessage(message)
                .show();
    }

    @Override
    protected void onStop() {
        dismissAlertDialog();
        super.onStop();
    }
}
