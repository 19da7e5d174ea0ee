// Stand-in for the billing framework (com.quatetix.payframework.callback.PayCallback): the result
// of one payment.
package com.quatetix.payframework.callback;

public interface PayCallback {
    void onSuccess(Object result);

    void onFailure(String message);
}
