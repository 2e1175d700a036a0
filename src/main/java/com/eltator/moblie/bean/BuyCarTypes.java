package com.eltator.moblie.bean;

/**
 * A car type for sale. The chosen one is stored under the same preference as a rental CarTypes
 * and read back as CarTypes.
 */
public class BuyCarTypes extends CarTypes {
}
