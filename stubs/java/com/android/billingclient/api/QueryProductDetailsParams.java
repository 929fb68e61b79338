// Stand-in for Google Play Billing (com.android.billingclient.api), not served. Billing is not
// rebuilt: it always answers unpaid.
// The request of queryProductDetailsAsync.
package com.android.billingclient.api;

import java.util.List;

/**
 * Unlike Play Billing, setProductList here accepts products of mixed types, while the library
 * throws IllegalArgumentException for a list whose products differ in product type.
 */
public final class QueryProductDetailsParams {
    private final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    public List<Product> getProductList() { return products; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private List<Product> products;

        public Builder setProductList(List<Product> list) {
            if (list == null || list.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            products = BillingClient.copy(list);
            return this;
        }

        public QueryProductDetailsParams build() {
            if (products == null) {
                throw new IllegalArgumentException("Product list must be set.");
            }
            return new QueryProductDetailsParams(products);
        }
    }

    public static final class Product {
        private final String productId;
        private final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public String getProductId() { return productId; }
        public String getProductType() { return productType; }

        public static Builder newBuilder() { return new Builder(); }

        public static class Builder {
            private String productId;
            private String productType;

            public Builder setProductId(String id) { productId = id; return this; }
            public Builder setProductType(String type) { productType = type; return this; }

            public Product build() {
                if (productId == null) throw new IllegalArgumentException("Product id must be provided.");
                if (productType == null) throw new IllegalArgumentException("Product type must be provided.");
                return new Product(productId, productType);
            }
        }
    }
}
