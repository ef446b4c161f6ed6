package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.obvino.ring.app.R;

/**
 * This class implements a loading dialog window.
 */
public class LoadingDialog extends Dialog {

    // Text view for displaying loading message
    public TextView tvLoading;

    /**
     * This method is the constructor of LoadingDialog.
     *
     * @param context The context in which the dialog is displayed.
     */
    public LoadingDialog(Context context) {
        // The style is applied through the constructor. setCancelable is left at its default, so
        // the back key still cancels the dialog.
        super(context, R.style.loading_dialog);

        // Set the layout of the dialog
        setContentView(R.layout.dialog_loading);

        // Prevent dialog from being dismissed when touched outside of it
        setCanceledOnTouchOutside(false);

        // Get the text view from the layout
        tvLoading = (TextView)findViewById(R.id.loading_text);
    }

    /**
     * This method sets the message to be displayed in the loading dialog.
     *
     * @param message The message to be displayed.
     */
    public void setMessage(String message) {
        // Changes the text in place, so it also works while the dialog is showing.
        tvLoading.setText(message);
    }
}
