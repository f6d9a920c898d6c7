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
    private val f: ImportFragment,
    private val importJid: String,
    private val line: Ref.ObjectRef<Array<String>?>,
    private val reader: CsvReader,
    private val columnCount: Ref.IntRef,
    private val columnsBuilder: StringBuilder,
    private val importSource: String,
    private val importType: String,
    private val progressBar: LottieAnimationView,
    private val loader1: LinearLayout,
    private val contacts: LinearLayout
) {
    private var `p$`: CoroutineScope? = null

    public fun create(s: CoroutineScope): ImportWithReaderCoroutine = ImportWithReaderCoroutine(
        f,
        importJid,
        line,
        reader,
        columnCount,
        columnsBuilder,
        importSource,
        importType,
        progressBar,
        loader1,
        contacts
    ).also { it.`p$` = s }

    public fun invoke(s: CoroutineScope) = create(s).invokeSuspend()

    public fun invokeSuspend() {
        val db = f.database
        val existing: CampaignRecord? = db?.campaignDao()?.findByJid(importJid)

        if ((existing?.campaignName ?: "").isBlank()) {
            while (true) {
                    val sb = StringBuilder()
                    // skip the configured leading lines once
                    if (!reader.headerRead) {
                        for (i in 0 until reader.skipCount) {
                            reader.input.readLine()
                        }
                        reader.headerRead = true
                    }
                    val next: String? = reader.input.readLine()
                    if (next == null) {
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
                                next = reader.input.readLine() ?: break
                            }
                            var i = 0
                            while (i < next.length) {
                                val c = next[i]
                                if (c == reader.quote) {
                                    val iNext = i + 1
                                    if (inQuotes && next.length > iNext && next[iNext] == reader.quote) {
                                        // a doubled quote inside a quoted field stands for one quote
                                        buffer.append(next[iNext])
                                        i += 2
                                        continue
                                    }
                                    inQuotes = !inQuotes
                                    // keep a quote that sits in the middle of a field
                                    if (i > 2 && next[i - 1] != reader.separator && next.length > iNext && next[iNext] != reader.separator) {
                                        buffer.append(c)
                                    }
                                } else if (c == reader.separator && !inQuotes) {
                                    values.add(buffer.toString())
                                    buffer = StringBuffer()
                                } else {
                                    buffer.append(c)
                                }
                                i++
                            }
                        } while (inQuotes)
                        values.add(buffer.toString())
                        line.element = Array<String>(values.size, values::get)
                    } else {
                        line.element = null
                    }

                    val nvNull = line.element
                    if (nvNull == null) {
                        val main = Looper.getMainLooper()
                        Handler(main).post(
                            ImportFinishedRunnable(
                                f,
                                progressBar,
                                loader1,
                                contacts
                            )
                        )
                        break
                    }

                    // columnCount: 0 while the header row is pending, 1 once it is read, 2 once a data row is read
                    for (i in 0 until nvNull.size) {
                        if (columnCount.element == 0) {
                            if (i == nvNull.size - 1) {
                                columnsBuilder.apply {
                                    append(nvNull[i])
                                }
                                columnCount.element = 1
                            } else {
                                columnsBuilder.apply {
                                    append(nvNull[i])
                                    append(",")
                                }
                            }
                        } else {
                            if (i == nvNull.size - 1) {
                                sb.apply {
                                    append(nvNull[i])
                                }
                                columnCount.element = 2
                            } else {
                                sb.apply {
                                    append(nvNull[i])
                                    append(",")
                                }
                            }
                        }
                    }
                    if (columnCount.element == 2) {
                        val columns = columnsBuilder.split(",")
                        val contact = nvNull.asList()
                        val countryCode = ContactSeparators.defaultCountryCode
                        if (columns.size == 3) {
                            if (columns[0] == "countryCode" && columns[1] == "number" && columns[2] == "message") {
                                // a blank line or a row without all three values is skipped
                                if (contact.size < 3) continue
                                val cinCode = if (contact[0] != "") contact[0] else countryCode
                                val daoObj = f.database?.campaignDao()
                                if (daoObj != null) {
                                    daoObj.insertAll(
                                        CampaignRecord(
                                            null,
                                            cinCode,
                                            contact[1],
                                            contact[2],
                                            false,
                                            importSource,
                                            importJid,
                                            f.getString(R.string.csv_source),
                                            null,
                                            importType,
                                            f.sourceName,
                                            SimpleDateFormat(
                                                "yyyy-MM-dd HH:mm:ss",
                                                Locale.getDefault()
                                            ).format(
                                                Date()
                                            )
                                        )
                                    )
                                }
                                f.importedCount += 1
                            } else {
                                val main = Looper.getMainLooper()
                                Handler(main).post(
                                    MissingColumnsErrorRunnable(
                                        f,
                                        progressBar,
                                        loader1,
                                        contacts
                                    )
                                )
                                break
                            }
                        } else {
                            val main = Looper.getMainLooper()
                            Handler(main).post(
                                ColumnCountMismatchAlertRunnable(
                                    f,
                                    columns,
                                    progressBar,
                                    loader1,
                                    contacts
                                )
                            )
                            break
                        }
                    }
                }
        } else {
            val main = Looper.getMainLooper()
            Handler(main).post(DuplicateCampaignRunnable(progressBar, loader1, contacts, f))
        }
    }
}
