/*
 * Runs once from a Timer to finish a 90 FPS attempt. On the UI thread it closes the progress
 * dialog and stops the timer, then reads the status and package that the caller placed in shared
 * Ref boxes. On "success" it shows an interstitial if one is loaded, relabels both buttons and
 * stores a flag in preferences. On "failed" it asks the activity for permission again.
 */
package com.belneria.fps

import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * The Ref boxes are read only when run fires, so the caller may fill status and pkg after building
 * the task. closeDialog must already hold a dialog, or the !! dismiss throws.
 */
class Fps90ResultTask(
    private val activity: MainActivity2, // pass the activity instance
    private val closeDialog: Ref.ObjectRef<AlertDialog?>,
    private val timer: Ref.ObjectRef<Timer>,
    private val status: Ref.ObjectRef<String>,
    private val pkg: Ref.ObjectRef<String>
) : TimerTask() {
    override fun run() {
        // switch to the UI thread
        activity.runOnUiThread {
            closeDialog.element!!.dismiss()
            // Cancelling the scheduling timer lets the current run finish but stops any further
            // runs, so even a repeating schedule runs this body once.
            timer.element.cancel()

            if (status.element == "success") {
                if (activity.interstitialAd.isReady) {
                    activity.interstitialAd.showAd()
                }
                Toast.makeText(activity, "90 FPS UNLOCKED", Toast.LENGTH_LONG).show()
                activity.findViewById<Button>(R.id.launch).text = "REMOVE 90 FPS"
                activity.findViewById<Button>(R.id.ipad).text = "LAUNCH GAME"
                // Each of the three package names has its own preference key, set to "1" and
                // written synchronously by commit. Any other package writes nothing, although the
                // toast and button labels above still change.
                if (pkg.element == "com.pubg.krmobile") {
                    val editor = MainActivity2.preferences.edit()
                    editor.putString("kr", "1")
                    editor.commit()
                }
                if (pkg.element == "com.tencent.ig") {
                    val editor = MainActivity2.preferences.edit()
                    editor.putString("gl", "1")
                    editor.commit()
                }
                if (pkg.element == "com.pubg.imobile") {
                    val editor = MainActivity2.preferences.edit()
                    editor.putString("in", "1")
                    editor.commit()
                }
            } else if (status.element == "failed") { // request permission again
                activity.requestPermission(pkg.element)
            }

        }
    }
}
