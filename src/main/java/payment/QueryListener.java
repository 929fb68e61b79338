/*
 * Receives a query's outcome as a success flag and an untyped list of product items.
 */
package payment;

import java.util.List;

public interface QueryListener {

    //查询结果
    void onQueryResult(boolean success, List productItemModels);
}
