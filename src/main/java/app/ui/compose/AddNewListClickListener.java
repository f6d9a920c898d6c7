/*
 * Builds the compose dialog on each click. It inflates a fresh compose_dialog, resets the
 * fragment's contact list and file path, stores the picker views and the dialog on the fragment,
 * and wires each control to a listener. Those listeners share state through the fragment: pickers
 * fill its selections, and SendClickListener reads the form when tapped. The dialog is created
 * only after every listener is set, then shown.
 */
package app.ui.compose;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.airbnb.lottie.LottieAnimationView;
import com.onlinetech.autoreply.R;

import java.util.ArrayList;

/**
 * Opens the dialog that makes a campaign from picked contacts: campaign name, message type with its
 * text or file picker, app, contacts, and the send and close buttons.
 */
public final class AddNewListClickListener implements View.OnClickListener {
    public final ComposeFragment composeFragment;
    public final View root;

    public AddNewListClickListener(ComposeFragment composeFragment, View root) {
        this.composeFragment = composeFragment;
        this.root = root;
    }

    @Override
    public final void onClick(View view) {
        ComposeFragment composeFragment = this.composeFragment;
        Context context = composeFragment.getContext();
        // The root gives layout params without attaching; the cast requires root to be a
        // ViewGroup.
        View dialogView = LayoutInflater.from(root.getContext()).inflate(R.layout.compose_dialog, (ViewGroup) root, false);
        // Kept on the fragment so other listeners can reach the dialog's views.
        composeFragment.dialogView = dialogView;
        // A new campaign starts with no contacts and no file.
        composeFragment.selectedContacts = new ArrayList<>();
        composeFragment.selectedFilePath = null;

        EditText campaignField = dialogView.findViewById(R.id.campaignName);
        EditText messageField = dialogView.findViewById(R.id.message);
        AppCompatSpinner typeSpinner = dialogView.findViewById(R.id.messageType);
        AppCompatSpinner appSpinner = dialogView.findViewById(R.id.appName);
        LottieAnimationView loadingView = dialogView.findViewById(R.id.loadingView);
        LinearLayout contentLayout = dialogView.findViewById(R.id.contentLayout);
        LinearLayout buttonLayout = dialogView.findViewById(R.id.buttonLayout);
        // The picker views live on fragment fields so the picker listeners, which receive the
        // fragment, can use them.
        composeFragment.chooseImage = dialogView.findViewById(R.id.chooseImage);
        composeFragment.chooseVideo = dialogView.findViewById(R.id.chooseVideo);
        composeFragment.chooseDocument = dialogView.findViewById(R.id.chooseDocument);
        composeFragment.chooseContacts = dialogView.findViewById(R.id.chooseContacts);

        typeSpinner.setOnItemSelectedListener(new AttachTypeSelectedListener(messageField, composeFragment));
        composeFragment.chooseImage.setOnClickListener(new ImagePickClickListener(context, composeFragment));
        composeFragment.chooseVideo.setOnClickListener(new PickVideoClickListener(context, composeFragment));
        composeFragment.chooseDocument.setOnClickListener(new PickDocumentClickListener(context, composeFragment));
        composeFragment.chooseContacts.setOnClickListener(new ContactPickerClickListener(composeFragment, context));
        // The send listener gets the form fields and the loading, content and button layouts, and
        // reads them when the button is tapped.
        dialogView.findViewById(R.id.sendButton).setOnClickListener(new SendClickListener(campaignField, context, messageField,
                typeSpinner, composeFragment, loadingView, contentLayout, buttonLayout, appSpinner));
        dialogView.findViewById(R.id.closeButton).setOnClickListener(new DismissDialogClickListener(composeFragment));

        // Stored on the fragment so DismissDialogClickListener, given only the fragment, can close
        // it.
        composeFragment.customDialog = new AlertDialog.Builder(context).setView(dialogView).create();
        composeFragment.customDialog.show();
    }
}
