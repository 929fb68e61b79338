package listener

import android.app.Activity
import android.view.View

/** The "got it" button of a guide screen: closes the guide. */
class GotItClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
