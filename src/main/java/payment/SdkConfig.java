/*
 * Collects SDK settings from a builder, whose build performs no validation, so any field,
 * including productConfig, may be null.
 */
package payment;

import sdk.PaySdk;

import java.util.Objects;

/**
 * <p>SdkConfig: SDK的配置，
 * 1）productConfig： 商品ProductType配置
 * 2）mediaConfig
 */
public final class SdkConfig {
    /**
     * 商品ProductType配置
     */
    public final ProductTypeConfig productConfig;

    /**
     * 默认值：null
     */
    public final Object mediaConfig;

    /** Gets the purchases queryPurchases finds; may be null. */
    public final PurchaseListener purchaseListener;

    public SdkConfig(SdkConfigBuilder builder){
        this.productConfig = builder.productConfig;
        this.mediaConfig = builder.mediaConfig;
        this.purchaseListener = builder.purchaseListener;

        PaySdk paySdk = PaySdk.INSTANCE;
        // The result is discarded; the call only throws NullPointerException when the PaySdk
        // singleton is not set.
        Objects.requireNonNull(paySdk);
    }

    public static final class SdkConfigBuilder{
        public ProductTypeConfig productConfig;

        /**
         * The builder has no setter for this field, so it changes only through direct assignment.
         */
        public Object mediaConfig;

        public PurchaseListener purchaseListener;

        public final SdkConfigBuilder setProductConfig(ProductTypeConfig productConfig) {
            this.productConfig = productConfig;
            return this;
        }

        public final SdkConfigBuilder setPurchaseListener(PurchaseListener purchaseListener) {
            this.purchaseListener = purchaseListener;
            return this;
        }

        public final SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
