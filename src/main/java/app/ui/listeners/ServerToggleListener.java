/*
 * Shows the server settings section of ManageRuleActivity when the bound switch is checked and
 * hides it when unchecked. Each change re-reads the activity's binding, and if it is still null
 * the listener throws Kotlin's uninitialized-property exception for "binding", so the binding must
 * be set before the switch can fire.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.veldara.forwa.databinding.ManageRuleBinding;
import com.veldara.forwa.ui.activities.ManageRuleActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ServerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ManageRuleActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ManageRuleActivity manageRuleActivity = this.activity;
        // Only the isChecked argument decides the outcome; the button passed in is not read.
        if (isChecked) {
            ManageRuleBinding manageRuleBinding = manageRuleActivity.binding;
            if (manageRuleBinding != null) {
                // GONE, below, also frees the section's layout space.
                manageRuleBinding.serverLayout.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ManageRuleBinding manageRuleBinding = manageRuleActivity.binding;
            if (manageRuleBinding != null) {
                manageRuleBinding.serverLayout.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    public ServerToggleListener(ManageRuleActivity activity) {
        this.activity = activity;
    }
}
