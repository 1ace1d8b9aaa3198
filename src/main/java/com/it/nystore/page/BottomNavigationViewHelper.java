/*
 * Public class that declares no fields, constructors or methods.
 */
package com.it.nystore.page;

public class BottomNavigationViewHelper {
}
