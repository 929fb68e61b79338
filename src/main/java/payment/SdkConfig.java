package payment;

import com.applovin.exoplayer2.h.k0_2;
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
    public final k0_2 mediaConfig;

    /**
     * Neither config field is checked, and mediaConfig may be null. The constructor only requires
     * that PaySdk.INSTANCE is non-null.
     */
    public SdkConfig(SdkConfigBuilder builder){
        this.productConfig = builder.productConfig;
        this.mediaConfig = builder.mediaConfig;

        PaySdk paySdk = PaySdk.INSTANCE;
        Objects.requireNonNull(paySdk);
    }

    public static final class SdkConfigBuilder{
        public ProductTypeConfig productConfig;

        public k0_2 mediaConfig;
    }
}
