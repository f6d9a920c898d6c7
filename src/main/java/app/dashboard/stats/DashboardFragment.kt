/*
 * Shows imported and enabled contact counts from the shared Room database, and opens the system
 * accessibility settings. The view model refreshes with the database and the CSV and contacts
 * source labels when the view is built and again on each resume. Four LiveData counts are observed
 * into text views while the view lives.
 */
package app.dashboard.stats

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import app.databinding.DashboardBinding
import com.veldara.forwa.database.AppDatabase
import com.google.android.gms.ads.AdView
import com.onlinetech.autoreply.R

class DashboardFragment : Fragment() {
    companion object {
        @JvmField
        val settingsRequestCode = 0
    }

    private var _binding: DashboardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    val binding get() = _binding!!

    private lateinit var viewModel: DashboardViewModel
    /**
     * Stays null when no context is attached, and that null is passed on to refresh.
     */
    private var db: AppDatabase? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DashboardBinding.inflate(inflater, container, false)

        context?.let {
            binding.root.findViewById<AdView>(R.id.adView).visibility = View.GONE
        }

        viewModel = ViewModelProvider(this)[DashboardViewModel::class.java]
        // Open the shared database once and reuse it afterwards
        db = context?.let {
            // The database is a process-wide singleton on AppDatabase.instance, so whichever
            // screen runs first builds it with both migrations and later screens reuse it.
            if (AppDatabase.instance == null) {
                val builder = Room.databaseBuilder(it.applicationContext, AppDatabase::class.java,
                    "whatsappAutoReply.db")
                builder.addMigrations(AppDatabase.FIRST_MIGRATION)
                builder.addMigrations(AppDatabase.SECOND_MIGRATION)
                AppDatabase.instance = builder.build()
            }
            AppDatabase.instance!!
        }
        viewModel.refresh(db,
            getString(R.string.csv_source),
            getString(R.string.contacts_source))

        viewModel.csvCount.observe(viewLifecycleOwner) {
            binding.csvImported.text = String.format(getString(R.string.imported_from_csv), it)
        }

        viewModel.contactsCount.observe(viewLifecycleOwner) {
            binding.contactsImported.text = String.format(getString(R.string.imported_from_contacts), it)
        }

        viewModel.enabledCount.observe(viewLifecycleOwner) {
            binding.received.text = String.format(getString(R.string.enabled_count), it)
        }

        viewModel.totalCount.observe(viewLifecycleOwner) {
            binding.sent.text = String.format(getString(R.string.total_contacts), it)
        }

        binding.settings.setOnClickListener {
            // Started from the activity, so the result with request code 0 goes to the activity's
            // onActivityResult, not to this fragment.
            requireActivity().startActivityForResult(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), settingsRequestCode)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshing again here lets the counts update after returning from another screen, such
        // as accessibility settings.
        viewModel.refresh(db,
            getString(R.string.csv_source),
            getString(R.string.contacts_source))
    }
}
