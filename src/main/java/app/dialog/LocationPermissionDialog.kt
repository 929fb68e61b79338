/*
 * Asks the user to allow location access in a dialog that plays a three-step animation and offers
 * open and close buttons. initViews plays the location animation once. Its end shows and plays the
 * geo animation once, and the geo end shows the ripple, which then loops without end. Two flags
 * stop each follow-up step from starting more than once. The show and open-click events are logged
 * with the caller's source, so source should be set before show is called. Callers react through
 * onOpenListener and the chainable setOnCloseListener.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import databinding.LocationPermissionBinding
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils

class LocationPermissionDialog : BaseDialogFragment<ViewBinding>() {

    companion object {
        const val REQUEST_CODE = 0
        val defaultValue = 0
    }
    /**
     * Called after dismiss() when the open button is tapped, with the tapped view; when null, the
     * tap only logs and closes.
     */
    var onOpenListener: ((view: View)->Unit)? = null
    private var onCloseListener: ((view: View)->Unit)? = null
    /**
     * Set the first time the location animation ends, so a later end of that animation does not
     * restart the geo animation; rippleAnimationPlayed does the same for the geo-to-ripple step.
     */
    private var geoAnimationPlayed = false
    private var rippleAnimationPlayed = false

    /**
     * Passed as the third value of both logged location events; empty unless a caller sets it.
     */
    var source: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Key events that reach the dialog, such as Back, are handed to the shared
            // FragmentBackKeyListener instance.
            setOnKeyListener(FragmentBackKeyListener.INSTANCE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if called before the dialog is created, which is why it sits
        // in onCreate rather than onCreateDialog.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.DialogThemeStatus)
    }

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_location_permission, null, false)
        // Every required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<TextView>(view, R.id.action_close)
        if (actionClose != null) {
            id = R.id.action_open
            val actionOpen = ViewBindings.findChildViewById<TextView>(view, R.id.action_open)
            if (actionOpen != null) {
                id = R.id.close_tip
                if (ViewBindings.findChildViewById<TextView>(view, R.id.close_tip) != null) {
                    id = R.id.lottie_geo
                    val lottieGeo = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_geo)
                    if (lottieGeo != null) {
                        id = R.id.lottie_location
                        val lottieLocation = ViewBindings.findChildViewById<LottieAnimationView>(view,
                            R.id.lottie_location)
                        if (lottieLocation != null) {
                            id = R.id.lottie_ripple
                            val lottieRipple = ViewBindings.findChildViewById<LottieAnimationView>(view,
                                R.id.lottie_ripple)
                            if (lottieRipple != null) {
                                id = R.id.permission_name
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.permission_name) != null) {
                                    id = R.id.tip
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tip) != null) {
                                        // close_tip, permission_name and tip only need to exist.
                                        // The binding keeps the two buttons and the three
                                        // animation views, and the root must be a
                                        // ConstraintLayout.
                                        return LocationPermissionBinding(view as ConstraintLayout, actionClose,
                                            actionOpen, lottieGeo, lottieLocation, lottieRipple)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val binding = this.binding as LocationPermissionBinding?
        if (binding != null) {
            with(binding) {
                // Night mode picks the dark variant of the location animation; either variant
                // plays once, since repeatCount is 0.
                if (NewsApplication.isNightMode()) {
                    lottieLocation.setAnimation(R.raw.json_location_night)
                } else {
                    lottieLocation.setAnimation(R.raw.json_location)
                }
                lottieLocation.repeatCount = 0
                lottieLocation.playAnimation()
                // The callback runs later than this setup, so the binding is read again inside it,
                // and a null binding ends the chain at that step.
                lottieLocation.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        if (!geoAnimationPlayed) {
                            geoAnimationPlayed = true
                            val current = this@LocationPermissionDialog.binding as LocationPermissionBinding?
                            if (current != null) {
                                current.lottieGeo.isVisible = true
                                current.lottieGeo.repeatCount = 0
                                current.lottieGeo.playAnimation()
                            }
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}
                })
                lottieGeo.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        if (!rippleAnimationPlayed) {
                            rippleAnimationPlayed = true
                            val current = this@LocationPermissionDialog.binding as LocationPermissionBinding?
                            if (current != null) {
                                // INFINITE makes the ripple loop for as long as it is shown; it is
                                // the last step and adds no listener of its own.
                                current.lottieRipple.repeatCount = ValueAnimator.INFINITE
                                current.lottieRipple.isVisible = true
                                current.lottieRipple.playAnimation()
                            }
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}
                })
            }
        }
    }

    override fun setupListeners() {
        val binding = this.binding as LocationPermissionBinding?
        if (binding != null) {
            // The click is logged and dismiss() runs before onOpenListener. Close does the reverse and
            // calls its listener before dismiss().
            ViewUtils.setOnClickListener(binding.actionOpen) {
                UpEventUtils.logSubBehaviorEvent("Location_Permission_Click", "location", source)
                dismiss()
                onOpenListener?.invoke(it)
            }
            ViewUtils.setOnClickListener(binding.actionClose) {
                onCloseListener?.invoke(it)
                dismiss()
            }
        }
    }


    /**
     * The show event is logged with the current source before the dialog is handed to the manager.
     */
    override fun show(manager: FragmentManager) {
        UpEventUtils.logSubBehaviorEvent("Location_Permission_Show", "location", source)
        super.show(manager)
    }

    /**
     * Stores the close callback and returns this dialog so the call can be chained onto its
     * creation; on a close tap the callback runs before dismiss().
     */
    fun setOnCloseListener(dismiss: (view: View)->Unit) = this.apply {
        onCloseListener = dismiss
    }
}
