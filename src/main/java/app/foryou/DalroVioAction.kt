/*
 * When invoked, opens the DalroVio settings screen from the fragment's host activity, passing 1.
 */
package app.foryou

import com.telrenia.android.localnews.ui.settings.LocalDalroVioSettingsActivity

class DalroVioAction(val fragment: LocalNewsFragment) : () -> Unit {
    override fun invoke() {
        LocalDalroVioSettingsActivity.start(
            fragment.requireActivity(),
            1
        )
    }
}
