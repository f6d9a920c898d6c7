/*
 * Updates the home fragment's rule list display from its current ruleList. An empty list shows
 * emptyView; a non-empty one hides it and gives the RecyclerView a new RuleAdapter. It touches
 * views, so it must run on the main thread.
 */
package app.home.actions;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.core.databinding.FragmentMainBinding;
import app.records.ui.RuleAdapter;

import com.veldara.forwa.ui.fragments.home.HomeFragment;

import data.dao.AutoReplyRule;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RuleListRefresher implements Runnable {
    public final HomeFragment fragment;
    public final Context context;


    public RuleListRefresher(HomeFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        Context context = this.context;
        // On an empty list only emptyView changes; the RecyclerView's adapter is not touched.
        if (fragment.ruleList.isEmpty()) {
            FragmentMainBinding mainBinding = fragment.mainBinding;
            Intrinsics.checkNotNull(mainBinding);
            mainBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            FragmentMainBinding mainBinding = fragment.mainBinding;
            Intrinsics.checkNotNull(mainBinding);
            mainBinding.emptyView.setVisibility(View.GONE);

            // The binding is read and checked again here, and must still be non-null for the
            // adapter step.
            FragmentMainBinding mainBinding2 = fragment.mainBinding;
            Intrinsics.checkNotNull(mainBinding2);
            RecyclerView mainRecycler = mainBinding2.recyclerview;
            List<AutoReplyRule> list = fragment.ruleList;
            // A new adapter is built on every run over the fragment's own list object, using the
            // context captured at construction.
            mainRecycler.setAdapter(new RuleAdapter(list, context));
        }
    }
}
