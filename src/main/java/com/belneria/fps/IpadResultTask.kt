package com.belneria.fps

import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class IpadResultTask(
    private val activity: MainActivity2, // pass the activity instance
    private val closeDialog: Ref.ObjectRef<AlertDialog?>,
    private val timer2: Ref.ObjectRef<Timer>,
    private val rs: Ref.ObjectRef<String>,
    private val pk3: Ref.ObjectRef<String>
) : TimerTask() {
    override fun run() {
        // switch to the UI thread
        activity.runOnUiThread {
            closeDialog.element!!.dismiss()
            timer2.element.cancel()

            if (rs.element == "success") {
                if (activity.interstitialAd.isReady) {
                    activity.interstitialAd.showAd()
                }
                Toast.makeText(activity, "IPAD VIEW UNLOCKED", Toast.LENGTH_LONG).show()
                if (pk3.element == "com.pubg.krmobile") {
                    val editor = MainActivity2.preferences.edit()
                    editor.putString("ikr", "1")
                    editor.commit()
                }
                if (pk3.element == "com.tencent.ig") {
                    val editor = MainActivity2.preferences.edit()
                    editor.putString("igl", "1")
                    editor.commit()
                }
                if (pk3.element == "com.pubg.imobile") {
                    val editor = MainActivity2.preferences.edit()
                    editor.putString("iin", "1")
                    editor.commit()
                }
                (activity.findViewById(R.id.ipad) as Button).text = "REMOVE IPAD VIEW"
                (activity.findViewById(R.id.launch) as Button).text = "LAUNCH GAME"
            } else if (rs.element == "failed") { // request permission again
                activity.requestPermission(pk3.element)
            }
        }
    }
}
