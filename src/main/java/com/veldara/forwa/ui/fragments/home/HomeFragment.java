/*
 * Builds the home screen from one of two layouts, depending on whether this app appears among the
 * enabled notification listeners. Without access, it shows a layout with a button, tries to start
 * NotificationService and gives the button a NotificationAccessClickListener. With access, it
 * binds the rules layout, applies preference defaults, wires the floating button to a
 * ManageRulesClickListener, gives the list a layout manager and launches HomeLoadCoroutine on
 * GlobalScope with the context and this fragment. Before choosing, it registers a settings
 * launcher whose result goes to a NotificationPermissionCallback built with this fragment, so the
 * launcher exists for either layout.
 */
package com.veldara.forwa.ui.fragments.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.veldara.forwa.notifyUtils.NotificationService;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.onlinetech.autoreply.R;

import app.base.core.databinding.FragmentHomeBinding;
import app.base.core.databinding.FragmentMainBinding;
import data.dao.AutoReplyRule;
import app.home.actions.HomeLoadCoroutine;
import app.home.actions.ManageRulesClickListener;
import app.home.actions.NotificationAccessClickListener;
import app.home.actions.NotificationPermissionCallback;
import app.home.actions.ShowErrorToastRunnable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import java.util.List;

public class HomeFragment extends Fragment {
    public FragmentHomeBinding homeBinding;
    public FragmentMainBinding mainBinding;
    public View root;
    /**
     * Not assigned in this class.
     */
    public List<AutoReplyRule> ruleList;
    public ActivityResultLauncher<Intent> settingsLauncher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Registered anew each time the view is created, before the branch, so settingsLauncher is
        // set whichever layout is shown.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new NotificationPermissionCallback(this));

        // Access is checked each time the view is created, so returning with access granted shows
        // the rules layout.
        if (!isNotificationListenerEnabled()) {
            View view = inflater.inflate(R.layout.fragment_home, container, false);
            Button button2 = view.findViewById(R.id.button2);
            if (button2 == null) {
                String resourceName = view.getResources().getResourceName(R.id.button2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            homeBinding = new FragmentHomeBinding((LinearLayout) view, button2);
            root = homeBinding.root;

            // The ad view is hidden in both layouts; it is looked up by ID under the bound root.
            if (getContext() != null) {
                ((AdView) root.findViewById(R.id.adView)).setVisibility(View.GONE);
            }

            Button button = homeBinding.button2;
            Intent serviceIntent = new Intent(getActivity(), NotificationService.class);

            // Any exception from starting the service is caught and passed to
            // ShowErrorToastRunnable on the main looper, so the screen is still built and the
            // button still wired.
            try {
                requireActivity().startService(serviceIntent);
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(new ShowErrorToastRunnable(this, e));
            }

            button.setOnClickListener(new NotificationAccessClickListener(this));
        } else {
            // Bind the views by hand; a missing required view is reported by its resource name
            View view = inflater.inflate(R.layout.fragment_main, container, false);
            // Same lookup pattern as elsewhere: missingId advances through animationView,
            // home_fragment_fab and recyclerview, so the throw below names the first view missing.
            int missingId = R.id.animationView;
            LottieAnimationView animationView = view.findViewById(R.id.animationView);
            if (animationView != null) {
                missingId = R.id.home_fragment_fab;
                FloatingActionButton homeFragmentFab = view.findViewById(R.id.home_fragment_fab);
                if (homeFragmentFab != null) {
                    missingId = R.id.recyclerview;
                    RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
                    if (recyclerview != null) {
                        mainBinding = new FragmentMainBinding((FrameLayout) view, animationView, homeFragmentFab, recyclerview);
                        root = mainBinding.root;

                        if (getContext() != null) {
                            root.findViewById(R.id.adView).setVisibility(View.GONE);
                        }

                        // With readAgain false, the defaults from root_preferences are written
                        // only if they have not been applied before, so values the user already
                        // saved are kept.
                        PreferenceManager.setDefaultValues(getContext(), R.xml.root_preferences, false);

                        mainBinding.homeFragmentFab.setOnClickListener(new ManageRulesClickListener(this));
                        mainBinding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

                        // The coroutine runs in GlobalScope, so it is not cancelled when this
                        // fragment's view or the fragment itself is destroyed.
                        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLoadCoroutine(getContext(), this, null));
                        // Returns directly, so the throw below runs only when one of the three
                        // lookups failed.
                        return root;
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Reached only from the branch without listener access.
        return root;
    }

    public final boolean isNotificationListenerEnabled() {
        // The secure setting holds the enabled listener components as one colon-separated string,
        // or null if none is set.
        String enabledListeners = Settings.Secure.getString(requireActivity().getContentResolver(), "enabled_notification_listeners");

        String packageName = requireActivity().getPackageName();

        // Null yields false; otherwise the package name is matched as a substring of the whole
        // string, not against each parsed entry.
        return enabledListeners != null && enabledListeners.contains(packageName);
    }
}
