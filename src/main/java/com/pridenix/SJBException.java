/*
 * Checked, so every API call site must catch it or pass it on.
 */
package com.pridenix;

/**
 * A failed API call; the message is what the user is shown.
 */
public class SJBException extends Exception
{
    public SJBException(String message)
    {
        super(message);
    }
}
