/*
 * When the timer fires, this task closes the progress dialog, stops the timer and reports the
 * outcome held in activity.result. The dialog, timer and package come in Ref holders, so their
 * current contents are read at run time.
 */
package com.belneria.fps

import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import java.util.Timer
import java.util.TimerTask

internal class ResultCheckTask(
    private val activity: MainActivity2,
    private val closeDialog: Ref.ObjectRef<AlertDialog>,
    private val timer: Ref.ObjectRef<Timer>,
    private val pkg: Ref.ObjectRef<String>
) : TimerTask() {
    override fun run() {
        // TimerTask runs on the timer's background thread, so the dialog and view changes are
        // posted to the UI thread.
        activity.runOnUiThread {
            closeDialog.element.dismiss()
            timer.element.cancel()
            // A result other than these two exact strings only closes the dialog, with no message.
            if (activity.result == "Success") {
                if (activity.interstitialAd.isReady) {
                    activity.interstitialAd.showAd()
                }
                Toast.makeText(activity, "IPAD VIEW UNLOCKED", Toast.LENGTH_LONG).show()
                // Remember the unlock for the selected game package
                if (pkg.element == "com.pubg.krmobile") {
                    // A package matching none of the three writes no flag.
                    val ed = MainActivity2.preferences.edit()
                    ed.putString("ikr", "1")
                    ed.commit()
                }
                if (pkg.element == "com.tencent.ig") {
                    val ed = MainActivity2.preferences.edit()
                    ed.putString("igl", "1")
                    ed.commit()
                }
                if (pkg.element == "com.pubg.imobile") {
                    val ed = MainActivity2.preferences.edit()
                    ed.putString("iin", "1")
                    ed.commit()
                }
                activity.findViewById<Button>(R.id.ipad).text = "REMOVE IPAD VIEW"
                activity.findViewById<Button>(R.id.launch).text = "LAUNCH GAME"
            } else if (activity.result == "Failed") {
                Toast.makeText(
                    activity, "PUBG Version not Found", Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
