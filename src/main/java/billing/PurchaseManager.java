/*
 * Drives Google Play Billing purchases. init builds one BillingClient and a GooglePayStateManager
 * that connects it, holds product queries and one pending purchase until setup succeeds, and
 * retries after disconnects. Product details from queries are cached by type and id, and
 * launchPurchaseFlow reads that cache to open a billing flow. Finished flows come back through
 * updateListener into processPurchase, which checks the stored ack state and account before
 * running AckTask in the background. init must run first, because queries and purchases use
 * billingClient and stateManager directly.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;

import ack.AckModels;

import adapter.PredicateAdapter;

import com.facebook.bolts.Task;

import callback.ListCallback;
import callback.SkuCallback;

import db.CursorUtil;

import pay.PayApi;
import payment.PayCall;
import payment.PayListener;
import payment.PayParam;
import payment.PurchaseListener;
import payment.QueryCall;
import payment.QueryParam;
import payment.ResultCallback;
import payment.SdkConfig;

import payenv.AckStore;
import payenv.PayEnv;

import payutil.PayUtils;

import query.SubsPurchasesCallback;

import app.task2.ScrollBarTask;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * Serves as the PayApi entry point and as a PayListener whose callbacks are relayed to the
 * dispatcher rather than handled here.
 */
public final class PurchaseManager implements PayApi, PayListener {

    public final Object config;

    /**
     * Passed to AckModels.create in processPurchase. It is not assigned anywhere in this class.
     */
    public String accountId;

    /**
     * Registered on the BillingClient in init. It receives the results of every launchBillingFlow
     * call.
     */
    public final PurchasesUpdatedListener updateListener;

    /**
     * Used only to post and cancel connection retries on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * sku缓存
     **/
    public final ConcurrentHashMap<String, ProductDetails> skuDetailsCache;
    /**
     * 按商品类型记录的sku
     **/
    public final ConcurrentHashMap<String, Set<String>> pendingSkuSets;


    /**
     * The first init call sets this flag. It is cleared again only if that init throws, so a
     * successful setup happens once.
     */
    public final AtomicBoolean initializing;

    /**
     * This is the type of the last launched flow, which updateListener passes on as payType.
     * Before any flow is launched it is null, so processPurchase ignores the purchase.
     */
    public String productType;
    public String productId;
    /**
     * Null until init has run.
     */
    public GooglePayStateManager stateManager;
    public volatile BillingClient billingClient;
    public boolean connected;

    {
        // Instance initializer blocks run before the constructor, so the caches and updateListener
        // exist before init builds the client.
        pendingSkuSets = new ConcurrentHashMap<>();
        skuDetailsCache = new ConcurrentHashMap<>();
        // A finished flow hands each bought purchase on; any other answer is a pay error.
        updateListener = (billingResult, purchases) -> {
            // Response code 0 is OK. An OK result with a null purchase list still takes the error
            // branch.
            if (billingResult.getResponseCode() == 0 && purchases != null) {
                for (Purchase purchase : purchases) {
                    processPurchase(purchase, productType, true, false);
                }
            } else {
                // No PayParam is known at this point, so null is reported along with the billing
                // response code and its debug message.
                onPayError(null, billingResult.getResponseCode(), 0, billingResult.getDebugMessage());
            }
        };
        initializing = new AtomicBoolean(false);
        config = null;
    }

    @Override
    public final void onPurchased(PayParam payParam, Purchase purchase) {
        PurchaseListenerDispatcher.instance.onPurchased(payParam, purchase);
    }

    @Override
    public final void onAcknowledged(PayParam payParam, boolean success, PayCenterData data, @NonNull GoogleAckModel ackModel) {
        PurchaseListenerDispatcher.instance.onAcknowledged(payParam, success, data, ackModel);
    }

    @Override
    public final void onPayError(PayParam payParam, int errorCode, int subCode, String errorTips) {
        PurchaseListenerDispatcher.instance.onPayError(payParam, errorCode, subCode, errorTips);
    }

    /**
     * Holds the connection flags, the retry count, the queued product queries and at most one
     * pending purchase flow for a single BillingClient.
     */
    public final class GooglePayStateManager {
        public final BillingClient billingClient;

        /**
         * Incremented on each disconnect up to 3. It returns to 0 after a successful setup, or in
         * resetAndConnect once it has reached 3.
         */
        public int retryCount;
        /**
         * Posted on mainHandler 5000 ms after a disconnect while retries remain. connect cancels
         * any copy that is still waiting.
         */
        public final ScrollBarTask retryRunnable;

        /**
         * Only one purchase can wait here. buyNew overwrites an earlier flow that has not launched
         * yet.
         */
        public PayCall pendingFlow;
        /**
         * Holds queries made while disconnected. They run in order after setup succeeds.
         */
        public final ArrayList<QueryCall> queryTasks;

        /**
         * Stops a second startConnection call while one is already in progress.
         */
        public boolean connecting;
        public boolean connectedState;

        {
            connecting = false;
            connectedState = false;
            retryRunnable = new ScrollBarTask(this, 3);
            queryTasks = new ArrayList<>();
        }

        /**
         * The client is assigned before the null check. The first connection attempt starts from
         * the constructor.
         */
        public GooglePayStateManager(BillingClient billingClient) {
            this.billingClient = billingClient;
            if (billingClient == null) {
                throw new RuntimeException("GooglePayStateManager init, billingClient must not be Null!");
            }
            resetAndConnect("init");
        }

        /**
         * Every call first triggers a connect attempt. When connected, the query runs at once;
         * otherwise it is queued only if no equal QueryCall is already waiting, so the listener of
         * such a duplicate does not fire twice.
         */
        public final void enqueueQueryTask(QueryCall queryCall) {
            resetAndConnect("addQueryTask");
            if (connectedState) {
                runQueryTask(queryCall);
            } else if (!queryTasks.contains(queryCall)) {
                queryTasks.add(queryCall);
            }
        }

        /**
         * Does nothing while connected or while a connection is already in progress. A pending
         * retry is removed first, so it cannot start another connection on top of this one.
         */
        public final void connect() {
            if (!connectedState && !connecting) {
                connecting = true;
                PurchaseManager.this.mainHandler.removeCallbacks(retryRunnable);
                try {
                    billingClient.startConnection(billingListener);
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                }
            }
        }

        /**
         * Launches the pending purchase once its sku and its cached details are both known. A flow
         * whose Activity is finishing is dropped first, since no billing UI can be shown on it.
         */
        public final void flushPendingFlow() {
            /**  无可用的Activity **/
            if (pendingFlow != null && pendingFlow.getActivity().isFinishing()) {
                pendingFlow = null;
            }
            PayCall flow = pendingFlow;
            if (flow != null) {
                PurchaseManager manager = PurchaseManager.this;
                // Details that are not cached leave the pending flow in place.
                Consumer<ProductDetails> launchCallback = details -> {
                    if (details != null) {
                        launchPurchaseFlow(manager, flow, details);
                        pendingFlow = null;
                    }
                };
                if (flow == null) {
                    launchCallback.accept(null);
                } else {
                    // Maps payType to a billing product type to build the cache key.
                    // getPurchaseToken resolves the sku, which for a restore means querying owned
                    // purchases.
                    String productType = CursorUtil.toProductType(flow.payParam.payType);
                    manager.getPurchaseToken(flow, sku -> launchCallback.accept(sku == null ? null : manager.getSkuDetails(productType, sku)));
                }
            }
        }

        /**
         * Sends a single details request that covers every id in the query. Each returned
         * ProductDetails is cached under CursorUtil.skuKey(type, id), the same key that
         * getSkuDetails reads.
         */
        public final void runQueryTask(QueryCall queryCall) {
            // The first query for a product type registers an empty sku set for it. The set is not
            // filled here.
            Set<String> pendingSkus = pendingSkuSets.get(queryCall.param.productType);
            if (pendingSkus == null) {
                pendingSkus = new HashSet<>();
                pendingSkuSets.put(queryCall.param.productType, pendingSkus);
            }
            // The ids are copied, so later changes to the caller's list do not alter this request.
            ArrayList<String> skusList = new ArrayList<>(queryCall.param.productIds);
            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            // Every product takes the query's single type. A null id or type, or an empty id list,
            // throws before any request is sent.
            for (String sku : skusList) {
                productList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(sku)
                        .setProductType(queryCall.param.productType)
                        .build());
            }
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
            // Results are cached before the listener runs, so the listener can read them through
            // getSkuDetails. A failed query still reaches the listener, with success false.
            billingClient.queryProductDetailsAsync(params, (billingResult, detailsList) -> {
                if (detailsList != null) {
                    for (ProductDetails details : detailsList) {
                        skuDetailsCache.put(CursorUtil.skuKey(details.getProductType(), details.getProductId()), details);
                    }
                }
                if (queryCall.listener != null) {
                    queryCall.listener.onQueryResult(billingResult.getResponseCode() == 0, detailsList);
                }
            });
        }

        /**
         * Restores the retry budget once it is used up. For example, after three failed reconnects
         * retryCount is 3; a buyNew call resets it to 0, and another three delayed retries become
         * possible.
         */
        public final void resetAndConnect(String from) {
            if (retryCount >= 3L) {
                retryCount = 0;
            }
            connect();
        }

        public final BillingClientStateListener billingListener = new BillingClientStateListener() {
            @Override
            public final void onBillingServiceDisconnected() {
                // Clearing both flags lets the next connect call start a new connection.
                connectedState = false;
                connecting = false;
                // At most three delayed retries happen, with retryCount going 1, 2, 3. After that
                // only resetAndConnect or a successful setup allows more.
                if (retryCount < 3L) {
                    retryCount++;
                    // Removing the callback before posting keeps a single retry queued, even when
                    // disconnects are reported twice in a row.
                    outer().mainHandler.removeCallbacks(retryRunnable);
                    outer().mainHandler.postDelayed(retryRunnable, 5000L);
                }
            }

            @Override
            public final void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == 0) {
                    // Owned subscriptions are queried first, before the queued detail queries are
                    // sent.
                    PurchaseManager.this.syncSkuCacheWithInApp();
                    retryCount = 0;
                    connectedState = true;
                    connecting = false;
                    // Queued queries run in the order they were added. The list is cleared after
                    // the loop rather than during it.
                    for (QueryCall task : queryTasks) {
                        if (task != null) {
                            runQueryTask(task);
                        }
                    }
                    queryTasks.clear();
                    // The pending purchase goes last. It launches now only if its details are
                    // already cached; otherwise it stays pending.
                    flushPendingFlow();
                } else {
                    // A failed setup is reported with code -1 and the billing response as the sub
                    // code. It is then treated as a disconnect, so the same retry schedule
                    // applies.
                    outer().onPayError(null, -1, responseCode, new StringBuilder("google pay connect fail = ").append(billingResult.getDebugMessage()).toString());
                    onBillingServiceDisconnected();
                }
            }
        };

        private PurchaseManager outer() {
            return PurchaseManager.this;
        }
    }

    /**
     * Only the first call, or the first call after a failed one, builds the client; later calls
     * just return this. Any failure clears the flag and rethrows, so init can be called again.
     */
    public final PayApi init(Context context) {
        if (initializing.compareAndSet(false, true)) {
            try {
                PayEnv env = PayEnv.instance;
                env.init(context);
                // PayEnv must have an env provider once init(context) returns. Otherwise init
                // fails before any client is built.
                if (env.envProvider == null) {
                    throw new IllegalArgumentException("onEnvProvider must be set!");
                }
                billingClient = BillingClient.newBuilder(context)
                        .setListener(updateListener)
                        .enablePendingPurchases()
                        .build();
                stateManager = new GooglePayStateManager(billingClient);
            } catch (Throwable t) {
                initializing.set(false);
                throw t;
            }
        }

        return this;
    }

    /**
     * 查询订阅类型的购买记录
     **/
    private void syncSkuCacheWithInApp() {
        // Queries owned purchases of type subs and hands the result, together with a fresh map, to
        // SubsPurchasesCallback.
        final HashMap cachedSkuDetails = new HashMap<>();
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("subs").build();
        billingClient.queryPurchasesAsync(params, new SubsPurchasesCallback(this, cachedSkuDetails));
    }


    /**
     * Builds a QueryCall for one sku whose listener runs runnable whatever the outcome. The call
     * is dispatched on the UI thread through PredicateAdapter, but only when the built call has a
     * host.
     */
    public final void queryProductDetails(@NonNull String productType, @NonNull String sku, @NonNull Runnable runnable) {
        ArrayList<String> skuList = new ArrayList<>(1);
        skuList.add(sku);
        QueryCall.QueryCallBuilder callBuilder = new QueryCall.QueryCallBuilder();
        QueryParam.QueryParamBuilder paramBuilder = new QueryParam.QueryParamBuilder();
        paramBuilder.productType = productType;
        paramBuilder.setProductIds(skuList);
        callBuilder.param = paramBuilder.build();
        callBuilder.listener = (success, productItemModels) -> runnable.run();
        QueryCall queryCall = callBuilder.build();
        if (queryCall.host != null) {
            Task.call(new PredicateAdapter(queryCall, 1), Task.UI_THREAD_EXECUTOR);
        }
    }

    /** Queries product details; the call waits in the state manager until billing is connected. */
    public final void query(QueryCall queryCall) {
        stateManager.enqueueQueryTask(queryCall);
    }

    /** Hands the owned purchases of the config's product type to its purchase listener. */
    public final void queryPurchases(SdkConfig sdkConfig) {
        // The listener is read once, before the query starts. If it is null, the query still runs
        // and its result is dropped.
        final PurchaseListener listener = sdkConfig.purchaseListener;
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(sdkConfig.productConfig.productType).build();
        billingClient.queryPurchasesAsync(params, (billingResult, purchases) -> {
            if (listener != null) {
                listener.onPurchasesUpdated(purchases);
            }
        });
    }

    /**
     * 订单详情
     **/
    public final void queryPurchases(final String payType, final ListCallback listener) {
        // Collects the product ids of every owned purchase of the mapped type. A payType that does
        // not map to a product type is answered at once with an empty list.
        String type = CursorUtil.toProductType(payType);
        ArrayList<String> ids = new ArrayList<>();
        if (type == null) {
            listener.onResult(ids);
            return;
        }
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), (billingResult, purchases) -> {
            // A purchase can carry several products, so all of their ids are added. Duplicates
            // across purchases are kept.
            for (Purchase purchase : purchases) {
                ids.addAll(purchase.getProducts());
            }
            listener.onResult(ids);
        });
    }

    /**
     * Returns only what runQueryTask has cached. The result is null until a details query for that
     * type and sku has returned it.
     */
    public final ProductDetails getSkuDetails(String type, String sku) {
        String productInfo = CursorUtil.skuKey(type, sku);
        return skuDetailsCache.get(productInfo);
    }


    /**
     * 恢复购买
     **/
    public final void restorePurchase(String payType, String sku, final boolean shouldCallback) {
        // A payType that does not map to a product type fails at once with code -101. The reported
        // PayParam is marked as a restore, with resumePurchase set to 1.
        final String productType = CursorUtil.toProductType(payType);
        if (productType == null) {
            onPayError(createResult(payType, sku, 1), -101, 0, "恢复购买失败");
            return;
        }
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(productType).build();
        // RestoreQueryCallback receives the owned purchases of that type, together with the
        // requested sku and whether to call back.
        billingClient.queryPurchasesAsync(params, new RestoreQueryCallback(this, payType, sku, productType, shouldCallback));
    }

    /** Keeps payCall as the pending flow, which starts once billing is connected. */
    public final void buyNew(PayCall payCall) {
        stateManager.pendingFlow = payCall;
        stateManager.resetAndConnect("buyNew");
        // resetAndConnect does nothing while already connected, so when connected this call is
        // what launches the flow.
        if (stateManager.connectedState) {
            stateManager.flushPendingFlow();
        }
    }

    public final void notifySuccess(ResultCallback listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public final void notifyFailure(int errorType, ResultCallback listener) {
        if (listener != null) {
            listener.onFailure();
        }
    }

    /**
     * payType keeps the builder's default when it is null. A resumePurchase value of 1 marks a
     * restore, which is what launchPurchaseFlow and getPurchaseToken check for.
     */
    public final PayParam createResult(final String payType, final String sku, final int resumePurchase) {
        PayParam.PayParamBuilder resultBuilder = new PayParam.PayParamBuilder();
        if (payType != null) {
            resultBuilder.payType = payType;
        }
        resultBuilder.sku = sku;
        resultBuilder.resumePurchase = resumePurchase;
        return resultBuilder.build();
    }

    /**
     * For a normal buy, the sku comes straight from the PayParam. For a restore (resumePurchase
     * 1), it comes from querying owned purchases of that payType through PurchasesQueryCallback.
     */
    public final void getPurchaseToken(PayCall request, SkuCallback listener) {
        PayParam result = request.payParam;
        if (result.resumePurchase != 1) {
            String sku = result.sku;
            // A null sku also passes on null here, and flushPendingFlow treats that as missing
            // details.
            listener.onResult(sku instanceof String ? sku : null);
            return;
        }
        queryPurchases(result.payType, new PurchasesQueryCallback(this, result, listener));
    }

    /**
     * 购买流程
     **/
    public static void launchPurchaseFlow(PurchaseManager manager, PayCall payCall, ProductDetails productDetails) {
        // A restore never opens the billing UI; it only queries owned purchases again. A normal
        // buy needs a live Activity and cached details, and if either is missing the call ends
        // without reporting anything.
        PayParam result = payCall.payParam;
        int resumePurchase = result.resumePurchase;
        PayUtils.onLaunch(result.payType, productDetails.getProductId(), resumePurchase);
        // This is true only when the flow is a restore.
        manager.connected = resumePurchase == 1;
        /**  恢复购买 **/
        if (resumePurchase == 1) {
            manager.restorePurchase(payCall.payParam.payType, productDetails.getProductId(), false);
        } else if (!payCall.getActivity().isFinishing()) {
            String productType = productDetails.getProductType();
            String productId = productDetails.getProductId();
            String accountId = payCall.accountId;
            String uidBusiness = payCall.uidBusiness;
            Activity activity = payCall.getActivity();
            // Details are looked up again in the cache by type and id, instead of using the
            // argument directly.
            ProductDetails skuDetails = manager.getSkuDetails(productType, productId);
            if (skuDetails != null) {
                BillingFlowParams.ProductDetailsParams productDetailsParams;
                // Subscriptions need an offer token, and the first offer is used. A subscription
                // with no offers is not launched.
                if ("subs".equals(skuDetails.getProductType())) {
                    List<ProductDetails.SubscriptionOfferDetails> offerDetailsList = skuDetails.getSubscriptionOfferDetails();
                    if (offerDetailsList == null || offerDetailsList.isEmpty()) {
                        return;
                    }
                    String offerToken = offerDetailsList.get(0).getOfferToken();
                    productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(skuDetails)
                            .setOfferToken(offerToken)
                            .build();
                } else {
                    productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(skuDetails)
                            .build();
                }
                ArrayList<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();
                paramsList.add(productDetailsParams);
                // Stored so that updateListener can label the resulting purchases with this type.
                manager.productType = productType;
                manager.productId = productId;
                // The caller's account id is attached to the flow. processPurchase later reads it
                // back from getAccountIdentifiers to check the account.
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(paramsList)
                        .setObfuscatedAccountId(accountId)
                        .setObfuscatedProfileId(uidBusiness)
                        .build();
                int responseCode = manager.billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
            }
        }
    }

    /**
     * Only purchases in the PURCHASED state with a non-empty payType go on; pending purchases are
     * ignored here.
     */
    public final void processPurchase(Purchase purchase, String payType, boolean showPurchaseCallback, boolean ifAck) {
        if (purchase == null || TextUtils.isEmpty(payType)) {
            return;
        }
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // The account id stays empty when the purchase has no account identifiers.
        String userCenterId = "";
        if (purchase.getAccountIdentifiers() != null) {
            userCenterId = purchase.getAccountIdentifiers().getObfuscatedAccountId();
        }
        String accountId = userCenterId;
        // Listeners are told about the purchase before the ack checks, so they hear of it even
        // when it is not acknowledged here.
        if (showPurchaseCallback) {
            // Only the first product id is used, both for the callback and for the ack key.
            String sku = purchase.getProducts().get(0);
            PayParam.PayParamBuilder resultBuilder = new PayParam.PayParamBuilder();
            if (payType != null) {
                resultBuilder.payType = payType;
            }
            resultBuilder.sku = sku;
            PayParam payParam = resultBuilder.build();
            PurchaseListenerDispatcher.instance.onPurchased(payParam, purchase);
        }
        String moduleKey = PayUtils.ackKey(payType, purchase.getProducts().get(0));
        int ackState;
        final AckStore sp = AckStore.instance;
        // The store singleton is locked while it is loaded and read. A missing entry reads as ack
        // state 0.
        synchronized (sp) {
            sp.ensureLoaded();
            ackState = sp.preferences.getInt(moduleKey, 0);
        }
        // Until the stored state is 1, an inapp purchase needs PayUtils.isCurrentAccount(accountId) to pass. A subs
        // purchase needs it too, unless ifAck is set.
        if (ackState != 1) {
            if ("subs".equals(payType) && !ifAck && !PayUtils.isCurrentAccount(accountId))
                return;
            if ("inapp".equals(payType) && !PayUtils.isCurrentAccount(accountId))
                return;
        }
        // For example, with ackState 0, a purchase that is already acknowledged and ifAck false,
        // the method returns and no ack is sent.
        if (purchase.isAcknowledged() && ackState != 1 && !ifAck) {
            return;
        }
        AckModel ackModel = AckModels.create(purchase, ackState, payType, this.accountId);
        // The ack model is built on the caller's thread. AckTask then runs on the background
        // executor, and AckResultConsumer receives its outcome on the UI thread.
        Task.call(new AckTask(ackModel), Task.BACKGROUND_EXECUTOR).continueWith(new AckResultConsumer(this, ackModel, purchase, payType, ackState), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 确认或消耗订单
     **/
    public final void acknowledgePurchase(final GoogleAckModel ackModel, final ResultCallback listener) {

        // Both branches use the purchase token and report through an AcknowledgeListener built
        // with the same arguments, so the caller's ResultCallback handles either outcome.
        Purchase purchase = ackModel.getPurchase();
        String payType = ackModel.getSkuType();
        String token = purchase.getPurchaseToken();
        // An inapp purchase is consumed, a subscription acknowledged.
        if ("inapp".equals(payType)) {
            // Consuming an in-app product lets it be bought again.
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();
            billingClient.consumeAsync(consumeParams, new AcknowledgeListener(this, purchase, listener, payType));
        } else {
            AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            billingClient.acknowledgePurchase(ackParams, new AcknowledgeListener(this, purchase, listener, payType));
        }
    }
}
