package com.sec.osdm.main.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
 * Drop-down list of the link and file tool buttons: the site items sit in a scroll pane that shows
 * at most MAX_ROWS of them, and setfirstItemIndex scrolls a given item to the top.
 */
public class JScrollPopupMenu extends JPopupMenu
{
	private static final int	MAX_ROWS		= 15;

	private ArrayList			m_items			= new ArrayList();
	private ItemPanel			m_panItems		= new ItemPanel();
	private JScrollPane			m_jspItems		= new JScrollPane(m_panItems);
	private int					m_firstIndex	= 0;

	public JScrollPopupMenu()
	{
		setLayout(new BorderLayout());
		m_jspItems.setBorder(null);
		// One wheel or arrow step scrolls 20 px, the row height resizeList assumes when the list
		// is empty.
		m_jspItems.getVerticalScrollBar().setUnitIncrement(20);
		add(m_jspItems, BorderLayout.CENTER);
	}

	public void addComponent(JMenuItem item)
	{
		m_items.add(item);
		m_panItems.add(item);
		// A click on an item closes the popup like an item of a plain JPopupMenu.
		item.addActionListener(e -> setVisible(false));
		resizeList();
	}

	public int getCompSize()
	{
		return m_items.size();
	}

	public JMenuItem getComp(int index)
	{
		return (JMenuItem) m_items.get(index);
	}

	public void removeComp(int index)
	{
		m_panItems.remove((JMenuItem) m_items.remove(index));
		resizeList();
	}

	public void removeAllComponent()
	{
		m_items.clear();
		m_panItems.removeAll();
		m_firstIndex = 0;
		resizeList();
	}

	public void setfirstItemIndex(int index)
	{
		m_firstIndex = index;
	}

	public void show(java.awt.Component invoker, int x, int y)
	{
		super.show(invoker, x, y);
		// The items' parent is the panel, not the popup: with the panel in the menu path, pointing
		// at an item selects popup > panel > item instead of closing the popup.
		MenuSelectionManager.defaultManager().setSelectedPath(new MenuElement[] { this, m_panItems });
		// An index past the end (e.g. after removeComp) leaves the scroll position as it is.
		if (m_firstIndex < m_items.size())
		{
			JMenuItem item = getComp(m_firstIndex);
			// The rectangle is as tall as the viewport from the item's top, so the item scrolls to
			// the top, not merely into view.
			m_panItems.scrollRectToVisible(new Rectangle(0, item.getY(), 1, m_jspItems.getViewport().getHeight()));
		}
	}

	private void resizeList()
	{
		// With no items, 20 px rows are assumed.
		int rowHeight = m_items.isEmpty() ? 20 : getComp(0).getPreferredSize().height;
		// Rows are clamped to 1..MAX_ROWS: 40 items show 15 rows, and no items still reserve 1.
		int rows = Math.min(Math.max(m_items.size(), 1), MAX_ROWS);
		// 20 px more for the vertical scroll bar only when it appears (over 15 items), otherwise 4
		// px.
		int width = m_panItems.getPreferredSize().width + (m_items.size() > MAX_ROWS ? 20 : 4);

		m_jspItems.setPreferredSize(new Dimension(Math.max(width, 80), rows * rowHeight + 4));
		m_panItems.revalidate();
		// The popup takes its new size at once, also while it is shown.
		pack();
	}

	/** The panel of the items, a menu element between the popup and its items */
	private class ItemPanel extends JPanel implements MenuElement
	{
		ItemPanel()
		{
			super(new GridLayout(0, 1));
		}

		/**
		 * The items handle their own mouse and key events; the panel only has to sit in the menu
		 * path.
		 */
		public void processMouseEvent(MouseEvent e, MenuElement[] path, MenuSelectionManager manager) {}

		public void processKeyEvent(KeyEvent e, MenuElement[] path, MenuSelectionManager manager) {}

		public void menuSelectionChanged(boolean isIncluded) {}

		public MenuElement[] getSubElements()
		{
			// The items are the panel's sub elements, so the menu selection manager finds them
			// under the panel.
			return (MenuElement[]) m_items.toArray(new MenuElement[0]);
		}

		public Component getComponent()
		{
			return this;
		}
	}
}
