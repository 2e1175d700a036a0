/*
 * Carries an order's identifiers, store and time strings and monetary amounts as a mutable bean,
 * each field exposed through an unchecked getter and setter, with a toString that prints all
 * sixteen fields. discountOrderAmount is the odd one: it is stored as a primitive double but read
 * as a boxed Double and written through two overloads. Unlike CarTypes it does not implement
 * Serializable.
 */
package com.eltator.moblie.bean;

public class PriceBean {

    private String token;
    private String orderNumber;
    private double discountOrderAmount;
    private String userId;
    /**
     * Identifiers and times are plain Strings, so no format, and no ordering between takeCarTime
     * and alsoCarTime, is checked here.
     */
    private String carTypeId;
    private String takeCarStores;
    private String alsoCarStores;
    private String takeCarTime;
    private String alsoCarTime;
    /**
     * All amounts are primitive doubles defaulting to 0.0, so an unset amount cannot be told apart
     * from a zero one.
     */
    private double discount;

    private double orderAmount;
    private double leasePrice;
    private double leaseDeposit;
    private double paymentAmount;
    private double mobilizePrice;
    private String paySource;//订单来源

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    /**
     * Overload resolution picks this version for a primitive argument, for example
     * setDiscountOrderAmount(12.5), and the Double version for a boxed one.
     */
    public void setDiscountOrderAmount(double discountOrderAmount) {
        this.discountOrderAmount = discountOrderAmount;
    }

    public double getLeasePrice() {
        return leasePrice;
    }

    public void setLeasePrice(double leasePrice) {
        this.leasePrice = leasePrice;
    }

    public double getLeaseDeposit() {
        return leaseDeposit;
    }

    public void setLeaseDeposit(double leaseDeposit) {
        this.leaseDeposit = leaseDeposit;
    }

    public double getMobilizePrice() {
        return mobilizePrice;
    }

    public void setMobilizePrice(double mobilizePrice) {
        this.mobilizePrice = mobilizePrice;
    }

    public String getPaySource() {
        return paySource;
    }

    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    /**
     * Strings are single-quoted and null prints as null, while doubles print via Double.toString,
     * so 12.5 shows as 12.5 and 30 as 30.0; the token is printed in full.
     */
    @Override
    public String toString() {
        return "PriceBean{" +
                "token='" + token + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", discountOrderAmount=" + discountOrderAmount +
                ", userId='" + userId + '\'' +
                ", carTypeId='" + carTypeId + '\'' +
                ", takeCarStores='" + takeCarStores + '\'' +
                ", alsoCarStores='" + alsoCarStores + '\'' +
                ", takeCarTime='" + takeCarTime + '\'' +
                ", alsoCarTime='" + alsoCarTime + '\'' +
                ", discount=" + discount +
                ", orderAmount=" + orderAmount +
                ", leasePrice=" + leasePrice +
                ", leaseDeposit=" + leaseDeposit +
                ", paymentAmount=" + paymentAmount +
                ", mobilizePrice=" + mobilizePrice +
                ", paySource='" + paySource + '\'' +
                '}';
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * The primitive field is autoboxed on each call, so the result is never null even before any
     * setter runs.
     */
    public Double getDiscountOrderAmount() {
        return discountOrderAmount;
    }

    /**
     * Unboxes into the primitive field, so passing a null Double throws NullPointerException and
     * leaves the old value in place.
     */
    public void setDiscountOrderAmount(Double discountOrderAmount) {
        this.discountOrderAmount = discountOrderAmount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getTakeCarStores() {
        return takeCarStores;
    }

    public void setTakeCarStores(String takeCarStores) {
        this.takeCarStores = takeCarStores;
    }

    public String getAlsoCarStores() {
        return alsoCarStores;
    }

    public void setAlsoCarStores(String alsoCarStores) {
        this.alsoCarStores = alsoCarStores;
    }

    public String getTakeCarTime() {
        return takeCarTime;
    }

    public void setTakeCarTime(String takeCarTime) {
        this.takeCarTime = takeCarTime;
    }

    public String getAlsoCarTime() {
        return alsoCarTime;
    }

    public void setAlsoCarTime(String alsoCarTime) {
        this.alsoCarTime = alsoCarTime;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
