/*
 * Carries one product type string, which is subs unless the builder's fluent setter changes it;
 * build copies the value with no check, so null or empty values pass through.
 */
package payment;

public final class ProductTypeConfig {
    public final String productType;

    public ProductTypeConfig(ProductTypeConfigBuilder builder){
        this.productType = builder.productType;
    }

    public static final class ProductTypeConfigBuilder{
        public String productType = "subs";

        public final ProductTypeConfigBuilder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public final ProductTypeConfig build() {
            return new ProductTypeConfig(this);
        }
    }
}
