package com.NXBAdvertise;

public class AdvertisePaymentInfo {
    public String name;
    /** the item's id, a number */
    public String contentId;
    public boolean success;
    /** in cents */
    public int amount;
}
