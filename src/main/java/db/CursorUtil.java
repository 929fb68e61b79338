package db;

/** Maps the pay module's pay types to Play product types, and keys its product-details cache. */
public final class CursorUtil {

    /** "subs" and "inapp" are Play's own product types; any other pay type has none. */
    public static String toProductType(String payType) {
        return "subs".equals(payType) || "inapp".equals(payType) ? payType : null;
    }

    public static String skuKey(String type, String sku) {
        return type + "_" + sku;
    }
}
