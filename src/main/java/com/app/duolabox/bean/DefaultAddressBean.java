/*
 * Wraps the default-address response: an AddressBean plus a flag, which stays 0 (no default
 * address) when the key is absent.
 */
package com.app.duolabox.bean;

/**
 * Description：默认地址
 */
public class DefaultAddressBean {

    private AddressBean address;
    private int hasAddress; // 0：没有默认地址，1：有默认地址

    public AddressBean getAddress() {
        return address;
    }

    public int getHasAddress() {
        return hasAddress;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setHasAddress(int hasAddress) {
        this.hasAddress = hasAddress;
    }
}
