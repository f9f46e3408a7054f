/*
 * Displays a wallpaper full screen, either as one picked image or as a pager of wallpapers, with a
 * caption and an apply button that onPreviewTapped slides away. onCreate binds the views, sets up
 * the shared-element transition and an edge-to-edge window, and may request an interstitial ad. It
 * then creates WallpaperPresenter, gives it the intent and has it load preferences. The presenter
 * calls back through ScreenView (refreshUi, showMessage, setEnabledState), and refreshUi picks the
 * mode from presenter.isUriMode(). Whenever popupAd is non-null, back shows the ad instead of
 * leaving.
 */
package com.selsalor.notification.lockscreen.wallpaper.detail.view

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.compat.ActivityClickListener
import com.google.android.gms.compat.AdsConfig
import com.google.android.gms.compat.PreviewTapListener
import com.google.android.gms.compat.DetailAnimatorListener
import com.google.android.gms.compat.BackAndWallpaperClickListener
import com.google.android.gms.compat.PopupAdLoadCallback
import com.google.android.gms.compat.ImagePreviewAdapter
import com.google.android.gms.compat.PreferenceHolder
import com.google.android.gms.compat.ActivityImageDetailBinding
import com.google.android.gms.compat.ScreenView
import com.google.android.gms.compat.WallpaperPresenter
import com.google.android.gms.compat.LockScreenUtils
import com.google.android.gms.compat.ViewBindings
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.view.TimeView
import java.util.Random

/**
 * This activity serves as the tap listener given to ImagePreviewAdapter and as the ScreenView
 * given to WallpaperPresenter, and both receive it in onCreate.
 */
class ImageDetailActivity : AppCompatActivity(),
    PreviewTapListener,
    ScreenView {

    lateinit var binding: ActivityImageDetailBinding
    var controlsVisible = true
    lateinit var viewpagerAdapter: ImagePreviewAdapter
    lateinit var pref: SharedPreferences
    lateinit var presenter: WallpaperPresenter
    /**
     * Checked on every back press. A non-null value turns back into showing the ad.
     */
    var popupAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_image_detail, null, false)
        // Bind the layout's child views; the first missing one is reported by its resource name
        var missingId = R.id.aid_image
        val imageView = ViewBindings.findChildViewById(view, R.id.aid_image) as ImageView?
        if (imageView != null) {
            missingId = R.id.aid_ok
            val okView = ViewBindings.findChildViewById(view, R.id.aid_ok) as TextView?
            if (okView != null) {
                missingId = R.id.aid_process_bar
                val progressLayout = ViewBindings.findChildViewById(view, R.id.aid_process_bar) as FrameLayout?
                if (progressLayout != null) {
                    missingId = R.id.aid_viewpager
                    val viewPager = ViewBindings.findChildViewById(view, R.id.aid_viewpager) as ViewPager?
                    if (viewPager != null) {
                        missingId = R.id.icon_lock_main
                        // icon_lock_main and time_view are only checked for presence. They are not
                        // stored in the binding.
                        if ((ViewBindings.findChildViewById(view, R.id.icon_lock_main) as AppCompatImageView?) != null) {
                            missingId = R.id.imagePreview
                            val previewView = ViewBindings.findChildViewById(view, R.id.imagePreview) as TextView?
                            if (previewView != null) {
                                missingId = R.id.time_view
                                if ((ViewBindings.findChildViewById(view, R.id.time_view) as TimeView?) != null) {
                                    binding = ActivityImageDetailBinding(
                                        view as ConstraintLayout,
                                        imageView,
                                        okView,
                                        progressLayout,
                                        viewPager,
                                        previewView
                                    )
                                    val extras = intent.extras
                                    // The pager takes the transition name the caller passed under
                                    // IMAGE_TRANSITION, so the shared element can be matched. With
                                    // no extras, the name is null.
                                    window.sharedElementEnterTransition =
                                        TransitionInflater.from(this).inflateTransition(R.transition.image_shared_element_transition)
                                    binding.wallpaperPager.transitionName = extras?.getString("IMAGE_TRANSITION")

                                    pref = PreferenceHolder.prefs

                                    // requestWindowFeature has to run before setContentView, so
                                    // this block comes before the content is set. Errors here are
                                    // only logged.
                                    try {
                                        val window = window
                                        if (window != null) {
                                            requestWindowFeature(Window.FEATURE_NO_TITLE)
                                            // FLAG_LAYOUT_NO_LIMITS lets the window extend past
                                            // the screen decorations, so the wallpaper can draw
                                            // under the system bars.
                                            window.setFlags(
                                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                            )
                                            // Display cutout modes exist from API 28. SHORT_EDGES
                                            // lets content draw into a cutout on the short edges.
                                            if (Build.VERSION.SDK_INT >= 28) {
                                                val attributes = window.attributes
                                                attributes.layoutInDisplayCutoutMode =
                                                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    // Loading an ad is considered only when
                                    // LockScreenUtils.o(pref) returns false.
                                    if (!LockScreenUtils.o(pref)) {
                                        var num = 0
                                        // The cast sits outside the try, so a missing or non-Int
                                        // lockscreen_ads_rate throws here.
                                        val rate = AdsConfig.config["lockscreen_ads_rate"] as Int
                                        try {
                                            // nextInt(rate) returns 0 to rate minus 1 and throws
                                            // for a rate of 0 or below, which leaves num at 0. For
                                            // example, a rate of 5 gives num 1 one time in five,
                                            // and that skips the request. A rate of 1 always gives
                                            // 0, so the request is never skipped on this check.
                                            num = Random().nextInt(rate)
                                        } catch (ignored: Exception) {
                                        }

                                        // The request is also skipped whenever AdsConfig.isWithinAdsInterval() is true.
                                        if (num != 1 && !AdsConfig.isWithinAdsInterval()) {
                                            val builder = AdRequest.Builder()
                                            val adRequest = builder.build()
                                            // A missing or non-String lockscreen_popup_id throws
                                            // on this cast.
                                            val adUnitId = AdsConfig.config["lockscreen_popup_id"] as String
                                            // The load result goes to PopupAdLoadCallback, which
                                            // is given this activity.
                                            InterstitialAd.load(this, adUnitId, adRequest, PopupAdLoadCallback(this))
                                        }
                                    }
                                    // The content is set only after the window flags and the
                                    // feature request above.
                                    setContentView(binding.root)
                                    viewpagerAdapter = ImagePreviewAdapter(this, this)
                                    binding.wallpaperPager.adapter = viewpagerAdapter
                                    // The pager keeps up to five pages on each side of the current
                                    // one alive, so swiping back and forth reuses them.
                                    binding.wallpaperPager.offscreenPageLimit = 5
                                    // The adapter is assigned before the presenter exists, because
                                    // refreshUi reads viewpagerAdapter and may be called from
                                    // handleIntent or initPreferences.
                                    presenter = WallpaperPresenter(this, this)
                                    // handleIntent runs before initPreferences, so the presenter has the intent
                                    // data first.
                                    presenter.handleIntent(intent)
                                    presenter.initPreferences()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBackPressed() {
        if (popupAd != null) {
            // Back shows the ad here and does not close the screen.
            popupAd?.show(this)
        } else {
            // If super.onBackPressed throws, finish() closes the activity without the custom
            // animation. On success, overridePendingTransition replaces the default exit animation
            // with the left-to-right pair.
            try {
                super.onBackPressed()
                overridePendingTransition(R.anim.left_to_right_enter, R.anim.left_to_right)
            } catch (t: Throwable) {
                finish()
            }
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun setEnabledState(enable: Boolean) {
        // With enable true the progress cover becomes visible, and with false it is removed from
        // the layout. No view's enabled flag changes here.
        if (enable) {
            binding.progressCover.visibility = View.VISIBLE
        } else {
            binding.progressCover.visibility = View.GONE
        }
    }

    override fun refreshUi() {
        // When presenter.isUriMode() is true, one image is shown and the pager is hidden. Otherwise
        // the pager shows presenter.wallpapers at index presenter.position.
        if (presenter.isUriMode()) {
            binding.pickedImage.visibility = View.VISIBLE
            binding.wallpaperPager.visibility = View.GONE
            // Glide loads presenter.uri in the background and is bound to this activity's
            // lifecycle through with(this).
            Glide.with(this)
                .load(presenter.uri).into(binding.pickedImage)

            // In single-image mode the apply button gets ActivityClickListener with the code 3.
            // The pager branch uses BackAndWallpaperClickListener with the code 2.
            binding.applyButton.setOnClickListener(ActivityClickListener(this,  3))
        } else {
            binding.pickedImage.visibility = View.GONE
            binding.wallpaperPager.visibility = View.VISIBLE
            // The !! calls throw if presenter.wallpapers or presenter.position is still null in this branch.
            viewpagerAdapter.items = presenter.wallpapers!!
            // Notify the pager's observer and the registered observers that the data changed
            viewpagerAdapter.notifyDataSetChanged()
            // currentItem is set after notifyDataSetChanged so the position refers to the new
            // list. For example, 10 wallpapers with position 3 open the fourth one.
            binding.wallpaperPager.currentItem = presenter.position!!

            binding.applyButton.setOnClickListener(
                BackAndWallpaperClickListener(this,  2)
            )
        }
    }

    /**
     * controlsVisible is only read here. Hiding moves previewCaption up by its bottom so it clears
     * the top edge, and moves applyButton down by its top over 800 ms. Showing makes both visible
     * first, then returns them to 0, with applyButton taking 400 ms.
     */
    override fun onPreviewTapped() {
        if (controlsVisible) {
            // No duration is set for the caption, so it uses the animator's default.
            binding.previewCaption.animate().translationY(-binding.previewCaption.bottom.toFloat())
                .setInterpolator(AccelerateInterpolator())
                .start()

            binding.applyButton.animate().setDuration(800).translationY(binding.applyButton.top.toFloat())
                .setInterpolator(AccelerateInterpolator()).start()

        } else {
            binding.previewCaption.visibility = View.VISIBLE
            binding.previewCaption.animate().translationY(0f)
                .setInterpolator(DecelerateInterpolator()).start()
            binding.applyButton.visibility = View.VISIBLE
            binding.applyButton.animate().setDuration(400).translationY(0f)
                .setInterpolator(DecelerateInterpolator()).start()
        }
        // Set on previewCaption's animator in both branches, so the listener also applies to
        // later animations of previewCaption.
        binding.previewCaption.animate().setListener(
            DetailAnimatorListener(this)
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
