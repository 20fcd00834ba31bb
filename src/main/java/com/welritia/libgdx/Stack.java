package com.welritia.libgdx;

/**
 * The cells of a group in the order they were found, each once: x holds rows and y columns, from
 * 0 to top. getHint and destroy push the same neighbours again and again, and their loops end
 * only because a cell already here is not pushed twice.
 */
public class Stack {

	int top = -1;
	int[] x = new int[C.RAWS * C.COLUMNS];
	int[] y = new int[C.RAWS * C.COLUMNS];

	public void push(int r, int c)
	{
		for (int i = 0; i <= top; i++)
			if (x[i] == r && y[i] == c)
				return;
		top++;
		x[top] = r;
		y[top] = c;
	}
}
