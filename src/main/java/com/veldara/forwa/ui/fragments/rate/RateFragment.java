/*
 * Inflates the rate screen and gives its rate button a RateClickListener that holds this fragment.
 */
package com.veldara.forwa.ui.fragments.rate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.onlinetech.autoreply.R;

import app.ui.rate.RateClickListener;

/** Asks the user to rate the app; its button opens the store listing. */
public final class RateFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_rate, container, false);
        root.findViewById(R.id.rateButton).setOnClickListener(new RateClickListener(this));
        return root;
    }
}
