package app.home.actions;

import android.content.Intent;
import android.view.View;

import com.veldara.forwa.ui.activities.ManageRuleActivity;
import com.veldara.forwa.ui.fragments.home.HomeFragment;

import e.n.c.m_2;

import i.n.b.e_2;

public final class ManageRulesClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ManageRulesClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        m_2 fragment = this.fragment;
        int i = HomeFragment.defaultValue;
        e_2.e(fragment, "this$0");

        // An explicit intent to ManageRuleActivity, built from the fragment's context.
        fragment.I0(new Intent(fragment.o(), ManageRuleActivity.class));
    }
}
