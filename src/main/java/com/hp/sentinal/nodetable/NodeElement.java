package com.hp.sentinal.nodetable;

import java.io.Serializable;

/**
 *  Node element class.  Base Node element class for table based application
 *  node elements.
 */

public class NodeElement implements Serializable, Cloneable
{

	/**
	 * Construct a node column object.
	 */
	public NodeElement( int num_cols )
	{
		// initColData is overridable and runs here, before a subclass's field initializers.
		colv = new Object[num_cols];
		initColData();
	}


	/**
	 * Column values of the node.
	 */
	public Object[] colv;



	/**
	 * Sets every column to an empty string.
	 */
	void initColData()
	{
		for ( int i = 0; i < colv.length; i++ )
		{
			colv[i] = "";
		}
	}




	/**
	 * Overides Object.clone() method
	 * Clones node element object
	 */
	public Object clone()
	{
		try
		{
			// clone self
			NodeElement c = ( NodeElement ) super.clone();

			// clone column vector
			c.colv = colv.clone();

			// return object cast as Object
			return c;
		} catch ( CloneNotSupportedException e )
		{
			throw new InternalError( e.toString() );
		}
	}


}
