/*
 * Places each component at a fixed rectangle. addComponent stores the rectangle in m_bounds,
 * applies it and adds the component to the parent. layoutContainer puts those rectangles back on
 * every pass. The preferred size is the larger of the given size and the far edges of the stored
 * rectangles.
 */
package com.sec.osdm.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
 * Absolute-position layout: each component keeps the bounds it was added with, and the parent
 * prefers the given size, grown to cover every component, so that it scrolls inside a scroll pane.
 */
public class AppLayout implements LayoutManager2
{
	/**
	 * Keyed by component; only components placed through addComponent have an entry, and
	 * layoutContainer leaves any other child's bounds as they are.
	 */
	private Container	m_parent	= null;
	private int			m_width		= 0;
	private int			m_height	= 0;
	private Hashtable	m_bounds	= new Hashtable();

	public AppLayout(Container parent, int width, int height)
	{
		m_parent = parent;
		m_width = width;
		m_height = height;
		m_parent.setLayout(this);
	}

	public void addComponent(Component comp, int x, int y, int width, int height)
	{
		m_bounds.put(comp, new Rectangle(x, y, width, height));
		comp.setBounds(x, y, width, height);
		m_parent.add(comp);
	}

	public void layoutContainer(Container parent)
	{
		Component[] comps = parent.getComponents();

		for (int i = 0; i < comps.length; i++)
		{
			Rectangle rect = (Rectangle) m_bounds.get(comps[i]);
			if (rect != null)
				comps[i].setBounds(rect);
		}
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		// Negative sizes clamp to 0. Example: width 200 with a component at x=150, width 100 gives
		// preferred width 250.
		Dimension size = new Dimension(Math.max(m_width, 0), Math.max(m_height, 0));
		Component[] comps = parent.getComponents();

		for (int i = 0; i < comps.length; i++)
		{
			Rectangle rect = (Rectangle) m_bounds.get(comps[i]);
			if (rect != null)
			{
				size.width = Math.max(size.width, rect.x + rect.width);
				size.height = Math.max(size.height, rect.y + rect.height);
			}
		}
		return size;
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		// Minimum equals preferred, so the parent is never laid out smaller than its components
		// reach.
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent)
	{
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * Adding through parent.add alone records no bounds; only addComponent does.
	 */
	public void addLayoutComponent(Component comp, Object constraints)
	{
	}

	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
		// Drops the stored rectangle, so a re-added component needs addComponent again to be
		// positioned.
		m_bounds.remove(comp);
	}

	public float getLayoutAlignmentX(Container target)
	{
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target)
	{
		return 0.5f;
	}

	public void invalidateLayout(Container target)
	{
	}
}
