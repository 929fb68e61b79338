/*
 * Purchase parameters built through a builder that requires a sku unless resumePurchase is 1; two
 * instances are equal when their hash codes match, and those codes are built from the payment
 * type, the resume flag and, when not resuming, the sku.
 */
package payment;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PayParam {
    public final String payType;
    /**
     * 使用的SKUID
     **/
    public final String sku;
    public final List<String> skuList;
    public final int resumePurchase;

    public PayParam(PayParamBuilder builder){
        this.payType = builder.payType;
        this.sku = builder.sku;
        // A read-only view over the builder's list rather than a copy, so ids added to the builder
        // later still show through.
        this.skuList = Collections.unmodifiableList(builder.skuList);
        this.resumePurchase = builder.resumePurchase;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof PayParam && ((PayParam) obj).hashCode() == this.hashCode()) {
            return true;
        }
        return super.equals(obj);
    }

    @Override
    public final int hashCode() {
        // Example: payType subs, resumePurchase 0 and sku gold hash the text
        // payType=subs,resume_purchase=0gold; with resumePurchase 1 the sku is left out, so all
        // resume params of one type compare equal. skuList never takes part.
        String merge = "";
        if(resumePurchase != 1) {
            merge += sku;
        }
        return (
            "payType=" + payType
            + ",resume_purchase=" + resumePurchase
            + merge
        ).hashCode();
    }

    public static final class PayParamBuilder{
        public String sku;
        public String payType = "subs";
        public int resumePurchase = 0;
        public final ArrayList<String> skuList = new ArrayList<>();

        public final PayParam build(){
            if (TextUtils.isEmpty(sku) && resumePurchase != 1) {
                throw new RuntimeException("PaySDK sku is Empty.");
            }
            PayParam payParam = new PayParam(this);
            return payParam;
        }
    }
}
