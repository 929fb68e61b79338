/*
 * Holds city-selection state as LiveData. cityList is filled either with defaultCityList or
 * through LocationUpdateJob, and reportSuccess receives the outcome of a report submission.
 * searchCities exposes a paged keyword search whose SearchCityPagingSource sends page numbers
 * starting at 1, together with coordinates from CityLocator, to the searchCity request.
 */
package app.settings

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.api.ApiServiceHolder
import app.deeplink.CoroutineScopes
import request.CancellationFilter
import request.FlowConfig
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.CityResponse
import com.telrenia.android.localnews.network.req.CitySeachReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import location.CityLocator
import location.defaultCityList
import java.util.concurrent.CancellationException

class LocationViewModel : ViewModel() {

    /**
     * Written with value, so writes must happen on the main thread; viewModelScope and
     * LocationUpdateJob both write it.
     */
    val cityList = MutableLiveData<ArrayList<City>?>()
    /**
     * Written from an IO coroutine, hence postValue: true on success, false on error.
     */
    val reportSuccess = MutableLiveData<Boolean>()

    /**
     * 搜索 cities
     */
    fun searchCities(key: String): Flow<PagingData<City>> {
        // Initial key 1 matches the page numbering in load; cachedIn keeps loaded pages within
        // viewModelScope, and each call builds a new Pager.
        return Pager(PagingConfig(
            pageSize = 20,
            initialLoadSize = 20,
            enablePlaceholders = true,
            maxSize = 1000
        ), 1) { SearchCityPagingSource(key) }.flow
            .cachedIn(viewModelScope)
    }

    /**
     * 上报内容
     */
    fun submitReport(reportStr: String) {
        // Runs on the IO dispatcher with the shared exception handler attached.
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.getCoroutineExceptionHandler()) {
            with(ApiServiceHolder) {
                collectWithConfig(
                    requestFlow { cityFeedBack((hashMapOf("content" to reportStr))) },
                    FlowConfig(true, object : CancellationFilter {
                        override fun isCancellation(e: Throwable): Boolean {
                            // Kotlin's coroutine CancellationException is an alias of this class,
                            // so coroutine cancellation matches this filter.
                            return e is CancellationException
                        }
                    }),
                    onError = {
                        reportSuccess.postValue(false)
                    },
                    onSuccess = {
                        reportSuccess.postValue(true)
                    }
                )
            }
        }
    }

    class SearchCityPagingSource(private val key : String) : PagingSource<Int, City>() {

        override fun getRefreshKey(state: PagingState<Int, City>): Int? {
            // With no refresh key, a refresh restarts from the Pager's initial key, page 1.
            return null
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, City> {
            return  try {
                // initialLoadSize matches pageSize, so the first load and later loads all ask
                // for 20.
                val pageSize = params.loadSize
                val nextPageNumber = params.key ?: 1
                // The first coordinate is sent as longitude and the second as latitude.
                val lng = CityLocator.getLocationCoordinates().first
                val lat = CityLocator.getLocationCoordinates().second
                val req = CitySeachReq(keyword = key, pageToken = nextPageNumber, pageSize = pageSize, lng = lng, lat = lat)
                val response = ApiServiceHolder.request { searchCity(req) }
                val data: CityResponse<City>? = response.data?.data
                // Falls back to the current page number when the server gives no nextPage, so that
                // equality then means no further pages.
                val nextPageNumber_ = response.data?.data?.nextPage ?: nextPageNumber
                var cities = ArrayList<City>()
                val err = response.error
                if (err == null && data != null) {
                    // On an error or missing data, cities stays empty, which ends paging below.
                    cities = data.list as ArrayList<City>
                }
                // For example, page 1 with 20 cities and server nextPage 2 gives nextKey 2; an
                // empty list, or page 3 answering nextPage 3, gives null.
                val nextKey = if ((nextPageNumber_ != nextPageNumber) && cities.isNotEmpty()) nextPageNumber + 1 else null
                if (nextKey == null) {
                    // Last page: append an empty placeholder city
                    cities.add(City("", "", lng, lat, "", ""))
                }
                LoadResult.Page(
                    data = cities,
                    prevKey = if (nextPageNumber > 1) nextPageNumber - 1 else null,
                    nextKey = nextKey)
            } catch (e: Exception) {
                // Any exception from the request or the list handling becomes a load error state
                // instead of propagating.
                LoadResult.Error(e)
            }
        }
    }

    /**
     * Request popular cities list
     */
    fun requestPopularCityList() {
        viewModelScope.launch {
            cityList.value = defaultCityList
        }
    }

    /**
     * Same effect as requestPopularCityList.
     */
    fun switchPopularCityList() {
        viewModelScope.launch {
            cityList.value = defaultCityList
        }
    }

    /**
     * Fills cityList from the located city, falling back to the defaults (LocationUpdateJob).
     */
    fun loadCityList(activity: Activity) {
        // The job runs in viewModelScope, so clearing the view model cancels its five-second wait;
        // the activity stays referenced until the job ends.
        viewModelScope.launch { LocationUpdateJob(activity, this@LocationViewModel).update() }
    }

}
