/*
 * Shows the presenter's wallpapers in a two-column grid, with a retry button in place of the grid
 * when the list is empty and a progress bar toggled through setLoadingVisible. onCreate looks up
 * each required child view by hand, builds ActivityWallpaperBinding from them, wires the toolbar,
 * adapter and buttons, and only then creates the presenter and calls loadWallpapers. The onLoaded
 * and setLoadingVisible callbacks read the presenter's list and update those bound views. Both an
 * item click and an OK result for request 8801 carrying a URI go through openDetail to start
 * ImageDetailActivity. onDestroy clears the presenter's disposables.
 */
package com.selsalor.notification.lockscreen.wallpaper.list.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.gms.compat.ContentListener
import com.google.android.gms.compat.BackAndWallpaperClickListener
import com.google.android.gms.compat.ActivityWallpaperBinding
import com.google.android.gms.compat.WallpaperListPresenter
import com.google.android.gms.compat.ToolbarLayoutBinding
import com.google.android.gms.compat.ImageListAdapter
import com.google.android.gms.compat.OnItemClickListener
import com.google.android.gms.compat.ViewClickHandler
import com.google.android.gms.compat.ColorPickerOrBackClickListener
import com.google.android.gms.compat.ViewBindings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.wallpaper.detail.view.ImageDetailActivity

class WallpaperActivity : LocalizationActivity(), OnItemClickListener, ContentListener {
    private lateinit var binding: ActivityWallpaperBinding
    lateinit var presenter: WallpaperListPresenter
    private lateinit var adapter: ImageListAdapter

    override fun onLoaded() {
        // An empty list shows only the retry button and a non-empty one shows only the grid. In
        // both cases the adapter receives the whole list and redraws every row.
        val isEmpty = presenter.wallpapers.isEmpty()
        binding.retryButton.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.wallpaperList.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        adapter.items = presenter.wallpapers
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 8801 with a non-null data URI opens the detail screen, in
        // type 1. Any other result is left to super alone.
        if (resultCode == RESULT_OK) {
            if (requestCode == 8801) {
                if (data != null) {
                    data.data?.let { openDetail(1, it, null, null) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_wallpapper, null, false)
        // missingId always holds the ID of the lookup in progress and moves forward just before
        // each next lookup. The exception below therefore names the first view that was not found.
        var missingId = R.id.aw_fab
        val fab = ViewBindings.findChildViewById(view, R.id.aw_fab) as FloatingActionButton?
        if (fab != null) {
            missingId = R.id.aw_progress_bar
            val progressBar = ViewBindings.findChildViewById(view, R.id.aw_progress_bar) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.aw_rcv
                val recyclerView = ViewBindings.findChildViewById(view, R.id.aw_rcv) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.aw_retry
                    val retryButton = ViewBindings.findChildViewById(view, R.id.aw_retry) as Button?
                    if (retryButton != null) {
                        missingId = R.id.toolbar
                        val toolbarView: View? = ViewBindings.findChildViewById(view, R.id.toolbar)
                        if (toolbarView != null) {
                            val toolbar = ToolbarLayoutBinding.bind(toolbarView)
                            // The inflated layout's root must be a ConstraintLayout, or this cast
                            // throws.
                            val root = view as ConstraintLayout
                            binding = ActivityWallpaperBinding(root, fab, progressBar, recyclerView, retryButton, toolbar)
                            setContentView(root)
                            binding.toolbar.toolbarTitle.text = resources.getString(R.string.background_picture)
                            binding.toolbar.toolbarBtnBack.text = resources.getString(R.string.settings_title)
                            binding.toolbar.toolbarBtnBack.setOnClickListener(ColorPickerOrBackClickListener(this, 2))
                            setSupportActionBar(binding.toolbar.rootView)
                            // The default title is hidden because toolbarTitle already shows the
                            // text set above.
                            supportActionBar?.setDisplayShowTitleEnabled(false)
                            adapter = ImageListAdapter(this, this)
                            // The grid has two columns.
                            binding.wallpaperList.layoutManager = GridLayoutManager(this, 2)
                            binding.wallpaperList.itemAnimator = DefaultItemAnimator()
                            binding.wallpaperList.adapter = adapter
                            binding.retryButton.setOnClickListener(BackAndWallpaperClickListener(this, 3))
                            binding.pickPictureButton.setOnClickListener(ViewClickHandler(this, 4))
                            // The presenter is created after binding and adapter, because onLoaded()
                            // reads both lateinit fields and would throw if a callback from loadWallpapers()
                            // arrived earlier.
                            presenter = WallpaperListPresenter(this, this)
                            presenter.loadWallpapers()
                            return
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups returned null. The message gives the
        // resource name of that view's ID.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is only assigned near the end of a successful onCreate, so this line
        // relies on that path having run.
        presenter.disposables.clear()
    }

    fun openDetail(
        type: Int,
        uri: Uri?,
        position: Int?,
        imageView: View?
    ) {
        // Any exception from building or starting the intent, such as the !! on a null imageView
        // for a non-1 type, is caught and printed. The call then opens nothing.
        try {
            val intent = Intent(this, ImageDetailActivity::class.java)
            intent.putExtra("type", type)
            // Type 1 opens a picked image URI; any other type opens a list item with a shared-element transition
            if (type == 1) {
                // In the call from onActivityResult, uri is never null. The detail screen receives
                // it as a string under "data", while the list branch stores the wallpapers under
                // the same key.
                intent.putExtra("data", uri.toString())
                startActivity(intent)
                overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit)
            } else {
                intent.putExtra("position", position)
                intent.putExtra("data", presenter.wallpapers)
                // This name must equal the one passed to makeSceneTransitionAnimation below for the
                // shared element to match, e.g. position 3 gives "small_img3".
                intent.putExtra("IMAGE_TRANSITION", "small_img${position}")
                startActivity(
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this,
                        imageView!!,
                        "small_img$position"
                    ).toBundle()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * List clicks pass this value. Any type other than 1 takes the position branch of
         * openDetail and needs a non-null imageView.
         */
        const val MODE_POSITION = 0
    }

    override fun onItemClick(position: Int, imageView: View) {
        // The clicked thumbnail becomes the shared element, and its position forms the transition
        // name.
        openDetail(MODE_POSITION, null, position, imageView)
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
