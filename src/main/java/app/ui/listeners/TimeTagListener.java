/*
 * Appends the time_tag string resource to the end of the reply message field of the held
 * ManageRuleActivity whenever the bound view is clicked. onClick reads the activity's binding
 * twice, and if it is still null at either read it throws Kotlin's uninitialized-property
 * exception for "binding" instead of editing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;

import com.veldara.forwa.databinding.ManageRuleBinding;
import com.veldara.forwa.ui.activities.ManageRuleActivity;
import com.onlinetech.autoreply.R;

import kotlin.jvm.internal.Intrinsics;

public final class TimeTagListener implements View.OnClickListener {

    public final ManageRuleActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ManageRuleActivity manageRuleActivity = this.activity;
        ManageRuleBinding currentBinding = manageRuleActivity.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditText editText = currentBinding.messageReply;
        // Existing reply text goes first, so each click adds one more copy of the tag at the end:
        // "Sent at " becomes "Sent at " followed by the tag.
        StringBuilder sb = new StringBuilder();
        ManageRuleBinding manageRuleBinding = manageRuleActivity.binding;
        if (manageRuleBinding != null) {
            sb.append(manageRuleBinding.messageReply.getText());
            sb.append(manageRuleActivity.getResources().getString(R.string.time_tag));
            // setText replaces the field's whole content with the joined string rather than
            // inserting at the cursor.
            editText.setText(sb.toString());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public TimeTagListener(ManageRuleActivity activity) {
        this.activity = activity;
    }
}
