/*
 * A full-screen tip popup that offers to add the long weather widget and previews up to seven
 * hourly forecast entries. The constructor inflates the layout, wires the close, add and more
 * buttons, sets up the window and schedules its own dismissal. showAsDropDown then installs a
 * touch interceptor and starts loading hourly weather into the slots. It dims the screen and shows
 * the window. The companion show defers all of this until the anchor's next pre-draw. Every
 * dismissal path ends in dismiss, so the dismiss listener reports it to the caller.
 */
package app.popup

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import databinding.PopupWeatherTipBinding
import app.deeplink.UpEventUtils
import app.deeplink.clicks
import app.deeplink.launchDelayedMainChecked
import app.deeplink.setDimAmount
import app.widget.NewsWidgetHelper
import app.news.repository.NewsRepository
import app.news.repository2.WeatherRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.widget.LongWeatherWidget
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AddWeatherWidgetTipPop(
    private val activity: FragmentActivity,
    private val onDismiss: () -> Unit
) : BasePopup(activity) {
    /**
     * Assigned once in init from the inflated view, so every later access sees the same bound
     * layout.
     */
    val binding: PopupWeatherTipBinding

    private val newsRepository by lazy {
        NewsRepository(
            NewsDb.getInstance(
                NewsApplication.instance
            )
        )
    }

    init {
        // Inflated with no parent, so the root's XML layout params are not applied; the window
        // size is set explicitly below instead.
        val popupView =
            LayoutInflater.from(activity).inflate(R.layout.layout_add_weather_desk_widget_tip_pop, null)
        binding = PopupWeatherTipBinding.bind(popupView)

        // Runs onDismiss whenever the window closes, whether from a button, the scheduled
        // dismissal or any other dismiss call.
        setOnDismissListener {
            onDismiss.invoke()
        }

        with(binding) {
            actionClose.clicks {
                dismissDelayed()
            }
            tvAdd.clicks {
                // The click is logged before the widget request, so it is recorded even if adding
                // the widget fails.
                UpEventUtils.logSubBehaviorEvent(
                    "WidgetPop_Add_Click", "From", "Weather"
                )
                NewsWidgetHelper.addWidget(activity, LongWeatherWidget::class.java, 2)
                dismissDelayed()
            }
            tvMore.clicks {
                NewsWidgetHelper.showMoreWidgets(activity, 3)
                dismissDelayed()
            }
        }

        contentView = popupView
        // A fully transparent background lets only the layout's own drawing and the dim show
        // through the full-screen window.
        setBackgroundDrawable(ColorDrawable(0))
        animationStyle = R.style.popwin_anim_style
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable so the window takes key and touch input; outside touches do not close it.
        isFocusable = true
        isOutsideTouchable = false
        fullScreen = true

        // Dismisses the popup later through launchDelayedMainChecked, tied to the activity's
        // lifecycleScope and lifecycle.
        activity.lifecycleScope.launchDelayedMainChecked(activity.lifecycle) {
            dismiss()
        }
    }

    /**
     * Posts dismiss as a new coroutine on the main dispatcher, so it runs after the current click
     * handler returns rather than inside it.
     */
    private fun dismissDelayed() {
        MainScope().launch {
            dismiss()
        }
    }

    private fun bindWeatherItem(
        index: Int,
        data: WeatherInfo?,
        ll: LinearLayout,
        tvTime: TextView,
        ivWeather: ImageView,
        tvTem: TextView,
    ) {
        // A missing entry hides its whole slot rather than showing stale or empty values.
        if (data == null) {
            ll.visibility = View.GONE
            return
        }
        // Slot 0 uses the localized "now" label; other slots show the hour, e.g. showHour 14 gives
        // "14:00".
        val now = if (index == 0) {
            activity.getString(R.string.App_Date_Now)
        } else {
            "${data.showHour}:00"
        }
        ll.visibility = View.VISIBLE
        tvTime.text = now
        ivWeather.setImageResource(data.resId)
        tvTem.text = data.tempWidget
    }

    // Shifts the event down by the status bar height.
    fun offsetEventForStatusBar(therealEvent: MotionEvent): MotionEvent {
        // Builds a new event and leaves the given one unchanged; the returned event is a separate
        // object the caller owns.
        var realY: Float = therealEvent.y
        val statusBarHeightId: Int = NewsApplication.instance.resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        )
        // getIdentifier returns 0 when the dimension is not found, and then y is left unshifted.
        // Example: y 100 with a 72 px status bar gives 172.
        if (statusBarHeightId > 0) {
            realY += NewsApplication.instance.resources.getDimensionPixelSize(statusBarHeightId)
        }
        // Only these single-pointer fields are copied, so extra pointers of a multi-touch event
        // are not carried over.
        return MotionEvent.obtain(
            therealEvent.downTime, therealEvent.eventTime, therealEvent.action,
            therealEvent.x, realY, therealEvent.pressure,
            therealEvent.size, therealEvent.metaState, therealEvent.xPrecision, therealEvent.yPrecision,
            therealEvent.deviceId, therealEvent.edgeFlags
        )
    }

    override fun showAsDropDown(anchor: View?) {
        // Calls made while already showing or with a null anchor are ignored.
        if (!isShowing && anchor != null) {
            try {
                setTouchInterceptor(
                    WeatherTipTouchListener(
                        this, anchor
                    )
                )
                // Runs on the activity's lifecycleScope, so the load is cancelled with the
                // activity. The window is shown right away below, and the slots fill in when the
                // list arrives.
                activity.lifecycleScope.launch {
                    val wuList = WeatherRepository.getHourlyWeatherList()
                    // The mapped result is discarded; this is only an indexed loop. Entries past
                    // index 6 are ignored, and slots with no entry keep their layout defaults.
                    wuList.mapIndexed { index, wmo ->
                        if (index == 0) {
                            bindWeatherItem(
                                index,
                                wmo,
                                binding.weatherItems.llWeather1,
                                binding.weatherItems.tvTime1,
                                binding.weatherItems.ivWeatherIcon1,
                                binding.weatherItems.tvTem1,
                            )
                        } else if (index == 1) {
                            bindWeatherItem(
                                index,
                                wmo,
                                binding.weatherItems.llWeather2,
                                binding.weatherItems.tvTime2,
                                binding.weatherItems.ivWeatherIcon2,
                                binding.weatherItems.tvTem2,
                            )
                        } else if (index == 2) {
                            bindWeatherItem(
                                index,
                                wmo,
                                binding.weatherItems.llWeather3,
                                binding.weatherItems.tvTime3,
                                binding.weatherItems.ivWeatherIcon3,
                                binding.weatherItems.tvTem3,
                            )
                        } else if (index == 3) {
                            bindWeatherItem(
                                index,
                                wmo,
                                binding.weatherItems.llWeather4,
                                binding.weatherItems.tvTime4,
                                binding.weatherItems.ivWeatherIcon4,
                                binding.weatherItems.tvTem4,
                            )
                        } else if (index == 4) {
                            bindWeatherItem(
                                index,
                                wmo,
                                binding.weatherItems.llWeather5,
                                binding.weatherItems.tvTime5,
                                binding.weatherItems.ivWeatherIcon5,
                                binding.weatherItems.tvTem5,
                            )
                        } else if (index == 5) {
                            bindWeatherItem(
                                index,
                                wmo,
                                binding.weatherItems.llWeather6,
                                binding.weatherItems.tvTime6,
                                binding.weatherItems.ivWeatherIcon6,
                                binding.weatherItems.tvTem6,
                            )
                        } else if (index == 6) {
                            bindWeatherItem(
                                index,
                                wmo,
                                binding.weatherItems.llWeather7,
                                binding.weatherItems.tvTime7,
                                binding.weatherItems.ivWeatherIcon7,
                                binding.weatherItems.tvTem7,
                            )
                        }
                    }
                }

                // Dims the screen behind the popup with the translucent20 color.
                setDimAmount(
                    activity, ContextCompat.getColor(activity, R.color.translucent20)
                )
                // The window is full-screen with BOTTOM gravity, so the anchor mainly supplies the
                // window token rather than a position.
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
            } catch (e: Throwable) {
                // Any failure while setting up or showing is printed and swallowed, so the popup
                // may simply not appear.
                e.printStackTrace()
            }
        }
    }

    companion object {
        /** Shows the tip over anchor once anchor is laid out; onDismiss runs when it closes. */
        fun show(anchor: View, activity: FragmentActivity, onDismiss: () -> Unit) {
            // The PopShowRunnable runs once, on the anchor's next pre-draw, after layout has given
            // the anchor its size.
            OneShotPreDrawListener.add(anchor, PopShowRunnable(anchor, activity, onDismiss, anchor))
        }
    }
}
