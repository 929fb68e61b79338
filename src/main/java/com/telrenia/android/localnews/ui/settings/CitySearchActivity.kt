/*
 * Lets the user pick a city, either from a popular-city list or from a keyword search, and then
 * applies the choice according to how the screen was launched. Typing in the search box moves the
 * RecyclerView between cityAdapter, which is fed from LocationViewModel.cityList, and
 * searchAdapter, which shows paged results from searchCities; searches are debounced by one
 * second. init reads the launch extras, subscribes to view-model and event-bus updates and may
 * register the permission launcher, while setupViews wires the views. Every pick arrives through
 * onCityChosen. That method either follows the city, returns it as JSON through
 * SelectCityContract, or saves it as the current city.
 */
package com.telrenia.android.localnews.ui.settings

import adapter.CitySearchAdapter
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.event.BaseBindingActivity
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.DalroVioListItem
import com.tencent.mmkv.MMKV
import databinding.ActivitySearchCityBinding
import decor.GridDividerDecoration
import app.dialog.LoadingTipDialog
import app.dialog.LocationChooseDialog
import app.dialog.LocationPermissionDialog
import app.dialog.ReportContentDialog
import eventbus.EventBusProvider
import dalrovio.DalroVioAddCallback
import app.dalrovio.DalroVioRepository
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import location.CityLocator
import app.deeplink.MmkvStore
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.settings.LocationViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sqrt

class CitySearchActivity : BaseBindingActivity<ViewBinding>(), CitySearchAdapter.CitySearchCallback {

    companion object {

        /**
         * Extra read in init into resultMode; in this file only SelectCityContract.createIntent
         * sets it.
         */
        private const val IS_RESULT = "ex_key_result_mode"
        private const val INTENT_KEY_FROM = "INTENT_KEY_FROM"
        private const val INTENT_KEY_WORD = "INTENT_KEY_WORD"

        /**
         * Maps the launch source code to an analytics label, for example 6 and 7 both give
         * "ManageCities". 0 or any unlisted code gives null, and the callers at the search-click
         * and PositionChange_Show events then log nothing.
         */
        fun getSourceName(from: Int): String? {
            return when (from) {
                1 -> "Local"
                2 -> "Me"
                3 -> "Weather"
                4 -> "Map"
                5 -> "Post"
                6, 7 -> "ManageCities"
                else -> null
            }
        }

        /**
         * Always puts an empty keyword, so onResume leaves the search box alone and only clears
         * searchKeyword; a null from leaves the extra out and init reads fromType 0.
         */
        fun createIntent(activity: Activity, from: Int?) = Intent(activity, CitySearchActivity::class.java).apply {
            from?.let { putExtra(INTENT_KEY_FROM, it) }
            putExtra(INTENT_KEY_WORD, "")
        }
    }

    private fun binding() = binding as ActivitySearchCityBinding

    override fun setupViews() {
        binding().actionBack.setOnClickListener { finish() }
        binding().actionBack.setOnLongClickListener { true }
        // The empty text shows only when the search adapter has no items and a non-empty
        // searchKey. After short input resets searchKey to "", an empty list keeps the
        // RecyclerView visible instead.
        searchAdapter.setOnListChangedListener {
            var showEmpty = false
            if (searchAdapter.itemCount <= 0 && !searchAdapter.searchKey.isNullOrEmpty()) {
                showEmpty = true
            }
            binding().tvEmptyView.visibility = if (showEmpty) View.VISIBLE else View.GONE
            binding().rvCityList.visibility = if (showEmpty) View.GONE else View.VISIBLE
        }
        // startPosition is switched between 2 for the popular list and 1 for the search list in
        // onTextChanged, so it must stay a mutable field.
        itemDecoration = GridDividerDecoration(
                this,
                1,
                ContextCompat.getColor(this, R.color.c3)
        )
                .apply {
                    startPosition = 2
                    leftInset = ViewUtils.dpToPx(20f).toInt()
                }
        binding().rvCityList.apply {
            itemAnimator = null
            adapter = cityAdapter
            addItemDecoration(itemDecoration)
        }
        // Only observes touches for logging; onTouch returns false so the EditText still receives
        // and handles every touch.
        binding().inputCityKey.setOnTouchListener(object : View.OnTouchListener {

            private var downTime: Long = 0
            private var downY = -1f
            private var downX = -1f

            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                val motionEvent = event ?: return false
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downTime = System.currentTimeMillis()
                        downX = motionEvent.x
                        downY = motionEvent.y
                    }
                    MotionEvent.ACTION_UP -> {
                        // A tap counts when it lasts under 500 ms and moves less than 5 dp. For
                        // example, 200 ms and a 3-pixel drift logs a click, while a 700 ms press
                        // does not. downTime is reset after each up.
                        if (System.currentTimeMillis() - downTime < 500) {
                            val diffX = downX - motionEvent.x
                            val diffY = downY - motionEvent.y
                            // a short tap without movement counts as a click on the search box
                            if (sqrt(diffY * diffY + diffX * diffX) < ViewUtils.dpToPx(5f)) {
                                getSourceName(fromType)?.let {
                                    UpEventUtils.logSubBehaviorEvent(
                                        "SelectCity_Search_Click",
                                        "From",
                                        it
                                    )
                                }
                            }
                        }
                        downTime = 0
                    }
                }
                return false
            }
        })
        binding().inputCityKey.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Any non-blank text switches to searchAdapter, but only on the first change where
                // it is not already attached. Blank text restores cityAdapter, the search icon and
                // removes the clear action.
                if (!p0?.trim().isNullOrEmpty()) {
                    if (binding().rvCityList.adapter != searchAdapter) {
                        itemDecoration.startPosition = 1
                        binding().rvCityList.adapter = searchAdapter
                        binding().ivBtn.setImageResource(R.drawable.ic_closed_black)
                        binding().llBtn.setOnClickListener { binding().inputCityKey.setText(null) }
                    }
                    val keyword = p0.toString().trim()
                    // Three or more characters queue a search after 1 s and cancel the previous
                    // queued one. So typing "Rio" then "Rio B" within a second runs only the "Rio
                    // B" search. One or two characters clear the results and searchKey instead.
                    if (keyword.length > 2) {
                        pendingSearchTask?.let { binding().inputCityKey.removeCallbacks(it) }
                        pendingSearchTask = Runnable { startSearchCity(keyword) }
                        binding().inputCityKey.postDelayed(pendingSearchTask, 1_000L)
                    } else {
                        lifecycleScope.launch {
                            searchAdapter.searchKey = ""
                            searchAdapter.submitData(PagingData.empty())
                        }
                    }
                } else {
                    itemDecoration.startPosition = 2
                    binding().rvCityList.adapter = cityAdapter
                    binding().ivBtn.setImageResource(R.drawable.icon_search)
                    binding().llBtn.setOnClickListener(null)
                }
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
        binding().inputCityKey.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(p0: View?, p1: Int, p2: KeyEvent?): Boolean {
                // Enter (on key up) cancels the debounce and searches at once, even for one or two
                // characters, since startSearchCity only rejects blank text. Returning true
                // consumes the key.
                if (p2 != null && p2.keyCode == KeyEvent.KEYCODE_ENTER &&
                        p2.action == KeyEvent.ACTION_UP) {
                    pendingSearchTask?.let { binding().inputCityKey.removeCallbacks(it) }
                    startSearchCity(binding().inputCityKey.text.toString().trim())
                    val inputMethodManager = baseContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    inputMethodManager?.hideSoftInputFromWindow(
                            binding().inputCityKey.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                    )
                    return true
                }
                return false
            }
        })
        binding().rvCityList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastItemPosition = layoutManager.findLastVisibleItemPosition()

                // Shows the ReportContentDialog when the last visible position is exactly 61. The
                // compareAndSet keeps it to once until startSearchCity resets the flag on the next
                // result emission.
                if (lastItemPosition == 61 && loadMoreTriggered.compareAndSet(false, true)) {
                    loadMoreFragmentLazy.value.show(supportFragmentManager)
                }

                // Logs "Nocity-Show" once per result emission, when the last visible holder is a
                // search view holder.
                val holder = binding().rvCityList.
                    findViewHolderForAdapterPosition(lastItemPosition)
                if (holder is CitySearchAdapter.CitySearchViewHolder &&
                        bottomTipShown.compareAndSet(false, true)) {
                    UpEventUtils.logSubBehaviorEvent(
                        "Nocity-Show",
                        "style",
                        "bottom"
                    )
                }
            }
        })
    }

    override fun hasToolbar() = false

    /**
     * Blank keywords are ignored. searchKey is set before collecting, and each emission is
     * submitted only if the trimmed input still equals it. So results for an older keyword are
     * dropped once the user has typed on and a newer search has set searchKey.
     */
    fun startSearchCity(keyword: String) {
        if (keyword.trim().isEmpty()) {
            return
        }
        lifecycleScope.launch {
            searchAdapter.searchKey = keyword
            val flow = viewModel.searchCities(keyword)
            flow.collectLatest {
                val key = binding().inputCityKey.text.toString().trim()
                loadMoreTriggered.set(false)
                bottomTipShown.set(false)
                // only show results that still match the current input
                if (key.isNotEmpty() && key == searchAdapter.searchKey) {
                    searchAdapter.submitData(it)
                }
            }
        }
    }

    /**
     * A null city means the user asked to use the current location. If fine-location permission is
     * granted, the location is refreshed. Otherwise the permission dialog is shown, and its open
     * action launches locationPermissionLauncher, which init registers only when the permission
     * was missing then.
     */
    override fun onCityChosen(fromLocation: Boolean, city: City?) {
        if (null == city) {
            val applicationContext = applicationContext
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                CityLocator.refreshLocation(this)
            } else {
                val permissionDialog = LocationPermissionDialog()
                permissionDialog.onOpenListener = {
                    locationPermissionLauncher?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
                permissionDialog.setOnCloseListener { }
                permissionDialog.source = "CityChoose"
                permissionDialog.show(supportFragmentManager)
            }
        } else {
            // For source 6 the city is followed when no listed city has its serviceCityId;
            // otherwise a tab switch to it is emitted. Both paths finish with RESULT_CANCELED.
            if (fromType == 6) {
                DalroVioRepository.getMyCityList()
                    .none { it.id == city.serviceCityId }
                    .also { isAdd ->
                        if (isAdd) {
                            DalroVioRepository.addFollowCities(
                                arrayListOf(
                                    DalroVioListItem(
                                        city.serviceCityId,
                                        city.cityName,
                                        HashMap(),
                                        System.currentTimeMillis()
                                    )
                                ),
                                callback = DalroVioAddCallback(city)
                            )
                        } else {
                            val event = ManageCityTabSwitchEvent(city.serviceCityId)
                            val bus = EventBusProvider.get()
                            bus.getEmitter(false).emit(ManageCityTabSwitchEvent::class.java.name, event)
                        }
                    }
                setResult(Activity.RESULT_CANCELED)
                finish()
            } else if (resultMode) {
                // Result mode returns the city as JSON under the key parseResult reads;
                // displayCache is cleared first so it is not serialised.
                val intent = Intent()
                city.displayCache = null
                intent.putExtra("ex_key_result_city", JsonConverter.gson.toJson(city))
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                // isCityChanged must run before saveCurrentCity so it compares against the
                // previously saved city. Reversing the order would always report no change.
                val cityChanged = CityLocator.isCityChanged(city.cityName, city.stateName)
                CityLocator.saveHistorySelectCity(city.cityNameAscii, city.stateNameAscii)
                // Cities whose iso is not "BR" store it under "key_location_country", the key the
                // LocationEvent handler compares with locationCountry.
                if ("BR" != city.iso) {
                    val iso = city.iso
                    try {
                        MMKV.defaultMMKV()?.encode("key_location_country", iso)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                CityLocator.saveCurrentCity(fromLocation, city, true)
                if (cityChanged) {
                    // Code 0 is what the LocationEvent handler in init treats as success.
                    CityLocator.sendLocationEvent(0, "")
                }
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * The single debounced search posted on inputCityKey; it is removed through the same view
     * before replacing it.
     */
    var pendingSearchTask: Runnable? = null
    /**
     * Launch source code from the extra; 1 and 6 get special handling, and 0 means no source was
     * given.
     */
    private var fromType = 0
    private var resultMode = false
    var locationPermissionLauncher: ActivityResultLauncher<String>? = null

    private var searchKeyword: String? = null
    private lateinit var itemDecoration: GridDividerDecoration

    /**
     * resultMode is read once, when the adapter is first accessed, so later changes to resultMode
     * do not reach this adapter.
     */
    val cityAdapter by lazy { CitySearchAdapter(false, this, resultMode) }
    private val searchAdapter = CitySearchAdapter(true, this, false)
    /**
     * Starts at "BR", so the first successful LocationEvent with a stored country different from
     * "BR" counts as a country change.
     */
    private var locationCountry: String? = "BR"
    /**
     * Created on first use in the scroll listener; its submit action goes to submitReport.
     */
    private val loadMoreFragmentLazy = lazy {
        ReportContentDialog().apply {
            onSubmit = { reportStr -> submitReport(reportStr) }
        }
    }

    private val viewModel: LocationViewModel by viewModels()

    /**
     * Both flags use compareAndSet for once-only triggering and are cleared on every search
     * emission.
     */
    private val loadMoreTriggered = AtomicBoolean(false)
    private val bottomTipShown = AtomicBoolean(false)

    /**
     * Loading dialog shown by submitReport and dismissed when reportSuccess reports back.
     */
    private val chooseDialog by lazy {
        LoadingTipDialog()
    }

    /**
     * Refreshes the location whatever result code the launched activity returns.
     */
    val locateResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            CityLocator.refreshLocation(this)
        }

    public override fun createBinding(parent: ViewGroup?): ViewBinding = ActivitySearchCityBinding.inflate(layoutInflater, parent, false)

    public override fun init() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1))
        searchKeyword = intent.getStringExtra(INTENT_KEY_WORD)
        fromType = intent.getIntExtra(INTENT_KEY_FROM, 0)
        resultMode = intent.getBooleanExtra(IS_RESULT, false)
        getSourceName(fromType)?.let {
            UpEventUtils.logSubBehaviorEvent(
                "PositionChange_Show",
                "From",
                it
            )
        }
        if (fromType != 0) {
            // With a source code, the open-modify state and event are skipped only when both
            // checks are true. Otherwise they record whether the screen came from source 1.
            if (!CityLocator.shouldRefreshLocation() || !CityLocator.isLocationOpenModifyFromMy()) {
                CityLocator.setLocationOpenModify(fromType == 1)
                val event = LocationModifyOpenEvent(fromType == 1)
                val bus = EventBusProvider.get()
                bus.getEmitter(false).emit(LocationModifyOpenEvent::class.java.name, event)
            }
        }
        viewModel.cityList.observe(this) { list ->
            lifecycleScope.launch {
                // A null list is submitted as an empty PagingData.
                cityAdapter.submitData(PagingData.from(list.orEmpty()))
            }
        }
        viewModel.reportSuccess.observe(this) { result ->
            if (chooseDialog.isDialogShowing()) {
                chooseDialog.dismiss()
            }
            if (result) {
                // The feedback input is cleared in the last item. lastPosition is null without an
                // adapter and then position 0 is checked. The keyboard is hidden 300 ms later.
                val lastPosition = binding().rvCityList.adapter?.let { it.itemCount - 1 }
                val holder = binding().rvCityList.findViewHolderForAdapterPosition(lastPosition ?: 0)
                if (holder is CitySearchAdapter.CitySearchViewHolder) {
                    holder.adapterBinding1.inputMoreFeedBack.setText("")
                }
                binding().root.postDelayed({
                    val inputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    inputMethodManager?.hideSoftInputFromWindow(binding().root.windowToken, 0)
                }, 300L)
                ViewUtils.showToast(R.string.App_Report_Submit_Success)
            } else {
                ViewUtils.showToast(R.string.App_Report_Submit_Fail)
            }
        }

        // Fills cityList, which the observer above submits to cityAdapter.
        viewModel.requestPopularCityList()

        val chooseDispatcher = Dispatchers.Main.immediate
        val chooseBus = EventBusProvider.get()
        chooseBus.observeEvent(
                this,
                LocationChooseEvent::class.java.name,
                chooseDispatcher,
                false
        ) { event: LocationChooseEvent ->
            try {
                // The stored GPS city is removed before the user chooses between the two cities
                // carried by the event.
                MMKV.defaultMMKV()?.removeValueForKey("key_gps_location_city")
            } catch (e: java.lang.Exception) {
                e.toString()
            }
            val locationChooseDialog = LocationChooseDialog()
            locationChooseDialog.setCities(event.city1, event.city2)
            locationChooseDialog.setOnChooseListener { }
            locationChooseDialog.show(supportFragmentManager, null)
        }

        val locationDispatcher = Dispatchers.Main.immediate
        val locationBus = EventBusProvider.get()
        locationBus.observeEvent(
                this,
                LocationEvent::class.java.name,
                locationDispatcher,
                false
        ) { event: LocationEvent ->
            var countryChanged = false
            // Only code 0 re-checks the stored country. Item 0 is refreshed with the "location"
            // payload either way, and the popular list is switched only when the country changed.
            if (event.code == 0) {
                MmkvStore.getString("key_location_country")
                if (locationCountry != MmkvStore.getString("key_location_country")) {
                    countryChanged = true
                    locationCountry = MmkvStore.getString("key_location_country")
                }
            } else {
                ViewUtils.showToastText(getString(R.string.App_Location_Failed))
            }
            cityAdapter.notifyItemChanged(0, "location")
            if (countryChanged) {
                viewModel.switchPopularCityList()
            }
        }

        val checkSelfPermission = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // The permission launcher is registered only when fine location is not yet granted.
        // Otherwise it stays null and onCityChosen never needs it.
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            locationPermissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                    if (isGranted) {
                        CityLocator.refreshLocation(this)
                    }
                }
        }
    }

    public override fun onResume() {
        super.onResume()
        // The initial keyword is applied once. setText triggers onTextChanged, which queues a
        // search if it is longer than two characters. Nulling searchKeyword keeps later resumes
        // from overwriting what the user typed.
        if (searchKeyword != null) {
            val keyword = searchKeyword
            if (!keyword.isNullOrEmpty()) {
                binding().inputCityKey.setText(keyword, TextView.BufferType.NORMAL)
            }
            searchKeyword = null
        }
    }

    /**
     * Shows the loading dialog unless already visible. The outcome arrives through the
     * reportSuccess observer, which dismisses it.
     */
    override fun submitReport(reportStr: String) {
        if (!chooseDialog.isDialogShowing()) {
            chooseDialog.show(supportFragmentManager)
        }
        viewModel.submitReport(reportStr)
    }

    /**
     * Input is the source code stored as fromType; output is the chosen city or null.
     */
    class SelectCityContract : ActivityResultContract<Int, City?>() {

        override fun createIntent(context: Context, input: Int): Intent {
            val intent = Intent(context, CitySearchActivity::class.java)
            if (context !is Activity) {
                // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK
                // on Android.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(IS_RESULT, true)
            intent.putExtra(INTENT_KEY_FROM, input)
            return intent
        }

        override fun getSynchronousResult(
            context: Context,
            input: Int
        ): ActivityResultContract.SynchronousResult<City?>? {
            // Returning null means the activity is always launched, with no shortcut result.
            return null
        }

        /**
         * resultCode is not checked. The paths in onCityChosen that set RESULT_CANCELED attach no
         * intent, so they yield null, as does missing or unparsable JSON.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): City? {
            if (intent != null) {
                val json = intent.getStringExtra("ex_key_result_city")
                if (!json.isNullOrEmpty()) {
                    try {
                        return JsonConverter.gson.fromJson(json, City::class.java)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            return null
        }
    }
}
