/*
 * Shows the subscription screen. It logs the visit, records MMKV flags, sets the billing manager
 * up for subscriptions and loads SKUs through SkuViewModel. Loaded data arrives on two LiveData
 * streams. skuListData builds or updates the SKU list. skuPairData marks the user's current plan
 * as bought, queries the store for every SKU id and then refreshes the SkuAdapter held in skuState
 * on the UI thread. The restore button hands a SubscriptionCallback to DialogHelper, and that
 * callback reads loadingDialog back from this activity.
 */
package com.telrenia.android.localnews.ui.vip

import adapter.SkuAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import account.UserInfo
import app.api.UserCenter
import app.billing.DialogHelper
import app.deeplink.CoroutineScopes
import app.deeplink.ErrorLogger
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.dialog.LoadingTipDialog
import app.event.BaseBindingActivity
import app.vip.SkuListCoroutine
import app.vip.SkuListUpdateCoroutine
import app.vip.SkuViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.tencent.mmkv.MMKV
import databinding.ActivityVipBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payenv.PayEnv
import payment.ProductTypeConfig
import payment.PurchaseListener
import payment.QueryCall
import payment.QueryListener
import payment.QueryParam
import payment.SdkConfig
import purchase.PurchaseHolder

class VipActivity : BaseBindingActivity<ActivityVipBinding>() {
    companion object {
        /**
         * A null activity makes this do nothing. The "from" extra is read back by init into
         * fromSource, which falls back to "Me" when the extra is absent.
         */
        fun start(activity: Activity?, from: String?) {
            if (activity != null) {
                val intent = Intent(activity, VipActivity::class.java)
                intent.putExtra("from", from)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.translate_in_activity,
                    R.anim.translate_out_fix_activity
                )
            }
        }
    }

    private val viewModel: SkuViewModel by viewModels()
    var fromSource = "Me"

    /**
     * Created on first use by showLoading and then reused. SubscriptionCallback dismisses it, so
     * it must be shown before the restore dialog opens.
     */
    var loadingDialog: LoadingTipDialog? = null
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingTipDialog()
        }
        loadingDialog?.show(supportFragmentManager)
    }
    /**
     * Stays null until assigned outside this class. onSkusLoaded uses null to choose between
     * building and updating the list, and the store query skips its refresh while it is null.
     */
    var skuState: SkuAdapter? = null
    /**
     * Makes the Subscription_Show event fire only once per instance, even if init runs again.
     */
    private var firstShow = true

    override fun init() {
        if(firstShow){
            UpEventUtils.logEvent2("Subscription_Show")
            firstShow = false
        }
        setToolbarTitle(getString(R.string.App_Vip_Subscribe))
        mToolbarBinding.actionRightMainMenu.isVisible = false
        fromSource = intent?.getStringExtra("from") ?: "Me"

        // Only these two entry points set force_show_subscribe_done. Any MMKV error is swallowed,
        // so the screen still opens.
        if((fromSource == "Tip_Buy")||(fromSource == "Back_Home")) {
            try {

                MMKV.defaultMMKV()
                    .encode("force_show_subscribe_done", true)
            } catch (ex: Exception) {
                ex.toString()
            }
        }

        val vipActivityShow = try {
            MMKV.defaultMMKV().decodeBool("vip_activity_show", false)
        } catch (ex: Exception) {
            ex.toString()
            false
        }
        // A failed read counts as false, so the flag is written true on the first successful visit
        // and only read after that.
        if (!vipActivityShow) {
            try {
                MMKV.defaultMMKV().encode("vip_activity_show", true)
            } catch (ex: Exception) {
                ex.toString()
            }
        }

        // A null user power counts as not VIP, so the underlined cancel link stays hidden.
        if (UserCenter.getUserPower()?.isVip==true){
            binding.cancelAction.run {
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                isVisible = true
            }

        }

        // Starts billing, then queries existing SUBS purchases with a listener that ignores the
        // result. If the billing setup throws, skuIdData still gets a value and the error is reported.
        try {
            PayEnv.instance.envProvider = UserInfo
            PurchaseHolder.getInstance().purchaseManager.init(this)
            val sdkConfig =  SdkConfig.SdkConfigBuilder()
                .setProductConfig(
                    ProductTypeConfig.ProductTypeConfigBuilder()
                        .setProductType(BillingClient.SkuType.SUBS)
                        .build()
                )
                .setPurchaseListener(
                    object :PurchaseListener{
                        override fun onPurchasesUpdated(purchase: MutableList<Purchase>) {
                        }
                    }
                )
                .build()
            PurchaseHolder.getInstance().purchaseManager.queryPurchases(sdkConfig)
        }catch (ex:Exception){
            viewModel.skuIdData
                .postValue("")
            ErrorLogger.logError("GoogleServiceCheck ${DialogHelper.dialogName()}", ex)
        }

        // The load runs on IO in viewModelScope with the shared error handler, so an exception
        // there does not crash the screen.
        viewModel.viewModelScope.launch(
            Dispatchers.IO + CoroutineScopes.errorHandler,
        ) { viewModel.loadSku() }

        viewModel.skuListData.observe(this) {
            // Null emissions are ignored. A non-null list goes on to build or update the adapter.
            it?:return@observe
            onSkusLoaded(it)
            it.map { it.sku }
        }
        // The first value is the subscribed SKU id and the second is the SKU list, which may be
        // null; a null list skips everything below.
        viewModel.skuPairData.observe(this) { pair ->
            val subscribeSkuId = pair.first
            val skuList = pair.second
            skuList?.size
            skuList?.let{ resultSkus ->

                if (!TextUtils.isEmpty(subscribeSkuId) && UserCenter.isVip) {
                    val currentPlan = resultSkus.filter {
                        it.sku == subscribeSkuId
                    }
                    currentPlan.forEach {
                        it.buy = true
                    }
                }

                val skuIds = resultSkus.map { it.sku }
                // An empty id list skips the store query, so this path leaves the adapter
                // untouched.
                if(skuIds.isNotEmpty()){

                    try{
                        val params = QueryParam.QueryParamBuilder()
                            .setProductType(BillingClient.SkuType.SUBS)
                            .setProductIds(skuIds)
                            .build()
                        val queryListener = object : QueryListener {
                            // Both success and the returned models are ignored. The adapter always
                            // gets resultSkus on the UI thread, including the buy flags set above.
                            override fun onQueryResult(success: Boolean, productItemModels: List<*>?) {
                                runOnUiThread {
                                    skuState?.run {
                                        skus = resultSkus
                                        notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                        val query = QueryCall.QueryCallBuilder().setQueyParam(params).setQueryListener(queryListener).build()
                        PurchaseHolder.getInstance().purchaseManager.query(query)
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }

        }

    }

    /**
     * The first load, while no adapter exists, goes to SkuListCoroutine with a shared reference
     * that starts empty. Later loads go to SkuListUpdateCoroutine with the new list.
     */
    private fun onSkusLoaded(skus: List<SkuItem>) {
        if (skuState == null) {
            skus.forEach { it.toString() }
            val fixedShowId = Ref.ObjectRef<String>()
            fixedShowId.element = ""
            SkuListCoroutine(this, skus, fixedShowId)
        }
        else{
            SkuListUpdateCoroutine(this, skus)
        }
    }
    override fun createBinding(parent: ViewGroup?): ActivityVipBinding {
        return ActivityVipBinding.inflate(layoutInflater, parent, false)
    }

    override fun setupViews() {
        // The loading dialog is shown before DialogHelper starts, because every
        // SubscriptionCallback path dismisses it.
        ViewUtils.onClick(binding.actionRecover) {
            UpEventUtils.logEvent2("Subscription_ResumeSubscribe_Click")
            showLoading()
            DialogHelper.showDialog(SubscriptionCallback(this), true)
        }
        // Opens the store's subscription management page in whatever app handles the view intent.
        ViewUtils.onClick(binding.cancelAction){
            startActivity(Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/account/subscriptions".toUri()))
        }
    }

}
