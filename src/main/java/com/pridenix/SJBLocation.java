/*
 * Location fields. MyProfileActivity stores Country and State as ids and Address and ZipCode as
 * text.
 */
package com.pridenix;

public class SJBLocation
{
    public String City;
    public String State;
    public String State_Code;
    public String Country;
    public String ZipCode;
    public String Address;
}
