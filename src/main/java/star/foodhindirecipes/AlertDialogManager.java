/*
 * Builds and shows a new one-button dialog on each call from the caller's title and message,
 * keeping nothing between calls.
 */
package star.foodhindirecipes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogManager {

    /** Shows a dialog with an OK button that closes it; status false shows the failure icon. */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // status is unboxed here, so it must not be null; true picks the info icon.
        alertDialog.setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissing only closes the dialog; the caller gets no callback for the OK press.
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
