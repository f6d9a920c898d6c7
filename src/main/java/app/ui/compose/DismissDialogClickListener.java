/*
 * Closes the compose fragment's custom dialog when the attached view is clicked.
 */
package app.ui.compose;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final ComposeFragment composeFragment;
    @Override
    public final void onClick(final View view) {
        final ComposeFragment composeFragment = this.composeFragment;
        if (composeFragment.customDialog != null) {
            composeFragment.customDialog.dismiss();
        }
        else {
            // An unset dialog is reported as an uninitialized property instead of being ignored,
            // and the throw after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("customDialog");
            throw null;
        }
    }

    public DismissDialogClickListener(final ComposeFragment composeFragment) {
        this.composeFragment = composeFragment;
    }
}
