/*
 * Shows the app's main settings screen and keeps its service switch in step with a stored integer
 * flag and, on API 23 and above, with the draw-over-other-apps permission. Turning the switch
 * flips it at once and runs the start or stop action after a 250 ms main-thread timer. A missing
 * permission opens the system permission screen with request code 9988 instead, and
 * onActivityResult handles the return. onCreate builds the view binding by hand, fetches the
 * shared preferences, requests a consent update, may initialize ads and connects billing on a
 * shared cached executor. Every other method reads state through getBinding and getSharedPrefs, so
 * onCreate must have run first.
 */
package com.selsalor.notification.lockscreen.activity

import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.android.billingclient.api.BillingClient

import com.android.billingclient.api.SkuDetails
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.compat.DialogChoiceListener
import com.google.android.gms.compat.StoreAndConsentCallback
import com.google.android.gms.compat.DonateOrRatingDialogListener
import com.google.android.gms.compat.IapManager
import com.google.android.gms.compat.PreferenceHolder
import com.google.android.gms.compat.MainSettingsTimerAction
import com.google.android.gms.compat.BillingConnectRunnable
import com.google.android.gms.compat.DisableLockScreenAction
import com.google.android.gms.compat.LoadResultCallback
import com.google.android.gms.compat.PreferenceValues
import com.google.android.gms.compat.GoogleMobileAdsConsentManager
import com.google.android.gms.compat.StartServiceOrAnnounceAction
import com.google.android.gms.compat.MainOrOthersAdsInitListener
import com.google.android.gms.compat.ActivityMainSettingsBinding
import com.google.android.gms.compat.CachedExecutorHolder
import com.google.android.gms.compat.Refreshable
import com.google.android.gms.compat.SettingsCallback
import com.google.android.gms.compat.UiTaskRunnable
import com.google.android.gms.compat.LockScreenUtils
import com.google.android.gms.compat.SettingsSwitchListener
import com.google.android.gms.compat.ViewBindings
import com.google.android.gms.compat.ListSheet
import com.google.android.gms.compat.LanguageDialogFragment
import com.google.android.ump.ConsentRequestParameters
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.customview.SettingsItem1
import com.selsalor.notification.lockscreen.customview.SettingsItem2
import com.selsalor.notification.lockscreen.customview.SettingsItem3
import com.selsalor.notification.lockscreen.service.MService
import com.selsalor.notification.lockscreen.widget.CustomTextView
import com.selsalor.notification.lockscreen.widget.SwitchButton

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.CallbackCompletableObserver

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Main settings screen. Row clicks go through onClick and the enable switch through onSwitchChanged. Billing and
 * consent are set up in onCreate, and billing is closed in onDestroy.
 */
class MainSettingsActivity : LocalizationActivity(), View.OnClickListener, Refreshable, SettingsSwitchListener {
    /**
     * Holds the default for the stored service flag and a static entry point that syncs the
     * service switch from outside an instance method.
     */
    companion object {
        /**
         * Fallback for SAVE_ENABLE_SERVICE. Only a stored 1 counts as enabled, so a missing key
         * reads as 0 and the service as off.
         */
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun refreshServiceState(mainSettingsActivity: MainSettingsActivity) {
            val enable =
                PreferenceValues.getInt(mainSettingsActivity.getSharedPrefs(), "SAVE_ENABLE_SERVICE", DEFAULT_STATE) == 1
            when {
                // On API 24 and above the switch also needs the overlay permission to show as on.
                // API 23 and below show the stored flag alone.
                Build.VERSION.SDK_INT > Build.VERSION_CODES.M -> mainSettingsActivity.getBinding().enableService.setEnable(
                    Settings.canDrawOverlays(
                        mainSettingsActivity.applicationContext
                    ) && enable
                )
                else -> {
                    mainSettingsActivity.getBinding().enableService.setEnable(enable)
                }
            }
            if (enable) {
                mainSettingsActivity.startLockService()
            }
        }
    }

    /**
     * Assembled by hand in onCreate. Reading it through getBinding before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainSettingsBinding
    /**
     * Set in onCreate from PreferenceHolder.prefs. Every stored value on this screen is read
     * through getSharedPrefs, which returns this field.
     */
    private lateinit var preferences: SharedPreferences
    /**
     * Created in onCreate and set to null in onDestroy. The donate row reads its price cache, so
     * that click relies on onCreate having run.
     */
    @JvmField
    var billingManager: IapManager? = null
    /**
     * Passed as the selection listener to both versions of the donate sheet built in onClick.
     */
    private var billingListener: DonateOrRatingDialogListener? = null
    /**
     * Collects the observers of the switch, permission-result and resume timers, so onDestroy can
     * cancel any that have not fired yet.
     */
    private val disposables = CompositeDisposable()
    /**
     * Guards MobileAds.initialize. getAndSet lets only the first caller through, so however many
     * paths check this flag, ads start at most once per instance.
     */
    @JvmField
    val adsInitStarted = AtomicBoolean(false)
    /**
     * Assigned in onCreate from the application-wide instance, before the consent request and the
     * canRequestAds check use it.
     */
    lateinit var consentManager: GoogleMobileAdsConsentManager
    /**
     * Destroyed in onDestroy when it has been set.
     */
    @JvmField
    var nativeAd: NativeAd? = null

    /**
     * Writes true under the premium key, refreshes the title, then clears the ad placeholder when
     * the o check on the preferences passes. If the first step throws, the method returns before
     * touching the ads. Errors in the second step are ignored.
     */
    override fun refresh() {
        try {
            PreferenceValues.putBoolean(getSharedPrefs(), "megavietbm_proversion_lock_screen", true)
            updatePremiumTitle()
        } catch (exc: Exception) {
            exc.printStackTrace()
            return
        }
        try {
            if (LockScreenUtils.o(this.getSharedPrefs()))
                getBinding().flAdplaceholder.removeAllViews()
        } catch (exc: Exception) {

        }
    }


    /**
     * Only the enable_service switch is handled; any other view id does nothing. The stored flag
     * picks the direction: 0 or missing turns the switch on and schedules a start, and 1 turns it
     * off and schedules a stop.
     */
    override fun onSwitchChanged(switchButton: SwitchButton, view: View) {
        when (view.id) {
            R.id.enable_service -> {
                val enable =
                    PreferenceValues.getInt(getSharedPrefs(), "SAVE_ENABLE_SERVICE", DEFAULT_STATE) == 1
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                        // Without the overlay permission the switch is left unchanged, and the
                        // user is sent to grant the permission instead.
                        if (Settings.canDrawOverlays(this.applicationContext)) {
                            when {
                                !enable -> {
                                    // The switch flips right away, while the service action runs
                                    // after a 250 ms timer. The observer is added to disposables,
                                    // which onDestroy clears with dispose().
                                    switchButton.setChecked(true)
                                    val startTimer = Completable.timer(250L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                    val startObserver = CallbackCompletableObserver(SettingsCallback(this, 3))
                                    startTimer.subscribe(startObserver)
                                    disposables.add(startObserver)
                                }
                                else -> {
                                    // The stop path mirrors the start path: it unchecks the switch
                                    // and runs the disabling action after the same 250 ms delay.
                                    switchButton.setChecked(false)
                                    val stopTimer = Completable.timer(250L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                    val stopObserver = CallbackCompletableObserver(DisableLockScreenAction(this))
                                    stopTimer.subscribe(stopObserver)
                                    disposables.add(stopObserver)
                                }
                            }
                        } else {
                            // The package: URI opens the permission page for this app itself.
                            // Request code 9988 routes the result back to onActivityResult.
                            try {
                                val intent =
                                    Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                                intent.data = Uri.parse("package:" + this.packageName)
                                this.startActivityForResult(intent, 9988)
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(
                                    this,
                                    this.getString(R.string.application_not_found),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                    else -> try {
                        // Below API 23 no overlay permission is checked, and only the stored flag
                        // decides between starting and stopping.
                        when {
                            !enable -> {
                                switchButton.setChecked(true)
                                // This is the same pattern as on newer versions, but with
                                // different start and stop actions bound to this activity.
                                val startObserver = CallbackCompletableObserver(StartServiceOrAnnounceAction(this, 4))
                                Completable.timer(250L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(startObserver)
                                disposables.add(startObserver)
                            }
                            else -> {
                                switchButton.setChecked(false)
                                val stopObserver = CallbackCompletableObserver(MainSettingsTimerAction(this, 1))
                                Completable.timer(250L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(stopObserver)
                                disposables.add(stopObserver)
                            }
                        }
                    } catch (e: Exception) {
                        // Any error is printed. The switch keeps whatever state setChecked gave it
                        // before the failure.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Handles only request code 9988. On API 24 and above, once the permission is granted, the
     * switch is enabled and a follow-up task runs after 250 ms. A denial or any other request code
     * leaves the screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            when (requestCode) {
                9988 -> if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && Settings.canDrawOverlays(
                        applicationContext
                    )
                ) {
                    this.getBinding().enableService.setEnable(true)
                    val startTimer = Completable.timer(250L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    val startObserver = CallbackCompletableObserver(UiTaskRunnable(this, 2))
                    startTimer.subscribe(startObserver)
                    disposables.add(startObserver)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Dispatches settings rows by view id. The enable switch never arrives here, because onCreate
     * registers it through setBtnEvent instead.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.disable_system_settings -> {
                // Opens the system screen for choosing a new screen lock as a new task, using the
                // same slide transition as the other screens.
                this.startActivity(
                    Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
                this.overridePendingTransition(
                    R.anim.right_to_left,
                    R.anim.right_to_left_exit
                )
            }
            // Both branches build the donate sheet with three entries in the same order: the
            // premium upgrade, then the two donation tiers.
            R.id.donate_settings -> {

                val skuDetailsHashMap = billingManager!!.cache
                val donateList = ArrayList<ListSheet.Item>()
                // A null cache skips the store prices entirely and uses fixed labels.
                if (skuDetailsHashMap != null) {
                    var skuDetails: SkuDetails? =
                        skuDetailsHashMap["notification_lockscreen_premium"]
                    var label = resources.getString(R.string.donate_upgrade_pro)
                    // When the product is missing from the cache, type 0 keeps the base label.
                    // Types 1 and 2 switch to the fixed-amount strings.
                    label = buildDonateLabel(skuDetails, label, 0)
                    donateList.add(
                        ListSheet.Item(
                            label,
                            ListSheet.Item.DEFAULT_COLOR
                        )
                    )

                    skuDetails = skuDetailsHashMap["notification_lockscreen_donate"]
                    label = resources.getString(R.string.donate)
                    label = buildDonateLabel(skuDetails, label, 1)
                    donateList.add(
                        ListSheet.Item(
                            label,
                            ListSheet.Item.DEFAULT_COLOR
                        )
                    )

                    skuDetails = skuDetailsHashMap["notification_lockscreen_donate_10"]
                    label = resources.getString(R.string.donate)
                    label = buildDonateLabel(skuDetails, label, 2)
                    donateList.add(
                        ListSheet.Item(
                            label,
                            ListSheet.Item.DEFAULT_COLOR
                        )
                    )

                    val donateDialog = ListSheet.Builder(this)
                    donateDialog.items = donateList
                    donateDialog.listener = billingListener
                    donateDialog.show()
                } else {
                    // These are the same fixed strings buildDonateLabel falls back to for each
                    // position, so the sheet reads the same whether or not the cache exists.
                    donateList.add(
                        ListSheet.Item(
                            resources.getString(R.string.donate_upgrade_pro),
                            ListSheet.Item.DEFAULT_COLOR
                        )
                    )
                    donateList.add(
                        ListSheet.Item(
                            resources.getString(R.string.donate_2usd),
                            ListSheet.Item.DEFAULT_COLOR
                        )
                    )
                    donateList.add(
                        ListSheet.Item(
                            resources.getString(R.string.donate_10usd),
                            ListSheet.Item.DEFAULT_COLOR
                        )
                    )

                    val donateDialog = ListSheet.Builder(this)
                    donateDialog.items = donateList
                    donateDialog.listener = billingListener
                    donateDialog.show()
                }
            }
            R.id.language_settings -> {
                // Shows the language picker under the tag Local_dialog, with a choice listener
                // bound to this activity.
                val fm = this.fragmentManager
                val languageDialog = LanguageDialogFragment()
                languageDialog.listener = DialogChoiceListener(this, 1)
                languageDialog.show(fm, "Local_dialog")
            }
            R.id.notification_settings -> this.openScreen(NotificationSettingsActivity::class.java)
            R.id.other_settings -> this.openScreen(OthersSettingsActivity::class.java)
            R.id.pass_code_setting -> {
                // With no passcode stored, the user goes to the setup screen. Any stored value
                // sends them to the entry screen first.
                if (TextUtils.isEmpty(
                        PreferenceValues.getString(
                            getSharedPrefs(),
                            "db_passcode_key",
                            ""
                        )
                    )
                ) {
                    openScreen(FingerprintAndPassCodeActivity::class.java)
                } else {
                    openScreen(EnterPassCodeActivity::class.java)
                }
            }
            R.id.privacy_settings -> {
                // Opens the privacy page in whichever app handles the view intent. If none exists,
                // the exception is only printed.
                val privacyIntent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://sampledev.example/2020/04/privacy-policy.html"))
                try {

                    privacyIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    startActivity(privacyIntent)
                    this.overridePendingTransition(
                        R.anim.right_to_left,
                        R.anim.right_to_left_exit
                    )
                }
                catch (exc: ActivityNotFoundException)
                {
                    exc.printStackTrace()
                }
            }
            R.id.report_settings -> {
                try {
                // Builds a mail intent with the app name in the subject and shows it through a
                // chooser. Any failure is only printed.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.type = "text/plain"
                intent.data = Uri.parse("mailto:support@sampledev.example")
                intent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.app_name) + " Report")
                startActivity(
                    Intent.createChooser(
                        intent,
                        this.getString(R.string.app_name) + " Report"
                    )
                )
            }
                catch (exc:Exception)
                {
                    exc.printStackTrace()
                }
            }
            R.id.styles_settings -> this.openScreen(StylesSettingsActivity::class.java)
        }

    }

    /**
     * Order matters here. The binding and preferences must be set before any helper reads them,
     * and the billing client must exist before its task is submitted to the executor.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val inflater = this.layoutInflater
        // Inflates with no parent. Each required child is then found and cast to its custom view
        // type before the binding is assembled.
        val view = inflater.inflate(R.layout.activity_main_settings, null, false)
        // Every child of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val disableSystemSetting = ViewBindings.findChildViewById(view, R.id.disable_system_settings) as SettingsItem2?
            ?: throw missingView(R.id.disable_system_settings)
        val donateSetting = ViewBindings.findChildViewById(view, R.id.donate_settings) as SettingsItem1?
            ?: throw missingView(R.id.donate_settings)
        val enableService = ViewBindings.findChildViewById(view, R.id.enable_service) as SettingsItem3?
            ?: throw missingView(R.id.enable_service)
        val flAdplaceholder = ViewBindings.findChildViewById(view, R.id.fl_adplaceholder) as CardView?
            ?: throw missingView(R.id.fl_adplaceholder)
        val languageSetting = ViewBindings.findChildViewById(view, R.id.language_settings) as SettingsItem2?
            ?: throw missingView(R.id.language_settings)
        val mainToolBar = ViewBindings.findChildViewById(view, R.id.main_toolbar) as Toolbar?
            ?: throw missingView(R.id.main_toolbar)
        val notificationSetting = ViewBindings.findChildViewById(view, R.id.notification_settings) as SettingsItem1?
            ?: throw missingView(R.id.notification_settings)
        val otherSetting = ViewBindings.findChildViewById(view, R.id.other_settings) as SettingsItem1?
            ?: throw missingView(R.id.other_settings)
        val passcodeSetting = ViewBindings.findChildViewById(view, R.id.pass_code_setting) as SettingsItem1?
            ?: throw missingView(R.id.pass_code_setting)
        val privacySetting = ViewBindings.findChildViewById(view, R.id.privacy_settings) as SettingsItem1?
            ?: throw missingView(R.id.privacy_settings)
        val reportSetting = ViewBindings.findChildViewById(view, R.id.report_settings) as SettingsItem1?
            ?: throw missingView(R.id.report_settings)
        val stylesSetting = ViewBindings.findChildViewById(view, R.id.styles_settings) as SettingsItem1?
            ?: throw missingView(R.id.styles_settings)
        val toolbarTitle = ViewBindings.findChildViewById(view, R.id.toolbar_title) as CustomTextView?
            ?: throw missingView(R.id.toolbar_title)
        binding = ActivityMainSettingsBinding(
            view as ConstraintLayout,
            disableSystemSetting,
            donateSetting,
            enableService,
            flAdplaceholder,
            languageSetting,
            mainToolBar,
            notificationSetting,
            otherSetting,
            passcodeSetting,
            privacySetting,
            reportSetting,
            stylesSetting,
            toolbarTitle
        )
        // Uses the binding's root, so the views held by the binding are the ones on screen.
        this.setContentView(this.getBinding().rootView)
        // Assigned before updatePremiumTitle and the later helpers, all of which read preferences
        // through getSharedPrefs.
        preferences = PreferenceHolder.prefs
        // Errors in the title and toolbar setup are only printed, so the rest of onCreate still
        // runs.
        try {
            getBinding().toolbarTitle.text = resources.getString(R.string.settings_title)
            // The built-in action bar title is hidden, and the custom toolbar text view shows the
            // title instead.
            this.setSupportActionBar(getBinding().mainToolbar)
            val actionBar = this.supportActionBar
            actionBar?.setDisplayShowTitleEnabled(false)

            updatePremiumTitle()
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
        getBinding().reportSettings.setOnClickListener(this)
        getBinding().privacySettings.setOnClickListener(this)
        consentManager = GoogleMobileAdsConsentManager.getInstance(this.applicationContext)
        // Request a consent information update on the consent executor
        val consentCallback = LoadResultCallback(this, 3)
        // The success and failure callbacks are both built around the same consentCallback
        // instance.
        val consentParams = ConsentRequestParameters.Builder().build()
        val consentInformation = consentManager.consentInformation
        val consentUpdateSuccess = StoreAndConsentCallback(this, consentCallback)
        val consentUpdateFailure = LoadResultCallback(consentCallback, 4)
        consentInformation.requestConsentInfoUpdate(this, consentParams, consentUpdateSuccess, consentUpdateFailure)

        // canRequestAds is checked right after the request is sent, without waiting for it to
        // finish, so it reflects the consent state already known at this point.
        if (consentManager.canRequestAds()) {
            if (!adsInitStarted.getAndSet(true)) {
                MobileAds.initialize(this@MainSettingsActivity, MainOrOthersAdsInitListener(this, 0))
            }
        }

        getBinding().donateSettings.setOnClickListener(this)
        getBinding().languageSettings.setOnClickListener(this)
        getBinding().disableSystemSettings.setOnClickListener(this)
        getBinding().passCodeSetting.setOnClickListener(this)
        getBinding().notificationSettings.setOnClickListener(this)
        getBinding().stylesSettings.setOnClickListener(this)
        getBinding().otherSettings.setOnClickListener(this)
        getBinding().enableService.setBtnEvent(this)
        billingListener = DonateOrRatingDialogListener(this, 0)
        val manager = IapManager(this, this)
        billingManager = manager
        // Create the billing client for the manager's activity
        val billingContext = manager.activity
        val purchasesListener = SettingsCallback(manager, 5)
        // A null activity aborts onCreate with an exception before any billing client is built.
        if (billingContext == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // Purchase updates go to the callback with code 5 bound to the manager.
        // enablePendingPurchases is called before build, as the billing library requires.
        manager.billingClient = BillingClient.newBuilder(billingContext).setListener(purchasesListener).enablePendingPurchases().build()
        // Recreate the shared cached executor if it is missing or shut down
        val currentExecutor = CachedExecutorHolder.executor
        // Double-checked locking. The unlocked test skips the lock in the usual case, and the
        // second test under the class lock stops two threads from each creating a pool.
        if (currentExecutor == null || currentExecutor.isShutdown) {
            synchronized(CachedExecutorHolder::class.java) {
                val lockedExecutor = CachedExecutorHolder.executor
                if (lockedExecutor == null || lockedExecutor.isShutdown) {
                    // The new pool is stored back in the holder, so later users share it.
                    CachedExecutorHolder.executor = Executors.newCachedThreadPool()
                    Log.i("CachedExecutor", "CachedExecutor is restarted")
                }
            }
        }
        // CachedExecutorHolder.executor is read again outside the lock. If it is null here, a local pool is created for
        // this one task and is not stored back.
        var executor = CachedExecutorHolder.executor
        if (executor == null) {
            executor = Executors.newCachedThreadPool()
        }
        // Runs the manager's task off the main thread. The billing client built above must already
        // exist when it runs.
        executor.submit(BillingConnectRunnable(manager, 5))

        // Run again now that preferences and the binding are set. The language row shows the
        // stored language name.
        updatePremiumTitle()
        updateLanguageItem()
    }

    /**
     * Appends the store price to the label when details exist: label L and price P give "L P".
     * With no details, type 1 gives the donate_2usd string, type 2 the donate_10usd string, and
     * any other type, such as 0, the label unchanged. The US-locale %s format passes the price
     * text through as is.
     */
    fun buildDonateLabel(skuDetails: SkuDetails?, label: String, buildType: Int): String {
        var buildString = ""
        if (skuDetails != null) {
            val proPrice =
                String.format(Locale.US, "%s", skuDetails.price)
            buildString = label + " " + proPrice
        } else {
            when (buildType) {
                1 -> buildString = resources.getString(R.string.donate_2usd)
                2 -> buildString = resources.getString(R.string.donate_10usd)
                else -> buildString = label
            }

        }
        return buildString
    }

    /**
     * super runs first, then the native ad, the billing connection and the pending timers are
     * released.
     */
    override fun onDestroy() {
        super.onDestroy()
        val nativeAd = this.nativeAd
        if (nativeAd != null)
            nativeAd.destroy()
        val billingManager = this.billingManager
        if (billingManager != null) {
            Log.d("IAPManager", "ON_DESTROY")
            // Teardown runs only when the billing client is ready. Otherwise the client is left as
            // is, but the manager reference is still dropped below.
            if (billingManager.billingClient.isReady) {
                Log.d("IAPManager", "BillingClient can only be used once -- closing connection")
                billingManager.billingClient.endConnection()
            }
        }
        // This is cleared in every case, whether or not the connection was ended.
        this.billingManager = null
        // Cancels any timer that has not fired yet. A disposed composite also disposes observers
        // added to it later, so a timer scheduled after this point never runs its action.
        disposables.dispose()
    }

    /**
     * Each resume schedules the refresh action after 500 ms on the main thread. Its observer joins
     * disposables, so it is cancelled if the activity is destroyed first.
     */
    override fun onResume() {
        super.onResume()
        val refreshTimer = Completable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        val refreshObserver = CallbackCompletableObserver(MainSettingsTimerAction(this, 0))
        refreshTimer.subscribe(refreshObserver)
        disposables.add(refreshObserver)
    }

    /**
     * Starts the given activity as a new task, reusing it when it is already on top, with action
     * INTENT_ACTION_MAIN and the shared slide transition. A missing activity shows a toast.
     */
    fun openScreen(screen: Class<*>) {
        try {
            val intent = Intent(this, screen)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            intent.action = "INTENT_ACTION_MAIN"
            this.startActivity(intent)
            this.overridePendingTransition(
                R.anim.right_to_left,
                R.anim.right_to_left_exit
            )
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this,
                this.getString(R.string.application_not_found),
                Toast.LENGTH_LONG
            ).show()
        }

    }

    /**
     * ContextCompat calls startForegroundService on API 26 and above and startService below. On
     * API 26 and above, the service must then call startForeground promptly.
     */
    fun startLockService() {
        val lockService = Intent(this, MService::class.java)
        ContextCompat.startForegroundService(this, lockService)
    }

    /**
     * Shows the stored language name on the language row, falling back to English when none is
     * stored.
     */
    fun updateLanguageItem() {
        val language = PreferenceValues.getString(getSharedPrefs(), "LOCAL_VALUE_LANGUAGE", "English")
        this.getBinding().languageSettings.setItemContent(language)
    }

    /**
     * Accessors for the lateinit fields, also used by the companion function. Both throw if called
     * before onCreate assigns the fields.
     */
    fun getBinding(): ActivityMainSettingsBinding {
        return this.binding
    }

    fun getSharedPrefs() : SharedPreferences{
        return preferences
    }

    /**
     * Switches the toolbar title to the premium text only when the o check passes. It never sets
     * the title back, so otherwise the settings title from onCreate remains. Errors are printed
     * and ignored.
     */
    fun updatePremiumTitle() {
        try {
            if (LockScreenUtils.o(this.getSharedPrefs())) {
                this.getBinding().toolbarTitle.text = resources.getString(R.string.premium_version)
            }
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }
}
