// Stand-in for the payment SDK's models (com.telrenia.paysdk.core.model), not served:
// the envelope of an answer from the payment server.
package com.telrenia.paysdk.core.model;

public class RspModel<T> {
    public int code;
    public String message;
    public T data;
}
