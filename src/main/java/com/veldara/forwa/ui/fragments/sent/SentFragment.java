/*
 * Shows the chat records from liveChatDao in a list that SentRecordsObserver updates while the
 * fragment's view exists.
 */
package com.veldara.forwa.ui.fragments.sent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldara.forwa.database.AppDatabase;

import app.databinding.SentBinding;
import app.records.ui.SentMessagesAdapter;
import app.ui.sent.SentRecordsObserver;
import app.ui.sent.SentViewModel;

import java.util.ArrayList;

/** The sent auto-replies, newest first; a row opens the live chat of its sender. */
public final class SentFragment extends Fragment {
    public SentBinding binding;
    public SentMessagesAdapter adapter;
    public SentViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SentBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so the same view model survives a configuration change;
        // database and records are set on it again each time the view is created.
        viewModel = new ViewModelProvider(this).get(SentViewModel.class);
        viewModel.database = AppDatabase.get(requireContext());
        viewModel.records = viewModel.database.liveChatDao().getAll();
        // Starts with an empty list until records arrive.
        adapter = new SentMessagesAdapter(new ArrayList<>());
        binding.recordsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recordsList.setAdapter(adapter);
        // The view's lifecycle owner stops delivery when the view is destroyed, even if the
        // fragment stays, so records never reach a dead binding.
        viewModel.records.observe(getViewLifecycleOwner(), new SentRecordsObserver(this));
        return binding.root;
    }
}
