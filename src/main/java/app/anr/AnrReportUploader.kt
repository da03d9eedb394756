/*
 * Collects saved ANR report files and turns each into an InstrumentData. It keeps those whose c()
 * returns true, sorts them with AnrReportComparator and logs the first five at most as one JSON
 * array under "anr_reports". The AnrReportsCallback gets the whole sorted list, not just the
 * batch. The shielding check or AnrReportGate can stop the run early, and any Throwable goes to
 * FensaTixHelper.reportCrash instead of escaping.
 */
package app.anr

import app.fensatix.FensaTixHelper
import app.dialog.AnrReportFileFilter
import app.dialog.AnrReportGate
import app.dispatch2.AnrReportsCallback
import app.instrument.anrReportDirectory
import app.instrument.logEvent
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportUploader {
    val uploading = AtomicBoolean(false)

    @JvmStatic
    fun uploadAnrReports() {
        if (FensaTixHelper.isShielded(AnrReportUploader::class.java)) {
            return
        }
        try {
            if (AnrReportGate.isDisabled()) {
                return
            }
            // A missing directory or a failed listing gives an empty array, so the method still
            // runs and logs an empty batch.
            val reportFiles = anrReportDirectory()?.listFiles(AnrReportFileFilter.filter) ?: arrayOf()
            val reports: MutableList<InstrumentData> = ArrayList(reportFiles.size)

            for (file in reportFiles) {
                reports.add(InstrumentData.a_2.a(file))
            }

            val validReportList: MutableList<InstrumentData> = ArrayList()
            for (report in reports) {
                if (report.c()) {
                    validReportList.add(report)
                }
            }

            // Send at most five reports per batch
            val sortedValidReportList = validReportList.sortedWith(AnrReportComparator.comparator)
            // With eight reports left after filtering, the batch holds the first five after
            // sorting; with three, it holds all three.
            val reportBatchSize = Math.min(sortedValidReportList.size, 5)
            val reportBatch = JSONArray()
            for (i in 0 until reportBatchSize) {
                reportBatch.put(sortedValidReportList[i])
            }

            logEvent("anr_reports", reportBatch,
                AnrReportsCallback(
                    sortedValidReportList,
                    2
                )
            )
        } catch (t: Throwable) {
            FensaTixHelper.reportCrash(t, AnrReportUploader::class.java)
        }
    }
}
