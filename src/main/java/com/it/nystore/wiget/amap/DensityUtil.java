package com.it.nystore.wiget.amap;

/**
 * The same conversions as com.it.nystore.util.DensityUtil, under the name some screens import.
 */
public class DensityUtil extends com.it.nystore.util.DensityUtil {
}
