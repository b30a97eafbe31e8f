/*
 * A country with its states; toString gives the caption that lists and spinners show.
 */
package com.pridenix;

import java.util.ArrayList;

public class Country
{
    public String id;
    public String caption;
    public ArrayList<State> states;

    @Override
    public String toString()
    {
        return caption;
    }
}
