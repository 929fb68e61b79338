/*
 * Shows a grid of local service entries: weather, coupon category, web-link services and an
 * election menu, each opening its own screen when tapped. Callers hand the list in through the
 * companion's static slot, and init takes it, or builds it from a NewsViewModel when none was
 * passed. init then looks up the weather background URL on the IO dispatcher before it sets up the
 * grid and attaches the adapter on the main thread. The adapter shows one extra trailing cell,
 * kept hidden, that fills a whole row.
 */
package com.telrenia.android.localnews.ui.localservice

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.event.BaseBindingActivity
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.LocalServiceModel
import com.telrenia.android.localnews.model.election.ElectionMenu
import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.ui.home.coupon.CouponActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import databinding.ActivityLocalServiceListBinding
import databinding.ItemLocalServiceActivityListBinding
import app.startup.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.news.repository2.WeatherRepository
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.home.NewsViewModel
import localnews.ui.GridItemDecoration
import localnews.ui.PlaceholderDrawable

class LocalServicesListActivity : BaseBindingActivity<ActivityLocalServiceListBinding>() {
    /**
     * Empty means the weather cell shows the bundled drawable; it is written during init before
     * the adapter is attached, so the first binds already see the resolved URL.
     */
    var weatherBackgroundUrl = ""

    companion object {
        /**
         * Static hand-off slot between start and init, since the list is not put in the Intent.
         */
        var pendingServices: List<LocalServiceModel>? = null

        /**
         * The list is copied, so later changes to the caller's list do not reach the screen.
         */
        fun start(context: Context, list: List<LocalServiceModel>) {
            pendingServices = list.toList()
            context.startActivity(Intent(context, LocalServicesListActivity::class.java))
        }
    }

    /**
     * The list the adapter reads; when null or empty, only the hidden trailing cell is counted.
     */
    var services : List<LocalServiceModel>? = null

    /**
     * Created only when no list was handed in.
     */
    var viewModel : NewsViewModel? = null

    override fun createBinding(parent: ViewGroup?): ActivityLocalServiceListBinding {
        return ActivityLocalServiceListBinding.inflate(layoutInflater, parent, false)
    }

    override fun setupViews() {

    }


    /**
     * Copies and then clears the hand-off slot, so a later launch that bypasses start does not
     * reuse a stale list.
     */
    override fun init() {
        setToolbarTitle(getString(R.string.App_Manange))
        services = pendingServices?.toList()
        pendingServices = null
        if (services.isNullOrEmpty()){
            // Nothing was passed in, so load the services from the view model
            val serviceList = mutableListOf<LocalServiceModel>()
            viewModel = NewsViewModel()

            lifecycleScope.launch {

                viewModel?.localServices?.forEach {
                    serviceList.add(LocalServiceModel(it))
                }
                services = serviceList.toList()

            }
            // If no services could be gathered, the screen closes instead of showing an empty
            // grid.
            if (services.isNullOrEmpty()){
                finish()
                return
            }

        }
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        lifecycleScope.launch {

            // Runs on the IO dispatcher so the repository lookup stays off the main thread.
            withContext(Dispatchers.IO){
                // Resolve the background image for the weather card
                services?.firstOrNull{
                    it.data is WeatherInfo
                }?.data.let {
                    val info = it as? WeatherInfo
                    val desc = info?.weather?.description
                    if (info != null && desc != null) {
                        val url = WeatherRepository.getWeatherBackground(desc, info.isNightBackgroundFromNet)
                        weatherBackgroundUrl = url ?: ""
                    }
                }
            }
            // Grid setup and the adapter go on the main thread, only after the background URL has
            // been resolved.
            withContext(Dispatchers.Main){

                val gridLayoutManager = binding.list.layoutManager as? GridLayoutManager
                if (gridLayoutManager != null) {
                    // Adds 12dp spacing between cells, based on the layout manager's span count.
                    binding.list.addItemDecoration(GridItemDecoration(gridLayoutManager.spanCount, ViewUtils.dpToPx(12).toInt()))
                    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // The trailing cell spans the full row, for example with 5 services
                            // and 4 spans, positions 0 to 4 take one span each and position 5
                            // takes all 4.
                            return if (position == services?.size ?: 0) gridLayoutManager.spanCount else 1
                        }
                    }
                }

                binding.list.adapter = ServiceAdapter()
            }
        }

    }

    /**
     * Binds each cell by the runtime type of its data; data of any other type leaves the icon and
     * click listener unchanged.
     */
    inner class ServiceAdapter: RecyclerView.Adapter<ServiceViewHolder>(){
        override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
            // The position equal to the list size is the extra cell counted in getItemCount, and
            // both its views are hidden.
            if (position == services?.size ?: 0){
                // The extra trailing item stays hidden
                holder.binding.weatherView.visibility = View.GONE
                holder.binding.cardView.visibility = View.GONE
                return
            }
            val service = services?.get(position) ?: return
            holder.binding.cardView.visibility = View.VISIBLE

            val data = service.data

            if (data is WeatherInfo){
                holder.binding.weatherView.visibility = View.VISIBLE

                // With no resolved URL, the local drawable is used directly and the image loader
                // is skipped.
                if (weatherBackgroundUrl.isEmpty()) {
                    holder.binding.ivIcon.setImageResource(R.drawable.bg_realistic_weather_1)
                } else {
                    ImageLoader.with(holder.binding.ivIcon)
                        .load(weatherBackgroundUrl)
                        .placeholder(R.drawable.bg_realistic_weather_1)
                        .into(holder.binding.ivIcon)
                }

                holder.binding.tvDate.text = data.currentDate
                // The max and min temperature strings are joined with no separator added here.
                holder.binding.tvTemperature.text = data.maxTempStr + data.minTempStr
                holder.binding.ivWeather.setImageResource(data.resId)

                ViewUtils.setClickListener(holder.binding.root){
                    WeatherDetailActivity.start(this@LocalServicesListActivity)
                }
            }else if (data is ConsumeCategory) {
                holder.binding.weatherView.visibility = View.GONE
                // A failed or missing MMKV read gives an empty string, so the loader shows the
                // coupon placeholder.
                val inletImg = try {
                    MMKV.defaultMMKV().decodeString("key_consume_inlet_image")?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }

                ImageLoader.with(holder.binding.ivIcon)
                    .load(inletImg)
                    .placeholder(R.drawable.img_coupons)
                    .into(holder.binding.ivIcon)
                ViewUtils.setClickListener(holder.binding.root){
                    CouponActivity.start(this@LocalServicesListActivity)
                }


            } else if (data is LocalService){
                holder.binding.weatherView.visibility = View.GONE
                ImageLoader.with(holder.binding.ivIcon)
                    .load(data.icon)
                    .placeholder(PlaceholderDrawable(holder.binding.ivIcon.context))
                    .into(holder.binding.ivIcon)
                ViewUtils.setClickListener(holder.binding.root){
                    // Logs the tap with the service name before opening its jump URL in the link
                    // screen.
                    UpEventUtils.logSubBehaviorEvent("Sum_Local_Service_Click", "Type", data.name)
                    NewsLinkActivity.startWithUrl(this@LocalServicesListActivity, "isBrowsermMde", data.jumpUrl, "LocalService")
                }

            }else if (data is ElectionMenu) {
                holder.binding.weatherView.visibility = View.GONE
                holder.binding.ivIcon.setImageResource(R.drawable.vote_notify)
                ViewUtils.setClickListener(holder.binding.root){
                    ElectionActivity.start(this@LocalServicesListActivity, ElectionActivity.FROM_LOCAL_TOP)
                }
            }

        }

        /**
         * One more than the list size for the trailing cell; with a null list this is 1.
         */
        override fun getItemCount(): Int {
            return (services?.size ?: 0) + 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {

            return ServiceViewHolder(ItemLocalServiceActivityListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Only holds the item binding, which the adapter reads directly.
     */
    inner class ServiceViewHolder(val binding: ItemLocalServiceActivityListBinding) : RecyclerView.ViewHolder(binding.root) {

    }


}
