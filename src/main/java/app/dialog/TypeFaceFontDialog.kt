/*
 * Shows a dialog where the user picks a content font gear, stores the choice under an MMKV key and
 * passes it to the parent through the Fragment Result API. createBinding inflates the layout by
 * hand and checks every required child view. initViews loads the saved gear after a short delay
 * and hands it to the picker view along with a change listener. setupListeners dismisses the
 * dialog when the outer view is tapped. The listener keeps the last gear it reported, so repeated
 * callbacks with the same value neither write to storage nor post another result.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.widget.TypeFaceFontView
import com.tencent.mmkv.MMKV
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import databinding.TypeFaceFontBinding
import localnews.ui.FontGearChangeListener

class TypeFaceFontDialog : BaseDialogFragment<TypeFaceFontBinding>() {

    /**
     * Checks the four child views in layout order and throws a NullPointerException naming the
     * first missing ID. The title and body lookups only confirm that those views exist; only the
     * root, the outer view and the picker view go into the binding.
     */
    override fun createBinding(): TypeFaceFontBinding {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_type_face_font, null, false)
        val bodyOutside = ViewBindings.findChildViewById<View>(itemView, R.id.body_outside)
        if (bodyOutside != null) {
            val dialogBody =
                ViewBindings.findChildViewById<ConstraintLayout>(itemView, R.id.dialog_body)
            if (dialogBody != null) {
                val typeFaceTitle = ViewBindings.findChildViewById<TextView>(itemView, R.id.font_title)
                if (typeFaceTitle != null) {
                    val typeFaceView = ViewBindings.findChildViewById<TypeFaceFontView>(itemView, R.id.type_face_view)
                    if (typeFaceView != null) {
                        // The cast assumes the inflated root is a ConstraintLayout; any other root
                        // type fails with a ClassCastException.
                        return TypeFaceFontBinding(
                            itemView as ConstraintLayout, bodyOutside, typeFaceView
                        )
                    }
                    val missingId = itemView.resources.getResourceName(R.id.type_face_view)
                    throw NullPointerException("Missing required view with ID: " + missingId)
                }
                val missingId = itemView.resources.getResourceName(R.id.font_title)
                throw NullPointerException("Missing required view with ID: " + missingId)
            }
            val missingId = itemView.resources.getResourceName(R.id.dialog_body)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val missingId = itemView.resources.getResourceName(R.id.body_outside)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun initViews() {
        // Starting at -1 means the picker's first report counts as a change, even when it equals
        // the stored gear, unless that report is -1 itself.
        var currentFontGear = -1
        val binding = binding as TypeFaceFontBinding? ?: return
        getActivity()?.let {
            // Runs on the activity's lifecycleScope, so it is cancelled with the activity rather
            // than the dialog; the 100 ms delay runs off the main thread before the read and the
            // view update move to Main.
            it.lifecycleScope.launch(Dispatchers.IO) {
                delay(100)
                withContext(Dispatchers.Main){
                    val index = try {
                        // Falls back to gear 2 both when the key is absent and when MMKV throws.
                        MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
                    } catch (e: Exception) {
                        e.toString()
                        2
                    }
                    binding.typeFaceView.setSelectedIndex(index, object : FontGearChangeListener{
                        override fun onFontGearChanged(newFontGear: Int) {
                            if(currentFontGear!=newFontGear){
                                currentFontGear = newFontGear
                                try {
                                    // A failed write is swallowed and the result is still posted,
                                    // so the parent can receive a gear that was never stored.
                                    MMKV.defaultMMKV().encode("news_content_font_gear", newFontGear)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                val result = Bundle()
                                result.putInt("type_font_gear", newFontGear)
                                // Listeners registered for this request key receive the new gear
                                // under type_font_gear.
                                this@TypeFaceFontDialog.setFragmentResult(
                                    "typeface_font_request_key",
                                    result
                                )
                            }
                        }
                    })
                }
            }
        }
    }

    override fun setupListeners() {
        val binding = binding as TypeFaceFontBinding? ?: return
        // Only the outer view gets a click handler here; picker changes reach the parent through
        // the listener set in initViews.
        binding.bodyOutside?.let {
            ViewUtils.onClick(it) {
                dismiss()
            }
        }
    }

}
