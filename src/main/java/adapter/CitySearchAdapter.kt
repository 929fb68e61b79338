package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.City
import databinding.ItemCitySearchBinding
import databinding.ItemCitySearchReportBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The cities of the city screens. A tap hands the city to the callback; with showReport the list
 * ends in a row where a city that is not listed can be reported.
 */
class CitySearchAdapter(
    private val showReport: Boolean,
    private val callback: CitySearchCallback,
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
        // The report row follows the cities, so a change of the city list redraws the whole list.
        if (showReport) addOnPagesUpdatedListener { notifyDataSetChanged() }
    }

    /** Shows a plain list; a later list or PagingData replaces it. */
    fun submitList(list: List<City>?) {
        listJob?.cancel()
        listJob = CoroutineScope(Dispatchers.Main.immediate).launch { submitData(PagingData.from(list.orEmpty())) }
    }

    fun setOnListChangedListener(listener: () -> Unit) = addOnPagesUpdatedListener(listener)

    fun onUpdateEmptyState(listener: () -> Unit) = addOnPagesUpdatedListener(listener)

    private val cityCount get() = super.getItemCount()

    override fun getItemCount() = cityCount + if (showReport && cityCount > 0) 1 else 0

    override fun getItemViewType(position: Int) = if (position < cityCount) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            CityViewHolder(ItemCitySearchBinding.inflate(inflater, parent, false))
        } else {
            EditViewHolder(ItemCitySearchReportBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CityViewHolder -> {
                val city = getItem(position) ?: return
                holder.binding.tvCityName.text = city.displayCache
                    ?: listOf(city.cityName, city.stateName).filter { it.isNotEmpty() }.joinToString(", ")
                holder.binding.root.setOnClickListener { callback.onCityChosen(false, city) }
            }
            is CitySearchViewHolder -> holder.adapterBinding1.actionSubmit.setOnClickListener {
                val text = holder.adapterBinding1.inputMoreFeedBack.text.toString().trim()
                if (text.isNotEmpty()) callback.submitReport(text)
            }
        }
    }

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
}
