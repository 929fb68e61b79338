/*
 * Handles clicks on retry and dismiss buttons, choosing what to do from the integer type. Type 1
 * closes a CommonDialog, type 2 drives a FollowNewsFragment, and every other type drives a
 * SearchContentFragment. For both fragments, the clicked view's Boolean tag picks between
 * reloading and opening the system wireless settings.
 */
package app.adapter

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.provider.Settings
import android.view.View
import app.dialog.CommonDialog
import app.home.follow.FollowNewsFragment
import news.search.events.SearchContentFragment

class ActionClickListener(private val target: Any?, private val type: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            // Every type outside 1..2, such as 0 or 3, lands here, so target must then be a
            // SearchContentFragment.
            !in 1..2 -> {
                (target as SearchContentFragment).also { f ->
                    val tag = v?.tag as Boolean
                    // A true tag hides the loading view and reloads. A false tag sends the user to
                    // wireless settings.
                    if (tag) {
                        f.loadingView?.visibility = View.GONE
                        f.refresh()
                    } else {
                        // The flag is set even when no settings activity resolves below.
                        f.waitingForSettings = true
                        f.requireContext().let { ctx ->
                            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                            // The intent is started only when some activity handles it, so
                            // startActivity cannot throw ActivityNotFoundException.
                            if (intent.resolveActivity(ctx.getPackageManager()) != null) {
                                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                                ctx.startActivity(intent)
                            }
                        }
                    }
                }
            }
            1 -> {
                (target as CommonDialog).also {
                    // The cancel listener, if one is set, gets the clicked view before the dialog
                    // is dismissed.
                    it.cancelListener?.onClick(v)
                    it.dismiss()
                }
            }
            // This branch matches the default branch, except that it reloads through
            // enqueueRefresh.
            2 -> {
                (target as FollowNewsFragment).also { f ->
                    val tag = v?.tag as Boolean
                    if (tag) {
                        f.loadingView?.visibility = View.GONE
                        f.enqueueRefresh()
                    } else {
                        f.waitingForSettings = true
                        f.requireContext().let { ctx ->
                            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                            if (intent.resolveActivity(ctx.getPackageManager()) != null) {
                                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                                ctx.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }

}
