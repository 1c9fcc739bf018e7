/*
 * Linear text searches over table vectors, each returning the index of the first matching row or
 * -1. Node-element searches look for a case-insensitive substring in the chosen columns and wrap
 * around from startIndex. Alert searches fall back to the detail text, error searches check date
 * and message, and the reverse search needs an exact match.
 */
package com.hp.sentinal.util;

import com.hp.sentinal.errorlog.ErrorEvent;
import com.hp.sentinal.idsmon.AlertEvent;
import com.hp.sentinal.nodetable.NodeElement;

import java.util.Vector;

public class Finder{

	public Finder(){}

	public static int find(int[] compareColumn, String target, Vector data, int startIndex){
		for ( int i = startIndex; i < data.size(); i++ ) {
			NodeElement element = (NodeElement)data.elementAt(i);
			for(int j=0;j<compareColumn.length;j++){
				String str = String.valueOf(element.colv[compareColumn[j]]);
				// An empty target matches at once, since indexOf of an empty string is 0.
				if(str.toLowerCase().indexOf(target.toLowerCase()) >= 0)
					return i;
			}
		}
		// Wrap-around: with startIndex 5 and no hit in rows 5 to the end, rows 0 to 4 are then
		// checked.
		if(startIndex > 0){
			for ( int i = 0; i < startIndex; i++ ) {
				NodeElement element = (NodeElement)data.elementAt(i);
				for(int j=0;j<compareColumn.length;j++){
					String str = String.valueOf(element.colv[compareColumn[j]]);
					if(str.toLowerCase().indexOf(target.toLowerCase()) >= 0)
						return i;
				}
			}
		}
		return -1;
	}

	public static int findError(String target, Vector data, int startIndex){
		for ( int i = startIndex; i < data.size(); i++ ) {
			ErrorEvent event = (ErrorEvent)data.elementAt(i);
			String dateStr = event.getDate().toLowerCase();
			String msgStr = event.getMesg().toLowerCase();
			if((dateStr.indexOf(target.toLowerCase()) >= 0) || 
					(msgStr.indexOf(target.toLowerCase()) >= 0) )
				return i;
		}
		return -1;
	}

	public static int findAlert(int[] compareColumn, String target, Vector data, int startIndex){
		int result = find(compareColumn, target, data, startIndex);
		// The detail-text pass runs only when no column matched, and unlike find it scans from
		// startIndex to the end without wrapping.
		if(result == -1){
			for ( int i = startIndex; i < data.size(); i++ ) {
				AlertEvent element = (AlertEvent)data.elementAt(i);
				String str = element.getDetailString(); 
				if(str.toLowerCase().indexOf(target.toLowerCase()) >= 0)
					return i;
			}
		}else{
			return result;
		}
		return -1;
	}


	public static int find(int[] compareColumn, String target, Vector data){
		return find(compareColumn, target, data , 0);
	}

	public static int findRev(int[] compareColumn, String target, Vector data, int startIndex){
		for ( int i = startIndex; i >= 0; i-- ) {
			NodeElement element = (NodeElement)data.elementAt(i);
			for(int j=0;j<compareColumn.length;j++){
				// Requires an exact, case-sensitive match of the whole target; searching moves
				// toward index 0 and does not wrap.
				if(target.equals(element.colv[compareColumn[j]]))
					return i;
			}
		}
		return -1;
	}

	public static int findRev(int[] compareColumn, String target, Vector data){
		// reverse search starts at the last element
		return findRev(compareColumn, target, data , data.size() - 1);
	}
}
