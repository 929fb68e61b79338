package app.dialog

import android.view.LayoutInflater
import androidx.core.os.bundleOf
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
    /**
     * The system recreates the menu (rotation, process restore) through this constructor; the
     * push state shown comes back from the arguments, the notice and callbacks do not, so the
     * rows then only close the menu.
     */
    constructor() : this(Notice(), {}, {})

    init {
        arguments = bundleOf("open_notify" to notice.isOpenNotify())
    }

    override fun createBinding() = DialogNoticeListMoreBinding.inflate(LayoutInflater.from(context), null, false)

    override fun initViews() {}

    override fun setupListeners() {
        (binding as? DialogNoticeListMoreBinding)?.run {
            // The icon and label show the action that applies to the current state, so an enabled
            // notice offers cancelling push.
            if (requireArguments().getBoolean("open_notify")) {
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
