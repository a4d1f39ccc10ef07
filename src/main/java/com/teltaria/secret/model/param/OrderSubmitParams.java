/*
 * Mutable bag of order-submission inputs, all strings. It holds the payment choice, consignee and
 * phone, an address split into country, province, city, district and street, and ids, numbers and
 * attrs for the goods. Setters store their argument as given, with no trimming or validation, and
 * unset fields stay null.
 */
package com.teltaria.secret.model.param;

/**
 * 下单参数
 */
public class OrderSubmitParams {
    private String payment;
    private String consignee;
    private String country;
    private String province;
    private String city;
    /**
     * Spelled distinct here while OrderDetailModel uses district, so code copying between the two
     * must map the names by hand.
     */
    private String distinct;
    private String address;
    private String tel;
    /**
     * ids, numbers and attrs each hold all goods in a single string; this class imposes no
     * separator and no matching entry count among them.
     */
    private String ids;
    private String numbers;
    private String attrs;

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistinct() {
        return distinct;
    }

    public void setDistinct(String distinct) {
        this.distinct = distinct;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }
}
