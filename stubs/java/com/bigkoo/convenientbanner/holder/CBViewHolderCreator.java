/*
 * Stand-in for com.bigkoo:convenientbanner (not served by any registry): makes one page holder.
 * The callers implement it raw and return their holder as Object; ConvenientBanner casts what it
 * returns to Holder.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {

    H createHolder();
}
