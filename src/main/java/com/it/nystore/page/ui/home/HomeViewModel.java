/*
 * Stateless; the public no-argument constructor lets the default ViewModel factory create it.
 */
package com.it.nystore.page.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel of the home tab; it holds no data yet.
 */
public class HomeViewModel extends ViewModel {

    public HomeViewModel() {
    }
}
