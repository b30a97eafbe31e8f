/*
 * Pairs an id with a caption, and toString returns the caption as its text.
 */
package com.pridenix;

public class State 
{
	public String id;
	public String caption;
	
	@Override
	public String toString()
	{
		return caption;
	}
}
