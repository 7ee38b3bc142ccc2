package app.util.chunk;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.MessageDialogFragment;
import com.dranora.smartbank.R;

/**
 * Error dialogs that send the user to the customer service, whose phone and e-mail the server
 * gives with each login answer. type says what failed: 0 and 1 the login, 2 adding a
 * beneficiary, 3 a transfer.
 */
public class ErrorDialogHelper {
    public static ErrorDialogHelper instance;

    public static final String[] REASONS = {
            "Votre accès est suspendu.",
            "Votre accès n'est pas autorisé.",
            "L'ajout du bénéficiaire n'a pas abouti.",
            "Le virement n'a pas abouti."
    };

    public static ErrorDialogHelper getInstance() {
        if (instance == null) {
            synchronized (ErrorDialogHelper.class) {
                if (instance == null)
                    instance = new ErrorDialogHelper();
            }
        }
        return instance;
    }

    public void showContactDialog(Activity activity, String phone, String email) {
        showDialog(activity, 0, phone, email);
    }

    /**
     * As type 0, also telling the phone number the bank holds for the user.
     */
    public void showContactDialogWithUser(Activity activity, String phone, String email, String userPhone) {
        show(activity, REASONS[0] + "\nNuméro enregistré pour votre compte : " + userPhone, phone, email);
    }

    public void showContactDialogWithType(Activity activity, int type, String phone, String email) {
        showDialog(activity, type, phone, email);
    }

    public void showDialog(Activity activity, int type, String phone, String email) {
        show(activity, type >= 0 && type < REASONS.length ? REASONS[type] : "", phone, email);
    }

    private void show(Activity activity, String reason, String phone, String email) {
        if (activity == null) {
            return;
        }
        String message = reason + "\nVeuillez contacter le service client."
                + "\nTél : " + phone + "\nE-mail : " + email;
        MessageDialogFragment.newInstance(activity.getString(R.string.app_name), message,
                activity.getString(R.string.ok_button), null, null, -1, true, false, false)
                .show((FragmentActivity) activity);
    }
}
