package com.belneria.fps

import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class IpadUnlockAltTask (
    private val activity: MainActivity2, // pass the activity instance
    private val closeDialog: Ref.ObjectRef<AlertDialog?>,
    private val timer2: Ref.ObjectRef<Timer>
) : TimerTask() {
    override fun run() {
        // switch to the UI thread
        activity.runOnUiThread {
            closeDialog.element!!.dismiss()
            timer2.element.cancel()

            // Show ad if ready (activity property)
            if (activity.interstitialAd.isReady
            ) {
                activity.interstitialAd.showAd()
            }
            Toast.makeText(activity, "90 FPS UNLOCKED", Toast.LENGTH_LONG).show()
            (activity.findViewById(R.id.launch) as Button).text = "LAUNCH GAME"
            (activity.findViewById(R.id.ipad) as Button).text = "REMOVE IPAD VIEW"
        }
    }
}
