package app.dialog

import android.view.LayoutInflater
import app.base.BaseDialogFragment
import app.deeplink.singleClick
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.Notice
import databinding.DialogNoticeListMoreBinding

/**
 * Bottom menu for one notice: toggle its push state or delete it.
 */
class NoticeMoreDialogFragment(
    private val notice: Notice,
    val onMuteClick: (Notice) -> Unit,
    val onDeleteClick: (Notice) -> Unit,
) : BaseDialogFragment<DialogNoticeListMoreBinding>() {
    override fun createBinding() = DialogNoticeListMoreBinding.inflate(LayoutInflater.from(context), null, false)

    override fun initViews() {}

    override fun setupListeners() {
        (binding as? DialogNoticeListMoreBinding)?.run {
            // The icon and label show the action that applies to the current state, so an enabled
            // notice offers cancelling push.
            if (notice.isOpenNotify()) {
                ivMute.setImageResource(R.drawable.icon_notice2)
                tvMute.setText(R.string.App_Content_Cancel_Push)
            } else {
                ivMute.setImageResource(R.drawable.icon_notice)
                tvMute.setText(R.string.App_Content_Push)
            }

            clRootContent.singleClick { dismiss() }
            // The dialog closes before the callback runs, so the callback acts with the menu
            // already gone.
            llMute.singleClick {
                dismiss()
                onMuteClick.invoke(notice)
            }
            llDel.singleClick {
                dismiss()
                onDeleteClick.invoke(notice)
            }
        }
    }
}
