package com.belneria.fps

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.storage.StorageManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Timer
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlin.math.pow

class MainActivity2 : AppCompatActivity(), MaxAdListener, MaxAdViewAdListener {
    lateinit var interstitialAd: MaxInterstitialAd
    /**
     * The initial value points at one package's SaveGames tree. Every path that uses roottree
     * reassigns it from the selected package first.
     */
    var roottree: Uri = Uri.parse(
        "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.pubg.imobile%2Ffiles%2FUE4Game%2FShadowTrackerExtra%2FShadowTrackerExtra%2FSaved%2FSaveGames")
    var permis = false
    var result : String = ""
    var permiss : Boolean = false

    /**
     * This request code ties the WRITE_EXTERNAL_STORAGE request in onCreate to
     * onRequestPermissionsResult.
     */
    val MY_PERMISSION_REQUEST_STORAGE = 1

    private var adView : MaxAdView? = null
    private var retryAttempt = 0.0

    /**
     * This builds the banner and adds it to the activity's root content view at the full width and
     * the banner_height dimension. Loading starts at once, and onCreate then turns on auto
     * refresh.
     */
    private fun createBannerAd(activity: MainActivity2) {
        adView = MaxAdView("YOUR_BANNER_AD_UNIT_ID", activity)
        adView!!.setListener(activity)
        val height = resources.getDimensionPixelSize(R.dimen.banner_height)
        adView!!.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        adView!!.setBackgroundColor(resources.getColor(R.color.background_color))
        activity.findViewById<ViewGroup>(android.R.id.content).addView(adView)
        adView!!.loadAd()
    }

    /**
     * The activity is both the interstitial's listener and its context, so every interstitial
     * callback in this class handles it. The first load starts here.
     */
    private fun createInterstitialAd(activity: MainActivity2) {
        interstitialAd = MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", activity)
        interstitialAd.setListener(activity)
        interstitialAd.loadAd()
    }

    /**
     * This opens the system folder picker aimed at the package's SaveGames folder, so the user can
     * grant the tree access that checkpermission later looks for. The result arrives in
     * onActivityResult under OPEN_FOLDER_REQUEST_CODE.
     */
    fun requestPermission(pkg: String) {
        // This only runs above Android 10, where direct File access to another package's
        // Android/data folder is unavailable. Access must come from a folder picked through the
        // storage access framework. On older versions nothing happens here, because those builds
        // write through File paths instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val sm = getSystemService(STORAGE_SERVICE) as StorageManager
            val intent = sm.primaryStorageVolume.createOpenDocumentTreeIntent()
            val basePath = "/Android/data/$pkg/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames"

            val startDir = intent.getParcelableExtra<Uri>("android.provider.extra.INITIAL_URI")
            var uri = startDir.toString()
            uri = uri.replace("/root/", "/document/")
            uri = "$uri%3A${basePath.replace("/", "%2F")}"
            intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(uri))
            startActivityForResult(intent, OPEN_FOLDER_REQUEST_CODE)
        }
    }

    /**
     * This reports whether a persisted storage-framework grant exists for this package's SaveGames
     * tree. It also stores the answer in permis.
     */
    fun checkpermission(pkg: String): Boolean {
        // This must stay byte-for-byte identical to the tree URI the picker hands back for the
        // save folder. Uri.equals compares the encoded string, so a grant on a parent folder or a
        // differently encoded path does not match.
        val selectUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2F${pkg}%2Ffiles%2FUE4Game%2FShadowTrackerExtra%2FShadowTrackerExtra%2FSaved%2FSaveGames")
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.contentResolver.persistedUriPermissions
        } else {
            TODO("VERSION.SDK_INT < KITKAT")
        }
        for (permission in list) {
            // The first exact match ends the scan with true. Any non-matching entry reached before
            // a match leaves permis false.
            if (permission.uri.equals(selectUri)) {
                permis = true
                break
            }
            permis = false
        }
        return permis
    }

    /**
     * This copies a bundled asset into the selected package's SaveGames folder through a direct
     * File path, and returns "Success" or "Failed". Any exception, from a missing asset to an
     * unwritable folder, is turned into "Failed" rather than thrown.
     */
    fun copyAssets(filename: String, pkg: String): String {
        val externalStorageDirectoryPath = Environment.getExternalStorageDirectory().absolutePath
        val targetPath = "$externalStorageDirectoryPath/Android/data/$pkg/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames/"
        val targetdir = File(targetPath)
        // mkdir creates only the last path segment. If any parent is missing, it creates nothing,
        // and the FileOutputStream below then fails into "Failed".
        if (!targetdir.exists()) {
            targetdir.mkdir()
        }

        val assetManager = this.assets
        var iStream: InputStream? = null
        var oStream: OutputStream? = null
        var outCome: String
        try {
            iStream = assetManager.open(filename)
            oStream = FileOutputStream(File(targetPath, filename))
            copyfile(iStream, oStream)
            outCome = "Success"
        } catch (e: Exception) {
            outCome = "Failed"
        } finally {
            iStream?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                oStream?.let {
                    try {
                        it.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return outCome
    }

    /**
     * This is the same as copyAssets, except the source is read from the assets' ipad/ folder
     * while the target keeps the plain file name.
     */
    fun copyIpadAssets(filename: String, pkg: String): String {
        val externalStorageDirectoryPath = Environment.getExternalStorageDirectory().absolutePath
        val targetPath = "$externalStorageDirectoryPath/Android/data/$pkg/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames/"
        val targetdir = File(targetPath)
        if (!targetdir.exists()) {
            targetdir.mkdir()
        }

        val assetManager = this.assets
        var iStream: InputStream? = null
        var oStream: OutputStream? = null
        var outCome: String
        try {
            iStream = assetManager.open("ipad/$filename")
            oStream = FileOutputStream(File(targetPath, filename))
            copyfile(iStream, oStream)
            outCome = "Success"
        } catch (e: Exception) {
            outCome = "Failed"
        } finally {
            iStream?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                oStream?.let {
                    try {
                        it.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return outCome
    }

    /** Wraps a value for the timed result tasks, which read it when they run. */
    private fun <T> ref(element: T) = Ref.ObjectRef<T>().also { it.element = element }

    /**
     * This copies until read returns 0 or -1, in 1024-byte chunks. A 2500-byte stream is written
     * as 1024, 1024 and 452 bytes. Neither stream is closed here; the caller owns both.
     */
    fun copyfile(iss: InputStream, oss: OutputStream) {
        val buffer = ByteArray(1024)
        var size = iss.read(buffer)
        while (size > 0) {
            oss.write(buffer, 0, size)
            size = iss.read(buffer)
        }
    }

    @RequiresApi(VERSION_CODES.LOLLIPOP)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OPEN_FOLDER_REQUEST_CODE ) {
            // A cancelled picker delivers null data, and the elvis return then leaves without
            // taking any permission.
            val treeUri = data?.data ?: return
            val takeFlags: Int = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            // Persisting the grant keeps it across restarts. It is what makes
            // persistedUriPermissions in checkpermission return this folder on the next tap, so
            // the unlock path then writes instead of opening the picker again.
            contentResolver.takePersistableUriPermission(treeUri, takeFlags)
            // Only the SaveGames tree that the picker was opened for passes checkpermission.
            if (treeUri == roottree) {
                Toast.makeText(this, "PERMISSION GRANTED. YOU CAN UNLOCK NOW", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        // Any successful load, banner or interstitial, resets the backoff so the next failure
        // waits 2 s again.
        retryAttempt = 0.0
    }

    override fun onAdDisplayed(maxAd: MaxAd) {}
    /**
     * A fresh interstitial is requested as soon as one closes, so isReady can be true by the next
     * tap.
     */
    override fun onAdHidden(maxAd: MaxAd) {
        // Interstitial ad is hidden. Pre-load the next ad
        interstitialAd.loadAd()
    }

    override fun onAdClicked(maxAd: MaxAd) {}
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
        retryAttempt++
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryAttempt)).toLong())
        // Both the banner and the interstitial report to this activity, so a failure from either
        // schedules an interstitial reload. The delay doubles per consecutive failure and is
        // capped at 2^6 seconds: attempts 1, 2, 3 wait 2 s, 4 s and 8 s, and attempt 6 and every
        // later one waits 64 s. The count resets in onAdLoaded.
        Handler().postDelayed({ interstitialAd.loadAd() }, delayMillis)
    }

    /**
     * A failed display discards that ad, so a new one is loaded right away instead of waiting for
     * onAdHidden.
     */
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        interstitialAd.loadAd()
    }

    override fun onAdExpanded(ad: MaxAd?) {
    }

    override fun onAdCollapsed(ad: MaxAd?) {
    }

    companion object {
        /**
         * This request code tags the folder-picker result in onActivityResult. The storage
         * permission request uses MY_PERMISSION_REQUEST_STORAGE and is delivered to
         * onRequestPermissionsResult instead.
         */
        private const val OPEN_FOLDER_REQUEST_CODE = 2

        private const val NAME = "check"
        private const val MODE = Context.MODE_PRIVATE
        /**
         * This is shared through the companion and first assigned in onCreate. Reading it before
         * any MainActivity2 has been created throws UninitializedPropertyAccessException.
         */
        lateinit var preferences: SharedPreferences
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)

        // The preferences are opened through the application context, so the companion reference
        // does not hold onto this activity.
        preferences = applicationContext.getSharedPreferences(NAME, MODE)

        val follow: TextView = findViewById(R.id.followtxt)
        val more: TextView = findViewById(R.id.moretxt)
        val sub: TextView = findViewById(R.id.subtxt)
        val remove: TextView = findViewById(R.id.removetxt)
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        val ipadbtn: Button = findViewById(R.id.ipad)
        val moreapps: ImageView = findViewById(R.id.moreapps)

        val marqueeText: TextView = findViewById(R.id.marqueeText)

        val graphicbooster = findViewById<Button>(R.id.boost)
        graphicbooster.setOnClickListener {
            startActivity(Intent(this,MainActivity::class.java))
        }

        marqueeText.setSelected(true)

        follow.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://t.me/example_channel"))
            startActivity(intent)
        }

        more.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"))
            startActivity(intent)
        }

        sub.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://t.me/example_reviews"))
            startActivity(intent)
        }

        remove.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://t.me/example_shop"))
            startActivity(intent)
        }

        moreapps.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://t.me/example_shop"))
            startActivity(intent)
        }

        val instagram: ImageView = findViewById(R.id.instagram)
        instagram.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://t.me/example_channel"))
            startActivity(intent)
        }

        val youtube: ImageView = findViewById(R.id.youtube)
        youtube.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://t.me/example_reviews"))
            startActivity(intent)
        }


        // The mediation provider is set before initializeSdk, and both ad objects are created
        // right after. The SDK is asked to initialize before they load, but their creation does
        // not wait for the callback.
        AppLovinSdk.getInstance(this).setMediationProvider("max")
        AppLovinSdk.getInstance(this).initializeSdk { configuration: AppLovinSdkConfiguration ->
            // AppLovin SDK is initialized
        }
        createBannerAd(this)
        createInterstitialAd(this)
        // adView was assigned in createBannerAd, so these safe calls only skip if that step did
        // not run.
        adView?.setVisibility(View.VISIBLE)
        adView?.startAutoRefresh()

        val korean = findViewById<RadioButton>(R.id.radiobutton2)
        val global = findViewById<RadioButton>(R.id.radiobutton)
        val bgmi = findViewById<RadioButton>(R.id.radiobutton3)
        val rg = findViewById<RadioGroup>(R.id.radiogroup)

        val tele: ImageView = findViewById(R.id.follow)
        tele.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.belneria.fps"))
            startActivity(intent)
        }

        var btn = findViewById<Button>(R.id.launch)

        // Below Android 11 the File-based paths need this runtime grant. From Android 11 on, the
        // image dialog is shown in addition, and the request is still made.
        if(ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED ) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
                val dialog = Dialog(this)
                dialog.setContentView(layoutInflater.inflate(R.layout.image_layout, null))
                dialog.show()
            }
            if(ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ){
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSION_REQUEST_STORAGE
                )
            }else{
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSION_REQUEST_STORAGE
                )
            }
        }

        // Picking any region resets both labels to their unlock state, so the next tap starts from
        // the unlock branch for the newly selected package.
        korean.setOnClickListener{
            btn.text = "UNLOCK 90 FPS"
            ipadbtn.text = "IPAD VIEW + 90 FPS"
        }

        global.setOnClickListener{
            btn.text = "UNLOCK 90 FPS"
            ipadbtn.text = "IPAD VIEW + 90 FPS"
        }

        bgmi.setOnClickListener{
            btn.text = "UNLOCK 90 FPS"
            ipadbtn.text = "IPAD VIEW + 90 FPS"
        }

        // The button's current label acts as the state. It picks which action runs: unlock, launch
        // or remove. The radio buttons and the remove paths set the label back to "UNLOCK 90 FPS".
        // The equals checks compare against these exact strings, so changing a label in one place
        // breaks the match.
        btn.setOnClickListener {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
                if (btn.text.equals("UNLOCK 90 FPS")){
                    val id = rg.checkedRadioButtonId
                    var pkg = ""
                    // -1 means no radio button is checked, which leaves pkg empty. An empty
                    // package has no launch intent, so the installed check below stops there.
                    if (id != -1){
                        val radio: RadioButton = findViewById(id)
                        if(radio.text.toString().equals("GLOBAL")){
                            pkg = "com.tencent.ig"
                        }
                        else if(radio.text.toString().equals("KOREAN")){
                            pkg = "com.pubg.krmobile"
                        }
                        else if(radio.text.toString().equals("BGMI")){
                            pkg = "com.pubg.imobile"
                        }
                    }
                    var key: String = ""
                    // The preference keys per package are gl, in and kr for the main button and
                    // igl, iin and ikr for the iPad button. Every package not matched above falls
                    // through to kr.
                    if (pkg.equals("com.tencent.ig")){
                        key = "gl"
                    }
                    else if (pkg.equals("com.pubg.imobile")){
                        key = "in"
                    }
                    else{
                        key = "kr"
                    }
                    // A stored "1" means the file was already applied for this package. In that
                    // case only the progress dialog, the ad and the labels follow, and nothing is
                    // copied again. A missing key or "0" takes the copy path.
                    val resp: String? = preferences.getString(key, null)
                    if (resp == "1"){
                        if (packageManager.getLaunchIntentForPackage(pkg) != null) {
                            val builder = AlertDialog.Builder(this)
                            builder.setMessage("UNLOCKING 90 FPS...")
                            builder.setCancelable(true)
                            val dialog = builder.create()
                            dialog.show()
                            val timer = Timer()
                            timer.schedule(Fps90UnlockTask(this, ref(dialog), ref(timer)), 3000)
                        }else{
                            Toast.makeText(this, "VERSION NOT FOUND", Toast.LENGTH_SHORT).show()
                        }
                    }
                    else{
                        val id = rg.checkedRadioButtonId
                        var pkg = ""
                        if (id != -1){
                            val radio: RadioButton = findViewById(id)
                            if(radio.text.toString().equals("GLOBAL")){
                                pkg = "com.tencent.ig"
                            }
                            else if(radio.text.toString().equals("KOREAN")){
                                pkg = "com.pubg.krmobile"
                            }
                            else if(radio.text.toString().equals("BGMI")){
                                pkg = "com.pubg.imobile"
                            }
                        }

                        // The launch-intent check doubles as an installed-package test. A null
                        // intent means the selected package cannot be started, so nothing is
                        // written.
                        if (packageManager.getLaunchIntentForPackage(pkg) != null) {
                            // The tree URI is rebuilt per tap from the selected package. The
                            // field's initial value is never used on this path.
                            roottree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2F${pkg}%2Ffiles%2FUE4Game%2FShadowTrackerExtra%2FShadowTrackerExtra%2FSaved%2FSaveGames")
                            if (checkpermission(pkg)) {
                                val root: DocumentFile? =
                                    DocumentFile.fromTreeUri(application, roottree)
                                val isStm = assets.open("Active.sav")
                                // The asset overwrites the game's existing Active.sav through the
                                // content resolver. The tree grant allows writes inside the
                                // folder, but not a plain File path to it.
                                val file = root?.findFile("Active.sav")
                                val osStm = file?.let {
                                    application.contentResolver.openOutputStream(it.uri, "wt")
                                }
                                val builder = AlertDialog.Builder(this)
                                builder.setMessage("UNLOCKING 90 FPS...")
                                builder.setCancelable(true)
                                val dialog = builder.create()
                                dialog.show()
                                val timer = Timer()
                                // Three seconds later Fps90ResultTask dismisses the dialog on the UI
                                // thread and reads status, which the copy below sets right away.
                                val status = ref("")
                                timer.schedule(Fps90ResultTask(this, ref(dialog), ref(timer), status, ref(pkg)), 3000)
                                val buffer = ByteArray(1024)
                                var len = 0
                                // read returns -1 at end of stream, which ends the loop. Each pass
                                // writes exactly the len bytes just read.
                                while (isStm.read(buffer).also { len = it } > 0) {
                                    if (osStm != null) {
                                        osStm.write(buffer, 0, len)
                                        status.element = "success"
                                    } else {
                                        status.element = "failed"
                                    }
                                }
                                isStm.close()
                                osStm?.close()
                            } else {
                                // With no matching persisted grant, the folder picker opens
                                // instead. The write only happens on a later tap, after
                                // onActivityResult has stored the grant.
                                requestPermission(pkg)
                            }
                        }else{
                            Toast.makeText(
                                this,
                                "VERSION NOT FOUND ON YOUR DEVICE",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                else if (btn.text.equals("LAUNCH GAME")){
                    val id = rg.checkedRadioButtonId
                    var pkg = ""
                    if (id != -1){
                        val radio: RadioButton = findViewById(id)
                        if(radio.text.toString().equals("GLOBAL")){
                            pkg = "com.tencent.ig"
                        }
                        else if(radio.text.toString().equals("KOREAN")){
                            pkg = "com.pubg.krmobile"
                        }
                        else if(radio.text.toString().equals("BGMI")){
                            pkg = "com.pubg.imobile"
                        }
                    }
                    // This has the same flow on every API level. Launching needs no storage
                    // access, only an installed package with a launcher entry.
                    val intent = packageManager.getLaunchIntentForPackage(pkg)
                    if(intent != null){
                        startActivity(intent)
                    }
                    else{
                        Toast.makeText(this, "VERSION NOT FOUND ON YOUR DEVICE.", Toast.LENGTH_LONG).show()
                    }
                }
                else if (btn.text.equals("REMOVE 90 FPS")){
                    val id = rg.checkedRadioButtonId
                    var pkg = ""
                    if (id != -1){
                        val radio: RadioButton = findViewById(id)
                        if(radio.text.toString().equals("GLOBAL")){
                            pkg = "com.tencent.ig"
                        }
                        else if(radio.text.toString().equals("KOREAN")){
                            pkg = "com.pubg.krmobile"
                        }
                        else if(radio.text.toString().equals("BGMI")){
                            pkg = "com.pubg.imobile"
                        }
                    }
                    roottree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2F${pkg}%2Ffiles%2FUE4Game%2FShadowTrackerExtra%2FShadowTrackerExtra%2FSaved%2FSaveGames")
                    if (checkpermission(pkg)) {
                        val root: DocumentFile? = DocumentFile.fromTreeUri(application, roottree)
                        val file = root?.findFile("Active.sav")
                        if (file != null) {
                            file.delete()
                            Toast.makeText(this, "90 FPS REMOVED", Toast.LENGTH_SHORT).show()
                            // The empty Active.sav is recreated right after deletion. The unlock
                            // path writes only into a file it finds with findFile, so this leaves
                            // a target for a later unlock.
                            root?.createFile("sav", "Active.sav")

                            // Resetting the package's key to "0" makes the next unlock tap copy
                            // the file again instead of taking the already-applied path.
                            if (pkg.equals("com.pubg.krmobile")){
                                val editor = preferences.edit()
                                editor.putString("kr", "0")
                                editor.commit()
                            }
                            if (pkg.equals("com.tencent.ig")){
                                val editor = preferences.edit()
                                editor.putString("gl", "0")
                                editor.commit()
                            }
                            if (pkg.equals("com.pubg.imobile")){
                                val editor = preferences.edit()
                                editor.putString("in", "0")
                                editor.commit()
                            }
                            ipadbtn.text = "IPAD VIEW + 90 FPS"
                            btn.text = "UNLOCK 90 FPS"
                        }
                    }
                }
            }
            else{
                if (btn.text.equals("LAUNCH GAME")){
                    val id = rg.checkedRadioButtonId
                    var pkg = ""
                    if (id != -1){
                        val radio: RadioButton = findViewById(id)
                        if(radio.text.toString().equals("GLOBAL")){
                            pkg = "com.tencent.ig"
                        }
                        else if(radio.text.toString().equals("KOREAN")){
                            pkg = "com.pubg.krmobile"
                        }
                        else if(radio.text.toString().equals("BGMI")){
                            pkg = "com.pubg.imobile"
                        }
                    }
                    val intent = packageManager.getLaunchIntentForPackage(pkg)
                    if(intent != null){
                        startActivity(intent)
                    }
                    else{
                        Toast.makeText(this, "VERSION NOT FOUND ON YOUR DEVICE.", Toast.LENGTH_LONG).show()
                    }
                }
                else if (btn.text.equals("UNLOCK 90 FPS")){
                    val id = rg.checkedRadioButtonId
                    var pkg = ""
                    if (id != -1){
                        val radio: RadioButton = findViewById(id)
                        if(radio.text.toString().equals("GLOBAL")){
                            pkg = "com.tencent.ig"
                        }
                        else if(radio.text.toString().equals("KOREAN")){
                            pkg = "com.pubg.krmobile"
                        }
                        else if(radio.text.toString().equals("BGMI")){
                            pkg = "com.pubg.imobile"
                        }
                    }
                    var key: String = ""
                    if (pkg.equals("com.tencent.ig")){
                        key = "gl"
                    }
                    else if (pkg.equals("com.pubg.imobile")){
                        key = "in"
                    }
                    else{
                        key = "kr"
                    }
                    val resp: String? = preferences.getString(key, null)
                    if (resp == "1"){
                        if (packageManager.getLaunchIntentForPackage(pkg) != null) {
                            val builder = AlertDialog.Builder(this)
                            builder.setMessage("UNLOCKING 90 FPS...")
                            builder.setCancelable(true)
                            val dialog = builder.create()
                            dialog.show()
                            val timer = Timer()
                            timer.schedule(Fps90UnlockTask(this, ref(dialog), ref(timer)), 3000)
                        }else{
                            Toast.makeText(this, "VERSION NOT FOUND", Toast.LENGTH_SHORT).show()
                        }
                    }
                    else{
                        val id = rg.checkedRadioButtonId
                        var pkg = ""
                        if (id != -1){
                            val radio: RadioButton = findViewById(id)
                            if(radio.text.toString().equals("GLOBAL")){
                                pkg = "com.tencent.ig"
                            }
                            else if(radio.text.toString().equals("KOREAN")){
                                pkg = "com.pubg.krmobile"
                            }
                            else if(radio.text.toString().equals("BGMI")){
                                pkg = "com.pubg.imobile"
                            }
                        }

                        val builder = AlertDialog.Builder(this)
                        builder.setMessage("UNLOCKING 90 FPS...")
                        builder.setCancelable(true)
                        val dialog = builder.create()
                        dialog.show()
                        val timer = Timer()
                        timer.schedule(ResultToastTask(this, ref(dialog), ref(timer)), 3000)
                        // On Android 10 and below the asset is copied with plain File I/O. This
                        // relies on the WRITE_EXTERNAL_STORAGE grant requested in onCreate. The
                        // outcome string is kept in result, and a success sets the applied flag.
                        result = copyAssets("Active.sav", pkg)
                        if (result == "Success") {
                            preferences.edit().putString(key, "1").commit()
                        }
                    }
                }
                else if (btn.text.equals("REMOVE 90 FPS")){
                    var id = rg.checkedRadioButtonId
                    var pkg = ""
                    if (id != -1){
                        val radio: RadioButton = findViewById(id)
                        if(radio.text.toString().equals("GLOBAL")){
                            pkg = "com.tencent.ig"
                        }
                        else if(radio.text.toString().equals("KOREAN")){
                            pkg = "com.pubg.krmobile"
                        }
                        else if(radio.text.toString().equals("BGMI")){
                            pkg = "com.pubg.imobile"
                        }
                    }
                    // This builds the same SaveGames path as copyAssets, but through File. If the
                    // directory does not exist, nothing is deleted and no state changes.
                    val saveGamesDir = File(Environment.getExternalStorageDirectory().toString() + "/Android/data/${pkg}/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames/")
                    if(saveGamesDir.isDirectory){
                        val children: Array<String> = saveGamesDir.list()
                        for(i in children.indices){
                            if (children[i].equals("Active.sav")) {
                                File(saveGamesDir, children[i]).delete()
                            }
                        }
                        Toast.makeText(this, "90 FPS REMOVED", Toast.LENGTH_SHORT).show()
                        if (pkg.equals("com.pubg.krmobile")){
                            val editor = preferences.edit()
                            editor.putString("kr", "0")
                            editor.commit()
                        }
                        if (pkg.equals("com.tencent.ig")){
                            val editor = preferences.edit()
                            editor.putString("gl", "0")
                            editor.commit()
                        }
                        if (pkg.equals("com.pubg.imobile")){
                            val editor = preferences.edit()
                            editor.putString("in", "0")
                            editor.commit()
                        }
                        ipadbtn.text = "IPAD VIEW + 90 FPS"
                        btn.text = "UNLOCK 90 FPS"
                        // An empty Active.sav is recreated after the delete, matching what the
                        // storage-framework path does on newer versions.
                        val src = File(Environment.getExternalStorageDirectory().toString() + "/Android/data/${pkg}/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames/Active.sav")
                        src.createNewFile()
                    }
                }
            }
        }

        /** IPAD VIEW */

        ipadbtn.setOnClickListener {
            // The iPad button mirrors the main button. It uses the same label-as-state scheme,
            // reads its asset from assets/ipad, and keeps its applied flags under igl, iin and
            // ikr.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
                if (ipadbtn.text.equals("IPAD VIEW + 90 FPS")) {
                    val id = rg.checkedRadioButtonId
                    var pkg = ""
                    if (id != -1){
                        val radio: RadioButton = findViewById(id)
                        if(radio.text.toString().equals("GLOBAL")){
                            pkg = "com.tencent.ig"
                        }
                        else if(radio.text.toString().equals("KOREAN")){
                            pkg = "com.pubg.krmobile"
                        }
                        else if(radio.text.toString().equals("BGMI")){
                            pkg = "com.pubg.imobile"
                        }
                    }
                    var key: String = ""
                    if (pkg.equals("com.tencent.ig")){
                        key = "igl"
                    }
                    else if (pkg.equals("com.pubg.imobile")){
                        key = "iin"
                    }
                    else {
                        key = "ikr"
                    }
                    val resp: String? = preferences.getString(key, null)
                    if (resp == "1"){
                        if (packageManager.getLaunchIntentForPackage(pkg) != null) {
                            val builder = AlertDialog.Builder(this)
                            builder.setMessage("UNLOCKING IPAD VIEW WITH 90 FPS...")
                            builder.setCancelable(true)
                            val dialog = builder.create()
                            dialog.show()
                            val timer = Timer()
                            timer.schedule(IpadUnlockTask(this, ref(dialog), ref(timer)), 3000)
                        }else{
                            Toast.makeText(this, "VERSION NOT FOUND", Toast.LENGTH_SHORT).show()
                        }
                    }
                    else{
                        val id = rg.checkedRadioButtonId
                        var pkg = ""
                        if (id != -1){
                            val radio: RadioButton = findViewById(id)
                            if(radio.text.toString().equals("GLOBAL")){
                                pkg = "com.tencent.ig"
                            }
                            else if(radio.text.toString().equals("KOREAN")){
                                pkg = "com.pubg.krmobile"
                            }
                            else if(radio.text.toString().equals("BGMI")){
                                pkg = "com.pubg.imobile"
                            }
                        }

                        if (packageManager.getLaunchIntentForPackage(pkg) != null) {
                            roottree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2F${pkg}%2Ffiles%2FUE4Game%2FShadowTrackerExtra%2FShadowTrackerExtra%2FSaved%2FSaveGames")
                            if (checkpermission(pkg)) {
                                val root: DocumentFile? = DocumentFile.fromTreeUri(application, roottree)
                                // This is the only difference from the main unlock write: the
                                // source asset comes from the ipad folder, while the target stays
                                // Active.sav.
                                val isStm = assets.open("ipad/Active.sav")
                                val file = root?.findFile("Active.sav")
                                val osStm = file?.let { application.contentResolver.openOutputStream(it.uri, "wt") }
                                val builder = AlertDialog.Builder(this)
                                builder.setMessage("UNLOCKING IPAD VIEW WITH 90 FPS...")
                                builder.setCancelable(true)
                                val dialog = builder.create()
                                dialog.show()
                                val timer = Timer()
                                val status = ref("")
                                timer.schedule(IpadResultTask(this, ref(dialog), ref(timer), status, ref(pkg)), 3000)
                                val buffer = ByteArray(1024)
                                var len = 0
                                while (isStm.read(buffer).also { len = it } > 0) {
                                    if (osStm != null) {
                                        osStm.write(buffer, 0, len)
                                        status.element = "success"
                                    } else {
                                        status.element = "failed"
                                    }
                                }
                                isStm.close()
                                osStm?.close()
                            } else {
                                requestPermission(pkg)
                            }
                        }else{
                            Toast.makeText(
                                this,
                                "VERSION NOT FOUND ON YOUR DEVICE",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                else if (ipadbtn.text.equals("LAUNCH GAME")){
                    val id = rg.checkedRadioButtonId
                    var pkg = ""
                    if (id != -1){
                        val radio: RadioButton = findViewById(id)
                        if(radio.text.toString().equals("GLOBAL")){
                            pkg = "com.tencent.ig"
                        }
                        else if(radio.text.toString().equals("KOREAN")){
                            pkg = "com.pubg.krmobile"
                        }
                        else if(radio.text.toString().equals("BGMI")){
                            pkg = "com.pubg.imobile"
                        }
                    }
                    val intent = packageManager.getLaunchIntentForPackage(pkg)
                    if(intent != null){
                        startActivity(intent)
                    }
                    else{
                        Toast.makeText(this, "VERSION NOT FOUND ON YOUR DEVICE.", Toast.LENGTH_LONG).show()
                    }
                }
                else if (ipadbtn.text.equals("REMOVE IPAD VIEW")){
                    val id = rg.checkedRadioButtonId
                    var pkg = ""
                    if (id != -1){
                        val radio: RadioButton = findViewById(id)
                        if(radio.text.toString().equals("GLOBAL")){
                            pkg = "com.tencent.ig"
                        }
                        else if(radio.text.toString().equals("KOREAN")){
                            pkg = "com.pubg.krmobile"
                        }
                        else if(radio.text.toString().equals("BGMI")){
                            pkg = "com.pubg.imobile"
                        }
                    }
                    roottree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2F${pkg}%2Ffiles%2FUE4Game%2FShadowTrackerExtra%2FShadowTrackerExtra%2FSaved%2FSaveGames")
                    if (checkpermission(pkg)) {
                        val root: DocumentFile? = DocumentFile.fromTreeUri(application, roottree)
                        val file = root?.findFile("Active.sav")
                        if (file != null) {
                            file.delete()
                            Toast.makeText(this, "IPAD VIEW REMOVED", Toast.LENGTH_SHORT).show()
                            // The file is recreated empty for the same reason as in the main
                            // button's remove path: the later unlock writes only into an existing
                            // Active.sav found through findFile.
                            root?.createFile("sav", "Active.sav")

                            if (pkg.equals("com.pubg.krmobile")){
                                val editor = preferences.edit()
                                editor.putString("ikr", "0")
                                editor.commit()
                            }
                            if (pkg.equals("com.tencent.ig")){
                                val editor = preferences.edit()
                                editor.putString("igl", "0")
                                editor.commit()
                            }
                            if (pkg.equals("com.pubg.imobile")){
                                val editor = preferences.edit()
                                editor.putString("iin", "0")
                                editor.commit()
                            }
                            ipadbtn.text = "IPAD VIEW + 90 FPS"
                            btn.text = "UNLOCK 90 FPS"
                            // Unlike the main remove path, the iPad remove path shows an
                            // interstitial once it has reset the labels.
                            if (interstitialAd.isReady) {
                                interstitialAd.showAd()
                            }
                        }
                    }
                }

            }
            else{
                if (ipadbtn.text.equals("REMOVE IPAD VIEW")){
                    val id = rg.checkedRadioButtonId
                    var pkg = ""
                    if (id != -1){
                        val radio: RadioButton = findViewById(id)
                        if(radio.text.toString().equals("GLOBAL")){
                            pkg = "com.tencent.ig"
                        }
                        else if(radio.text.toString().equals("KOREAN")){
                            pkg = "com.pubg.krmobile"
                        }
                        else if(radio.text.toString().equals("BGMI")){
                            pkg = "com.pubg.imobile"
                        }
                    }
                    val saveGamesDir = File(Environment.getExternalStorageDirectory().toString() + "/Android/data/${pkg}/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames/")
                    // When the SaveGames directory is missing, no file is removed, no flag is
                    // reset and the labels stay as they are.
                    if(saveGamesDir.isDirectory){
                        val children: Array<String> = saveGamesDir.list()
                        for(i in children.indices){
                            if (children[i].equals("Active.sav")) {
                                File(saveGamesDir, children[i]).delete()
                            }
                        }
                        Toast.makeText(this, "IPAD VIEW REMOVED", Toast.LENGTH_SHORT).show()
                        if (pkg.equals("com.pubg.krmobile")){
                            val editor = preferences.edit()
                            editor.putString("ikr", "0")
                            editor.commit()
                        }
                        if (pkg.equals("com.tencent.ig")){
                            val editor = preferences.edit()
                            editor.putString("igl", "0")
                            editor.commit()
                        }
                        if (pkg.equals("com.pubg.imobile")){
                            val editor = preferences.edit()
                            editor.putString("iin", "0")
                            editor.commit()
                        }
                        ipadbtn.text = "IPAD VIEW + 90 FPS"
                        btn.text = "UNLOCK 90 FPS"
                        val src = File(Environment.getExternalStorageDirectory().toString() + "/Android/data/${pkg}/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames/Active.sav")
                        src.createNewFile()
                        if (interstitialAd.isReady) {
                            interstitialAd.showAd()
                        }
                    }
                }
                else if (ipadbtn.text.equals("LAUNCH GAME")){
                    val id = rg.checkedRadioButtonId
                    var pkg = ""
                    if (id != -1){
                        val radio: RadioButton = findViewById(id)
                        if(radio.text.toString().equals("GLOBAL")){
                            pkg = "com.tencent.ig"
                        }
                        else if(radio.text.toString().equals("KOREAN")){
                            pkg = "com.pubg.krmobile"
                        }
                        else if(radio.text.toString().equals("BGMI")){
                            pkg = "com.pubg.imobile"
                        }
                    }
                    val intent = packageManager.getLaunchIntentForPackage(pkg)
                    if(intent != null){
                        startActivity(intent)
                    }
                    else{
                        Toast.makeText(this, "VERSION NOT FOUND ON YOUR DEVICE.", Toast.LENGTH_LONG).show()
                    }
                }
                else if (ipadbtn.text.equals("IPAD VIEW + 90 FPS")){
                    val id = rg.checkedRadioButtonId
                    var pkg = ""
                    if (id != -1){
                        val radio: RadioButton = findViewById(id)
                        if(radio.text.toString().equals("GLOBAL")){
                            pkg = "com.tencent.ig"
                        }
                        else if(radio.text.toString().equals("KOREAN")){
                            pkg = "com.pubg.krmobile"
                        }
                        else if(radio.text.toString().equals("BGMI")){
                            pkg = "com.pubg.imobile"
                        }
                    }
                    // The default here is ikr, so KOREAN and no selection both read the ikr flag.
                    var key: String = "ikr"
                    if (pkg.equals("com.tencent.ig")){
                        key = "igl"
                    }
                    else if (pkg.equals("com.pubg.imobile")){
                        key = "iin"
                    }
                    val resp: String? = preferences.getString(key, null)
                    if (resp == "1"){
                        if (packageManager.getLaunchIntentForPackage(pkg) != null) {
                            val builder = AlertDialog.Builder(this)
                            builder.setMessage("UNLOCKING 90 FPS...")
                            builder.setCancelable(true)
                            val dialog = builder.create()
                            dialog.show()
                            val timer = Timer()
                            timer.schedule(IpadUnlockAltTask(this, ref(dialog), ref(timer)), 3000)
                        }
                        else{
                            Toast.makeText(this, "VERSION NOT FOUND", Toast.LENGTH_SHORT).show()
                        }
                    }
                    else{
                        var pkg = ""
                        val id = rg.checkedRadioButtonId
                        if (id != -1){
                            val radio: RadioButton = findViewById(id)
                            if(radio.text.toString().equals("GLOBAL")){
                                pkg = "com.tencent.ig"
                            }
                            else if(radio.text.toString().equals("KOREAN")){
                                pkg = "com.pubg.krmobile"
                            }
                            else if(radio.text.toString().equals("BGMI")){
                                pkg = "com.pubg.imobile"
                            }
                        }
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage("UNLOCKING IPAD VIEW WITH 90 FPS...")
                        builder.setCancelable(true)
                        val dialog = builder.create()
                        dialog.show()
                        val timer = Timer()
                        timer.schedule(ResultCheckTask(this, ref(dialog), ref(timer), ref(pkg)), 3000)
                        // The iPad variant reads the asset from the ipad/ folder but writes it
                        // under the same Active.sav name. It replaces whichever variant was there
                        // before.
                        result = copyIpadAssets("Active.sav", pkg)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the storage request made in onCreate is handled here. The toast appears only when
        // the callback reports a grant but checkSelfPermission still reports the permission as
        // missing.
        if(requestCode == MY_PERMISSION_REQUEST_STORAGE){
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this, "No permission granted", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
