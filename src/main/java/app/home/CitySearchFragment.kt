/*
 * Lets the user pick a city, first from a popular-city list fed by the activity-scoped
 * LocationViewModel and then from paged search results once they type. Typed text is debounced for
 * 1000 ms before a search runs, and the RecyclerView swaps between the two adapters and their
 * divider settings as the field fills or empties. Choosing a city stores it through CityLocator
 * and posts a LocationGuideEvent. Choosing the location row instead either refreshes the location
 * or asks for permission. Event-bus subscriptions react to location results, and a report dialog
 * sends a missing city through the view model, whose answer arrives on reportSuccess.
 */
package app.home

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.CitySearchAdapter
import app.base.BaseFragment
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationGuideEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.tencent.mmkv.MMKV
import databinding.CitySearchBinding
import decor.GridDividerDecoration
import app.dialog.LoadingTipDialog
import app.dialog.LocationChooseDialog
import app.dialog.LocationPermissionDialog
import app.dialog.ReportContentDialog
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import location.CityLocator
import permission.CitySearchPermissionController
import app.task2.RetryTask
import app.deeplink.MmkvStore
import app.deeplink.UpEventUtils
import app.deeplink.dpToPx
import app.deeplink.showToast
import app.settings.LocationViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sqrt

class CitySearchFragment : BaseFragment<CitySearchBinding>(), CitySearchAdapter.CitySearchCallback {

    /**
     * Holds a launcher only when fine location was not yet granted at onCreate, and null
     * otherwise. It is registered there because the Activity Result API requires registration
     * before the fragment starts.
     */
    internal var permissionLauncher: ActivityResultLauncher<String>? = null
    // RecyclerView 的分割线
    private lateinit var itemDecoration: GridDividerDecoration
    // 输入框查询 runnable
    private var searchRunnable: Runnable? = null
    // 打开来源
    var sourceType = 1
    // 热门城市
    val cityAdapter by lazy {
        CitySearchAdapter(false, this, false)
    }
    // 查询结果
    private val searchAdapter = CitySearchAdapter(true, this, false)
    // 当前国家码
    private var countryCode = "BR"

    /**
     * Built once on first use; its onSubmit goes through submitReport, the same path the adapter
     * callback uses.
     */
    private val moreCityDialogLazy = lazy {
        ReportContentDialog().apply {
            onSubmit = { submitReport(it) }
        }
    }

    private val viewModel by activityViewModels<LocationViewModel>()

    /**
     * These two flags make the report dialog and the Nocity-Show event fire at most once per
     * search result. Each emission in startSearchCity sets both back to false.
     */
    private val loadMoreTriggered = AtomicBoolean(false)
    private val noCityShown = AtomicBoolean(false)

    private val locationDialog by lazy { LoadingTipDialog() }

    /**
     * Registered as a field initializer, so it is in place before the fragment is created;
     * CitySearchPermissionController handles the result.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        CitySearchPermissionController(this))

    override fun createBinding(): CitySearchBinding {
        return CitySearchBinding.inflate(layoutInflater)
    }

    /**
     * A null city stands for the location row: with permission granted (0 is PERMISSION_GRANTED)
     * the location is refreshed at once; otherwise a permission dialog opens, and closing it
     * finishes the activity.
     */
    override fun onCityChosen(fromGps: Boolean, city: City?) {
        if (city == null) {
            if (ContextCompat.checkSelfPermission(NewsApplication.getAppContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                CityLocator.refreshLocationForced(requireActivity())
            } else {
                LocationPermissionDialog().apply {
                    onOpenListener = LocationRequestClickHandler(this@CitySearchFragment)
                    setOnCloseListener { activity?.finish() }
                    source = "CityChoose"
                }.showDialog(childFragmentManager)
            }
        } else {
            // isChanged is read before saveCurrentCity below, so it reflects the state before this
            // choice is stored.
            val isChanged = CityLocator.isCityChanged(city.cityName, city.stateName)
            CityLocator.saveHistorySelectCity(city.cityNameAscii, city.stateNameAscii)
            // Only a non-BR iso is written; for a BR city the stored country stays as it was. MMKV
            // failures are swallowed.
            if ("BR" != city.iso) {
                try {
                    MMKV.defaultMMKV().encode("key_location_country", city.iso)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            CityLocator.saveCurrentCity(fromGps, city, true)
            if (isChanged) {
                // Posting code 0 reaches this fragment's own LocationEvent subscriber, which then
                // checks whether the country changed.
                CityLocator.sendLocationEvent(0, "")
            }
            sendLocationGuideEvent()
        }
    }

    override fun initViews() {
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        viewModel.cityList.observe(this) {
            lifecycleScope.launch {
                cityAdapter.submitList(it)
            }
        }
        viewModel.reportSuccess.observe(this) {
            if (locationDialog.isDialogShowing()) {
                locationDialog.dismiss()
            }
            if (it) {
                // Targets the last row: with 62 items this is position 61, and with no adapter it
                // falls back to 0. Only an EditViewHolder there has its text cleared after a
                // successful report.
                val itemCount = binding?.rvCityList?.adapter?.itemCount?.minus(1)
                val holder = binding?.rvCityList?.findViewHolderForAdapterPosition(itemCount ?: 0)
                if (holder is CitySearchAdapter.EditViewHolder) {
                    holder.binding.tvCityName.setText("")
                }
                binding?.root?.postDelayed(RetryTask(this, 2), 300)
                showToast(R.string.App_Report_Submit_Success)
            } else {
                showToast(R.string.App_Report_Submit_Fail)
            }
        }
        // On an ambiguous location, the stored GPS city is removed first, then a dialog offers the
        // two candidate cities; picking one posts the guide event.
        EventBusHolder.get()?.subscribe(this, LocationChooseEvent::class.java.name,
            Dispatchers.Main.immediate,
            false) { event: LocationChooseEvent ->
            try {
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }
            LocationChooseDialog().apply {
                setCities(event.city1, event.city2)
                setOnChooseListener { sendLocationGuideEvent() }
            }.show(childFragmentManager, null)
        }

        EventBusHolder.get()?.subscribe(this, LocationEvent::class.java.name,
            Dispatchers.Main.immediate,
            false) { event: LocationEvent ->
            val refreshCountryCode = when (event.code) {
                // Code 0 is the success branch. For example, a stored "AR" against the current
                // "BR" gives refresh true: countryCode becomes "AR" and the popular list is
                // switched. Any other code shows a failure toast and never reloads.
                0 -> {
                    val countryCode = MmkvStore.getString("key_location_country")
                    val refresh = this.countryCode != countryCode
                    if (refresh) {
                        this.countryCode = MmkvStore.getString("key_location_country")
                    }
                    refresh
                }
                else -> {
                    getString(R.string.App_Location_Failed).showToast()
                    false
                }
            }
            // Row 0 is refreshed with the "location" payload on every event, success or failure.
            cityAdapter.notifyItemChanged(0, "location")
            if (refreshCountryCode) {
                viewModel.switchPopularCityList()
            }
        }
    }

    /**
     * 初始化各种控件
     */
    override fun setupListeners() {
        binding?.actionBack?.setOnLongClickListener {
            false
        }

        /**
         * 查询结果为空时，显示空布局
         */
        searchAdapter.onUpdateEmptyState {
            // The empty view shows only when a keyword is set and nothing was found. For example,
            // keyword "rio" with 0 items makes isGone false, so the empty view appears and the
            // list hides. An empty keyword always keeps the list visible.
            val isGone = (searchAdapter.itemCount > 0) || searchAdapter.keyword.isNullOrEmpty()
            binding?.tvEmptyView?.visibility = if (isGone) View.GONE else View.VISIBLE
            binding?.rvCityList?.visibility = if (!isGone) View.GONE else View.VISIBLE
        }

        // 热门城市
        val dividerColor = ContextCompat.getColor(requireContext(), R.color.c3)
        // startPosition is 2 while popular cities show and 1 while search results show; the text
        // watcher changes it together with the adapter.
        itemDecoration = GridDividerDecoration(requireContext(), 1, dividerColor).apply {
            startPosition = 2
            leftInset = dpToPx(20f).toInt()
        }

        binding?.rvCityList?.apply {
            itemAnimator = null
            adapter = cityAdapter
            addItemDecoration(itemDecoration)
        }

        // Detects a tap by time and travel and returns false, so the EditText still handles focus
        // and the cursor itself.
        binding?.inputCityKey?.setOnTouchListener(object : View.OnTouchListener {
            private var downX = -1f
            private var downY = -1f
            private var downTime = 0L

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                when (event?.action) {

                    MotionEvent.ACTION_DOWN -> {
                        downTime = System.currentTimeMillis()
                        downX = event.x
                        downY = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        if (System.currentTimeMillis() - downTime < 500) {
                            val moveXDistance = downX - event.x
                            val moveYDistance = downY - event.y
                            // For example, down at (100,100) and up at (103,104) within 500 ms is
                            // 5 px of travel. That counts as a tap when dpToPx(5) is larger, such
                            // as 10 px at density 2.
                            val distance = sqrt(moveXDistance * moveXDistance +
                                    moveYDistance * moveYDistance)
                            // 处理点击事件
                            if (distance < dpToPx(5)) {
                                CitySearchActivity.getSourceName(sourceType)?.let {
                                    UpEventUtils.logSubBehaviorEvent("SelectCity_Search_Click",
                                        "From", it)
                                }
                            }
                        }

                        downTime = 0L
                    }
                }
                return false
            }
        })

        // 输入框查询
        binding?.inputCityKey?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any pending search is removed first, so only the keyword left after 1000 ms
                // without typing gets queried.
                searchRunnable?.let { binding?.inputCityKey?.removeCallbacks(it) }
                // Non-blank text swaps in the search adapter only once, and turns the button into
                // a clear action.
                if (!TextUtils.isEmpty(s?.trim())) {
                    if (binding?.rvCityList?.adapter != searchAdapter) {
                        itemDecoration.startPosition = 1
                        binding?.rvCityList?.adapter = searchAdapter
                        binding?.ivBtn?.setImageResource(R.drawable.ic_closed_black)
                        binding?.llBtn?.setOnClickListener { binding?.inputCityKey?.setText(null) }
                    }
                    val keyword = s.toString().trim()
                    // Only keywords longer than two characters are searched.
                    if(keyword.length > 2) {
                        searchRunnable = Runnable {
                            startSearchCity(keyword)
                        }.apply {
                            binding?.inputCityKey?.postDelayed(this, 1000)
                        }
                    } else {
                        lifecycleScope.launch {
                            searchAdapter.keyword = ""
                            searchAdapter.submitData(PagingData.empty())
                        }
                    }
                } else {
                    // Blank text restores the popular list, its divider offset and the search
                    // icon, and removes the clear action.
                    itemDecoration.startPosition = 2
                    binding?.rvCityList?.adapter = cityAdapter
                    binding?.ivBtn?.setImageResource(R.drawable.icon_search)
                    binding?.llBtn?.setOnClickListener(null)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Back with text in the field only clears the text and consumes the key; with an empty
        // field it returns false, so back handling goes on.
        binding?.inputCityKey?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                val text = binding?.inputCityKey?.text?.toString()
                if (!TextUtils.isEmpty(text)) {
                    binding?.inputCityKey?.setText("")
                    return@setOnKeyListener true
                }
            }
            false
        }

        binding?.rvCityList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val pos = (recyclerView.layoutManager as LinearLayoutManager)
                    .findLastVisibleItemPosition()
                // compareAndSet makes the dialog open only the first time the last visible
                // position is exactly 61, until a new search emission resets the flag.
                if (pos == 61 && loadMoreTriggered.compareAndSet(false, true)) {
                    moreCityDialogLazy.value.showDialog(childFragmentManager)
                }

                // Logs once when the last visible row is the EditViewHolder.
                if (binding?.rvCityList?.findViewHolderForAdapterPosition(pos) is CitySearchAdapter.EditViewHolder &&
                    noCityShown.compareAndSet(false, true)) {
                    UpEventUtils.logSubBehaviorEvent("Nocity-Show", "style", "bottom")
                }
            }
        })
    }

    // 发送定位引导事件
    /** The first-visit guide of the city page: the city search field blinks twice. */
    fun localGuide(): Animator =
        ObjectAnimator.ofFloat(binding?.inputCityKey, View.ALPHA, 1f, 0.3f, 1f).apply {
            duration = 600
            repeatCount = 1
        }

    internal fun sendLocationGuideEvent() {
        val event = LocationGuideEvent()
        EventBusHolder.get()?.channel(false)?.post(LocationGuideEvent::class.java.name, event)
    }

    // 上传没有定位的城市
    override fun submitReport(reportStr: String) {
        // The loading dialog is shown only once per pending report; the reportSuccess observer
        // dismisses it.
        if (!locationDialog.isDialogShowing()) {
            locationDialog.showDialog(childFragmentManager)
        }
        viewModel.submitReport(reportStr)
    }

    // 开始查询
    private fun startSearchCity(keyword: String) {
        if (keyword.trim().isEmpty()) return
        lifecycleScope.launch {
            searchAdapter.keyword = keyword
            // collectLatest drops work on an older emission when a newer one arrives. Each
            // emission resets both once-only flags.
            viewModel.searchCities(keyword).collectLatest {
                val input = binding?.inputCityKey?.text.toString().trim()
                loadMoreTriggered.set(false)
                noCityShown.set(false)
                // 先判空再判断内容是否与输入框一致
                if (input.isNotEmpty() && input == searchAdapter.keyword) {
                    searchAdapter.submitData(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher exists only when permission is missing. A grant forces a location refresh;
        // a denial does nothing here.
        permissionLauncher = if (ContextCompat.checkSelfPermission(NewsApplication.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) {
                    CityLocator.refreshLocationForced(requireActivity())
                }
            }
        } else null
    }

    override fun onResume() {
        super.onResume()
    }

}
