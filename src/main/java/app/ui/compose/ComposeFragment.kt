/*
 * Lists contact-sourced campaign records and lets the user pick contacts and media files for a new
 * list. On view creation it opens the shared database, asks for the contacts permission, and binds
 * the records LiveData to the adapter through an observer. It also registers three activity-result
 * launchers whose callbacks receive this fragment. Picked contacts return through onActivityResult
 * and are flattened into phone numbers. Picked files are stored by showSelectedFile in
 * selectedFilePath and named on a label while the dialog shows.
 */
package app.ui.compose

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.Room
import app.databinding.ContactsBinding
import app.records.ui.CampaignAdapter
import app.reply.data.FileUtils
import com.veldara.forwa.database.AppDatabase
import com.google.android.gms.ads.AdView
import com.karumi.dexter.Dexter
import com.onlinetech.autoreply.R
import com.wafflecopter.multicontactpicker.ContactResult
import java.io.File
import java.io.IOException

class ComposeFragment : Fragment() {
    private var _binding: ContactsBinding? = null
    val binding get() = _binding!!
    private lateinit var viewModel: ContactsViewModel
    @JvmField var appDatabase: AppDatabase? = null
    lateinit var customDialog: AlertDialog
    lateinit var chooseContacts: TextView
    lateinit var chooseImage: TextView
    lateinit var chooseVideo: TextView
    lateinit var chooseDocument: TextView
    /**
     * Created once with an empty list and kept across view recreations, since it is a fragment
     * field and not part of the binding.
     */
    @JvmField val adapter = CampaignAdapter(ArrayList())
    @JvmField val contactPickerRequestCode = 1001

    @JvmField var selectedContacts = arrayListOf<String>()

    lateinit var resultForChoosingImage: ActivityResultLauncher<Intent>
    lateinit var resultForChoosingVideo: ActivityResultLauncher<Intent>
    lateinit var resultForChoosingDocument: ActivityResultLauncher<Intent>
    /**
     * dialogView and chooseContacts must be assigned before showSelectedFile or a contact-picker
     * result reads them, or access throws UninitializedPropertyAccessException.
     */
    lateinit var dialogView: View
    /**
     * Holds a filesystem path below Android Q and a content URI string from Q onward; see
     * showSelectedFile.
     */
    @JvmField var selectedFilePath: String? = null


    @Throws(IOException::class)
    fun showSelectedFile(data: Uri?, label: TextView) {
        if (context == null || data == null) return

        // Below Q a real file path is resolved; if FileUtils.getPath returns null, neither the
        // label nor selectedFilePath changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            FileUtils.getPath(requireContext(), data)?.let { path ->
                val file = File(path)
                // The label is updated only while the dialog view is on screen, but the selection
                // is stored either way.
                if (file.name != "" && dialogView.isShown) {
                    label.text = file.name
                }
                selectedFilePath = file.absoluteFile.path
            }
        } else {
            // From Q the URI itself is kept, and the display name is read from the content
            // resolver instead of from a path.
            selectedFilePath = data.toString()
            val cursor = requireContext().contentResolver.query(data,
                null,
                null,
                null,
                null,
                null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val name: String = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    if (dialogView.isShown) {
                        label.text = name
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == contactPickerRequestCode && resultCode == RESULT_OK) {

            // A fresh list replaces the old one, so each pick replaces earlier selections instead
            // of adding to them.
            selectedContacts = arrayListOf()

            // Both the intent and its extra are asserted non-null, so an OK result without them
            // throws.
            val results: List<ContactResult> =
                data!!.getParcelableArrayListExtra("extra_result_selection")!!

            chooseContacts.setText(resources.getString(R.string.selected_contacts, results.size))

            // Collect every phone number of the picked contacts
            if (results.isNotEmpty()) {

                // Example: picking two contacts, one with two numbers and one with one, sets the
                // label count to 2, while selectedContacts ends up with three numbers.
                for (contact in results) {
                    for (phone in contact.phoneNumbers) {
                        selectedContacts.add(phone.number)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContactsBinding.inflate(inflater, container, false)
        this.context?.let {
            binding.root.findViewById<AdView>(R.id.adView)!!.visibility = View.GONE
        }
        viewModel = ViewModelProvider(this)[ContactsViewModel::class.java]
        // Open the shared database once and reuse it afterwards
        appDatabase = context?.let {
            if (AppDatabase.instance == null) {
                val builder = Room.databaseBuilder(it.applicationContext, AppDatabase::class.java,
                    "whatsappAutoReply.db")
                builder.addMigrations(AppDatabase.FIRST_MIGRATION)
                builder.addMigrations(AppDatabase.SECOND_MIGRATION)
                AppDatabase.instance = builder.build()
            }
            AppDatabase.instance!!
        }
        val c = context
        if (c != null) {
            // Ask for permission to read contacts
            Dexter.withContext(c)
                .withPermissions(
                    listOf(Manifest.permission.READ_CONTACTS)).withListener(PermissionsListener(c)).check()
        }

        val source = getString(R.string.contacts_source)
        // contacts is assigned only when a database exists; otherwise it keeps its earlier value,
        // and if that is null the safe call below skips observing.
        appDatabase?.let { viewModel.contacts = it.campaignDao().getBySource(source) }
        binding.recordsList.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        // Observing with viewLifecycleOwner ties updates to the view's lifetime rather than the
        // fragment's.
        viewModel.contacts?.observe(viewLifecycleOwner, ContactsObserver(this))

        binding.addNewList.setOnClickListener(AddNewListClickListener(this, binding.root))

        // Launchers are registered during onCreateView, before the fragment reaches STARTED, as
        // the activity result API requires.
        resultForChoosingImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            FileResultCallback(this))

        resultForChoosingVideo = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            VideoResultListener(this))

        resultForChoosingDocument = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            DocumentResultListener(this))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
