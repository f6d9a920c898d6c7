/*
 * Validates the ManageRuleActivity rule form on click and, only when every check passes, launches
 * SaveRuleCoroutine to save the rule. The checks run in a fixed order and stop at the first
 * failure. That failure's message goes to activity.showError, and no coroutine starts.
 */
package app.ui.listeners;

import android.text.Editable;
import android.view.View;
import android.webkit.URLUtil;

import com.veldara.forwa.databinding.ManageRuleBinding;
import com.veldara.forwa.ui.activities.ManageRuleActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class SaveRuleClickListener implements View.OnClickListener {

    public final ManageRuleActivity activity;

    @Override
    public final void onClick(View v) {
        ManageRuleActivity activity = this.activity;


        ManageRuleBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // str holds the first failing check's message; null at the end means the form passed.
        String str = null;
        boolean valid = false;
        if (Intrinsics.areEqual(binding.messageReceived.getText().toString(), "")) {
            str = "Please enter incoming message";
        } else if (Intrinsics.areEqual(binding.messageReply.getText().toString(), "")
                && !binding.serverToggle.isChecked()) {
            str = "Please enter replying message";
        } else if (!binding.exactRadio.isChecked() && !binding.similarlyRadio.isChecked()) {
            str = "Please select a matching pattern";
        } else {
            // Similar matching needs a * in the incoming text: "hello*" passes, while "hello"
            // fails with the message below.
            if (binding.similarlyRadio.isChecked()) {
                Editable text = binding.messageReceived.getText();
                if (!StringsKt.contains(text, "*", false)) {
                    str = "Incoming message must contains * anywhere";
                }
            }
            // Server URL checks run only when nothing has failed yet and the toggle is on; an
            // empty URL is reported before URLUtil's format check.
            if (str == null && binding.serverToggle.isChecked()) {
                if (Intrinsics.areEqual(binding.serverUrl.getText().toString(), "")) {
                    str = "Please enter a server URL";
                } else if (!URLUtil.isValidUrl(binding.serverUrl.getText().toString())) {
                    str = "Please enter a valid server URL";
                }
            }
        }
        if (str != null) {
            activity.showError(str);
        } else {
            valid = true;
        }

        if (valid) {
            // GlobalScope with an empty context runs on the default dispatcher and is not bound to
            // the activity's lifecycle.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveRuleCoroutine(activity, null));
        }
    }

    public SaveRuleClickListener(ManageRuleActivity activity) {
        this.activity = activity;
    }
}
