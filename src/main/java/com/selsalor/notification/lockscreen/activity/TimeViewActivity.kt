/*
 * Lets the user edit how the lock-screen time is drawn: two date-pattern lines, a font for each,
 * alignment and colour, with a live TimeView preview. onCreate binds the views by hand, loads the
 * stored values into the activity's fields, shows them as item summaries and routes every item tap
 * to onClick. onClick opens one dialog per item and hands its OK listener this activity together
 * with the dialog's input view or binding; colour results come back through onColorSelected, which
 * repaints the preview directly. The fields only hold pending values, and nothing is persisted
 * until the apply button writes all six keys and broadcasts an update action.
 */
package com.selsalor.notification.lockscreen.activity

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.gms.compat.FirstLineFontCancelListener
import com.google.android.gms.compat.ActivityTimeViewBinding
import com.google.android.gms.compat.PreferenceHolder
import com.google.android.gms.compat.SelectAlignmentViewBinding
import com.google.android.gms.compat.PreferenceValues
import com.google.android.gms.compat.ToolbarLayoutBinding
import com.google.android.gms.compat.SecondLineDialogClickListener
import com.google.android.gms.compat.LockScreenUtils
import com.google.android.gms.compat.AlignmentDialogOkListener
import com.google.android.gms.compat.ViewBindings
import com.google.android.gms.compat.IosAlertDialog
import com.google.android.gms.compat.FirstLineFontOkListener
import com.google.android.gms.compat.SelectFontViewBinding
import com.google.android.gms.compat.FirstLineFormatOkListener
import com.google.android.gms.compat.TimeDialogCancelListener
import com.google.android.gms.compat.SecondLineCancelListener
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.customview.SettingsItem5
import com.selsalor.notification.lockscreen.customview.SettingsItem6
import com.selsalor.notification.lockscreen.view.TimeView
import com.selsalor.notification.lockscreen.widget.CustomTextView

/**
 * Implements both the click and colour-picker listener interfaces, so this one instance handles
 * every settings-item tap and every picker result.
 */
class TimeViewActivity : LocalizationActivity(), View.OnClickListener, ColorPickerDialogListener {

    companion object {
        /**
         * Default index for the first-line font and the alignment; the second-line font defaults
         * to DEFAULT_INDEX + 1, that is 1.
         */
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Both are assigned in onCreate; reading either earlier throws, because lateinit properties
     * have no value until set.
     */
    lateinit var binding: ActivityTimeViewBinding
    lateinit var pref: SharedPreferences

    /**
     * Date patterns for the two lines, replaced by stored values or defaults in onCreate; onClick
     * calls length through !!, so they must be non-null when a format dialog opens.
     */
    @JvmField var firstLineFormat: String? = null
    @JvmField var secondLineFormat: String? = null

    /**
     * Font indices select the child to pre-check in the font radio group and match setFontButton's
     * cases 0 to 3; the initial 0 and 1 are overwritten in onCreate.
     */
    @JvmField var firstLineFont: Int = 0
    @JvmField var secondLineFont: Int = 1

    /**
     * Alignment index: 0 is centre and 1 is left, as named by getAlignmentName.
     */
    @JvmField var alignment = 0

    /**
     * Pending time colour as a colour int; -1 is also the fallback used when COLOR_TIME is not
     * stored.
     */
    private var timeColor: Int = -1

    /**
     * Acts only on dialog id 1, the id the time_color branch gives its picker; the new colour goes
     * to the field, the swatch and both line paints of the preview, but is not saved until apply.
     */
    override fun onColorSelected(dialogId: Int, color: Int) {
        if (dialogId == 1) {
            timeColor = color
            binding.timeColorItem.setColor(color)
            val timeView = binding.timePreview
            timeView.timeColor = color
            timeView.firstLinePaint.color = color
            timeView.secondLinePaint.color = color
            // Changing paint colours does not redraw the view, so the preview is invalidated to
            // repaint with the new colour.
            timeView.invalidate()
        }
    }

    /**
     * Dismissing the picker leaves timeColor at its last selected value.
     */
    override fun onDialogDismissed(dialogId: Int) {}

    /**
     * Dispatches on the tapped view's id; these ids are the seven items that onCreate registers
     * with this listener.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.first_line_format -> {
                // Inflated with no parent because it becomes dialog content; the cast requires the
                // layout's root to be an EditText.
                val viewLayout = layoutInflater.inflate(R.layout.edit_text_border_around, null)
                val editText = viewLayout as EditText
                editText.setText(firstLineFormat)
                // Puts the cursor after the current pattern; !! throws if firstLineFormat is null.
                editText.setSelection(firstLineFormat?.length!!)
                val builder = IosAlertDialog.Builder(this)
                builder.title = resources.getString(R.string.first_line_format)
                builder.contentView = editText
                builder.positiveText = resources.getString(R.string.ios_default_ok_text)
                // The OK listener receives this activity and the EditText, while cancel uses a
                // single shared listener instance.
                builder.positiveListener = FirstLineFormatOkListener(this, editText)
                builder.negativeText = resources.getString(R.string.ios_cancel_text)
                builder.negativeListener = TimeDialogCancelListener.INSTANCE
                builder.show()
            }
            R.id.second_line_format -> {
                val viewLayout = layoutInflater.inflate(R.layout.edit_text_border_around, null)
                val editText = viewLayout as EditText
                editText.setText(secondLineFormat)
                editText.setSelection(secondLineFormat?.length!!)
                val builder = IosAlertDialog.Builder(this)
                builder.title = resources.getString(R.string.second_line_format)
                builder.contentView = editText
                builder.positiveText = resources.getString(R.string.ios_default_ok_text)
                // The same listener class is used with an (activity, editText) pair here and with
                // a (fontBinding, activity) pair in the second-line font branch; the FORMAT and
                // FONT constants tell the cancel cases apart.
                builder.positiveListener = SecondLineDialogClickListener(this, editText)
                builder.negativeText = resources.getString(R.string.ios_cancel_text)
                builder.negativeListener = SecondLineCancelListener.FORMAT
                builder.show()
            }
            R.id.first_line_font -> {
                // A fresh binding per tap, so no selection carries over from an earlier dialog.
                val fontBinding = SelectFontViewBinding.inflate(layoutInflater)
                val radioGroup = fontBinding.radioGroup

                // Pre-checks the child at the stored index; getChildAt returns null past the last
                // child, so the index must lie within the group.
                radioGroup.check(radioGroup.getChildAt(firstLineFont).id)

                val fontButton0 = fontBinding.font0
                // Each button is labelled with its index and drawn in its own typeface, so the
                // list previews the fonts.
                setFontButton(0, fontButton0)
                val fontButton1 = fontBinding.font1
                setFontButton(1, fontButton1)
                val fontButton2 = fontBinding.font2
                setFontButton(2, fontButton2)
                val fontButton3 = fontBinding.font3
                setFontButton(3, fontButton3)

                val builder = IosAlertDialog.Builder(this)
                builder.title = resources.getString(R.string.font_style)
                builder.contentView = radioGroup
                builder.positiveText = resources.getString(R.string.ios_default_ok_text)
                builder.positiveListener = FirstLineFontOkListener(fontBinding, this)
                builder.negativeText = resources.getString(R.string.ios_cancel_text)
                builder.negativeListener = FirstLineFontCancelListener.INSTANCE
                builder.show()
            }
            R.id.second_line_font -> {
                val fontBinding = SelectFontViewBinding.inflate(layoutInflater)
                val radioGroup = fontBinding.radioGroup

                // Same setup as the first-line font dialog, but it starts from secondLineFont.
                radioGroup.check(radioGroup.getChildAt(secondLineFont).id)

                val fontButton0 = fontBinding.font0
                setFontButton(0, fontButton0)
                val fontButton1 = fontBinding.font1
                setFontButton(1, fontButton1)
                val fontButton2 = fontBinding.font2
                setFontButton(2, fontButton2)
                val fontButton3 = fontBinding.font3
                setFontButton(3, fontButton3)

                val builder = IosAlertDialog.Builder(this)
                builder.title = resources.getString(R.string.font_style)
                builder.contentView = radioGroup
                builder.positiveText = resources.getString(R.string.ios_default_ok_text)
                // Receives the font binding so it can read the checked button; argument order
                // differs from the first-line font listener.
                builder.positiveListener = SecondLineDialogClickListener(fontBinding, this)
                builder.negativeText = resources.getString(R.string.ios_cancel_text)
                builder.negativeListener = SecondLineCancelListener.FONT
                builder.show()
            }
            R.id.alignment -> {

                // Built by hand: both radio buttons must exist, or missingView throws before the
                // binding is created.
                val viewLayout = layoutInflater.inflate(R.layout.select_alignment_view, null, false)
                if (ViewBindings.findChildViewById(viewLayout, R.id.alignment1) as RadioButton? == null) {
                    missingView(viewLayout, R.id.alignment1)
                }
                if (ViewBindings.findChildViewById(viewLayout, R.id.alignment2) as RadioButton? == null) {
                    missingView(viewLayout, R.id.alignment2)
                }
                // The cast requires the layout's root to be the RadioGroup itself.
                val radioGroup = viewLayout as RadioGroup
                val alignmentBinding = SelectAlignmentViewBinding(radioGroup)

                // Index 0 checks the first child (centre), 1 the second (left).
                radioGroup.check(radioGroup.getChildAt(alignment).id)

                val builder = IosAlertDialog.Builder(this)
                builder.title = resources.getString(R.string.time_alignment)
                builder.contentView = radioGroup
                builder.positiveText = resources.getString(R.string.ios_default_ok_text)
                builder.positiveListener = AlignmentDialogOkListener(alignmentBinding, this)
                builder.negativeText = resources.getString(R.string.ios_cancel_text)
                builder.negativeListener = TimeDialogCancelListener.INSTANCE
                builder.show()
            }
            R.id.time_color -> {
                //Show ColorPicker
                val colorPicker = ColorPickerDialog.newBuilder()
                // Opens at the current colour; the alpha slider allows translucent values, and id
                // 1 routes the result to onColorSelected.
                colorPicker.setColor(timeColor)
                colorPicker.setShowAlphaSlider(true)
                colorPicker.setDialogId(1)
                colorPicker.show(this)
            }
            // Persists all pending values under the same keys onCreate reads, then broadcasts the
            // update action so receivers of it can reload, and confirms with a toast.
            R.id.btn_apply -> {
                PreferenceValues.putString(pref, "first_line_format", firstLineFormat)
                PreferenceValues.putString(pref, "second_line_format", secondLineFormat)
                PreferenceValues.putInt(pref, "FIRST_LINE_FONT", firstLineFont)
                PreferenceValues.putInt(pref, "SECOND_LINE_FONT", secondLineFont)
                PreferenceValues.putInt(pref, "ALIGNMENT", alignment)
                PreferenceValues.putInt(pref, "COLOR_TIME", timeColor)
                LockScreenUtils.sendActionBroadcast("action_update_time_view_x", this)
                Toast.makeText(this, R.string.background_success, Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView attaches it below.
        val rootView = layoutInflater.inflate(R.layout.activity_time_view, null, false)
        // Bind every required child view, failing on the first one that is missing
        val alignmentItem = ViewBindings.findChildViewById(rootView, R.id.alignment) as SettingsItem5?
            ?: missingView(rootView, R.id.alignment)
        val applyButton = ViewBindings.findChildViewById(rootView, R.id.btn_apply) as CustomTextView?
            ?: missingView(rootView, R.id.btn_apply)
        // The two cards are only checked for presence and are not kept in the binding.
        if (ViewBindings.findChildViewById(rootView, R.id.cardView) as CardView? == null) {
            missingView(rootView, R.id.cardView)
        }
        if (ViewBindings.findChildViewById(rootView, R.id.cardView3) as CardView? == null) {
            missingView(rootView, R.id.cardView3)
        }
        val firstLineFontItem = ViewBindings.findChildViewById(rootView, R.id.first_line_font) as SettingsItem5?
            ?: missingView(rootView, R.id.first_line_font)
        val firstLineFormatItem = ViewBindings.findChildViewById(rootView, R.id.first_line_format) as SettingsItem5?
            ?: missingView(rootView, R.id.first_line_format)
        val secondLineFontItem = ViewBindings.findChildViewById(rootView, R.id.second_line_font) as SettingsItem5?
            ?: missingView(rootView, R.id.second_line_font)
        val secondLineFormatItem = ViewBindings.findChildViewById(rootView, R.id.second_line_format) as SettingsItem5?
            ?: missingView(rootView, R.id.second_line_format)
        val timeColorItem = ViewBindings.findChildViewById(rootView, R.id.time_color) as SettingsItem6?
            ?: missingView(rootView, R.id.time_color)
        val timeViewDemo = ViewBindings.findChildViewById(rootView, R.id.timeViewDemo) as TimeView?
            ?: missingView(rootView, R.id.timeViewDemo)
        val toolbarView: View = ViewBindings.findChildViewById(rootView, R.id.toolbar) ?: missingView(rootView, R.id.toolbar)
        // The cast requires the layout's root to be a ConstraintLayout.
        binding = ActivityTimeViewBinding(
            rootView as ConstraintLayout,
            alignmentItem,
            applyButton,
            firstLineFontItem,
            firstLineFormatItem,
            secondLineFontItem,
            secondLineFormatItem,
            timeColorItem,
            timeViewDemo,
            ToolbarLayoutBinding.bind(toolbarView)
        )
        setContentView(binding.root)
        // Must be set before any apply tap, since the apply branch writes through it.
        pref = PreferenceHolder.prefs
        // Toolbar setup failures are printed and skipped, so the screen still opens without a
        // working toolbar.
        try {
            binding.toolbar.toolbarTitle.text = resources.getString(R.string.time_style)
            binding.toolbar.toolbarBtnBack.text = resources.getString(R.string.settings_title)
            binding.toolbar.toolbarBtnBack.setOnClickListener {
                finish()
            }
            val toolBar = binding.toolbar.rootView
            setSupportActionBar(toolBar)
            // The built-in title is hidden so that only the custom toolbarTitle text shows.
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Default patterns put quotes around literal text; in date-pattern syntax, 14:05 gives
        // "14:05" for the first line.
        firstLineFormat = PreferenceValues.getString(
            pref,
            "first_line_format",
            "HH':'mm"
        )
        secondLineFormat = PreferenceValues.getString(
            pref,
            "second_line_format",
            "EEEE',' MMMM d"
        )
        firstLineFont =
            PreferenceValues.getInt(pref, "FIRST_LINE_FONT", DEFAULT_INDEX)
        // The second line defaults to font 1, so the two lines differ until the user changes them.
        secondLineFont =
            PreferenceValues.getInt(pref, "SECOND_LINE_FONT", DEFAULT_INDEX + 1)
        alignment =
            PreferenceValues.getInt(pref, "ALIGNMENT", DEFAULT_INDEX)
        timeColor = PreferenceValues.getInt(pref, "COLOR_TIME", -1)

        // Font summaries read as the font_style label plus the index, such as "<label> 2", which
        // matches the radio-button labels from setFontButton.
        binding.firstLineFormatItem.setItemContent(firstLineFormat!!)
        binding.secondLineFormatItem.setItemContent(secondLineFormat!!)
        binding.firstLineFontItem.setItemContent(getString(R.string.font_style) + " " + firstLineFont)
        binding.secondLineFontItem.setItemContent(getString(R.string.font_style) + " " + secondLineFont)
        binding.alignmentItem.setItemContent(getAlignmentName(alignment))
        binding.timeColorItem.setColor(timeColor)


        // All seven items share this activity as click listener, so onClick must cover each of
        // their ids.
        binding.firstLineFormatItem.setOnClickListener(this)
        binding.secondLineFormatItem.setOnClickListener(this)
        binding.firstLineFontItem.setOnClickListener(this)
        binding.secondLineFontItem.setOnClickListener(this)
        binding.alignmentItem.setOnClickListener(this)
        binding.applyButton.setOnClickListener(this)
        binding.timeColorItem.setOnClickListener(this)


    }

    /**
     * Returns Nothing, so callers can use it after ?: to obtain non-null views; the message names
     * the missing resource.
     */
    private fun missingView(root: View, id: Int): Nothing {
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Any value other than 0 or 1 also shows centre; for example, 5 gives the centre_alignment
     * string.
     */
    fun getAlignmentName(alignment: Int): String {
        return when (alignment) {
            0 -> getString(R.string.center_alignment)
            1 -> getString(R.string.left_alignment)
            else -> getString(R.string.center_alignment)
        }
    }

    /**
     * The lint check is suppressed because the label is built by concatenation rather than from a
     * format resource.
     */
    @SuppressLint("SetTextI18n")
    fun setFontButton(index: Int, button: RadioButton) {
        button.text = getString(R.string.font_style) + " " + index
        // Index 3 and any higher index fall to the Medium face; each call loads its typeface from
        // assets, so opening a font dialog loads four files.
        val typeface = when (index) {
            0 -> Typeface.createFromAsset(this.assets, "fonts/SFProTextUltralight.otf")
            1 -> Typeface.createFromAsset(this.assets, "fonts/SFProTextLight.otf")
            2 -> Typeface.createFromAsset(this.assets, "fonts/SFRegular.otf")
            else -> Typeface.createFromAsset(this.assets, "fonts/SFProTextMedium.otf")
        }
        button.typeface = typeface
    }

}
