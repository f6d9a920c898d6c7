/*
 * Copies the watched text into the activity binding's descriptionPreview after each edit, so the
 * preview follows the input.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.veldara.forwa.databinding.ManageRuleBinding;
import com.veldara.forwa.ui.activities.ManageRuleActivity;

public final class RuleDescriptionWatcher implements TextWatcher {

    public final ManageRuleActivity activity;

    public RuleDescriptionWatcher(ManageRuleActivity manageRuleActivity) {
        this.activity = manageRuleActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ManageRuleBinding manageRuleBinding = this.activity.binding;
        manageRuleBinding.descriptionPreview.setText(editable == null ? null : editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
