/*
 * Read-only pair of a nested Provinces record and a branch count. Provinces carries both its own
 * id and a separate provinceId, two distinct numbers, so a request must use the one the server
 * expects.
 */
package com.eltator.moblie.bean;

/**
 * A province with the number of its branches.
 */
public class ProvinceBean {
    private Provinces provinces;
    private int count;

    public Provinces getProvinces() {
        return provinces;
    }

    public int getCount() {
        return count;
    }

    public static class Provinces {
        private int id;
        private String province;
        private int provinceId;

        public int getId() {
            return id;
        }

        public String getProvince() {
            return province;
        }

        public int getProvinceId() {
            return provinceId;
        }
    }
}
