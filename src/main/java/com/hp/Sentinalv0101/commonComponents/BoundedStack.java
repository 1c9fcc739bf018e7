package com.hp.Sentinalv0101.commonComponents;

import java.util.Stack;

/**
 * A stack of BoundedStackItem that keeps only the newest MAX_ITEMS entries; pushing onto a full
 * stack drops the oldest. pop throws EmptyStackException when the stack is empty.
 */
public class BoundedStack extends Stack {
	private static final int MAX_ITEMS = 20;

	public void push(Object data, int id) {
		if (size() >= MAX_ITEMS)
			removeElementAt(0);
		push(new BoundedStackItem(data, id));
	}
}
