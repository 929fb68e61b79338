/*
 * Shows a guide dialog that asks the user to confirm the city CityLocator reports, with the city
 * name tinted inside the prompt. createBinding inflates the layout and throws if any expected
 * child view is missing. It wraps the root and the three text views it needs in a
 * LocationGuideBinding. setupListeners then builds the coloured prompt and wires the two buttons.
 * onDismissCallback reports the outcome: true from the confirm button and false from every other
 * way the dialog closes.
 */
package app.dialog

import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import databinding.LocationGuideBinding
import app.deeplink.ViewUtils.setClickListener
import com.telrenia.android.localnews.br.R
import location.CityLocator

class CityConfirmGuideDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * Receives true at most once, from the confirm button, and false when the dialog closes any
     * other way.
     */
    var onDismissCallback: ((Boolean) -> Unit)? = null

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_new_guide_location, null, false)

        // a required child view that is absent from the layout is a fatal error
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        // Views checked here are not kept, but the lookup still throws if the layout lacks them.
        view.findViewById<ConstraintLayout>(R.id.cl_content) ?: missingView(R.id.cl_content)
        view.findViewById<AppCompatImageView>(R.id.iv_arrow_up) ?: missingView(R.id.iv_arrow_up)
        view.findViewById<AppCompatImageView>(R.id.iv_fire) ?: missingView(R.id.iv_fire)
        view.findViewById<LinearLayout>(R.id.ll_location) ?: missingView(R.id.ll_location)
        view.findViewById<AppCompatTextView>(R.id.tv_desc) ?: missingView(R.id.tv_desc)
        val tvLocationInfo = view.findViewById<AppCompatTextView>(R.id.tv_location_info) ?: missingView(R.id.tv_location_info)
        val tvNo = view.findViewById<AppCompatTextView>(R.id.tv_no) ?: missingView(R.id.tv_no)
        val tvOk = view.findViewById<AppCompatTextView>(R.id.tv_ok) ?: missingView(R.id.tv_ok)
        view.findViewById<AppCompatTextView>(R.id.tv_title_tip) ?: missingView(R.id.tv_title_tip)
        return LocationGuideBinding(view as ConstraintLayout, tvLocationInfo, tvNo, tvOk)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This also runs after the confirm button, but that handler has already cleared the
        // callback, so no false follows the true.
        onDismissCallback?.invoke(false)
    }

    override fun setupListeners() {
        (binding as LocationGuideBinding?)?.apply {
            val cityName = CityLocator.getCityName()
            val spannableStr = requireContext().getString(R.string.App_NewGuide_City_Confirm, cityName)
            val spu = SpannableString(spannableStr)
            // Only the first occurrence is coloured, and text without the name gets no span. For
            // example, the prompt "Are you in Lyon?" with city "Lyon" gives pos 11, and the span
            // covers 11 up to 15.
            val pos = spannableStr.indexOf(cityName)
            if (pos != -1) {
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.c5))
                // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
                // edge of the span.
                spu.setSpan(colorSpan, pos, pos + cityName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tvLocationInfo.text = spu
            tvOk.setClickListener {
                onDismissCallback?.invoke(true)
                // Cleared before dismiss() so that onDismiss cannot report false after true.
                onDismissCallback = null
                dismiss()
            }
            tvNo.setClickListener {
                // The callback stays set, so onDismiss reports false.
                dismiss()
            }
        }
    }

    override fun initViews() {
    }
}
