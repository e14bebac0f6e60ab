/*
 * Runs once from a Timer and reports the outcome stored in the activity's result field. On the UI
 * thread it closes the dialog and cancels the timer. "Success" shows a loaded interstitial, a
 * toast and a new launch label, while "Failed" shows an error toast.
 */
package com.belneria.fps

import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class ResultToastTask(
    private val activity: MainActivity2, // pass the activity instance
    private val closeDialog: Ref.ObjectRef<AlertDialog?>,
    private val timer: Ref.ObjectRef<Timer>
) : TimerTask() {
    override fun run() {
        // switch to the UI thread
        activity.runOnUiThread {
            closeDialog.element!!.dismiss()
            timer.element.cancel()
            // result is read at run time and matched case-sensitively against capitalised strings,
            // unlike the lowercase statuses used elsewhere. Any other value, including null, shows
            // nothing beyond closing the dialog.
            if (activity.result == "Success") {
                if (activity.interstitialAd.isReady) {
                    activity.interstitialAd.showAd()
                }
                Toast.makeText(activity, "90 FPS UNLOCKED", Toast.LENGTH_LONG).show()
                activity.findViewById<Button>(R.id.launch).text = "LAUNCH GAME"
            } else if (activity.result == "Failed") {
                Toast.makeText(activity, "PUBG Version not Found", Toast.LENGTH_LONG).show()
            }
        }
    }
}
