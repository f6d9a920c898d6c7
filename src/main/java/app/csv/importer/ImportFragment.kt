/*
 * Lists the campaigns whose source equals the CSV source string and imports new ones from a CSV
 * file. onCreate registers the launchers for the attachment pickers, the import and the template
 * export. onCreateView binds the list to the view model's records from the campaign DAO. The add
 * button opens a dialog whose views are kept in lateinit fields; a picked attachment goes to
 * sourceName. importFile reads the CSV through CsvReader and hands the reader, with the dialog's
 * name, app and type and the views to update, to a coroutine on the IO dispatcher. The callbacks
 * and click listeners each receive this fragment.
 */
package app.csv.importer

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ImportLayoutBinding
import app.records.ui.CampaignAdapter
import app.util.CsvReader
import com.airbnb.lottie.LottieAnimationView
import com.onlinetech.autoreply.R
import com.veldara.forwa.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref

/** The CSV tab of bulk messaging: the campaigns imported from CSV files and the dialog that imports one. */
class ImportFragment : Fragment() {
    @JvmField var binding: ImportLayoutBinding? = null
    private lateinit var viewModel: RecordsViewModel
    @JvmField var database: AppDatabase? = null
    /**
     * Created once per fragment and kept across views, so a recreated view reuses the same adapter
     * and list.
     */
    @JvmField val adapter = CampaignAdapter(ArrayList())
    /**
     * These lateinit fields are set only when the import dialog is shown; reading them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var customDialog: AlertDialog
    lateinit var chooseImage: TextView
    lateinit var chooseVideo: TextView
    lateinit var chooseDocument: TextView
    private lateinit var campaignName: EditText
    private lateinit var appSpinner: Spinner
    private lateinit var typeSpinner: Spinner
    private lateinit var progressView: LottieAnimationView
    private lateinit var formLayout: LinearLayout
    private lateinit var buttonsLayout: LinearLayout

    lateinit var resultForChoosingImage: ActivityResultLauncher<Intent>
    lateinit var resultForChoosingVideo: ActivityResultLauncher<Intent>
    lateinit var resultForChoosingDocument: ActivityResultLauncher<Intent>
    lateinit var resultForImportingFile: ActivityResultLauncher<Intent>
    private lateinit var resultForExportingFile: ActivityResultLauncher<Intent>

    /** The records the running import has stored. */
    @JvmField var importedCount = 0
    /** The attachment picked in the dialog, stored with each record as its file path. */
    @JvmField var sourceName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All five launchers are registered here because registration must happen before the
        // fragment starts. Each callback gets this fragment to act on its result.
        resultForChoosingImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ImageResultCallback(this))
        resultForChoosingVideo = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            VideoResultCallback(this))
        resultForChoosingDocument = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            DocumentResultCallback(this))
        resultForImportingFile = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ImportResultCallback(this))
        resultForExportingFile = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            CsvExportResultCallback(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ImportLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        // The view model is scoped to the fragment, so it outlives a recreated view; records is
        // assigned again on each call.
        viewModel = ViewModelProvider(this)[RecordsViewModel::class.java]
        // Without a context the database stays null, records is not set, and nothing is observed
        // below.
        database = context?.let { AppDatabase.get(it) }
        // Only campaigns whose source equals this resource string are listed.
        val source = getString(R.string.csv_source)
        database?.let { viewModel.records = it.campaignDao().getBySource(source) }
        binding.recordsView.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed; the
        // next view adds a new one.
        viewModel.records?.observe(viewLifecycleOwner, RecordsObserver(this))
        binding.addNewList.setOnClickListener { showImportDialog() }
        return binding.root
    }

    private fun showImportDialog() {
        // Inflated with no parent as the dialog's content. Every lookup below uses !! and throws
        // NullPointerException if the layout lacks that id.
        val view = layoutInflater.inflate(R.layout.import_dialog, null)
        campaignName = view.findViewById<EditText>(R.id.campaignName)!!
        appSpinner = view.findViewById<Spinner>(R.id.appSpinner)!!
        typeSpinner = view.findViewById<Spinner>(R.id.typeSpinner)!!
        progressView = view.findViewById<LottieAnimationView>(R.id.importProgress)!!
        formLayout = view.findViewById<LinearLayout>(R.id.importForm)!!
        buttonsLayout = view.findViewById<LinearLayout>(R.id.importButtons)!!
        chooseImage = view.findViewById<TextView>(R.id.chooseImage)!!
        chooseVideo = view.findViewById<TextView>(R.id.chooseVideo)!!
        chooseDocument = view.findViewById<TextView>(R.id.chooseDocument)!!
        // Reset so that an attachment picked in an earlier dialog is not stored with this import.
        sourceName = null
        chooseImage.setOnClickListener(ImagePickerClickListener(this))
        chooseVideo.setOnClickListener(VideoPickerClickListener(this))
        chooseDocument.setOnClickListener(PdfPickerClickListener(this))
        view.findViewById<View>(R.id.chooseCsv)!!.setOnClickListener(TextPickerClickListener(this))
        view.findViewById<View>(R.id.exportTemplate)!!.setOnClickListener(ExportClickListener(this))
        view.findViewById<View>(R.id.closeDialog)!!.setOnClickListener(DismissDialogClickListener(this))
        customDialog = AlertDialog.Builder(requireContext()).setView(view).create()
        customDialog.show()
    }

    /** Keeps the picked file as the attachment and shows its name in the picker's text. */
    @Throws(IOException::class)
    fun updatePathText(uri: Uri?, textView: TextView) {
        // Without a context or a URI nothing changes, and the text keeps its old value.
        if (context == null || uri == null) return
        // The full URI string is kept, not the display name shown below.
        sourceName = uri.toString()
        // lastPathSegment is the fallback name when the provider returns no row.
        var name = uri.lastPathSegment
        // use closes the cursor even if the lookup throws.
        requireContext().contentResolver.query(uri, null, null, null, null)?.use {
            if (it.moveToFirst()) {
                name = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        }
        textView.text = name
    }

    /** Imports the picked CSV file as a campaign with the dialog's name, app and message type. */
    @Throws(IOException::class)
    fun importFile(uri: Uri?) {
        val name = campaignName.text.toString()
        // A name that is empty or only whitespace stops the import before the file is opened. The
        // message is posted to the main looper.
        if (name.isBlank()) {
            Handler(Looper.getMainLooper()).post(ShowMessageRunnable(this, "Please add campaign name"))
            return
        }
        // A null uri throws NullPointerException here.
        val stream = requireContext().contentResolver.openInputStream(uri!!)
        val reader = CsvReader(InputStreamReader(stream), ',', '"', 0)
        // The form and buttons hide and the progress animation shows before the work starts. These
        // view changes run on the calling thread.
        progressView.visibility = View.VISIBLE
        formLayout.visibility = View.GONE
        buttonsLayout.visibility = View.GONE
        // The app is passed on as the spinner's selected item id in decimal text.
        val app = appSpinner.selectedItemId.toString()
        // For example, position 2 gives "video"; position 0, or -1 when nothing is selected, falls
        // to "text".
        val type = when (typeSpinner.selectedItemPosition) {
            1 -> "image"
            2 -> "video"
            3 -> "document"
            else -> "text"
        }
        // Reset before the launch so the coroutine counts from zero for this import.
        importedCount = 0
        // GlobalScope ties the work to no lifecycle, so the import is not cancelled when the
        // fragment or the dialog goes away. The three layouts are passed in for the coroutine to
        // change.
        GlobalScope.launch(Dispatchers.IO) {
            // The Ref holders and the StringBuilder are new for each import, so no state carries
            // over between runs.
            ImportWithReaderCoroutine(this@ImportFragment, name, Ref.ObjectRef(), reader, Ref.IntRef(),
                StringBuilder(), app, type, progressView, formLayout, buttonsLayout).invoke(this)
        }
    }

    /** Opens the system picker for the document that the template is written to. */
    fun exportTemplate() {
        // ACTION_CREATE_DOCUMENT with CATEGORY_OPENABLE lets the user choose where a new CSV file
        // is created, suggesting the name template.csv. The chosen location arrives in
        // CsvExportResultCallback.
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "text/csv"
        intent.putExtra(Intent.EXTRA_TITLE, "template.csv")
        resultForExportingFile.launch(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets go of the destroyed view tree; the adapter and the launchers
        // stay with the fragment.
        binding = null
    }
}
