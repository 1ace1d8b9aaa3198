/*
 * Lifecycle-scoped holder behind the cart tab; it declares no fields or behaviour.
 */
package com.it.nystore.page.ui.shoppingcart;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel of the cart tab; it holds no data yet.
 */
public class ShoppingCartViewModel extends ViewModel {

    public ShoppingCartViewModel() {
    }
}
