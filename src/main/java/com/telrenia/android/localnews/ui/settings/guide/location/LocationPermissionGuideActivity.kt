/*
 * Shows a location permission guide screen with a Lottie animation and a single "got it" button.
 * It logs a show event tagged with where the user came from, and stops the animation when the
 * screen is destroyed.
 */
package com.telrenia.android.localnews.ui.settings.guide.location

import android.view.ViewGroup
import androidx.core.view.isGone
import app.event.BaseBindingActivity
import databinding.LocationPermissionGuideBinding
import com.telrenia.android.localnews.br.R
import listener.GotItClickListener
import app.deeplink.UpEventUtils

class LocationPermissionGuideActivity : BaseBindingActivity<LocationPermissionGuideBinding>() {
    /**
     * Set in init from the "from" extra and sent as the "From" value of the show event; it stays
     * empty when no extra is passed.
     */
    private var fromSource: String = ""

    override fun createBinding(inflater: ViewGroup?): LocationPermissionGuideBinding =
        LocationPermissionGuideBinding.inflate(layoutInflater, inflater, false)

    override fun init() {
        setToolbarTitle(getString(R.string.App_PermissionManagement_Location))
        mToolbarBinding.actionRightMainMenu.isGone = true
        // Image files for the Lottie animation are read from this folder under assets, so it must
        // be set before the animation needs its images.
        binding.lottieView.imageAssetsFolder = "images"
        // A null intent or a missing extra both give an empty source rather than null.
        fromSource = intent?.getStringExtra("from") ?: ""
        UpEventUtils.logSubBehaviorEvent("Local_PositionChange_Guid_Show", "From", fromSource)
    }

    override fun setupViews() {
        binding.btnGot.setOnClickListener(GotItClickListener(this))
    }


    override fun onDestroy() {
        // Listeners are removed before the animation is cancelled, so no animator callback reaches
        // the activity during teardown, and both happen before super.onDestroy.
        binding.lottieView.removeAllAnimatorListeners()
        binding.lottieView.cancelAnimation()
        super.onDestroy()
    }
}
