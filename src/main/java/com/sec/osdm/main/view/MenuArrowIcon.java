package com.sec.osdm.main.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Small down-pointing triangle that MenuButton paints at its right edge to show it has a
 * drop-down list.
 */
public class MenuArrowIcon implements Icon
{
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		g.setColor(c.isEnabled() ? Color.black : Color.gray);
		// Points (x, y+1), (x+7, y+1), (x+3, y+5): a triangle 7 wide and 4 high inside the 7 x 5
		// icon.
		g.fillPolygon(new int[] { x, x + 7, x + 3 }, new int[] { y + 1, y + 1, y + 5 }, 3);
	}

	public int getIconWidth()
	{
		return 7;
	}

	public int getIconHeight()
	{
		return 5;
	}
}
