/*
 * Currency and amount, both kept as strings; ResumeDetailsActivity shows them side by side.
 */
package com.pridenix;

public class Salary
{
    public String currency;
    public String value;
}
