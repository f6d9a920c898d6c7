/*
 * Opens a new SimilarMatchSheet over the held ManageRuleActivity on every click of the bound view;
 * each click builds and shows its own sheet instance.
 */
package app.ui.listeners;

import android.view.View;

import com.veldara.forwa.ui.activities.ManageRuleActivity;

import app.ui.bottomsheet.SimilarMatchSheet;

public final class OpenDialogClickListener implements View.OnClickListener {
    public final ManageRuleActivity activity;

    @Override
    public final void onClick(View view) {
        ManageRuleActivity manageRuleActivity = this.activity;
        SimilarMatchSheet sheet = new SimilarMatchSheet(manageRuleActivity, null, 2);
        sheet.show();
    }

    public OpenDialogClickListener(ManageRuleActivity activity) {
        this.activity = activity;
    }
}
