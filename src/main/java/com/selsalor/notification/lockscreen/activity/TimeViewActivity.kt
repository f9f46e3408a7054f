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
import com.google.android.gms.compat.as0
import com.google.android.gms.compat.i1
import com.google.android.gms.compat.PreferenceHolder
import com.google.android.gms.compat.jk0
import com.google.android.gms.compat.lh
import com.google.android.gms.compat.ls0
import com.google.android.gms.compat.SecondLineDialogClickListener
import com.google.android.gms.compat.uv0
import com.google.android.gms.compat.vr0
import com.google.android.gms.compat.vs
import com.google.android.gms.compat.vv
import com.google.android.gms.compat.wr0
import com.google.android.gms.compat.wt0
import com.google.android.gms.compat.xr0
import com.google.android.gms.compat.yr0
import com.google.android.gms.compat.zr0
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.selsalor.notification.lockscreen.R
import com.selsalor.notification.lockscreen.customview.SettingsItem5
import com.selsalor.notification.lockscreen.customview.SettingsItem6
import com.selsalor.notification.lockscreen.view.TimeView
import com.selsalor.notification.lockscreen.widget.CustomTextView

class TimeViewActivity : LocalizationActivity(), View.OnClickListener, ColorPickerDialogListener {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    lateinit var binding: i1
    lateinit var pref: SharedPreferences

    @JvmField var firstLineFormat: String? = null
    @JvmField var secondLineFormat: String? = null

    @JvmField var firstLineFont: Int = 0
    @JvmField var secondLineFont: Int = 1

    @JvmField var alignment = 0

    /**
     * The default of -1 is opaque white, the same fallback used when loading COLOR_TIME.
     */
    private var timeColor: Int = -1

    /**
     * Only dialog id 1 is handled and others are ignored. The swatch, the view's text colour and
     * both line paints all get the new colour, then invalidate() redraws the preview. Nothing is
     * saved until Apply.
     */
    override fun onColorSelected(dialogId: Int, color: Int) {
        if (dialogId == 1) {
            timeColor = color
            binding.h.setColor(color)
            val timeView = binding.i
            timeView.timeColor = color
            timeView.firstLinePaint.color = color
            timeView.secondLinePaint.color = color
            timeView.invalidate()
        }
    }

    override fun onDialogDismissed(dialogId: Int) {}

    override fun onClick(view: View) {
        when (view.id) {
            R.id.first_line_format -> {
                // The layout's root is the EditText itself, so the inflated view is cast directly.
                // A null parent means no layout params come from a container.
                val viewLayout = layoutInflater.inflate(R.layout.edit_text_border_around, null)
                val editText = viewLayout as EditText
                editText.setText(firstLineFormat)
                // The !! relies on onCreate having filled firstLineFormat before any click.
                // Listeners are only attached after the stored values are loaded.
                editText.setSelection(firstLineFormat?.length!!)
                val builder = vv.a(this)
                builder.c = resources.getString(R.string.first_line_format)
                builder.f = editText
                builder.d = resources.getString(R.string.ios_default_ok_text)
                builder.g = xr0(this, editText)
                builder.e = resources.getString(R.string.ios_cancel_text)
                builder.h = yr0.c
                builder.a()
            }
            R.id.second_line_format -> {
                val viewLayout = layoutInflater.inflate(R.layout.edit_text_border_around, null)
                val editText = viewLayout as EditText
                editText.setText(secondLineFormat)
                editText.setSelection(secondLineFormat?.length!!)
                val builder = vv.a(this)
                builder.c = resources.getString(R.string.second_line_format)
                builder.f = editText
                builder.d = resources.getString(R.string.ios_default_ok_text)
                builder.g = SecondLineDialogClickListener(this, editText)
                builder.e = resources.getString(R.string.ios_cancel_text)
                builder.h = zr0.d
                builder.a()
            }
            R.id.first_line_font -> {
                val fontBinding = wt0.a(layoutInflater)
                val radioGroup = fontBinding.c as RadioGroup

                // The stored font index is used as a child position in the group. The children
                // must stay in the same order as the indexes 0..3 given to setFontButton below, or
                // the wrong button gets checked.
                radioGroup.check(radioGroup.getChildAt(firstLineFont).id)

                val sp10 = fontBinding.d as RadioButton
                setFontButton(0, sp10)
                val sp11 = fontBinding.e as RadioButton
                setFontButton(1, sp11)
                val sp12 = fontBinding.f as RadioButton
                setFontButton(2, sp12)
                val sp13 = fontBinding.g as RadioButton
                setFontButton(3, sp13)

                val builder = vv.a(this)
                builder.c = resources.getString(R.string.font_style)
                builder.f = radioGroup
                builder.d = resources.getString(R.string.ios_default_ok_text)
                builder.g = wr0(fontBinding, this)
                builder.e = resources.getString(R.string.ios_cancel_text)
                builder.h = as0.d
                builder.a()
            }
            R.id.second_line_font -> {
                val fontBinding = wt0.a(layoutInflater)
                val radioGroup = fontBinding.c as RadioGroup

                radioGroup.check(radioGroup.getChildAt(secondLineFont).id)

                val retVal1 = fontBinding.d as RadioButton
                setFontButton(0, retVal1)
                val retVal2 = fontBinding.e as RadioButton
                setFontButton(1, retVal2)
                val retVal3 = fontBinding.f as RadioButton
                setFontButton(2, retVal3)
                val retVal4 = fontBinding.g as RadioButton
                setFontButton(3, retVal4)

                val builder = vv.a(this)
                builder.c = resources.getString(R.string.font_style)
                builder.f = radioGroup
                builder.d = resources.getString(R.string.ios_default_ok_text)
                builder.g = SecondLineDialogClickListener(fontBinding, this)
                builder.e = resources.getString(R.string.ios_cancel_text)
                builder.h = zr0.e
                builder.a()
            }
            R.id.alignment -> {

                val viewLayout = layoutInflater.inflate(R.layout.select_alignment_view, null, false)
                // These checks fail early and put the resource name in the message, before the
                // root is cast to RadioGroup.
                if (vs.h(viewLayout, R.id.alignment1) as RadioButton? == null) {
                    missingView(viewLayout, R.id.alignment1)
                }
                if (vs.h(viewLayout, R.id.alignment2) as RadioButton? == null) {
                    missingView(viewLayout, R.id.alignment2)
                }
                val radioGroup = viewLayout as RadioGroup
                val alignmentBinding = jk0(radioGroup)

                // The alignment value is used as a child position. Stored values must stay within
                // the group's children, because getChildAt returns null past the end.
                radioGroup.check(radioGroup.getChildAt(alignment).id)

                val builder = vv.a(this)
                builder.c = resources.getString(R.string.time_alignment)
                builder.f = radioGroup
                builder.d = resources.getString(R.string.ios_default_ok_text)
                builder.g = vr0(alignmentBinding, this)
                builder.e = resources.getString(R.string.ios_cancel_text)
                builder.h = yr0.c
                builder.a()
            }
            R.id.time_color -> {
                //Show ColorPicker
                val colorPicker = ColorPickerDialog.newBuilder()
                // The picker opens on the current unsaved colour, not the stored one.
                colorPicker.setColor(timeColor)
                colorPicker.setShowAlphaSlider(true)
                colorPicker.setDialogId(1)
                colorPicker.show(this)
            }
            // Apply is the only place values are written. Leaving the screen without it discards
            // all edits and keeps only the preview changes. The keys must match the ones read in
            // onCreate.
            R.id.btn_apply -> {
                lh.e(pref, "first_line_format", firstLineFormat)
                lh.e(pref, "second_line_format", secondLineFormat)
                lh.f(pref, "FIRST_LINE_FONT", firstLineFont)
                lh.f(pref, "SECOND_LINE_FONT", secondLineFont)
                lh.f(pref, "ALIGNMENT", alignment)
                lh.f(pref, "COLOR_TIME", timeColor)
                // This runs only after all six values have been written.
                uv0.s("action_update_time_view_x", this)
                Toast.makeText(this, R.string.background_success, Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_time_view, null, false)
        // Bind every required child view, failing on the first one that is missing
        val alignmentItem = vs.h(rootView, R.id.alignment) as SettingsItem5?
            ?: missingView(rootView, R.id.alignment)
        val applyButton = vs.h(rootView, R.id.btn_apply) as CustomTextView?
            ?: missingView(rootView, R.id.btn_apply)
        if (vs.h(rootView, R.id.cardView) as CardView? == null) {
            missingView(rootView, R.id.cardView)
        }
        if (vs.h(rootView, R.id.cardView3) as CardView? == null) {
            missingView(rootView, R.id.cardView3)
        }
        val firstLineFontItem = vs.h(rootView, R.id.first_line_font) as SettingsItem5?
            ?: missingView(rootView, R.id.first_line_font)
        val firstLineFormatItem = vs.h(rootView, R.id.first_line_format) as SettingsItem5?
            ?: missingView(rootView, R.id.first_line_format)
        val secondLineFontItem = vs.h(rootView, R.id.second_line_font) as SettingsItem5?
            ?: missingView(rootView, R.id.second_line_font)
        val secondLineFormatItem = vs.h(rootView, R.id.second_line_format) as SettingsItem5?
            ?: missingView(rootView, R.id.second_line_format)
        val timeColorItem = vs.h(rootView, R.id.time_color) as SettingsItem6?
            ?: missingView(rootView, R.id.time_color)
        val timeViewDemo = vs.h(rootView, R.id.timeViewDemo) as TimeView?
            ?: missingView(rootView, R.id.timeViewDemo)
        val toolbarView: View = vs.h(rootView, R.id.toolbar) ?: missingView(rootView, R.id.toolbar)
        // The arguments are positional. Their order must match the binding fields read below,
        // since views are reached through those fields and not looked up again by id.
        binding = i1(
            rootView as ConstraintLayout,
            alignmentItem,
            applyButton,
            firstLineFontItem,
            firstLineFormatItem,
            secondLineFontItem,
            secondLineFormatItem,
            timeColorItem,
            timeViewDemo,
            ls0.a(toolbarView)
        )
        setContentView(binding.a)
        pref = PreferenceHolder.prefs
        // A toolbar setup failure is only logged. The rest of onCreate still runs, so the settings
        // stay usable.
        try {
            binding.j.d.text = resources.getString(R.string.time_style)
            binding.j.b.text = resources.getString(R.string.settings_title)
            binding.j.b.setOnClickListener {
                finish()
            }
            val toolBar = binding.j.a
            setSupportActionBar(toolBar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The third argument is the fallback used when no stored value exists.
        firstLineFormat = lh.b(
            pref,
            "first_line_format",
            "HH':'mm"
        )
        secondLineFormat = lh.b(
            pref,
            "second_line_format",
            "EEEE',' MMMM d"
        )
        firstLineFont =
            lh.c(pref, "FIRST_LINE_FONT", DEFAULT_INDEX)
        // The second line defaults to font index 1 and the first line to 0, matching the field
        // initialisers.
        secondLineFont =
            lh.c(pref, "SECOND_LINE_FONT", DEFAULT_INDEX + 1)
        alignment =
            lh.c(pref, "ALIGNMENT", DEFAULT_INDEX)
        // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
        timeColor = lh.c(pref, "COLOR_TIME", -1)

        binding.e.setItemContent(firstLineFormat!!)
        binding.g.setItemContent(secondLineFormat!!)
        // The label is the font_style string plus the raw index, for example index 2 shows the
        // font_style string followed by " 2".
        binding.d.setItemContent(getString(R.string.font_style) + " " + firstLineFont)
        binding.f.setItemContent(getString(R.string.font_style) + " " + secondLineFont)
        binding.b.setItemContent(getAlignmentName(alignment))
        binding.h.setColor(timeColor)


        // Listeners are attached last so that onClick always sees the loaded values and not the
        // field initialisers.
        binding.e.setOnClickListener(this)
        binding.g.setOnClickListener(this)
        binding.d.setOnClickListener(this)
        binding.f.setOnClickListener(this)
        binding.b.setOnClickListener(this)
        binding.c.setOnClickListener(this)
        binding.h.setOnClickListener(this)


    }

    /**
     * This returns Nothing so it can sit on the right of ?: and end the binding with the resource
     * name in the exception.
     */
    private fun missingView(root: View, id: Int): Nothing {
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Any value other than 1 shows the centre name, including out-of-range stored values.
     */
    fun getAlignmentName(alignment: Int): String {
        return when (alignment) {
            0 -> getString(R.string.center_alignment)
            1 -> getString(R.string.left_alignment)
            else -> getString(R.string.center_alignment)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setFontButton(i: Int, speakBtn: RadioButton) {
        speakBtn.text = getString(R.string.font_style) + " " + i
        // Mapping: 0 ultralight, 1 light, 2 regular, anything else medium. The asset is loaded
        // again on every call.
        val mediumTypeface = when (i) {
            0 -> Typeface.createFromAsset(this.assets, "fonts/SFProTextUltralight.otf")
            1 -> Typeface.createFromAsset(this.assets, "fonts/SFProTextLight.otf")
            2 -> Typeface.createFromAsset(this.assets, "fonts/SFRegular.otf")
            else -> Typeface.createFromAsset(this.assets, "fonts/SFProTextMedium.otf")
        }
        speakBtn.typeface = mediumTypeface
    }

}
