/*
 * Builds a framed placeholder that inflates its layout, fails fast when any required child is
 * missing, and keeps a binding of the root, action tip and icon. While it is being built, it reads
 * the saved auth model from MMKV and shows the vote icon only when the model's election flag is
 * "US". Callers then pass setActionView a callback to run when the action tip is tapped.
 */
package election

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.AuthModel
import com.tencent.mmkv.MMKV
import databinding.ElectionDiscussEmptyBinding
import json.JsonConverter
import app.deeplink.ViewUtils

class ElectionDiscussEmptyView(context: Context) : FrameLayout(context, null, 0) {
    private var binding: ElectionDiscussEmptyBinding

    init {
        // Inflating with attachToRoot false returns the layout's own root, which the cast to
        // LinearLayout below relies on, so the view is added by hand on the next line.
        val inflate = LayoutInflater.from(context).inflate(R.layout.election_discuss_empty, this, false)
        addView(inflate)
        val actionTip = ViewBindings.findChildViewById<LinearLayoutCompat>(inflate, R.id.action_tip)
            ?: throw missingViewException(inflate, R.id.action_tip)
        // This lookup and the other unkept ones only check that the layout has the view; a missing
        // one throws a NullPointerException naming its resource ID.
        ViewBindings.findChildViewById<TextView>(inflate, R.id.change_name)
            ?: throw missingViewException(inflate, R.id.change_name)
        ViewBindings.findChildViewById<TextView>(inflate, R.id.empty_content)
            ?: throw missingViewException(inflate, R.id.empty_content)
        val emptyIcon = ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.empty_icon)
            ?: throw missingViewException(inflate, R.id.empty_icon)
        ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.icon_action)
            ?: throw missingViewException(inflate, R.id.icon_action)
        binding = ElectionDiscussEmptyBinding(
            inflate as LinearLayout,
            actionTip,
            emptyIcon
        )

        // The stored auth model decides whether the US vote icon is shown
        var authJson = ""
        // A failed MMKV read leaves authJson as initialised and parsing still runs; any parse
        // failure turns into a null model, so the icon is given resource 0 and shows no image.
        val authModel: AuthModel? = try {
            try {
                val stored = MMKV.defaultMMKV().decodeString("key_auth_model")
                if (stored != null) {
                    authJson = stored
                }
            } catch (e: Exception) {
                e.toString()
            }
            JsonConverter.instance().fromJson(authJson, AuthModel::class.java)
        } catch (e2: Exception) {
            e2.toString()
            null
        }

        emptyIcon.setImageResource(if (authModel?.electionFlag == "US") R.drawable.vote_notify else 0)
    }

    /**
     * Uses the full resource name, not the raw integer, so the message says which view the layout
     * lacks.
     */
    private fun missingViewException(view: View, resId: Int): NullPointerException {
        val missingId = view.resources.getResourceName(resId)
        return NullPointerException("Missing required view with ID: " + missingId)
    }

    fun setActionView(onclickListener: () -> Unit) {
        val actionTip = binding.actionTip
        ViewUtils.setOnClickListener(actionTip) {
            onclickListener.invoke()
        }
    }
}
