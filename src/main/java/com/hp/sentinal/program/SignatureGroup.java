/*
 * A named Vector of AttackSignature objects that can be searched by signature name and rendered by
 * joining each member's formatted text.
 */
package com.hp.sentinal.program;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/*
 * A SignatureGroup is a list of named template signatures.
 */
public class SignatureGroup extends Vector implements Serializable, Cloneable
{
    /**
     * Null unless set by the one-argument constructor or by setName.
     */
    private String name=null;
    
    public SignatureGroup()
    {
    }

    public SignatureGroup(String s1)
    {
		name = s1;
    }

    public String getName()
    {
		return name;
    }

    public int getPriority()
    {
		// Always 0; no field backs it.
		return 0;
    }

    public void setName(String s1)
    {
		name = s1;
    }

    public String getFormattedSignatureGroup()
    {
		StringBuffer result = new StringBuffer(256);
		
		Enumeration e = elements();
		while (e.hasMoreElements())
		    result.append(((AttackSignature)e.nextElement()).getFormattedAttackSignature());
		return result.toString();
    }

    /**
     * A linear scan that returns the index of the first signature whose name equals s, or -1 if
     * none does.
     */
    public int findSignature(String s)
    {
		for (int i = 0; i < size(); i++)
		{
	    	AttackSignature signature = (AttackSignature)elementAt(i);
	    	if (signature.getName().equals(s))
			{
				return i;
	    	}
		}
		return -1;
    }
}
