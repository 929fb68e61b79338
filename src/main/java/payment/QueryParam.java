/*
 * Describes a product query by type and product ids and gives it an integer cacheKey for
 * comparison. The builder requires a non-empty type and at least one id, then computes the key
 * from both; equals and hashCode use only that key.
 */
package payment;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QueryParam {
    /**
     * Not final because build sets it after construction; an instance made directly through the
     * constructor keeps key 0 and equals every other such instance.
     */
    public int cacheKey;
    public final String productType;
    public final ArrayList productIds;

    public QueryParam(QueryParamBuilder builder){
        this.productType = builder.productType;
        this.productIds = new ArrayList<>(builder.productIds);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if(obj instanceof QueryParam){
            QueryParam otherQueryParam = (QueryParam)obj;
            return cacheKey == otherQueryParam.cacheKey;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return cacheKey;
    }

    public static final class QueryParamBuilder{
        public List<String> productIds;
        public String productType = "subs";

        public final QueryParamBuilder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public final QueryParamBuilder setProductIds(List<String> productIds) {
            // An empty list is ignored and leaves any earlier ids in place; a null list throws
            // NullPointerException at the size call.
            if (productIds.size() > 0 ) {
                this.productIds = Collections.unmodifiableList(productIds);
            }
            return this;
        }

        public final QueryParam build(){
            int count = 0;
            if (this.productIds != null) {
                count = productIds.size();
            }
            if(TextUtils.isEmpty(this.productType) || count == 0) {
                throw new RuntimeException(
                        "PaySDK Query Product"
                                + " productType = " + productType
                                + ", count = " + count
                );
            }

            QueryParam p = new QueryParam(this);
            StringBuilder stringBuilder;
            stringBuilder = new StringBuilder();
            // Example: type subs with ids a and b gives the text productType=subs,productId=a,b,
            // whose String hash becomes the key, so id order matters and two different queries
            // with the same hash compare equal.
            stringBuilder.append("productType=").append(productType).append(",");
            stringBuilder.append("productId=");
            if (this.productIds != null) {
                for(int i = 0; i < productIds.size(); ++i) {
                    stringBuilder.append(productIds.get(i)).append(",");
                }
            }
            p.cacheKey = stringBuilder.toString().hashCode();
            stringBuilder.setLength(0);

            return p;
        }
    }
}
