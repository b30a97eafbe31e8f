/*
 * A saved search identified by its sid; toString gives the name that list rows show.
 */
package com.pridenix;

public class JobAlert
{
    public String sid;
    public String name;

    @Override
    public String toString()
    {
        return name;
    }
}
