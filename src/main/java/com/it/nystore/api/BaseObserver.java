/*
 * Routes each parsed server answer in an RxJava stream to one of three subclass callbacks, so a
 * screen handles success, a non-200 code and a failed request separately. onNext looks only at the
 * code, and onError only sorts the throwable. Subclasses must still supply onSubscribe and
 * onComplete, which this abstract class leaves open.
 */
package com.it.nystore.api;

import android.content.Context;

import java.io.IOException;

import io.reactivex.Observer;

/**
 * Observer of a server answer: code "200" goes to onSuccess, any other code to onCodeError, and a
 * failed request to onFailure, told whether the network itself failed (no connection, timeout,
 * unknown host) rather than the server answering with an HTTP error.
 */
public abstract class BaseObserver<T> implements Observer<BaseReponse<T>> {

    /**
     * The callers pass their screen's context; the answers are handled in their own callbacks.
     */
    public BaseObserver(Context context) {
    }

    @Override
    public void onNext(BaseReponse<T> tBaseReponse) {
        // The constant comes first, so a missing (null) code does not throw and goes to
        // onCodeError.
        if ("200".equals(tBaseReponse.getCode())) {
            onSuccess(tBaseReponse);
        } else {
            onCodeError(tBaseReponse);
        }
    }

    @Override
    public void onError(Throwable e) {
        // onFailure may throw; the exception is printed and swallowed here, so it never leaves
        // onError.
        try {
            // Only IOException and its subclasses count as network errors; every other throwable
            // passes false.
            onFailure(e, e instanceof IOException);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public abstract void onSuccess(BaseReponse<T> t);

    public abstract void onCodeError(BaseReponse t);

    public abstract void onFailure(Throwable e, boolean isNetWorkError) throws Exception;
}
