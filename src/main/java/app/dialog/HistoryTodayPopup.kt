/*
 * Drop-down popup that shows a news title under an anchor view and reports a tap on its body
 * through onConfirm. The constructor inflates the layout, throws if an expected child is missing
 * and builds the binding. It configures the window once: transparent background, full width,
 * content height, no focus, and no closing on outside touches. showTip then only sets the title
 * before showing the popup below the given anchor.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import databinding.HistoryTodayBinding
import app.deeplink.ViewUtils.setClickListener
import com.telrenia.android.localnews.br.R

class HistoryTodayPopup(private val activity: FragmentActivity) :
    PopupWindow(activity) {
    private val binding: HistoryTodayBinding

    /**
     * Invoked by a tap on the popup body, before the popup closes. The close icon dismisses
     * without calling it.
     */
    var onConfirm: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(activity).inflate(
            R.layout.dialog_main_history_today_news,
            null,
            false
        )

        // a required child view that is absent from the layout is a fatal error
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        view.findViewById<CardView>(R.id.card_view) ?: missingView(R.id.card_view)
        view.findViewById<AppCompatImageView>(R.id.iv_arrow_up) ?: missingView(R.id.iv_arrow_up)
        val ivClose = view.findViewById<AppCompatImageView>(R.id.iv_close) ?: missingView(R.id.iv_close)
        view.findViewById<LinearLayout>(R.id.ll_content) ?: missingView(R.id.ll_content)
        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_news_title) ?: missingView(R.id.tv_news_title)
        binding = HistoryTodayBinding(
            view as ConstraintLayout,
            ivClose,
            tvTitle
        )
        contentView = binding.root
        // With both flags false, the popup neither takes focus nor closes on outside taps, so only
        // its own clicks close it.
        isOutsideTouchable = false
        isFocusable = false
        // A fully transparent background leaves only the inflated layout visible.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.ivClose.setClickListener {
            dismiss()
        }
        // A tap anywhere on the popup outside the close icon counts as confirmation.
        binding.root.setClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }

    /** Shows the news title in the popup, dropped down below the anchor. */
    fun showTip(title: CharSequence?, anchor: View) {
        binding.tvTitle.text = title
        showAsDropDown(anchor)
    }
}
