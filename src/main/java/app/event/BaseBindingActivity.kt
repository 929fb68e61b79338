/*
 * Wraps the activity context with LocaleManager, reacts to configuration changes, and on four
 * specific screens builds a queue of popup dialogs when it is created. On a configuration change,
 * a rotation only updates the stored orientation. A uiMode change clears several static view
 * caches and then recreates the activity. In onCreate, stored dates and flags decide which of the
 * update, notification-permission, rating and language-hint dialogs apply, and subclass extras are
 * added to the same queue. The first popup is shown after a short delay, and onPause/onResume
 * toggle the queue's ready flag.
 */
package app.event

import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.deeplink.DateHelper
import app.deeplink.MmkvStore
import app.deeplink.PopupQueue
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.dialog.HintSwitchLanguageDialog
import app.dialog.NoticePermissionDialog
import app.dialog.NotificationPermissionDialog
import app.dialog.RateDialog
import app.dialog.UpdateDialogFragment
import app.locale.LocaleManager
import app.newsdetail.NewsDetailAdHolder
import app.adapter.NewsStyleDefaultViewHolder
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.network.rsp.UpdateVersion
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import json.JsonConverter

abstract class BaseBindingActivity<VB : ViewBinding> : ToolbarBindingActivity<VB>() {

	/**
	 * Stays null unless onCreate built a queue, so the safe calls in onPause and onResume do
	 * nothing on other screens.
	 */
	var noticeQueue: PopupQueue? = null

	private var updateGuide: UpdateDialogFragment? = null
	private var fullScreenGuide: NotificationPermissionDialog? = null
	private var bottomGuide: NoticePermissionDialog? = null
	private var reviewGuide: RateDialog? = null
	private var promoGuide: HintSwitchLanguageDialog? = null

	private var guideShown = false

	// Tracks the last applied orientation to detect actual orientation changes
	private var orientation: Int = Configuration.ORIENTATION_PORTRAIT

	// Tracks the last applied uiMode to detect actual night-mode changes
	private var uiMode: Int = Configuration.UI_MODE_NIGHT_NO

	final override fun attachBaseContext(newBase: Context) {
		try {
			toString()
			// Wrapping here, before the base context is attached, makes every resource lookup use
			// the locale that LocaleManager supplies; being final, subclasses cannot skip this
			// step.
			super.attachBaseContext(LocaleManager.wrapContext(newBase))
		} catch (ex: Exception) {
			ex.printStackTrace()
		}
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		try {
			ActivityLifecycleTracker.currentActivity.toString()
			toString()

			val newUiMode = resources.configuration.uiMode
			val newOrientation = newConfig.orientation

			// A rotation only records the new orientation
			if (orientation != newOrientation) {
				orientation = newOrientation
				return
			}

			// The theme hook and the detail-page flag fire only when the tracked foreground
			// activity has this same class and the stored uiMode differs.
			if (ActivityLifecycleTracker.currentActivity?.javaClass == javaClass && uiMode != newConfig.uiMode) {
				toString()
				ActivityLifecycleTracker.currentActivity.toString()
				ViewUtils.onUiModeChanged()
				if (this is NewsDetailActivity) {
					try {
						MMKV.defaultMMKV().encode("change_daynight_news_detail_page", true)
					} catch (e: Exception) {
						e.toString()
					}
				}
			}

			// The static placeholder caches hold content built under the old uiMode, so they are
			// cleared before recreate() and rebuilt with the new theme.
			if (uiMode != newConfig.uiMode) {
				ViewUtils.cache = null
				NewsStyleDefaultViewHolder.twoColumnPlaceholder = null
				NewsStyleDefaultViewHolder.threeColumnPlaceholder = null
				NewsDetailAdHolder.cachedPlaceholderBase64 = ""
				UpEventUtils.lastNewsId = null
				recreate()
			}

			// Recording the value means a repeated callback with the same uiMode does not recreate
			// the activity again.
			uiMode = newConfig.uiMode
		} catch (ex: Exception) {
			ex.printStackTrace()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Only these four screen types evaluate and queue popups; any other subclass gets no
		// queue.
		if (this is NewsDetailActivity || this is WeatherDetailActivity || this is OfflineNewsActivity || this is HotNewsActivity) {
			val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
			val notificationEnabled = notificationManager.areNotificationsEnabled()
			val curDate = DateHelper.formatDate(System.currentTimeMillis())
			val days = DateHelper.permissionGuideDays()
			// When permissionGuideDays() returns 1, notification guides also require
			// MainActivity.splashGuideAllowed; any other value skips that check.
			if (days == 1) {
				if (MainActivity.splashGuideAllowed) {
					// Above S_V2, the full-screen guide is tried first and falls back to the
					// bottom guide once its key holds today's date. Below that level, only the
					// bottom guide is considered. A guide is created only while its stored string
					// differs from today's formatted date.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
						if (!notificationEnabled) {
							val fullScreenGuideNoticeShow = try {
								MMKV.defaultMMKV().decodeString("full_srreen_permission_guide_notice_show") ?: ""
							} catch (e: Exception) {
								e.toString()
								""
							}
							if (fullScreenGuideNoticeShow != curDate) {
								fullScreenGuide = NotificationPermissionDialog()
							} else {
								val guideNoticeShow = try {
									MMKV.defaultMMKV().decodeString("bottom_permission_guide_notice_show") ?: ""
								} catch (e: Exception) {
									e.toString()
									""
								}
								if (guideNoticeShow != curDate) {
									bottomGuide = NoticePermissionDialog()
								}
							}
						}
					} else {
						if (!notificationEnabled) {
							val guideNoticeShow = try {
								MMKV.defaultMMKV().decodeString("bottom_permission_guide_notice_show") ?: ""
							} catch (e: Exception) {
								e.toString()
								""
							}
							if (guideNoticeShow != curDate) {
								bottomGuide = NoticePermissionDialog()
							}
						}
					}
				}
			} else {
				if (!notificationEnabled) {
					val fullScreenGuideNoticeShow = try {
						MMKV.defaultMMKV().decodeString("full_srreen_permission_guide_notice_show") ?: ""
					} catch (e: Exception) {
						e.toString()
						""
					}
					if (fullScreenGuideNoticeShow != curDate) {
						fullScreenGuide = NotificationPermissionDialog()
					} else {
						val guideNoticeShow = try {
							MMKV.defaultMMKV().decodeString("bottom_permission_guide_notice_show") ?: ""
						} catch (e: Exception) {
							e.toString()
							""
						}
						if (guideNoticeShow != curDate) {
							bottomGuide = NoticePermissionDialog()
						}
					}
				}
			}

			val gradeDone = MmkvStore.getBooleanOrDefault("grade_done", false)

			// The rating dialog is considered only if rating is not done and the stored dismiss
			// time does not format to today. With the default of 0L, it formats to the epoch date,
			// which never matches today.
			if (!gradeDone && DateHelper.formatDate(MmkvStore.getLongOrDefault("grade_review_dismiss_time", 0L)) != DateHelper.formatDate(System.currentTimeMillis())) {
				val gradeView = MmkvStore.getBoolean("grade_view")
				val showGuideReview = MmkvStore.getBoolean("show_guide_review")

				// The share-driven case takes precedence; the source is "Share", or "Add" when the
				// close flag is set.
				if (MmkvStore.getBooleanOrDefault("grade_review_share_DONE", true)
					&& MmkvStore.getBooleanOrDefault("grade_review_from_share_action", false)) {

					MmkvStore.getBooleanOrDefault("grade_review_closeD_action", false)
					val isDismiss = MmkvStore.getBooleanOrDefault("grade_review_closeD_action", false)
					val source = if (!isDismiss) "Share" else "Add"

					reviewGuide = RateDialog()
					reviewGuide?.from = source
				} else if (!gradeView && showGuideReview) {
					val isDismiss = MmkvStore.getBooleanOrDefault("grade_review_closeD_action", false)
					val source = if (!isDismiss) "Second" else "Add"
					MmkvStore.getBooleanOrDefault("grade_review_closeD_action", false)
					reviewGuide = RateDialog()
					reviewGuide?.from = source
				}
			}

			// A missing or unparsable stored update body ends up as null, so no update dialog is
			// created.
			val updateVersion = try {
				val updateBody = MmkvStore.getString("key_force_update_version")
				JsonConverter.instance().fromJson(updateBody, UpdateVersion::class.java)
			} catch (e: Exception) {
				e.toString()
				null
			}

			if (updateVersion != null) {
				updateGuide = UpdateDialogFragment()
			}

			if (HintSwitchLanguageDialog.isSwitchHintNeeded()) {
				promoGuide = HintSwitchLanguageDialog()
			}

			val extraItems = createExtraItems()
			// A queue is created only when at least one dialog or extra item exists.
			if (updateGuide != null
				|| bottomGuide != null || fullScreenGuide != null
				|| reviewGuide != null || promoGuide != null || extraItems.isNotEmpty()) {
				noticeQueue = PopupQueue()

				// Enqueue order sets display order: update, full-screen guide, bottom guide,
				// rating, subclass extras, then the language hint.
				updateGuide?.let { noticeQueue?.enqueue(it) }
				fullScreenGuide?.let { noticeQueue?.enqueue(it) }
				bottomGuide?.let { noticeQueue?.enqueue(it) }
				// The rating dialog is given the queue reference before it is enqueued.
				reviewGuide?.let { noticeQueue?.apply { reviewGuide?.setDialogQueue(this) }?.enqueue(it) }

				extraItems.forEach { noticeQueue?.enqueue(it) }

				promoGuide?.let { noticeQueue?.enqueue(it) }

				// The fragment manager, anchor and tag are set before the delayed first showNext()
				// runs.
				noticeQueue?.fragmentManager = supportFragmentManager
				noticeQueue?.anchorView = binding.root
				noticeQueue?.tag = this::class.java.simpleName

				// After the 300 ms delay the activity may already be finishing or destroyed, so
				// that check is made on the main thread before showing.
				lifecycleScope.launch(Dispatchers.IO) {
					delay(300)
					withContext(Dispatchers.Main) {
						if (!isFinishing && !isDestroyed) {
							noticeQueue?.showNext()
						}
					}
				}
			}
		}
	}

	override fun onPause() {
		super.onPause()
		// The ready flag is cleared while paused and set again in onResume, which then calls
		// showNext().
		noticeQueue?.ready = false
	}

	override fun onResume() {
		super.onResume()
		// This re-baselines orientation and uiMode to the current configuration, so the next
		// onConfigurationChanged compares against what was current at resume.
		orientation = resources.configuration.orientation
		uiMode = resources.configuration.uiMode
		noticeQueue?.ready = true
		noticeQueue?.showNext()
	}

	/**
	 * The default is empty; override to add queue items placed between the rating and
	 * language-hint dialogs.
	 */
	open fun createExtraItems(): List<Any> {
		return ArrayList()
	}

}
