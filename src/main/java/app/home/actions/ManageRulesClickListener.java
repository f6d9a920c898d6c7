/*
 * Starts ManageRuleActivity from the home fragment when the attached view is clicked.
 */
package app.home.actions;

import android.content.Intent;
import android.view.View;

import com.veldara.forwa.ui.activities.ManageRuleActivity;
import com.veldara.forwa.ui.fragments.home.HomeFragment;

import androidx.fragment.app.Fragment;

public final class ManageRulesClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ManageRulesClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;

        // The explicit intent is built from the fragment's context, so the fragment must be
        // attached when the click arrives.
        fragment.startActivity(new Intent(fragment.getContext(), ManageRuleActivity.class));
    }
}
