/*
 * Lets the user pick one of three picture modes, stored as an int under browser_mode_key in MMKV:
 * 0 for the big row, 1 for small and 2 for none. init reads the stored value, falling back to 0,
 * into currentMode and highlights the matching row and description. setupViews gives each row a
 * click handler that highlights it, saves its value, posts a BrowserModeChangeEvent when the value
 * differs from currentMode, and then records it in currentMode. createBinding inflates the layout
 * and fails, naming the first required view it cannot find.
 */
package com.telrenia.android.localnews.ui.settings

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.deeplink.UpEventUtils
import app.deeplink.onClick
import app.event.BaseBindingActivity
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.tencent.mmkv.MMKV
import databinding.BrowserModeBinding
import eventbus.EventBusHolder

class BrowserModeActivity : BaseBindingActivity<BrowserModeBinding>() {
    /**
     * Mode last loaded or clicked; the click handlers compare against it to decide whether to post
     * an event, and it stays 0 until init runs.
     */
    private var currentMode = 0

    /**
     * Exactly one row is selected: 1 picks small, 2 picks none, and every other value, including
     * out-of-range ones, picks the big row.
     */
    private fun updateModeSelection(mode: Int) {
        when (mode) {
            1 -> {
                binding.ivSmall.isSelected = true
                binding.tvSmall.isSelected = true

                binding.ivBig.isSelected = false
                binding.tvBig.isSelected = false

                binding.ivNo.isSelected = false
                binding.tvNo.isSelected = false
            }
            2 -> {
                binding.ivNo.isSelected = true
                binding.tvNo.isSelected = true

                binding.ivBig.isSelected = false
                binding.tvBig.isSelected = false

                binding.ivSmall.isSelected = false
                binding.tvSmall.isSelected = false
            }
            else -> {
                binding.ivBig.isSelected = true
                binding.tvBig.isSelected = true

                binding.ivSmall.isSelected = false
                binding.tvSmall.isSelected = false

                binding.ivNo.isSelected = false
                binding.tvNo.isSelected = false
            }
        }

        // The description is set only for 0, 1 and 2, so a stored value such as 5 highlights the
        // big row but leaves browserDesc as it was.
        when (mode) {
            1 -> {
                binding.browserDesc.text = getString(R.string.App_WatchingHalfPicture)
            }
            2 -> {
                binding.browserDesc.text = getString(R.string.App_WatchingNonePicture)
            }
            0 -> {
                binding.browserDesc.text = getString(R.string.App_WatchingPicture)
            }
        }
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Menu_Browser_Mode))

        UpEventUtils.logEvent2("Sum_ReadMode_Show")

        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // decodeInt returns the given default 0 when the key is absent, and any exception also
        // falls back to 0, so the big row is the default.
        val mode = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
        } catch (e: Exception) {
            e.toString()
            0
        }

        // Storing the loaded value here means a first tap on the row that is already saved posts
        // no event.
        currentMode = mode

        updateModeSelection(mode)
    }

    /**
     * Lookups follow a fixed order with id updated first, so the thrown message names the earliest
     * missing view; browser_title and select_content are only checked for presence and are not
     * passed to BrowserModeBinding.
     */
    override fun createBinding(parent: ViewGroup?): BrowserModeBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_browser_mode, parent, false)
        var id = R.id.big_mode
        val bigMode = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.big_mode)
        if (bigMode != null) {
            id = R.id.browser_desc
            val browserDesc = ViewBindings.findChildViewById<TextView>(rootView, R.id.browser_desc)
            if (browserDesc != null) {
                id = R.id.browser_title
                if (ViewBindings.findChildViewById<TextView>(rootView, R.id.browser_title) != null) {
                    id = R.id.iv_big
                    val ivBig = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_big)
                    if (ivBig != null) {
                        id = R.id.iv_no
                        val ivNo = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_no)
                        if (ivNo != null) {
                            id = R.id.iv_small
                            val ivSmall = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_small)
                            if (ivSmall != null) {
                                id = R.id.no_mode
                                val noMode = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.no_mode)
                                if (noMode != null) {
                                    id = R.id.select_content
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(
                                            rootView,
                                            R.id.select_content
                                        ) != null
                                    ) {
                                        id = R.id.small_mode
                                        val smallMode =
                                            ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.small_mode)
                                        if (smallMode != null) {
                                            id = R.id.tv_big
                                            val tvBig = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_big)
                                            if (tvBig != null) {
                                                id = R.id.tv_no
                                                val tvNo =
                                                    ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_no)
                                                if (tvNo != null) {
                                                    id = R.id.tv_small
                                                    val tvSmall =
                                                        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_small)
                                                    if (tvSmall != null) {
                                                        return BrowserModeBinding(
                                                            rootView as ConstraintLayout,
                                                            bigMode,
                                                            browserDesc,
                                                            ivBig,
                                                            ivNo,
                                                            ivSmall,
                                                            noMode,
                                                            smallMode,
                                                            tvBig,
                                                            tvNo,
                                                            tvSmall
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first view the layout is missing
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // The UI is updated and the value saved before the comparison, and currentMode changes
        // only after it, so the check still sees the previous mode.
        binding.bigMode.onClick {
            UpEventUtils.logEvent2("Sum_BigPicture_Click")

            updateModeSelection(0)

            // A failed write is swallowed and the event may still be posted, so the stored mode
            // can differ from what the screen shows until the next successful write.
            try {
                MMKV.defaultMMKV().encode("browser_mode_key", 0)
            } catch (e: Exception) {
                e.toString()
            }

            // With stored mode 1, tapping this row posts BrowserModeChangeEvent(0); tapping it
            // again finds currentMode 0 and posts nothing.
            if (currentMode != 0) {
                val event = BrowserModeChangeEvent(0)
                // When the holder yields null, the event is dropped silently, yet currentMode is
                // still updated, so a later tap on the same row will not resend it.
                val eventBus = EventBusHolder.instance.get()
                if (eventBus != null) {
                    // The event is posted under its class name on getChannel(false), so it goes to
                    // listeners registered for that name.
                    val name = BrowserModeChangeEvent::class.java.name
                    eventBus.getChannel(false).post(name, event)
                }
            }
            currentMode = 0
        }

        // Same sequence as the big row, using value 1 and its own log event name.
        binding.smallMode.onClick {
            UpEventUtils.logEvent2("Sum_SmallPicture_Click")

            updateModeSelection(1)
            binding.browserDesc.text = getString(R.string.App_WatchingHalfPicture)

            try {
                MMKV.defaultMMKV().encode("browser_mode_key", 1)
            } catch (e: Exception) {
                e.toString()
            }

            // Posts only on a change, for example from 0 or 2 to 1.
            if (currentMode != 1) {
                val event = BrowserModeChangeEvent(1)
                val eventBus = EventBusHolder.instance.get()
                if (eventBus != null) {
                    val name = BrowserModeChangeEvent::class.java.name
                    eventBus.getChannel(false).post(name, event)
                }
            }
            // Recorded whether or not an event was sent, so the next comparison uses 1.
            currentMode = 1
        }

        // Same sequence again for value 2, the no-picture row.
        binding.noMode.onClick {
            UpEventUtils.logEvent2("Sum_NoPicture_Click")

            updateModeSelection(2)
            binding.browserDesc.text = getString(R.string.App_WatchingNonePicture)

            try {
                MMKV.defaultMMKV().encode("browser_mode_key", 2)
            } catch (e: Exception) {
                e.toString()
            }

            // Posts only on a change, for example from 0 or 1 to 2.
            if (currentMode != 2) {
                val event = BrowserModeChangeEvent(2)
                val eventBus = EventBusHolder.instance.get()
                if (eventBus != null) {
                    val name = BrowserModeChangeEvent::class.java.name
                    eventBus.getChannel(false).post(name, event)
                }
            }

            // Recorded whether or not an event was sent, so repeated taps on this row post nothing
            // further.
            currentMode = 2
        }
    }
}
