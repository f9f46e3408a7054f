/*
 * Drives the wallpaper screen. It reads the launch intent, then saves a chosen bitmap or drawable
 * to app storage on the io scheduler. On success it stores the saved path and a background type in
 * preferences and broadcasts an update on the main thread. initPreferences must run before either
 * setBackground method succeeds, because both success callbacks write to the lateinit prefs. Every
 * subscription is collected in one CompositeDisposable.
 */
package com.google.android.gms.compat

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.selsalor.notification.lockscreen.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

class WallpaperPresenter(
    private val context: Context,
    private val view: ScreenView
) {
    /**
     * This is assigned only in initPreferences, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences
    /**
     * Launch mode from the intent: 1 means a URI, 0 means a list of wallpapers, and -1 means the
     * extra was absent. It stays null until handleIntent runs.
     */
    private var type: Int? = null
    var position : Int? = null
    private val disposables = CompositeDisposable()
    var wallpapers : ArrayList<DataRecord>? = null

    /**
     * This is set only by handleIntent in mode 1.
     */
    var uri: Uri? = null
        private set

    fun setBackgroundFromBitmap(bitmap: Bitmap, path: String) {
        view.showMessage(context.getString(R.string.settings_background_set_background))
        // BitmapSaver is called on the io scheduler, and the path it returns reaches the success
        // lambda on the main thread.
        disposables.add(
            Single.fromCallable(BitmapSaver(this, bitmap, path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ backgroundPath ->
                    PreferenceValues.putInt(prefs, "BACKGROUND_TYPE", 2)
                    // The background type and path are both written before
                    // ACTION_UPDATE_BACKGROUND_PATH is sent.
                    PreferenceValues.putString(prefs, "control_background_path", backgroundPath)
                    LockScreenUtils.sendActionBroadcast("ACTION_UPDATE_BACKGROUND_PATH", context)
                    view.setEnabledState(false)
                    view.showMessage(context.getString(R.string.background_success))
                },
                    {
                        // Both outcomes disable the view and show a message; only the text
                        // differs.
                        view.setEnabledState(false)
                        view.showMessage(context.getString(R.string.error_problem))
                    }
                )
        )
    }


    fun setBackgroundFromDrawable(drawable: Drawable) {
        view.showMessage(context.getString(R.string.settings_background_set_background))
        // This follows the same flow as the bitmap version but records type 3. On failure,
        // doOnError shows err_img first, and the subscribe error callback then still runs and
        // shows error_problem, so a failure produces two messages.
        disposables.add(
            Single.fromCallable(DrawableSaver(drawable, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { error ->
                    error?.printStackTrace()
                    view.showMessage(context.getString(R.string.err_img))
                }
                .subscribe({ backgroundPath ->
                    PreferenceValues.putInt(prefs, "BACKGROUND_TYPE", 3)
                    PreferenceValues.putString(prefs, "control_background_path", backgroundPath)
                    LockScreenUtils.sendActionBroadcast("ACTION_UPDATE_BACKGROUND_PATH", context)
                    view.setEnabledState(false)
                    view.showMessage(context.getString(R.string.background_success))
                },
                    {
                        view.setEnabledState(false)
                        view.showMessage(context.getString(R.string.error_problem))
                    }
                )
        )
    }

    /**
     * Writes "<path>.png" under filesDir/BackgroundImg, creating the folder if needed. Failures
     * are logged and passed on, so the caller's error callback reports them.
     */
    fun saveBitmap(bitmap: Bitmap, path: String): String {
        var file: File? = null
        try {
            val root: String = context.filesDir.toString()
            val directory = File("$root/BackgroundImg/")
            // The result of mkdirs is not checked. If the folder cannot be made, FileOutputStream
            // throws and the catch block rethrows the exception.
            if (!directory.isDirectory) {
                directory.mkdirs()
            }
            // The same path argument always overwrites the same file. For example, "bg1" always
            // writes BackgroundImg/bg1.png.
            val fileName = "$path.png"
            file = File(directory, fileName)
            // use closes the stream even when compress or flush throws.
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

        return file?.path ?: ""
    }

    fun handleIntent(intent: Intent) {
        // A missing extra gives -1, which falls through to the finish branch.
        type = intent.getIntExtra("type", -1)

        when {
            type == 1 -> {
                // Uri.parse needs a non-null string, so mode 1 requires a data string extra.
                uri = Uri.parse(intent.getStringExtra("data"))
            }
            type == 0 -> {
                @Suppress("UNCHECKED_CAST")
                wallpapers = intent.getSerializableExtra("data") as ArrayList<DataRecord>
                // This is the index into wallpapers, or -1 when the extra is missing.
                position = intent.getIntExtra("position", -1)
                // An empty list closes the screen, even though position has already been read.
                if(wallpapers.isNullOrEmpty()){
                    view.finish()
                }
            }
            else -> view.finish()
        }

    }

    fun initPreferences() {
        prefs = PreferenceHolder.prefs
        // refreshUi is called only after prefs has been set.
        view.refreshUi()
    }

    fun isUriMode(): Boolean {
        // This returns false before handleIntent runs, because type starts as null.
        return type == 1
    }
}
