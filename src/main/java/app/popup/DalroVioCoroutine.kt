package app.popup

import android.view.View

/** The hot-news popup's close button: closes the popup. */
class DalroVioCoroutine(private val popup: HotNewsPop) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
    }
}
