/*
 * Shows a list of cities in one of two row layouts, chosen once by addMode: add rows with an add
 * button, or remove rows with remove and follow click handlers. cities is the live list that
 * setCities, addCity and the click handlers change, while cityBackup keeps the list as last passed
 * to setCities. getFollowedCities reads cities and returns only rows whose isRecommend is false.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setClickListener
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.rsp.DalroVioListItem
import databinding.ItemLocalFollowCityBinding
import databinding.ItemLocalHistoryFollowCityBinding

class CityListAdapter(
    val context: Context,
    val addMode: Boolean,
    val onCityChanged: ((item: DalroVioListItem, add: Boolean) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and changed directly by CityAddClickHandler as well as by this adapter.
     */
    val cities = arrayListOf<DalroVioListItem>()
    /**
     * Nothing in this adapter changes it after setCities fills it.
     */
    val cityBackup = arrayListOf<DalroVioListItem>()

    /**
     * Set to true by addCity and by CityAddClickHandler. Nothing here sets it back to false, and
     * setCities leaves it as it is.
     */
    var changed = false
    fun setCities(list: List<DalroVioListItem>) {
        cities.clear()
        cities.addAll(list)
        cityBackup.clear()
        cityBackup.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * With ignoreTips true the city goes to the end and the view is refreshed. With false it goes
     * to the front and no notify is sent, so the view updates only when something else notifies.
     * For example, cities [A, B] plus addCity(C, false) gives [C, A, B].
     */
    fun addCity(cityItem: DalroVioListItem, ignoreTips: Boolean) {
        // Duplicates are skipped using DalroVioListItem equality, so a repeated add leaves the
        // list and flag unchanged.
        if (cities.contains(cityItem)) {
            return
        }
        if (ignoreTips) {
            // Inserting at index cities.size is the same as appending.
            cities.add(cities.size, cityItem)
        } else {
            cities.add(0, cityItem)
        }
        changed = true
        if (ignoreTips) {
            notifyDataSetChanged()
        }
    }

    /**
     * CityAddClickHandler clears isRecommend when a city is added, so rows still marked
     * isRecommend are left out. The result is a new read-only copy, not a view of cities.
     */
    fun getFollowedCities(): List<DalroVioListItem> {
        val list = arrayListOf<DalroVioListItem>()
        cities.forEach {
            if (!it.isRecommend) {
                list.add(it)
            }
        }
        return list.toList()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so every row uses the layout chosen by addMode.
        return if (addMode) {
            AddCityViewHolder(
                ItemLocalHistoryFollowCityBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_local_history_follow_city, parent, false)
                )
            )
        } else {
            RemoveCityViewHolder(
                ItemLocalFollowCityBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_local_follow_city, parent, false)
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddCityViewHolder) {
            val item = cities[position]

            holder.binding.cityName.text = item.fullDisplayName
            // Recommended rows get the location icon. Rows that are not recommended get the
            // history icon.
            if (item.isRecommend) {
                holder.binding.iconStart.setImageResource(R.drawable.icon_location)
            } else {
                holder.binding.iconStart.setImageResource(R.drawable.history)
            }
            // A new handler is made on each bind, capturing this row's item.
            holder.binding.actionAdd.setClickListener(CityAddClickHandler(this, item))
        } else if (holder is RemoveCityViewHolder) {
            val item = cities[position]

            holder.binding.cityName.text = item.fullDisplayName
            holder.binding.actionRemove.setClickListener(CityRemoveClick(this, item))
            holder.binding.root.setClickListener(CityFollowClick(this, item))
        }
    }

    override fun getItemCount(): Int {
        return cities.size
    }

    inner class AddCityViewHolder(val binding: ItemLocalHistoryFollowCityBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class RemoveCityViewHolder(val binding: ItemLocalFollowCityBinding) :
        RecyclerView.ViewHolder(binding.root)
}
