// Stand-in for the com.kk engine's list with first/last helpers.
package com.kk.util.adt.list;

import java.util.ArrayList;

public class SmartList<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;

	public SmartList() {
	}

	public SmartList(int pCapacity) {
		super(pCapacity);
	}

	public T getFirst() {
		return get(0);
	}

	public T getLast() {
		return get(size() - 1);
	}

	public T removeFirst() {
		return remove(0);
	}
}
