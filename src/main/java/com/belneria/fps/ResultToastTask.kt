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
    private val timer2: Ref.ObjectRef<Timer>,
    private val context: MainActivity2
) : TimerTask() {
    override fun run() {
        // switch to the UI thread
        activity.runOnUiThread {
            closeDialog.element!!.dismiss()
            timer2.element.cancel()
            if (activity.result == "Success") {
                if (activity.interstitialAd.isReady) {
                    activity.interstitialAd.showAd()
                }
                Toast.makeText(context, "90 FPS UNLOCKED", Toast.LENGTH_LONG).show()
                (activity.findViewById(R.id.launch) as Button).text = "LAUNCH GAME"
            } else if (activity.result == "Failed") {
                Toast.makeText(context, "PUBG Version not Found", Toast.LENGTH_LONG).show()
            }
        }
    }
}
