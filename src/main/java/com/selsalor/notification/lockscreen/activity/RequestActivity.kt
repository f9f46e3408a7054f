/*
 * Runs a permission screen with four switches (notification listener, camera, phone state, and
 * image or storage reading) and a done button that is enabled only when all four checks pass.
 * onCreate picks the image permission by API level, seeds the camera, phone state and image
 * switches from LockScreenUtils checks, and wires each switch to a request. The camera, phone
 * state and image requests are TedPermission singles whose observers are collected in disposables
 * and cleared in onDestroy. onResume re-reads all four checks on every return to the screen, and
 * denied results reach onPermissionResult.
 */
package com.selsalor.notification.lockscreen.activity

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.compat.LockScreenUtils
import com.google.android.gms.compat.ViewClickHandler
import com.gun0912.tedpermission.TedPermissionResult
import com.gun0912.tedpermission.rx2.TedPermission
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.widget.SwitchButton

class RequestActivity : AppCompatActivity() {

    /**
     * Set to this at the start of onCreate and passed as the context to LockScreenUtils by the
     * listeners and onResume, so it must not be read before onCreate runs.
     */
    lateinit var activity: RequestActivity

    lateinit var notificationSwitch: SwitchButton
    lateinit var doneButton: TextView

    /**
     * Receives one observer per switch tap. onDestroy calls clear(), which disposes every held
     * observer but keeps the container usable.
     */
    val disposables = CompositeDisposable()
    /**
     * Holds a single slot that stays null until onCreate fills it. The image switch spreads a copy
     * of it into setPermissions.
     */
    val permissions = arrayOfNulls<String>(1)

    companion object {
        const val NONE = 0
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.activity = this
        // READ_MEDIA_IMAGES exists from API 33. Older devices request READ_EXTERNAL_STORAGE
        // instead, matching the split used by readImageSwitch and onResume.
        permissions[0] =
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
        // Any exception from the window changes is only printed, and setup carries on with
        // setContentView.
        try {
            window?.let {
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                it.statusBarColor = android.R.attr.background
                // The layoutInDisplayCutoutMode field exists only from API 28, so older devices
                // skip this block.
                if (Build.VERSION.SDK_INT >= 28) {
                    val attributes = it.attributes
                    attributes.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }


        setContentView(R.layout.activity_request)
        val toolbar = findViewById<Toolbar>(R.id.request_tool_bar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Kept as a field because onResume updates it. The other three switches are locals, set
        // once here.
        notificationSwitch = findViewById(R.id.sb_request_notification_permission)
        val cameraSwitch = findViewById<SwitchButton>(R.id.sb_request_camera_permission)
        val callStateSwitch = findViewById<SwitchButton>(R.id.sb_request_call_state)
        val readImageSwitch = findViewById<SwitchButton>(R.id.sb_request_read_image_permission)

        doneButton = findViewById(R.id.btn_done)
        notificationSwitch.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
            override fun onChecked(view: SwitchButton) {
                // Below API 23 a tap requests nothing. onResume then treats the listener as
                // enabled, so the switch is shown on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // LockScreenUtils.startNotificationPermissionRequest runs only when LockScreenUtils.isNotificationListenerEnabled returns false. onResume reads the same LockScreenUtils.isNotificationListenerEnabled
                    // result to set this switch.
                    if (!LockScreenUtils.isNotificationListenerEnabled(activity))
                        LockScreenUtils.startNotificationPermissionRequest(activity)
                }
            }

            override fun onUnchecked(view: SwitchButton) {

            }
        })

        // Starts from the current LockScreenUtils.hasCameraPermission result, the same check onResume uses for the camera.
        cameraSwitch.setOpened(LockScreenUtils.hasCameraPermission(activity))
        cameraSwitch.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
            override fun onChecked(view: SwitchButton) {
                // Each tap builds a new request. If it is granted, the switch is set open 400 ms
                // later. If it is denied, nothing here changes the switch, and onPermissionResult
                // shows the toast.
                val req = TedPermission.create()
                req.setPermissions(Manifest.permission.CAMERA)
                req.setRationaleMessage(R.string.request_camera_permission)
                val single = req.request()
                val observer = ConsumerSingleObserver(
                    Consumer { tedPermissionResult: TedPermissionResult ->
                        if(tedPermissionResult.isGranted) {
                            view.postDelayed({
                                view.setOpened(true)
                            }, 400)
                        }
                        // Runs for both outcomes. It shows a toast only when the result's isGranted flag
                        // is false.
                        onPermissionResult(tedPermissionResult)
                    },
                    Consumer { CameraPermissionErrorIgnorer(it) }
                )
                // The observer is both the subscriber and a Disposable. Adding it to disposables
                // lets onDestroy cancel a request that is still waiting for the user.
                single.subscribe(observer)
                // Held in disposables so onDestroy can clear it with disposables.clear().
                disposables.add(observer)
            }

            override fun onUnchecked(view: SwitchButton) {}
        })
        // Starts from LockScreenUtils.hasPhoneStatePermission, the same check onResume uses for phone state.
        callStateSwitch.setOpened(LockScreenUtils.hasPhoneStatePermission(activity))
        // Follows the same pattern as the camera switch, differing only in the permission, the
        // rationale string and the error sink.
        callStateSwitch.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
            override fun onChecked(view: SwitchButton) {
                val req = TedPermission.create()
                req.setPermissions(Manifest.permission.READ_PHONE_STATE)
                req.setRationaleMessage(R.string.request_call_permission_content)
                val single = req.request()
                val observer = ConsumerSingleObserver(
                    Consumer { tedPermissionResult: TedPermissionResult ->
                        if(tedPermissionResult.isGranted) {
                            view.postDelayed({
                                view.setOpened(true)
                            }, 400)
                        }
                        onPermissionResult(tedPermissionResult)
                    },
                    Consumer { CallStatePermissionErrorIgnorer(it) }
                )
                single.subscribe(observer)
                disposables.add(observer)
            }

            override fun onUnchecked(view: SwitchButton) {}
        })


        // Uses the same API 33 split as permissions[0], so the initial state and the requested
        // permission always refer to the same permission.
        readImageSwitch.setOpened(
            if(android.os.Build.VERSION.SDK_INT>=33)
                LockScreenUtils.hasReadMediaImagesPermission(activity)
            else LockScreenUtils.hasReadStoragePermission(activity)
        )
        readImageSwitch.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
            override fun onChecked(view: SwitchButton) {
                val req = TedPermission.create()
                // The slot was filled in onCreate before any tap can happen, so the spread passes
                // one non-null permission name.
                req.setPermissions(*permissions.copyOf())
                req.setRationaleMessage(R.string.read_media_permission)
                val single = req.request()
                val observer = ConsumerSingleObserver(
                    Consumer { tedPermissionResult: TedPermissionResult ->
                        if(tedPermissionResult.isGranted) {
                            view.postDelayed({
                                view.setOpened(true)
                            }, 400)
                        }
                        onPermissionResult(tedPermissionResult)
                    },
                    Consumer { ReadMediaPermissionErrorIgnorer(it) }
                )
                single.subscribe(observer)
                disposables.add(observer)
            }

            override fun onUnchecked(view: SwitchButton) {}
        })

        // Clicks are handed to ViewClickHandler with this activity and the argument 1. The button
        // only responds once onResume has enabled it.
        doneButton.setOnClickListener(ViewClickHandler(this, 1))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any permission requests still pending when the activity is destroyed.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so a permission granted while the user was away from this
        // screen is picked up when they return.
        var canReadMedia =
            if(android.os.Build.VERSION.SDK_INT>=33)
                LockScreenUtils.hasReadMediaImagesPermission(activity)
            else LockScreenUtils.hasReadStoragePermission(activity)
        // Below API 23 the listener counts as enabled, which the done button's check also relies
        // on.
        var canNotify = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LockScreenUtils.isNotificationListenerEnabled(activity)
        } else true
        notificationSwitch.setOpened(canNotify)
        // Receives the same flag as setOpened, so it is passed true exactly when the switch is
        // shown on.
        notificationSwitch.setPreventTouch(canNotify)
        val canPhoneStatePermission = LockScreenUtils.hasPhoneStatePermission(activity)
        val canCamera = LockScreenUtils.hasCameraPermission(activity)

        // Done is only enabled once every permission has been granted
        val enableBtn = canReadMedia && canNotify && canPhoneStatePermission && canCamera
        // For example, camera granted but phone state missing gives false, so the button is
        // disabled and gets the round_rect_disable background.
        doneButton.isEnabled = enableBtn
        doneButton.setBackgroundResource(if (enableBtn) R.drawable.ripple_rounded_btn else R.drawable.round_rect_disable)
    }

    /**
     * Denial toast: permission_denied and the result's denied permissions, on two lines.
     */
    fun onPermissionResult( tedPermissionResult: TedPermissionResult) {
        // Granted results do nothing. deniedPermissions is appended by its string form, a
        // bracketed list such as [android.permission.CAMERA].
        if (!tedPermissionResult.isGranted) {
            Toast.makeText(
                this,
                getString(R.string.permission_denied) + "\n" + tedPermissionResult.deniedPermissions,
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    // Errors from the permission requests are ignored
    object ReadMediaPermissionErrorIgnorer : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {

        }
    }

    /**
     * Each of these objects is called through invoke from a request's error Consumer and returns
     * without acting on the error.
     */
    object CameraPermissionErrorIgnorer : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {

        }
    }

    object CallStatePermissionErrorIgnorer : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {

        }
    }
}
