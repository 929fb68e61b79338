/*
 * Lets the user pick the current city, either from a filtered city list or from a prompt that
 * compares a pending GPS city with the saved one. Launch sets up tracking, location-modify flags
 * and event-bus observers, then loads the lists through the view model. A chosen city goes through
 * CityLocator, which saves it and sends the location event before the screen closes. Choosing no
 * city instead refreshes the location or asks for permission. MMKV key "key_gps_location_city"
 * holds a pending GPS city, and every path that shows or handles a choice removes it so the prompt
 * appears once.
 */
package com.telrenia.android.localnews.ui.settings

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.model.City
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.event.BaseBindingActivity
import app.dialog.LocationChooseDialog
import app.dialog.LocationPermissionDialog
import adapter.CitySearchAdapter
import app.deeplink.MmkvStore
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.settings.LocationLongClickListener
import app.settings.LocationMoreCityClickListener
import app.settings.LocationPermissionClickHandler
import app.settings.LocationViewModel
import app.settings.SelectCityAction
import app.settings.SendEmptyClickStatsOnTap
import decor.GridDividerDecoration
import location.CityLocator
import databinding.ActivityLocationBinding
import json.JsonConverter
import eventbus.EventBus
import permission.PermissionResultCallback

class LocationActivity : BaseBindingActivity<ActivityLocationBinding>(), CitySearchAdapter.CitySearchCallback {
    /**
     * Assigned in setupViews, so it must not be read before that runs.
     */
    private lateinit var itemDecoration: GridDividerDecoration
    /**
     * Read from the intent extra in init; 0 means no known source, so no show event is logged and
     * no modify flag is changed.
     */
    @JvmField
    var fromType = 0
    val cityAdapter = CitySearchAdapter(false, this, false)
    private val popularCityAdapter = CitySearchAdapter(true, this, false)
    private var chooseDialog: LocationChooseDialog? = null
    /**
     * Last known country code, compared with the stored country on each successful location event
     * to decide whether the popular list must be switched.
     */
    private var countryCode = "BR"
    private val viewModel: LocationViewModel by viewModels()

    companion object {
        // Launches CitySearchActivity rather than this class, passing the source value through its
        // intent; a null activity does nothing.
        fun start(activity: Activity?, from: Int?) {
            if (activity != null) {
                val intent = CitySearchActivity.createIntent(activity, from)
                activity.startActivity(intent)
            }
        }
    }

    override fun createBinding(parent: ViewGroup?): ActivityLocationBinding {
        return ActivityLocationBinding.inflate(layoutInflater, parent, false)
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    // Only registered in init() when the location permission is missing
    var locationPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Refreshes the location whenever the launched screen returns, whatever its result code.
     */
    private val requestLocateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        CityLocator.refreshLocation(this)
    }

    @JvmField
    val searchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finish()
        }

    override fun init() {
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1))

        // eventFrom
        var eventFrom: String? = null
        fromType = intent.getIntExtra("INTENT_KEY_FROM", 0)
        // Maps the source code to the label sent with the show event; values outside 1 to 7 leave
        // it null and skip the event.
        when (fromType) {
            2 -> eventFrom = "Me"
            5 -> eventFrom = "Post"
            1 -> eventFrom = "Local"
            3 -> eventFrom = "Weather"
            4 -> eventFrom = "Map"
            6, 7 -> {
                eventFrom = "ManageCities"
            }
        }
        if (eventFrom != null) {
            UpEventUtils.logSubBehaviorEvent("PositionChange_Show", "From", eventFrom)
        }
        // Updates the modify flag only for a known source, and only when a refresh is not due or
        // the flag was not set from the profile side; it becomes true only for source 1.
        if (fromType != 0 && (
                    !CityLocator.shouldRefreshLocation() || !CityLocator.isLocationOpenModifyFromMy()
                    )
        ) {
            CityLocator.setLocationOpenModify(fromType == 1)
            EventBus.post(LocationModifyOpenEvent(fromType == 1))
        }

        // Keeps only cities whose name has at least one ASCII character, for example "São Paulo"
        // passes on its 'S'. If no city passes, the whole unfiltered list is shown so the list is
        // never emptied by the filter.
        viewModel.cityList.observe(this) {
            lifecycleScope.launch {
                val result = mutableListOf<City>()
                it.orEmpty().forEach { city ->
                    if (city.cityName != null && city.cityName!!.firstOrNull { c -> c.code < 127 } != null) {
                        result.add(
                            city
                        )
                    }
                }
                if (result.isEmpty()) {
                    result.addAll(it.orEmpty())
                }
                withContext(Dispatchers.Main) {
                    cityAdapter.submitList(result)
                }
            }
        }
        viewModel.requestPopularCityList()

        viewModel.loadCityList(this)

        // Reuses one dialog instance across events; the pending GPS city is cleared before showing
        // so the launch prompt below will not repeat it.
        EventBus.observe<LocationChooseEvent>(this, Dispatchers.Main.immediate, false) {
            if (chooseDialog == null) {
                chooseDialog = LocationChooseDialog()
            }
            try {
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }
            chooseDialog!!.setCities(it.city1, it.city2)
            chooseDialog!!.setOnChooseListener(ChooseCityListener)
            chooseDialog!!.show(supportFragmentManager, "location")
        }

        // Code 0 means success. The popular list is switched only when the stored country differs
        // from the cached one, and the cache is updated first so repeat events do not switch
        // again.
        EventBus.observe<LocationEvent>(this, Dispatchers.Main.immediate, false) {
            var needLoadPopular = false
            if (it.code == 0) {
                val tempCountryCode = countryCode
                val currentCountryCode = MmkvStore.getString("key_location_country")
                val countryChanged = tempCountryCode != currentCountryCode
                if (countryChanged) {
                    countryCode = MmkvStore.getString("key_location_country")
                    needLoadPopular = true
                }
            } else {
                ViewUtils.showToast(getString(R.string.App_Location_Failed))
            }
            // Redraws only the first row with a "location" payload, so the whole list does not
            // rebind on every event.
            cityAdapter.notifyItemChanged(0, "location")
            if (needLoadPopular) {
                viewModel.switchPopularCityList()
            }
        }

        // The permission launcher stays null when fine location is already granted.
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            locationPermissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                PermissionResultCallback(this)
            )
        }

        // A read or parse failure is swallowed and leaves city null, so no prompt is shown.
        var cityStr = ""
        try {
            cityStr = MMKV.defaultMMKV().decodeString("key_gps_location_city") ?: ""
        } catch (ex: Exception) {
            ex.toString()
        }
        val city = try {
            JsonConverter.instance().fromJson(cityStr, City::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        city?.let {
            val currentCity = CityLocator.getCurrentCity()
            try {
                // Removed before the dialog shows, so the GPS city is offered only once even if
                // the dialog is dismissed.
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }
            val chooseDialog = LocationChooseDialog()
            chooseDialog.setCities(city, currentCity)
            chooseDialog.setOnChooseListener(SelectCityAction)
            chooseDialog.show(supportFragmentManager, null)
        }
    }

    override fun setupViews() {
        binding.actionClose.setOnClickListener { finish() }
        binding.actionClose.setOnLongClickListener(LocationLongClickListener(this))
        // Visibility of the city list follows the popular adapter's item count, hiding the list
        // while that adapter is empty.
        popularCityAdapter.setOnItemsChangedListener {
            val visible = popularCityAdapter.itemCount > 0
            binding.rvCityList.isVisible = visible
        }
        // Dividers start at adapter position 2 with a 20 dp left inset, converted to pixels.
        itemDecoration = GridDividerDecoration(this, 1, ContextCompat.getColor(this, R.color.c3)).also {
            it.startPosition = 2
            it.leftInset = ViewUtils.dp2px(20f).toInt()
        }
        binding.rvCityList.apply {
            // Item animation is off, so in-place payload updates such as the row 0 refresh redraw
            // without animation.
            itemAnimator = null
            adapter = cityAdapter
            addItemDecoration(itemDecoration)
        }
        binding.moreCityBtn.setOnClickListener(LocationMoreCityClickListener(this))
    }

    override fun onCityChosen(isSwitch: Boolean, city: City?) {
        if (city != null) {
            try {
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }
            // isChanged is computed before saveCurrentCity overwrites the current city; doing it
            // afterwards would compare the city with itself.
            val isChanged = CityLocator.isCityChanged(city.cityName, city.stateName)
            CityLocator.saveHistorySelectCity(city.cityNameAscii, city.stateNameAscii)
            // Only a non-"BR" country code is written; a "BR" choice leaves the stored country as
            // it was.
            if ("BR" != city.iso) {
                try {
                    MMKV.defaultMMKV().encode("key_location_country", city.iso)
                } catch (e: Exception) {
                    e.toString()
                }
            }

            CityLocator.saveCurrentCity(isSwitch, city, isChanged)
            // Sends a success location event so other observers reload before this screen
            // finishes.
            CityLocator.sendLocationEvent(0, "")
            finish()
        } else {
            // A null city means the user asked for their own location: refresh it when permission
            // is granted, otherwise show the permission dialog with source "CityChoose".
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                CityLocator.refreshLocation(this)
            } else {
                val permissionDialog = LocationPermissionDialog()
                permissionDialog.onOpenListener = LocationPermissionClickHandler(this)
                permissionDialog.setOnCloseListener(SendEmptyClickStatsOnTap)
                val fragmentManager = supportFragmentManager
                permissionDialog.source = "CityChoose"
                permissionDialog.show(fragmentManager)
            }
        }
    }

    /**
     * Left empty; search text changes have no effect on this screen.
     */
    override fun onSearchTextChanged(text: String) {
    }
}
