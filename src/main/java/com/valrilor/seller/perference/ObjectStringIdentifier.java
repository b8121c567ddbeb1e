/*
 * Lets a value be stored in preferences as its getId string.
 */
package com.valrilor.seller.perference;

public interface ObjectStringIdentifier {
    public String getId();
}
