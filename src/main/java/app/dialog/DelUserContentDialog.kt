/*
 * Shows a confirmation dialog for deleting one piece of user content, identified by an id and a
 * type kept in the fragment arguments. Tapping the delete row opens a CommonTitleButtonDialog
 * whose title and message depend on whether the type is a post. Confirming shows a loading dialog,
 * calls delUgc or delElection on the IO dispatcher, and reports the outcome with a toast. On
 * success it posts a DelUserContentEvent carrying the id and type on the event bus, keyed by the
 * event's class name, and then closes this dialog.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import app.api.ApiServiceHolder
import app.base.BaseDialogFragment
import app.deeplink.ViewUtils
import eventbus.EventBusHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import databinding.DelCommentBinding
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.ObjTypeEnum
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DelUserContentDialog(contentId: Long, objType: Int) : BaseDialogFragment<DelCommentBinding>() {
    /**
     * The system recreates the dialog (rotation, process restore) through this constructor; the
     * ids come back from the arguments.
     */
    constructor() : this(0L, 0)

    /**
     * Both getters read the arguments on every access rather than caching them, so the values come
     * back after recreation; requireArguments throws if no arguments are set, and the init block
     * always sets them.
     */
    private val contentId get() = requireArguments().getLong("content_id")
    private val objType get() = requireArguments().getInt("obj_type")

    /**
     * Created on first use and then reused, so the show before the request and the dismiss after
     * it act on the same dialog instance.
     */
    private val viewModel : Lazy<LoadingTipDialog> = lazy { LoadingTipDialog() }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        NewsDb.getInstance(NewsApplication.appHelper.getContext())
        // Keeping the ids in the arguments bundle rather than in fields lets the fragment
        // framework save and restore them.
        arguments = bundleOf("content_id" to contentId, "obj_type" to objType)
    }

    override fun createBinding(): DelCommentBinding {
        return DelCommentBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
    }

    override fun setupListeners() {
        binding?.apply {
            // Tapping clRootContent closes the dialog without deleting anything.
            ViewUtils.setSafeClickListener(clRootContent) {
                dismiss()
            }
            // Only the post type gets the post label; every other type falls back to the generic
            // one, and the confirmation strings below follow the same split.
            if (objType == ObjTypeEnum.Post.type)
                tvDelete.setText(R.string.App_Comment_delete1)
            else
                tvDelete.setText(R.string.App_Post_22)
            ViewUtils.setSafeClickListener(llDel) {

                // The defaults cover non-post content; when objType equals ObjTypeEnum.Post.type,
                // both the title and the message switch to the post variants.
                var text = R.string.App_Post_22
                var msg = R.string.App_Comment_Suredelete

                if (objType == ObjTypeEnum.Post.type){
                    text = R.string.App_Comment_delete1
                    msg = R.string.App_Comment_Suredelete1
                }

                CommonTitleButtonDialog(
                    titleRes = text,
                    messageRes = msg,
                    onOkClick = {
                        requireActivity().lifecycleScope.launch {
                            viewModel.value.show(parentFragmentManager)
                            val res = withContext(Dispatchers.IO) {
                                ApiServiceHolder.request {
                                    // Both endpoints get the same parameter map, with the id sent
                                    // as a string under news_id.
                                    val param = hashMapOf("news_id" to contentId.toString())
                                    if (objType == ObjTypeEnum.Post.type)
                                            delUgc(param)
                                    else
                                             delElection(param)
                                }
                            }

                            val data = res.data
                            val error = res.error
                            // The loading dialog is dismissed before any branch, so it closes on
                            // failure as well as on success.
                            viewModel.value.dismiss()
                            // A transport error and an empty body both end in the generic failure
                            // toast; this dialog stays open in that case.
                            if (error != null || data == null) {
                                ViewUtils.showToast(R.string.App_Common_Action_Fail)
                                return@launch
                            }
                            val info = data
                            // A response counts as success only when code is 0 (it carries no
                            // payload).
                            if (info.code != 0) {
                                ViewUtils.showToast(R.string.App_Common_Action_Fail)
                                return@launch
                            }
                            ViewUtils.showToast(R.string.App_Common_Action_Success)
                            val delEvent = DelUserContentEvent(contentId, objType)
                            // Each step of the bus lookup is null-safe, so when no bus is
                            // available the event is skipped but the dialog still closes.
                            EventBusHolder.get()
                                ?.getBus(false)
                                ?.post(DelUserContentEvent::class.java.name, delEvent)
                            dismiss()

                        }
                    },
                    onCancelClick = {
                        dismiss()
                    }
                ).show(parentFragmentManager)
            }
        }
    }
}
