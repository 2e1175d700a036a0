/*
 * Holds the integer ids of binding properties: 0 for _all and 1 for viewModel.
 */
package com.eltator.moblie;

public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;
}
