/*
 * Read-only order record, Serializable together with its nested ProductBranchInf, so a whole order
 * can be passed between screens. productCarType is a CarTypes, which must be Serializable as well,
 * or serializing an order that holds a car type throws NotSerializableException.
 */
package com.eltator.moblie.bean;

import java.io.Serializable;

/**
 * One rental order. status: 1 待出行, 2 待支付, 5 已完成, 6 出行中.
 */
public class OrderBean implements Serializable {
    private int id;
    /**
     * Held as a long; an int would overflow for numbers above 2,147,483,647.
     */
    private long orderNumber;
    /**
     * The class comment gives no label for values other than 1, 2, 5 and 6, and an absent key
     * leaves 0.
     */
    private int status;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String takeCarTime;
    private String alsoCarTime;
    private String createdAt;
    private String getCity;
    private String toCity;
    /**
     * Held apart from the two times; nothing here works it out from them.
     */
    private int dayS;
    /**
     * The amounts are doubles, so sums can show rounding, for example 0.1 + 0.2 gives
     * 0.30000000000000004; format them before display.
     */
    private double paymentAmount;
    private double leasePrice;
    private double leaseDeposit;
    private double mobilizePrice;
    private CarTypes productCarType;
    /**
     * The pick-up and the return store.
     */
    private ProductBranchInf productBranchInfGet;
    private ProductBranchInf productBranchInfTo;

    public int getId() {
        return id;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public String getTakeCarTime() {
        return takeCarTime;
    }

    public String getAlsoCarTime() {
        return alsoCarTime;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGetCity() {
        return getCity;
    }

    public String getToCity() {
        return toCity;
    }

    public int getDayS() {
        return dayS;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public double getLeasePrice() {
        return leasePrice;
    }

    public double getLeaseDeposit() {
        return leaseDeposit;
    }

    public double getMobilizePrice() {
        return mobilizePrice;
    }

    public CarTypes getProductCarType() {
        return productCarType;
    }

    public ProductBranchInf getProductBranchInfGet() {
        return productBranchInfGet;
    }

    public ProductBranchInf getProductBranchInfTo() {
        return productBranchInfTo;
    }

    /**
     * Store details embedded in an order; like DotBean, its coordinates are text and need parsing
     * before map use.
     */
    public static class ProductBranchInf implements Serializable {
        private String name;
        private String address;
        private String mobile;
        /**
         * Numbers as text.
         */
        private String latitude;
        private String longitude;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
