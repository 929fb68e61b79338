package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.City
import databinding.ItemCityLocationBinding
import databinding.ItemCitySearchBinding
import databinding.ItemCitySearchReportBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import location.CityLocator

/**
 * The cities of the city screens. The city list (showReport false) opens with the locate-me row;
 * search results (showReport true) end in a row where a city that is not listed can be reported.
 * A chosen city, or the locate-me row (with a null city), goes to the listener.
 */
class CitySearchAdapter(
    private val showReport: Boolean,
    @JvmField val listener: CitySearchCallback,
    val resultMode: Boolean
) : PagingDataAdapter<City, RecyclerView.ViewHolder>(CityDiff) {

    interface CitySearchCallback {
        fun onCityChosen(fromGps: Boolean, city: City?)

        fun submitReport(reportStr: String) {}

        fun onSearchTextChanged(text: String) {}
    }

    /** The keyword the shown results answer; searchKey and keyword are the same value. */
    var searchKey: String? = null
    var keyword: String?
        get() = searchKey
        set(value) {
            searchKey = value
        }

    private var listJob: Job? = null

    init {
        // The location and report rows sit around the cities, so a new city list redraws all rows.
        addOnPagesUpdatedListener { notifyDataSetChanged() }
    }

    /** Shows a plain list; a later list or PagingData replaces it. */
    fun submitList(list: List<City>?) {
        listJob?.cancel()
        listJob = CoroutineScope(Dispatchers.Main.immediate).launch { submitData(PagingData.from(list.orEmpty())) }
    }

    fun setOnListChangedListener(listener: () -> Unit) = addOnPagesUpdatedListener(listener)

    fun setOnItemsChangedListener(listener: () -> Unit) = addOnPagesUpdatedListener(listener)

    fun onUpdateEmptyState(listener: () -> Unit) = addOnPagesUpdatedListener(listener)

    private val headCount get() = if (showReport) 0 else 1

    private val cityCount get() = super.getItemCount()

    override fun getItemCount() = headCount + cityCount + if (showReport && cityCount > 0) 1 else 0

    override fun getItemViewType(position: Int) = when {
        position < headCount -> TYPE_LOCATION
        position < headCount + cityCount -> TYPE_CITY
        else -> TYPE_REPORT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_LOCATION -> ViewHolder(ItemCityLocationBinding.inflate(inflater, parent, false))
            TYPE_CITY -> CityViewHolder(ItemCitySearchBinding.inflate(inflater, parent, false))
            else -> EditViewHolder(ItemCitySearchReportBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                // Rebound with the "location" payload once locating ends, either way.
                holder.binding.locationView.isClickable = true
                holder.binding.progressBar.visibility = View.GONE
                holder.binding.locationText.text = CityLocator.getCityName()
                    .ifEmpty { holder.binding.root.context.getString(R.string.App_PermissionManagement_Location) }
                holder.binding.locationView.setOnClickListener(ArticleClickListener(holder, this, 0))
            }
            is CityViewHolder -> {
                val city = getItem(position - headCount) ?: return
                holder.binding.tvCityName.text = city.displayCache
                    ?: listOf(city.cityName, city.stateName).filter { it.isNotEmpty() }.joinToString(", ")
                holder.binding.root.setOnClickListener(CityClickListener(this, city, 0))
            }
            is CitySearchViewHolder -> holder.adapterBinding1.actionSubmit.setOnClickListener {
                val text = holder.adapterBinding1.inputMoreFeedBack.text.toString().trim()
                if (text.isNotEmpty()) listener.submitReport(text)
            }
        }
    }

    /** The locate-me row. */
    class ViewHolder(@JvmField val binding: ItemCityLocationBinding) : RecyclerView.ViewHolder(binding.root)

    class CityViewHolder(val binding: ItemCitySearchBinding) : RecyclerView.ViewHolder(binding.root)

    /** The report row. */
    open class CitySearchViewHolder(val adapterBinding1: ItemCitySearchReportBinding) :
        RecyclerView.ViewHolder(adapterBinding1.root)

    /** The report row under its other name, whose input the city screen calls tvCityName. */
    class EditViewHolder(adapterBinding1: ItemCitySearchReportBinding) : CitySearchViewHolder(adapterBinding1) {
        val binding = ReportInput(adapterBinding1.inputMoreFeedBack)
    }

    class ReportInput(val tvCityName: EditText)

    private object CityDiff : DiffUtil.ItemCallback<City>() {
        override fun areItemsTheSame(oldItem: City, newItem: City) = oldItem.isSameCity(newItem)

        override fun areContentsTheSame(oldItem: City, newItem: City) = oldItem == newItem
    }

    companion object {
        private const val TYPE_LOCATION = 0
        private const val TYPE_CITY = 1
        private const val TYPE_REPORT = 2
    }
}
