/*
 * Stand-in for the payment gateway SDK's payment details (see MFCPayments): the payer, the amount,
 * the product and the merchant's settings.
 */
package com.sdc.mfcpaymentgateway;

public class PaymentInput {

    private String firstname, lastaname, emailid, phonenumber, state, city, address, pincode;
    private String amount, title, productinfo, merchantkey, salt, paymentbaseurl;

    public String getAmount() {
        return amount;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastaname(String lastaname) {
        this.lastaname = lastaname;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProductinfo(String productinfo) {
        this.productinfo = productinfo;
    }

    public void setMerchantkey(String merchantkey) {
        this.merchantkey = merchantkey;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setPaymentbaseurl(String paymentbaseurl) {
        this.paymentbaseurl = paymentbaseurl;
    }
}
