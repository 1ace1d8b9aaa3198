/*
 * Callback interface with one no-argument method for implementers to receive.
 */
package com.it.nystore.lister;

public interface Deleteaccountlistener  {
    void deleteaccountsuccess();
}
