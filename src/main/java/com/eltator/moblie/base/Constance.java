package com.eltator.moblie.base;

/**
 * Preference keys and the API environment.
 */
public class Constance {
    /**
     * API environments. RetrofitFactory creates the interface of API_ENVIRONMENT only, and API()
     * returns the formal one.
     */
    public static final int API_TEST = 1;
    public static final int API_SHOW = 2;
    public static final int API_FORMAL = 3;
    public static final int API_ENVIRONMENT = API_FORMAL;

    /**
     * The logged-in UserBean. Several screens read it as the literal "USER_KEY".
     */
    public static final String USER_KEY = "USER_KEY";
    /**
     * The chosen CarTypes (or BuyCarTypes) and its id.
     */
    public static final String CHOICE_CAR_KEY = "CHOICE_CAR_KEY";
    public static final String CAR_TYPE_ID = "CAR_TYPE_ID";
    /**
     * Pick-up and return store ids (int) and names. The car lists read the literal "TAKE_CAR_STORES".
     */
    public static final String TAKE_CAR_STORES = "TAKE_CAR_STORES";
    public static final String ALSO_CAR_STORES = "ALSO_CAR_STORES";
    public static final String TAKE_CAR_STORES_NAME = "TAKE_CAR_STORES_NAME";
    public static final String ALSO_CAR_STORES_NAME = "ALSO_CAR_STORES_NAME";
    public static final String TAKE_STORES_ADDRESS_NAME = "TAKE_STORES_ADDRESS_NAME";
    /**
     * Pick-up and return times, and the number of days between them.
     */
    public static final String TAKE_CAR_TIME = "TAKE_CAR_TIME";
    public static final String ALSO_CAR_TIME = "ALSO_CAR_TIME";
    public static final String DIFFERENCE_KEY = "DIFFERENCE_KEY";
    public static final String CITY_ID = "CITY_ID";
    public static final String CITY_NAME = "CITY_NAME";
    public static final String PROVINCE_NAME = "PROVINCE_NAME";
    /**
     * The last location, as text.
     */
    public static final String LOCATION_LATITUDE = "LOCATION_LATITUDE";
    public static final String LOCATION_LONGITUDE = "LOCATION_LONGITUDE";
    /**
     * Set once the identity verification has been completed.
     */
    public static final String AU_COMPLEMENT = "AU_COMPLEMENT";
}
