package newsdetail

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity

/** The underlined privacy link of the AI summary note; a tap opens the privacy page. */
class PrivacyClickSpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        PrivacyTermsActivity.start(context, "PRIVACY")
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(context, R.color.c5)
        ds.isUnderlineText = true
    }
}
