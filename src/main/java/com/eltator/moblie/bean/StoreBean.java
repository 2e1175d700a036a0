/*
 * Read-only store record with its city nested as Cities, of which only id and name are held.
 * getCities is null when the key is absent, so reading the city name needs a null check. Only the
 * opening start time is kept.
 */
package com.eltator.moblie.bean;

/**
 * The store nearest to the user, with its city.
 */
public class StoreBean {
    private int id;
    private String name;
    private String businessStartTime;
    private Cities cities;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public Cities getCities() {
        return cities;
    }

    public static class Cities {
        private int id;
        private String city;

        public int getId() {
            return id;
        }

        public String getCity() {
            return city;
        }
    }
}
