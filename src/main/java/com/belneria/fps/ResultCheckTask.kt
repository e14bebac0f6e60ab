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
    private val mainActivity: MainActivity2,
    private val context: MainActivity2,
    private val pkg: Ref.ObjectRef<String>
) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            closeDialog.element!!.dismiss()
            timer.element!!.cancel()
            if (mainActivity.result == "Success") {
                if (mainActivity.interstitialAd.isReady) {
                    mainActivity.interstitialAd.showAd()
                }
                Toast.makeText(context, "IPAD VIEW UNLOCKED", Toast.LENGTH_LONG).show()
                // Remember the unlock for the selected game package
                if (pkg.element!! == "com.pubg.krmobile") {
                    val ed = MainActivity2.preferences.edit()
                    ed.putString("ikr", "1")
                    ed.commit()
                }
                if (pkg.element!! == "com.tencent.ig") {
                    val ed = MainActivity2.preferences.edit()
                    ed.putString("igl", "1")
                    ed.commit()
                }
                if (pkg.element!! == "com.pubg.imobile") {
                    val ed = MainActivity2.preferences.edit()
                    ed.putString("iin", "1")
                    ed.commit()
                }
                mainActivity.findViewById<Button>(R.id.ipad).text = "REMOVE IPAD VIEW"
                mainActivity.findViewById<Button>(R.id.launch).text = "LAUNCH GAME"
            } else if (mainActivity.result == "Failed") {
                Toast.makeText(
                    context, "PUBG Version not Found", Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
