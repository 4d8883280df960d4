/*
 * Holds a resolved address as separate text parts, from street and district up to country code.
 * Latitude, longitude and the isgetlocation flag are also kept as strings.
 */
package com.weltabex.qnqhealthcare.data.model.entity;

public class Location {

    public String Address;

    public String Region;

    public String Subregion;

    public String City;

    public String ShortLabel;

    public String CountryCode;

    public String LongLabel;

    public String Postal;

    public String AddNum;

    public String District;

    public String Match_addr;

    public String latitude;

    public String longitude;

    public String isgetlocation;

}
