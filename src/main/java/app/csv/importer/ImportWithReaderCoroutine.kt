/*
 * Imports contacts from a CSV reader into a named campaign, one record per data row, unless a
 * campaign with that name already exists. Each pass of the loop reads one record into line,
 * joining lines while a quoted field is still open. The first record fills columnsBuilder as the
 * header, and later rows are checked against it and saved through the campaign DAO. rowState, line
 * and columnsBuilder are holders shared with whoever built this object, so their state lasts
 * across runs. Each way out of the loop, and the duplicate case, posts a runnable to the main
 * looper.
 */
package app.csv.importer

import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import app.util.ContactSeparators
import app.util.CsvReader
import com.airbnb.lottie.LottieAnimationView
import com.onlinetech.autoreply.R
import data.dao.CampaignRecord
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

class ImportWithReaderCoroutine(
    private val fragment: ImportFragment,
    private val campaignName: String,
    private val line: Ref.ObjectRef<Array<String>?>,
    private val reader: CsvReader,
    private val rowState: Ref.IntRef,
    private val columnsBuilder: StringBuilder,
    private val appName: String,
    private val messageType: String,
    private val progressView: LottieAnimationView,
    private val formLayout: LinearLayout,
    private val buttonsLayout: LinearLayout
) {
    private var scope: CoroutineScope? = null

    /**
     * Builds a new instance over the same reader, holders and views, so the rowState and
     * columnsBuilder filled by one run are seen by the next; only the scope is set on the copy.
     */
    public fun create(s: CoroutineScope): ImportWithReaderCoroutine = ImportWithReaderCoroutine(
        fragment,
        campaignName,
        line,
        reader,
        rowState,
        columnsBuilder,
        appName,
        messageType,
        progressView,
        formLayout,
        buttonsLayout
    ).also { it.scope = s }

    /**
     * Runs the whole import on the calling thread in a fresh copy; nothing here suspends, so the
     * call returns only once the loop has ended.
     */
    public fun invoke(s: CoroutineScope) = create(s).invokeSuspend()

    public fun invokeSuspend() {
        val db = fragment.database
        // A null database gives a null record, which the check below treats as no match, so the
        // import still runs.
        val existing: CampaignRecord? = db?.campaignDao()?.findByCampaignName(campaignName)

        if ((existing?.campaignName ?: "").isBlank()) {
            while (true) {
                    // Holds the current data row joined by commas and is rebuilt on every pass.
                    val sb = StringBuilder()
                    // skip the configured leading lines once
                    if (!reader.headerRead) {
                        // headerRead is set right after this, so the skipCount lines are dropped
                        // only once per reader, even across instances.
                        for (i in 0 until reader.skipCount) {
                            reader.input.readLine()
                        }
                        reader.headerRead = true
                    }
                    val next: String? = reader.input.readLine()
                    if (next == null) {
                        // Clearing hasMore makes this pass store null in line, which ends the
                        // import below.
                        reader.hasMore = false
                    }
                    if (reader.hasMore && next != null) {
                        // the line being parsed: a quoted field may go on in the lines after it
                        var next: String = next
                        val values = mutableListOf<String>()
                        var buffer = StringBuffer()
                        var inQuotes = false
                        do {
                            if (inQuotes) {
                                buffer.append("\n")
                                // An unclosed quote at end of input stops the join here, and
                                // whatever was buffered becomes the last field.
                                next = reader.input.readLine() ?: break
                            }
                            var i = 0
                            while (i < next.length) {
                                val c = next[i]
                                if (c == reader.quote) {
                                    val iNext = i + 1
                                    // Example with quote '"': for "a""b" the first quote opens the
                                    // field, the pair at index 2 appends one quote and skips both,
                                    // and the last quote closes it, giving a"b.
                                    if (inQuotes && next.length > iNext && next[iNext] == reader.quote) {
                                        // a doubled quote inside a quoted field stands for one quote
                                        buffer.append(next[iNext])
                                        i += 2
                                        continue
                                    }
                                    // Every other quote flips inQuotes, including one that the
                                    // check below also keeps as text.
                                    inQuotes = !inQuotes
                                    // keep a quote that sits in the middle of a field
                                    if (i > 2 && next[i - 1] != reader.separator && next.length > iNext && next[iNext] != reader.separator) {
                                        buffer.append(c)
                                    }
                                } else if (c == reader.separator && !inQuotes) {
                                    // A separator inside quotes falls through to the final branch
                                    // and is kept as text.
                                    values.add(buffer.toString())
                                    buffer = StringBuffer()
                                } else {
                                    buffer.append(c)
                                }
                                i++
                            }
                        } while (inQuotes)
                        // The last field is added after the loop, so a line with no separator
                        // still gives one field and an empty line gives one empty field.
                        values.add(buffer.toString())
                        line.element = Array<String>(values.size, values::get)
                    } else {
                        line.element = null
                    }

                    val fields = line.element
                    // A null record means no more input: the finished notice goes to the main
                    // thread and the loop ends.
                    if (fields == null) {
                        val main = Looper.getMainLooper()
                        Handler(main).post(
                            ImportFinishedRunnable(
                                fragment,
                                progressView,
                                formLayout,
                                buttonsLayout
                            )
                        )
                        break
                    }

                    // rowState: 0 while the header row is pending, 1 once it is read, 2 once a data row is read
                    for (i in 0 until fields.size) {
                        // Example: the header countryCode,number,message fills columnsBuilder and
                        // sets rowState to 1 at its third field; the next row, +1,555,Hi, goes to
                        // sb and sets rowState to 2, so the checks below run for it and for every
                        // later row.
                        if (rowState.element == 0) {
                            if (i == fields.size - 1) {
                                columnsBuilder.apply {
                                    append(fields[i])
                                }
                                rowState.element = 1
                            } else {
                                columnsBuilder.apply {
                                    append(fields[i])
                                    append(",")
                                }
                            }
                        } else {
                            if (i == fields.size - 1) {
                                sb.apply {
                                    append(fields[i])
                                }
                                rowState.element = 2
                            } else {
                                sb.apply {
                                    append(fields[i])
                                    append(",")
                                }
                            }
                        }
                    }
                    if (rowState.element == 2) {
                        // The header is split back on commas, so a header name holding a comma
                        // counts as more than one column and fails the size check.
                        val columns = columnsBuilder.split(",")
                        val contact = fields.asList()
                        val countryCode = ContactSeparators.defaultCountryCode
                        if (columns.size == 3) {
                            if (columns[0] == "countryCode" && columns[1] == "number" && columns[2] == "message") {
                                // a blank line or a row without all three values is skipped
                                if (contact.size < 3) continue
                                // An empty first value falls back to the default, so the row
                                // ,555,Hi is saved with ContactSeparators.defaultCountryCode.
                                val rowCountryCode = if (contact[0] != "") contact[0] else countryCode
                                val campaignDao = fragment.database?.campaignDao()
                                if (campaignDao != null) {
                                    // Each row is inserted on its own with a null first value, a
                                    // false flag, the CSV source label and the current local time
                                    // as yyyy-MM-dd HH:mm:ss.
                                    campaignDao.insertAll(
                                        CampaignRecord(
                                            null,
                                            rowCountryCode,
                                            contact[1],
                                            contact[2],
                                            false,
                                            appName,
                                            campaignName,
                                            fragment.getString(R.string.csv_source),
                                            null,
                                            messageType,
                                            fragment.sourceName,
                                            SimpleDateFormat(
                                                "yyyy-MM-dd HH:mm:ss",
                                                Locale.getDefault()
                                            ).format(
                                                Date()
                                            )
                                        )
                                    )
                                }
                                fragment.importedCount += 1
                            } else {
                                // The header does not change after it is read, so this wrong-names
                                // case is hit on the first data row, before any insert, and the
                                // loop stops.
                                val main = Looper.getMainLooper()
                                Handler(main).post(
                                    MissingColumnsErrorRunnable(
                                        fragment,
                                        progressView,
                                        formLayout,
                                        buttonsLayout
                                    )
                                )
                                break
                            }
                        } else {
                            // Any other column count posts an alert with the split header and ends
                            // the loop; the finished notice is not posted on this path.
                            val main = Looper.getMainLooper()
                            Handler(main).post(
                                ColumnCountMismatchAlertRunnable(
                                    fragment,
                                    columns,
                                    progressView,
                                    formLayout,
                                    buttonsLayout
                                )
                            )
                            break
                        }
                    }
                }
        } else {
            // A campaign with this name already exists, so no line is read and only the duplicate
            // notice is posted to the main thread.
            val main = Looper.getMainLooper()
            Handler(main).post(DuplicateCampaignRunnable(progressView, formLayout, buttonsLayout, fragment))
        }
    }
}
