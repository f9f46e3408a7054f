package com.selsalor.notification.lockscreen.activity

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.compat.cg0
import com.google.android.gms.compat.dg0
import com.google.android.gms.compat.eq0
import com.google.android.gms.compat.fg0
import com.google.android.gms.compat.gg0
import com.google.android.gms.compat.he
import com.google.android.gms.compat.pf
import com.google.android.gms.compat.uv0
import com.google.android.gms.compat.xp0
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.widget.SwitchButton

/**
 * Screen with one switch per permission. Done is enabled in onResume only when every permission it
 * checks is granted.
 */
class RequestActivity : AppCompatActivity() {

    lateinit var activity: RequestActivity

    lateinit var notificationSwitch: SwitchButton
    lateinit var doneButton: TextView

    val disposables = he()
    val permissions = arrayOfNulls<String>(1)

    companion object {
        const val NONE = 0
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.activity = this
        // Single entry used by the read-image request: READ_MEDIA_IMAGES on API 33 and above,
        // READ_EXTERNAL_STORAGE below. The same API 33 split is used at the read-image switch and
        // in onResume, so all three stay consistent.
        permissions[0] =
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
        // Any failure while adjusting the window is only logged, so the content view is still set.
        try {
            window?.let {
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                it.statusBarColor = android.R.attr.background
                // layoutInDisplayCutoutMode exists only from API 28, so older devices keep the
                // default cutout handling.
                if (Build.VERSION.SDK_INT >= 28) {
                    val lp = it.attributes
                    lp.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }


        setContentView(R.layout.activity_request)
        val toolbar = findViewById<Toolbar>(R.id.request_tool_bar)
        setSupportActionBar(toolbar)
        supportActionBar?.m()
        notificationSwitch = findViewById(R.id.sb_request_notification_permission)
        val cameraSwitch = findViewById<SwitchButton>(R.id.sb_request_camera_permission)
        val callStateSwitch = findViewById<SwitchButton>(R.id.sb_request_call_state)
        val readImageSwitch = findViewById<SwitchButton>(R.id.sb_request_read_image_permission)

        doneButton = findViewById(R.id.btn_done)
        notificationSwitch.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
            override fun onChecked(view: SwitchButton) {
                // Below API 23 nothing is requested here, and onResume treats notifications as
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // uv0.r runs only when uv0.k returns false. onResume reads the same uv0.k
                    // result to set this switch.
                    if (!uv0.k(activity))
                        uv0.r(activity)
                }
            }

            override fun onUnchecked(view: SwitchButton) {

            }
        })

        // Starts from the current uv0.l result, the same check onResume uses for the camera.
        cameraSwitch.setOpened(uv0.l(activity))
        cameraSwitch.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
            override fun onChecked(view: SwitchButton) {
                val req = xp0()
                req.c = arrayOf(Manifest.permission.CAMERA)
                req.c(R.string.request_camera_permission)
                req.b()
                val single = req.e()
                val observer = pf(
                    cg0({ tedPermissionResult: eq0 ->
                        if(tedPermissionResult.a) {
                            // Only a granted result reopens the switch, 400 ms later. A denied
                            // result leaves the switch as it is.
                            view.postDelayed({
                                view.setOpened(true)
                            }, 400)
                        }
                        // Runs for both outcomes. It shows a toast only when the result's a flag
                        // is false.
                        onPermissionResult(tedPermissionResult)
                    }, 0),
                    dg0(CameraPermissionErrorIgnorer, 0)
                )
                single.l(observer)
                // Held in disposables so onDestroy can clear it with disposables.c().
                disposables.b(observer)
            }

            override fun onUnchecked(view: SwitchButton) {}
        })
        // Starts from uv0.a, the same check onResume uses for phone state.
        callStateSwitch.setOpened(uv0.a(activity))
        callStateSwitch.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
            override fun onChecked(view: SwitchButton) {
                val req = xp0()
                req.c = arrayOf(Manifest.permission.READ_PHONE_STATE)
                req.c(R.string.request_camera_permission)
                req.b()
                val single = req.e()
                val observer = pf(
                    fg0({ tedPermissionResult: eq0 ->
                        if(tedPermissionResult.a) {
                            view.postDelayed({
                                view.setOpened(true)
                            }, 400)
                        }
                        onPermissionResult(tedPermissionResult)
                    }, 0),
                    gg0(CallStatePermissionErrorIgnorer, 0)
                )
                single.l(observer)
                disposables.b(observer)
            }

            override fun onUnchecked(view: SwitchButton) {}
        })


        readImageSwitch.setOpened(
            if(android.os.Build.VERSION.SDK_INT>=33)
                uv0.m(activity)
            else uv0.n(activity)
        )
        readImageSwitch.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
            override fun onChecked(view: SwitchButton) {
                val req = xp0()
                // copyOf gives the request its own array, separate from the permissions field.
                req.c = permissions.copyOf()
                req.c(R.string.read_media_permission)
                req.b()
                val single = req.e()
                val observer = pf(
                    cg0({ tedPermissionResult: eq0 ->
                        if(tedPermissionResult.a) {
                            view.postDelayed({
                                view.setOpened(true)
                            }, 400)
                        }
                        onPermissionResult(tedPermissionResult)
                    }, 1),
                    dg0(ReadMediaPermissionErrorIgnorer, 1)
                )
                single.l(observer)
                disposables.b(observer)
            }

            override fun onUnchecked(view: SwitchButton) {}
        })

        doneButton.setOnClickListener {
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.c()
    }

    /**
     * Runs again every time the screen comes back to the front, so each switch and the Done button
     * are re-read from the current grant state.
     */
    override fun onResume() {
        super.onResume()
        var canReadMedia =
            if(android.os.Build.VERSION.SDK_INT>=33)
                uv0.m(activity)
            else uv0.n(activity)
        var canNotify = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uv0.k(activity)
        } else true
        notificationSwitch.setOpened(canNotify)
        // Receives the same canNotify flag as setOpened, so the switch's prevent-touch setting
        // follows the notification grant.
        notificationSwitch.setPreventTouch(canNotify)
        val canPhoneStatePermission = uv0.a(activity)
        val canCamera = uv0.l(activity)

        // Done is only enabled once every permission has been granted
        val enableBtn = canReadMedia && canNotify && canPhoneStatePermission && canCamera
        // Example: if only the camera check is false, enableBtn is false and Done shows
        // round_rect_disable.
        doneButton.isEnabled = enableBtn
        doneButton.setBackgroundResource(if (enableBtn) R.drawable.ripple_rounded_btn else R.drawable.round_rect_disable)
    }

    /**
     * Denial toast: permission_denied and the result's b value, on two lines.
     */
    fun onPermissionResult( tedPermissionResult: eq0) {
        if (!tedPermissionResult.a) {
            Toast.makeText(
                this,
                getString(R.string.permission_denied) + "\n" + tedPermissionResult.b,
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    // Errors from the permission requests are ignored
    object ReadMediaPermissionErrorIgnorer : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {

        }
    }

    object CameraPermissionErrorIgnorer : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {

        }
    }

    object CallStatePermissionErrorIgnorer : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {

        }
    }
}
