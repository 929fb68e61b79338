/*
 * Bottom sheet of share targets for an image. Each row reports its ShareImageItem through
 * onItemSelected; if the caller never assigns it, taps do nothing. The sheet opens expanded and
 * stretched to full height, and binding stays public so setShareImage can replace the loading view
 * with the preview.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.DialogShareImageToBinding
import app.deeplink.click
import app.share.ShareImageItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrenia.android.localnews.br.R

class ShareImageToDialog : BottomSheetDialogFragment() {
    /**
     * Null until onCreateView inflates it.
     */
    var binding: DialogShareImageToBinding? = null
    var onItemSelected: ((ShareImageItem) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogShareImageToBinding.inflate(LayoutInflater.from(context), container, false)
        // The dialog already exists when onCreateView runs, so the listener is attached before the
        // sheet is first shown.
        dialog?.setOnShowListener(BottomSheetExpander)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Changing the sheet container's layout params in onStart, before it is laid out, makes it
        // fill the parent's height instead of wrapping its content.
        val sheetDialog = dialog as BottomSheetDialog
        val layout = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        val params: ViewGroup.LayoutParams? = layout?.layoutParams
        params?.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            actionClose.click {
                dismiss()
            }
            // The save row is shown only on Android 10 (API 29) and above. On older versions it is
            // hidden and gets no click handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                itemImageSave.visibility = View.VISIBLE
                itemImageSave.click {
                    onItemSelected?.invoke(ShareImageItem.ITEM_IMAGE_SAVE)
                }
            }else{
                itemImageSave.visibility = View.GONE
            }
            itemImageMessage.click {
                onItemSelected?.invoke(ShareImageItem.ITEM_IMAGE_MESSAGE)
            }
            itemImageFacebook.click {
                onItemSelected?.invoke(ShareImageItem.ITEM_IMAGE_FACEBOOK)
            }
            itemImageMessenger.click {
                onItemSelected?.invoke(ShareImageItem.ITEM_IMAGE_FACEBOOK_MESSENGER)
            }
            itemImageTwitter.click {
                onItemSelected?.invoke(ShareImageItem.ITEM_IMAGE_TWITTER)
            }
            itemImageTelegram.click {
                onItemSelected?.invoke(ShareImageItem.ITEM_IMAGE_TELEGRAM)
            }
            itemImageMore.click {
                onItemSelected?.invoke(ShareImageItem.ITEM_IMAGE_MORE)
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
