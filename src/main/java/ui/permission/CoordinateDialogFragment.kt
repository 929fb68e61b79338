package ui.permission

import androidx.fragment.app.DialogFragment

/**
 * The coordinate dialog whose inputs (CoordinateBinding) CoordinateSaveClickListener checks and
 * dismisses; the listeners read only its type and REQUEST_CODE.
 */
class CoordinateDialogFragment : DialogFragment() {
    companion object {
        const val REQUEST_CODE = 0
    }
}
