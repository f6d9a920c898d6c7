/*
 * Validates the compose form on a click and, if it passes, starts a background contacts import for
 * the campaign. The checks run in a fixed order and stop at the first failure with a toast:
 * campaign name, then message text for the text type, then the chosen image, video or document for
 * types 1 to 3, then at least one selected contact. On success it swaps the form for the loading
 * animation and launches ContactsImportCoroutine on the IO dispatcher in the global scope, so the
 * work is not tied to the fragment's lifecycle.
 */
package app.ui.compose;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import com.airbnb.lottie.LottieAnimationView;
import com.onlinetech.autoreply.R;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class SendClickListener implements View.OnClickListener {
    public final EditText campaignField;
    public final Context context;
    public final EditText messageField;
    public final AppCompatSpinner typeSpinner;
    public final ComposeFragment composeFragment;
    public final LottieAnimationView loadingView;
    public final LinearLayout contentLayout;
    public final LinearLayout buttonLayout;
    public final AppCompatSpinner appSpinner;

    @Override
    public final void onClick(View view) {
        // Only an exactly empty name is rejected; a name made only of spaces passes.
        if (Intrinsics.areEqual(campaignField.getText().toString(), "")) {
            Toast.makeText(context, "Please add campaign name", Toast.LENGTH_SHORT).show();
        }
        else if (messageField.getText().toString().length() == 0 && typeSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(context, "Please add a message", Toast.LENGTH_SHORT).show();
        } else if (typeSpinner.getSelectedItemPosition() == 1 && Intrinsics.areEqual(composeFragment.chooseImage.getText().toString(), composeFragment.getString(R.string.select_image))) {
            Toast.makeText(context, "Please select an image", Toast.LENGTH_SHORT).show();
        } else if (typeSpinner.getSelectedItemPosition() == 2 && Intrinsics.areEqual(composeFragment.chooseVideo.getText().toString(), composeFragment.getString(R.string.select_video))) {
            Toast.makeText(context, "Please select a video", Toast.LENGTH_SHORT).show();
        } else if (typeSpinner.getSelectedItemPosition() == 3 && Intrinsics.areEqual(composeFragment.chooseDocument.getText().toString(), composeFragment.getString(R.string.select_document))) {
            Toast.makeText(context, "Please select a document", Toast.LENGTH_SHORT).show();
        } else if (composeFragment.selectedContacts.size() != 0) {
            Toast.makeText(context, "Please wait!", Toast.LENGTH_SHORT).show();
            // Hiding the form and its buttons stops a second tap from starting another import
            // while this one runs.
            loadingView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            String type = "";
            // The type is chosen by item id, while the checks above use position. For an adapter
            // whose ids equal positions, 1 maps to image, 2 to video, 3 to document, and anything
            // else to text.
            if ((int)typeSpinner.getSelectedItemId() == 1) {
                type = "image";
            } else if ((int)typeSpinner.getSelectedItemId() == 2) {
                type = "video";
            } else if ((int)typeSpinner.getSelectedItemId() == 3) {
                type = "document";
            } else {
                type = "text";
            }
            // The field values are read here on the click thread and passed on as strings, so the
            // IO work never reads the views.
            String campaignName = campaignField.getText().toString();
            // The app spinner's item id is passed as a decimal string, so id 3 becomes "3".
            String appName = String.valueOf(appSpinner.getSelectedItemId());
            String message = messageField.getText().toString();
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ContactsImportCoroutine(composeFragment, message, appName, campaignName, type, loadingView, buttonLayout, contentLayout, null));
        } else {
            Toast.makeText(context, "Please select at least one contact", Toast.LENGTH_SHORT).show();
        }
    }

    public SendClickListener(EditText campaignField, Context context, EditText messageField, AppCompatSpinner typeSpinner, ComposeFragment composeFragment, LottieAnimationView loadingView, LinearLayout contentLayout, LinearLayout buttonLayout, AppCompatSpinner appSpinner) {
        this.campaignField = campaignField;
        this.context = context;
        this.messageField = messageField;
        this.typeSpinner = typeSpinner;
        this.composeFragment = composeFragment;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
        this.appSpinner = appSpinner;
    }

}
