/*
 * Provides a modal find dialog that searches a JTable's cells for a substring and selects the next
 * or previous match. showDlg keeps one shared instance in s_dlg, binds it to the given table
 * through initDlg and fills the search text from the selected cell. Find Next and Find Prev start
 * from the selected cell, or (0,0) when nothing is selected, and step through cells in row-major
 * order with incPoint or decPoint. Matches in rows of zero height or columns of zero preferred
 * width are skipped. Close and Escape only hide the dialog, so it keeps its state for the next
 * showDlg.
 */
package com.sec.osdm.pages.utils.table;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Search (Table)
 * 
 */
public class AppSearchTableDlg extends JDialog implements ActionListener, KeyListener
{
	// Remember that only single dialog created
	public static AppSearchTableDlg	s_dlg = null;

	/**
	 * Fixed size given to each of the three buttons so the vertical button column lines up.
	 */
	public static Dimension			DIMENSION_BUTTON= new Dimension(140, 30);	
	/**
	 * Shared by the Find Next button and by Enter in the search field; actionPerformed dispatches
	 * on these strings with equals.
	 */
	protected static String				ACTION_FIND_NEXT = "Find Next";
	protected static String				ACTION_FIND_PREV = "Find Prev";	
	protected static String				ACTION_CLOSE = "Close";	
	
	protected JTextField				m_txtSearch = new JTextField(15);
	/**
	 * Read on every search step; when checked, compareString passes ignoreCase false to
	 * regionMatches.
	 */
	protected JCheckBox					m_checkOpt1 = new JCheckBox(AppLang.getText("Case sensitive"), true);
	/**
	 * When unchecked, a search that reaches (0,0) going forward or the last cell going backward
	 * stops with a not-found message instead of continuing around.
	 */
	protected JCheckBox					m_checkOpt2 = new JCheckBox(AppLang.getText("Wrap at the end of file"), true);
	
	// Sound
	protected Toolkit					m_toolkit = Toolkit.getDefaultToolkit();
	
	/**
	 * Null until initDlg runs, so a table must be bound, as showDlg does, before any button or key
	 * action uses it.
	 */
	protected JTable					m_table = null;

	public AppSearchTableDlg()
	{ 	
		// Modal and owned by the main frame, so input to the frame is blocked while the dialog is
		// visible.
		super(AppGlobal.g_frmMain, AppLang.getText("Find Dialog"), true);

		setPanel();
		// Escape handling; the search field gets the same listener, since it normally holds the
		// focus.
		addKeyListener(this);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setLocation(AppGlobal.getCenterPoint(getWidth(), getHeight()));
		pack();
	}
	
	public void setPanel()
	{
		JPanel innerPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		// Add Panels
		innerPanel.add(getLeftPanel());
		innerPanel.add(getRightPanel());
		
		// add a respective place
		Container panContent = this.getContentPane();
		panContent.setLayout(new BorderLayout());
		// The four rigid areas leave a 5-pixel margin on each side of the content.
		panContent.add(Box.createRigidArea(new Dimension(0,5)), BorderLayout.PAGE_START);
		panContent.add(Box.createRigidArea(new Dimension(0,5)), BorderLayout.PAGE_END);
		panContent.add(Box.createRigidArea(new Dimension(5,0)), BorderLayout.LINE_START);
		panContent.add(Box.createRigidArea(new Dimension(5,0)), BorderLayout.LINE_END);
		panContent.add(innerPanel, BorderLayout.CENTER);
	}
	
	public JPanel getLeftPanel()
	{
		JPanel txtPanel =  new JPanel(new FlowLayout(FlowLayout.LEFT));

		JLabel label = new JLabel(AppLang.getText("Find what :"));
		txtPanel.add(label);
		txtPanel.add(m_txtSearch);

		// Enter in the field fires an ActionEvent with this command, so it behaves like the Find
		// Next button.
		m_txtSearch.setActionCommand(ACTION_FIND_NEXT);
		m_txtSearch.addActionListener(this);
		m_txtSearch.addKeyListener(this);
		
		// Put components to Panel
		JPanel searchPanel = new JPanel();
		searchPanel.setLayout(new BoxLayout(searchPanel, BoxLayout.Y_AXIS));
		searchPanel.add(txtPanel);
		searchPanel.add(m_checkOpt1);
		searchPanel.add(m_checkOpt2);
		// Glue takes up spare height so the field and checkboxes stay at the top.
		searchPanel.add(Box.createVerticalGlue());		
		
		return searchPanel;
	}

	public JPanel getRightPanel()
	{
		// Button : Find Next
		JButton btnFindNext = new JButton(AppLang.getText("Find Next"));
		btnFindNext.setActionCommand(ACTION_FIND_NEXT);
		btnFindNext.addActionListener(this);
		AppGlobal.fixSize(btnFindNext, DIMENSION_BUTTON);
		
		JButton btnFindPrev = new JButton(AppLang.getText("Find Prev"));
		btnFindPrev.setActionCommand(ACTION_FIND_PREV);
		btnFindPrev.addActionListener(this);
		AppGlobal.fixSize(btnFindPrev, DIMENSION_BUTTON);
		
		JButton btnClose= new JButton(AppLang.getText("Close"));
		btnClose.setActionCommand(ACTION_CLOSE);
		btnClose.addActionListener(this);
		AppGlobal.fixSize(btnClose, DIMENSION_BUTTON);		
		
		// Put components to Panel
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.Y_AXIS));
		btnPanel.add(btnFindNext);
		btnPanel.add(btnFindPrev);		
		btnPanel.add(btnClose);	
		
		return btnPanel;
	}
	
	
	/** Set TextField's Infomation and Init Variables before dialog is opened
	 * 
	 */
	protected void initDlg(JTable table)
	{
		// Every later search step reads this table, so it is rebound on each showDlg.
		m_table = table;

		// Set focus
		m_txtSearch.requestFocusInWindow();
		
		// Set default string to search
		int row = m_table.getSelectedRow();
		int col = m_table.getSelectedColumn();
		// Both getters return -1 when nothing is selected; then the field is cleared.
		if(row != -1 && col != -1)
		{
			Object value = m_table.getValueAt(row, col);
			// A null cell gives an empty string, which compareString treats as matching every
			// cell.
			m_txtSearch.setText(value == null ? "" : value.toString());
		}
		else
		{
			m_txtSearch.setText("");
		}

		// Selecting the whole text lets the user type straight over the suggested value.
		m_txtSearch.selectAll();
	}
	
	/**
	 * Runs on Close and Escape just before hiding; it does nothing here and, being protected, can
	 * be overridden.
	 */
	protected void deinitDlg()
	{
		
	}
		
	/**
	 * Reuses one dialog for the whole application; checkbox states persist between calls while
	 * initDlg refreshes the table and search text.
	 */
	public static void showDlg(JTable table)
	{
		// Check if the dialog is allocated
		if(s_dlg == null)
		{
			s_dlg = new AppSearchTableDlg();
			s_dlg.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		}
		
		s_dlg.initDlg(table);
		s_dlg.setLocation(AppGlobal.getCenterPoint(s_dlg.getWidth(), s_dlg.getHeight()));
		s_dlg.setVisible(true);	
		s_dlg.pack();
	}

	/**
	 * Returns true when str2 occurs anywhere in str1, trying each start offset of str1. Example:
	 * "Alpha" and "PH" with caseSens false fail at offsets 0 and 1 and match at 2; with caseSens
	 * true they never match.
	 */
	protected boolean compareString(boolean caseSens, String str1, String str2)
	{
		// This test comes before the null test, so an empty search also matches a null cell value.
		if(str2.equals(""))  return true; // Empty search string matches any cell
		if(str1 == null || str2 == null) return false;
		
		for(int i = 0; i < str1.length(); i++)
		{
			// regionMatches returns false when the region would run past the end of str1, so late
			// offsets simply fail.
			if(str1.regionMatches(!caseSens, i, str2, 0, str2.length()))
			{
				return true;
			}
		}
		return false;
	}

	protected boolean isRowHidden(int row)
	{
		if(m_table.getRowHeight(row) == 0) return true;

		return false;
	}
	protected boolean isColHidden(int col)
	{
		// Reads the preferred width through the header's column model, by view index.
		if(m_table.getTableHeader().getColumnModel().getColumn(col).getPreferredWidth() == 0) return true;

		return false;
	}	
	
	/**
	 * Moves one cell forward in row-major order, from the last cell back to (0,0), changing point
	 * in place. Example with 2 rows and 3 columns: (0,2) gives newCol 3, so col 0 and row 1; (1,2)
	 * gives row 2, which the modulo turns into 0. Needs at least one row and column, which search
	 * checks.
	 */
	protected TablePoint incPoint(TablePoint point)
	{
		int newCol = point.col + 1;
		point.col = newCol % m_table.getColumnCount();
		point.row += newCol/m_table.getColumnCount();
		point.row = point.row % m_table.getRowCount();

		return point;
	}
	
	/**
	 * Repeats incPoint until the cell lies in a visible row and column; the passed point is
	 * modified too, since incPoint works in place.
	 */
	public TablePoint incPointWithHidden(TablePoint point) {
		TablePoint newPoint = point;
		do {
			newPoint = incPoint(newPoint);
		} while (isColHidden(newPoint.col) || isRowHidden(newPoint.row)); 

		return newPoint;
	}	

	public TablePoint decPointWithHidden(TablePoint point) {
		TablePoint newPoint = point;
		do {
			newPoint = decPoint(newPoint);
		} while (isColHidden(newPoint.col) || isRowHidden(newPoint.row));
		
		return newPoint;
	}
	
	/**
	 * Moves one cell backward, from column 0 to the last column of the previous row and from (0,0)
	 * to the last cell. Example with 2 rows and 3 columns: (0,0) becomes (1,2).
	 */
	protected TablePoint decPoint(TablePoint point)
	{
		point.col -= 1;
		if(point.col < 0)
		{
			point.col = m_table.getColumnCount()-1;
			
			point.row -= 1;
			if(point.row < 0)
			{
				point.row = m_table.getRowCount()-1;
			}
		}		
		
		return point;
	}

	/**
	 * Walks from point in the chosen direction and selects the first visible match; point itself
	 * is tested last, after one full cycle.
	 */
	public void search(final TablePoint point, boolean isNext)
	{
		// Check value of current cell 
		// If not, increase cell and check 
		// until value is equal or it wraps around
		String strSearch = m_txtSearch.getText();
		String strTableValue = null;

		// A copy, because incPoint and decPoint modify their argument and the original point is
		// needed for the stop test.
		TablePoint newPoint = new TablePoint(point);
		// Without this, incPoint would take a modulo by a zero column or row count.
		if (m_table.getRowCount() == 0 || m_table.getColumnCount() == 0)
		{
			m_toolkit.beep();
			JOptionPane.showMessageDialog(this, AppLang.getText("Cannot Found Symbol") + " : " + strSearch);
			return;
		}
		do {
			if (isNext)
				newPoint = incPoint(newPoint);
			else
				newPoint = decPoint(newPoint);

			// Reaching (0,0) forward or the last cell backward means the walk crossed the table's
			// edge; it beeps either way and stops only when wrapping is off.
			if ((isNext && newPoint.row == 0 && newPoint.col == 0) 
			|| (!isNext && newPoint.row == m_table.getRowCount()-1 && newPoint.col == m_table.getColumnCount()-1)) 
			{
				m_toolkit.beep();
				if (!m_checkOpt2.isSelected())
				{
					JOptionPane.showMessageDialog(this, AppLang.getText("Cannot Found Symbol") + " : " + strSearch);
					return;
				}
			}

			// Get value of current cell
			Object obj = m_table.getValueAt(newPoint.row, newPoint.col);
			if (obj == null) {
				strTableValue = null;
			}
			else
			{
				strTableValue = obj.toString();
			}

			// Check 
			if (compareString(m_checkOpt1.isSelected(), strTableValue, strSearch)) {
				// Matches in hidden rows or columns are passed over and the walk continues.
				if (!isColHidden(newPoint.col) && !isRowHidden(newPoint.row)) {
					// Set Selection to Found Cell
					m_table.changeSelection(newPoint.row, newPoint.col, false, false);
					break;
				}
			}

			// Exit Condition : point and newPoint are same? 
			if (newPoint.equals(point)) 
			{
				// Back at the start with no visible match; this test follows the match test so the
				// starting cell is checked once.
				m_toolkit.beep();
				JOptionPane.showMessageDialog(this, AppLang.getText("Cannot Found Symbol") + " : " + strSearch);
				break;
			}
		} while (true);
	}

	@Override
	public void actionPerformed(final ActionEvent e)
	{		
		String strCommand = e.getActionCommand();
		// Find next event
		if(strCommand.equals(ACTION_FIND_NEXT))
		{
			int row = m_table.getSelectedRow();
			int col = m_table.getSelectedColumn();

			// With no selection the search starts from (0,0), so Find Next first tests (0,1) and
			// Find Prev first tests the last cell.
			if(row == -1 || col == -1) 
			{
				row = 0;
				col = 0;
			}
			
			TablePoint p = new TablePoint(row, col);
			search(p, true);
		}
		else if(strCommand.equals(ACTION_FIND_PREV))
		{
			int row = m_table.getSelectedRow();
			int col = m_table.getSelectedColumn();
			if(row == -1 || col == -1) 
			{
				row = 0;
				col = 0;
			}
			TablePoint p = new TablePoint(row, col);
			search(p, false);
		}
		// close dialog
		else if(strCommand.equals(ACTION_CLOSE))
		{
			// Hides rather than disposes, so showDlg can show the same instance again.
			s_dlg.deinitDlg();
			s_dlg.setVisible(false);
		}
	}
	
	@Override
	public void keyTyped(KeyEvent e) {
		
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Close Dialog
		if(e.getKeyCode()==KeyEvent.VK_ESCAPE) // ESC
		{
			// Escape does the same as the Close button.
			s_dlg.deinitDlg();
			s_dlg.setVisible(false);
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		
	}
}
