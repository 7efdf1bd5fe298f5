/*
 * Shows a modal preview of a page's printable tables, split into printed pages, and prints all of
 * them, a typed page range or the page on screen. The constructor picks the tables, reads the
 * first one's column widths and row heights, builds the controls, then cuts the table into pages
 * and opens the dialog. createPrintPages cuts the table into column bands no wider than
 * MAX_WIDTH_SIZE and row bands of at most MAX_ROW_COUNT rows less the header rows, making one
 * AppPrintPage per band pair. Printing runs off the calling thread, one print job per page, each
 * finished before the next starts. Picking another table in the combo box rebuilds the size lists
 * and pages.
 */
package com.sec.osdm.pages.utils.printpreview;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class AppPrintPreview3 
	extends 		JDialog
	implements 		ActionListener,
					KeyListener

{
	/**
	 * Print range modes, matching the radio button action commands "0", "1" and "2" that
	 * actionPerformed parses into mPrintPage.
	 */
	private static final int ALL_PAGE			= 0;
	private static final int SELECT_PAGE		= 1;
	private static final int CURRENT_PAGE		= 2;

	private static final int MAX_WIDTH_SIZE		= 1000;
	private static final int MAX_ROW_COUNT		= 67;
	
	private AppPage							mPage = null;
	private AppTableModel					mModel = null;
	
	/**
	 * Holds only the table of the page on show; showPrintPage swaps it out each time.
	 */
	private JPanel							mContentPane		= new JPanel(new BorderLayout());
	private ArrayList						mPrintPages			= new ArrayList();
	/**
	 * One entry per column, 0 for a hidden column; createPrintTable treats width 0 as hidden.
	 */
	private ArrayList						mColWidth			= new ArrayList();
	/**
	 * One entry per row: 0 for a hidden row, else the fixed height 22.
	 */
	private ArrayList						mRowHeight			= new ArrayList();
	private JLabel							mShowPage			= new JLabel("", JLabel.CENTER);
	private JTextField						mStartPage			= new JTextField(3);
	private JTextField						mEndPage			= new JTextField(3);
	private JButton							mButtons[]			= new JButton[6];

	/**
	 * Current print range mode, one of ALL_PAGE, SELECT_PAGE or CURRENT_PAGE.
	 */
	private int								mPrintPage			= 0;
	/**
	 * Zero-based index of the page on show, or -1 when the table yields no pages.
	 */
	private int								mCurPage			= 0;
	private int								mColCount			= 0;
	private int								mRowCount			= 0;
	
	private String							mHeaderText			= "";
	
	private ArrayList						mPrintTable			= null;
	private JComboBox						mTableItem			= null;

	public AppPrintPreview3(AppPage page)
	{
		mPage = page;
		
		mHeaderText = mPage.m_tnInfo.getTabTitle();

		AppGlobal.g_dialogList.add (this);

		mPrintTable = mPage.getPrintableComponent();
		
		// Moves the page's default table to the front so it is numbered 1 in the combo box, then
		// drops it again if the page disables printing it.
		if (mPrintTable.size() > 0 && page.m_table != null)
		{
			if (mPrintTable.get(0) != page.m_table)
			{
				mPrintTable.remove(page.m_table);
				mPrintTable.add(0, page.m_table);
			}
			
			if (!page.getDefPrintTableEnable())
			{
				mPrintTable.remove(page.m_table);
			}
		}
		
		initTableInfo((AppTable) mPrintTable.get(0));
		
		// Controls must exist before createPrintPages, which writes to the page fields, the page
		// label and the buttons.
		createComponents();

		createPrintPages();
		
		//Open Dialog
		openDialog ();
	}
	
	/**
	 * Rebuilds the column width and row height lists from the table's model; row heights ignore
	 * the model and use 22.
	 */
	private void initTableInfo(AppTable table)
	{
		mModel = table.getModels();
		mColCount = mModel.getColHdrColCount();
		mRowCount = mModel.getRowHdrRowCount();

		mColWidth.clear();
		for (int i = 0; i < mColCount; i++)
		{
			if (mModel.isColHidden(i))
			{
				mColWidth.add(i, 0);
			}
			else
			{
				mColWidth.add(i, mModel.getColHdrWidth(i));
			}
		}
		
		mRowHeight.clear();
		for (int i = 0; i < mRowCount; i++)
		{
			if (mModel.isRowHidden(i))
			{
				mRowHeight.add(i, 0);
			}
			else
			{
				mRowHeight.add(i, 22);						//Row height is fixed 22
			}
		}
	}

	//Create all components.
	private void createComponents ()
	{
		JPanel panControl			= new JPanel(new GridLayout(4, 1));
		JPanel panPanel[]			= new JPanel[4];
		AppLayout layout[]			= new AppLayout[4];
		
		String[] title	= new String[] {"<<", "<", ">", ">>", AppLang.getText("Print") ,
										AppLang.getText("Close") };
		String[] command	= new String[] {"First", "Prev", "Next", "Last", "Print", "Close" };
		
		JRadioButton optPage[]		= new JRadioButton[3];
		String[] optTitle				= new String[] {AppLang.getText("All"),
														AppLang.getText("Select Page"),
														AppLang.getText("Current Page")};
		String[] optCommand				= new String[] {"0", "1", "2" };
		ButtonGroup optGroup			= new ButtonGroup();

		for (int i = 0; i < panPanel.length; i++)
		{
			panPanel[i] = new JPanel(new BorderLayout());
			layout[i] = new AppLayout(panPanel[i], 650, 20);
			panControl.add(panPanel[i]);
		}

		for (int i = 0; i < optPage.length; i++)
		{
			optPage[i] = new JRadioButton(optTitle[i]);
			optPage[i].setActionCommand(optCommand[i]);
			optPage[i].addActionListener(this);
			optGroup.add(optPage[i]);
			optPage[i].setMargin(new Insets(1, 20, 1, 1));
		}
		
		optPage[0].setSelected(true);
		
		for (int i = 0; i < mButtons.length; i++)
		{
			mButtons[i] = new JButton(title[i]);
			mButtons[i].setActionCommand(command[i]);
			mButtons[i].addActionListener(this);
			mButtons[i].setMargin(new Insets(4, 4, 4, 4));
			mButtons[i].setPreferredSize(new Dimension(40, 20));
			if (i > 3)
			{
				mButtons[i].setPreferredSize(new Dimension(80, 20));
			}
		}
		
		layout[0].addComponent(new JLabel(AppLang.getText("Select Table"), JLabel.RIGHT), 375, 5, 120, 20);
		String[] tableNum = new String[mPrintTable.size()];
		for (int i = 0; i < tableNum.length; i++)
		{
			tableNum[i] = i + 1 + "";
		}
		
		mTableItem = new JComboBox(tableNum);
		layout[0].addComponent(mTableItem, 515, 5, 150, 20);
		
		mTableItem.setSelectedIndex(0);
		mTableItem.addActionListener(this);
		mTableItem.setActionCommand("Change Table");
		
		layout[1].addComponent(optPage[0], 20, 5, 80, 20);
		layout[2].addComponent(optPage[1], 20, 5, 120, 20);
		
		mStartPage.addKeyListener(this);
		mStartPage.setEnabled(false);
		layout[2].addComponent(mStartPage, 145, 5, 40, 20);
		layout[2].addComponent(new JLabel("~", JLabel.CENTER), 190, 5, 30, 20);
		mEndPage.addKeyListener(this);
		mEndPage.setEnabled(false);
		layout[2].addComponent(mEndPage, 225, 5, 40, 20);
		
		layout[3].addComponent(optPage[2], 20, 5, 120, 20);
		layout[3].addComponent(mButtons[0], 145, 5, 40, 20);
		layout[3].addComponent(mButtons[1], 190, 5, 40, 20);
		layout[3].addComponent(mShowPage, 230, 5, 100, 20);
		layout[3].addComponent(mButtons[2], 330, 5, 40, 20);
		layout[3].addComponent(mButtons[3], 375, 5, 40, 20);

		layout[3].addComponent(mButtons[4], 490, 5, 80, 20);
		layout[3].addComponent(mButtons[5], 585, 5, 80, 20);

		panControl.setPreferredSize(new Dimension(getWidth(), 107));
		
		add(panControl, BorderLayout.NORTH);
		add(mContentPane, BorderLayout.CENTER);

	}
	
	private void createPrintPages()
	{
		ArrayList rowList = new ArrayList();
		ArrayList colList = new ArrayList();

		ArrayList width = new ArrayList();
		ArrayList height = new ArrayList();

		// Rows left on a page after the column header rows; with 2 header rows a page holds 65
		// data rows.
		int maxRowCount = MAX_ROW_COUNT - mModel.getColHdrRowCount();
		int fixedWidth = 0;
		int totalWidth = 0;
		int totalRow = 0;
		
		// Row header columns are repeated on every column band, so their width counts against each
		// band.
		for (int i = 0; i< mModel.getRowHdrColCount(); i++)
		{
			fixedWidth += mModel.getRowHdrWidth(i);
		}
		
		totalWidth = fixedWidth;
		
		// width collects the start index of each column band plus a final end index; band k covers
		// columns from width[k] up to width[k+1] exclusive.
		width.add(0);
		
		for (int i = 0; i < mColWidth.size(); i++)
		{
			if (!mModel.isColHidden(i))
			{
				totalWidth += (Integer) mColWidth.get(i);
				
				// Example with fixed width 100 and three columns of 400: totals 500, 900, then
				// 1300 over 1000, so a band starts at column 2 and its total restarts at 500; the
				// end index 3 is added last, giving bands 0-1 and 2.
				if (totalWidth > MAX_WIDTH_SIZE)
				{
					width.add(i);
					totalWidth = fixedWidth + (Integer) mColWidth.get(i);
				}
			}
			
			// Adds the closing boundary only if the current band holds visible width, so a
			// trailing run of hidden columns adds no empty band.
			if (i == mColWidth.size()-1 && totalWidth > fixedWidth)
			{
				width.add(mColWidth.size());
			}
		}
		
		for (int i = 0; i < width.size()-1; i++)
		{
			// Each band copies the full width list and zeroes columns outside it, so every page
			// table keeps all columns and hides the others.
			ArrayList colWidth = (ArrayList) mColWidth.clone();
			
			for (int j = 0; j < colWidth.size(); j++)
			{
				if (j < (Integer) width.get(i) || j >= (Integer) width.get(i+1))
				{
					colWidth.set(j, 0);
				}
			}
			colList.add(colWidth);
		}
		
		height.add(0);
		// Same banding for rows, counting visible rows only: with 65 rows a page and 150 visible
		// rows, boundaries are 0, 65, 130 and 150, giving three bands.
		for (int i = 0; i < mRowHeight.size(); i++)
		{
			if (!mModel.isRowHidden(i))
			{
				if (++totalRow > maxRowCount)
				{
					height.add(i);
					totalRow = 1;
				}
			}
			
			if (i == mRowHeight.size()-1 && totalRow > 0)
			{
				height.add(mRowHeight.size());
			}
		}
		
		for (int i = 0; i < height.size()-1; i++)
		{
			ArrayList rowHeight = (ArrayList) mRowHeight.clone();
			
			for (int j = 0; j < rowHeight.size(); j++)
			{
				if (j < (Integer) height.get(i) || j >= (Integer) height.get(i+1))
				{
					rowHeight.set(j, 0);
				}
			}
			rowList.add(rowHeight);
		}
		
		mPrintPages.clear();

		// Row bands form the outer loop, so pages run across all column bands of one row band
		// before moving down.
		for (int i = 0; i < rowList.size(); i++)
		{
			for (int j = 0; j < colList.size(); j++)
			{
				AppTable table = createPrintTable((ArrayList) colList.get(j), (ArrayList) rowList.get(i));
				mPrintPages.add(new AppPrintPage(table, mHeaderText, ""));
			}
		}
		
		if (mPrintPages != null && mPrintPages.size() > 0)
		{
			mStartPage.setText("1");
			mEndPage.setText(mPrintPages.size() + "");
			showPrintPage(0);
		}
		else
		{
			mStartPage.setText("0");
			mEndPage.setText("0");
			mCurPage = -1;
			
			// Disables the first five buttons (navigation and Print), leaving Close enabled.
			for (int i = 0; i < 5; i++)
			{
				mButtons[i].setEnabled(false);
			}	
		}
	}
	
	/**
	 * Builds a print table on the shared model in which a zero size hides that column or row;
	 * visible rows always get height 22.
	 */
	private AppTable createPrintTable(ArrayList colWidth, ArrayList rowHeight)
	{
		AppTable table = new AppTable(mModel, 2);
		
		for (int i = 0; i < colWidth.size(); i++)
		{
			if ((Integer) colWidth.get(i) == 0)
			{
				table.setColHidden(i);
			}
			else
			{
				table.setColWidth(i, (Integer) colWidth.get(i));
			}
		}

		for (int i = 0; i < rowHeight.size(); i++)
		{
			if ((Integer) rowHeight.get(i) == 0)
			{
				table.setRowHidden(i);
			}
			else
			{
				table.setRowHeight(i, 22);
			}
		}
		
		return table;
	}
	
	/**
	 * Shows page index page (zero-based) and updates the "n / total" label; the index must be
	 * within mPrintPages.
	 */
	private void showPrintPage(int page)
	{
		mContentPane.removeAll();
		mContentPane.add(((AppPrintPage) mPrintPages.get(page)).getTable(), BorderLayout.CENTER);
		mContentPane.revalidate();
		mContentPane.repaint();
		mShowPage.setText((page + 1) + " / " + mPrintPages.size());
	}

	/**
	 * Turns the chosen mode into a one-based inclusive range, then hands StartPrint a zero-based
	 * start and exclusive end; typing 3 and 5 prints indexes 2, 3 and 4.
	 */
	private void startPrint()
	{
		int start = 1;
		int end = 1;
		
		if (mPrintPage == ALL_PAGE)
		{
			end = mPrintPages.size();
		}
		else if (mPrintPage == CURRENT_PAGE)
		{
			start = mCurPage + 1;
			end = start;
		}
		else
		{
			// Selected range mode does nothing while either field is blank; a reversed range such
			// as 5 to 3 is swapped.
			if (mStartPage.getText().trim().equals("") || mEndPage.getText().trim().equals(""))
			{
				return;
			}
			
			start = Integer.parseInt(mStartPage.getText().trim());
			end = Integer.parseInt(mEndPage.getText().trim());
			
			if (start > end)
			{
				int temp = start;
				start = end;
				end = temp;
			}
		}
		
		new StartPrint(start - 1, end).start();
	}
	
	//Modal Dialog Open
	private void openDialog ()
	{
		setTitle (mPage.m_tnInfo.getTabTitle());
		setModal (true);
		setIconImage (AppImages.Img_Logo);
		// Closing by the window frame does nothing by default, so the listener below disposes the
		// dialog and drops the last entry of the global dialog list.
		setDefaultCloseOperation (JDialog.DO_NOTHING_ON_CLOSE);

		addWindowListener (/* -- WINDOW LISTENER -- */
				new WindowAdapter ()
				{
					/* Window close event listener */
					public void windowClosing (WindowEvent e)
					{
						closeDialog ();

						if (AppGlobal.g_dialogList.size () > 0)
						{
							AppGlobal.g_dialogList.remove (AppGlobal.g_dialogList.size () - 1);
						}
					}
				});

		setSize (690, 776);
		setResizable (false);
		// Centers the fixed 690 by 776 dialog via AppGlobal before it is shown.
		setLocation (AppGlobal.getCenterPoint (getSize ().width, getSize ().height));
		setVisible (true);
	}

	//Modal Dialog Close
	private void closeDialog ()
	{
		dispose();
	}

	/*
	 * Button event listener
	 */
	public void actionPerformed (ActionEvent ae)
	{
		String command = ae.getActionCommand ().trim ();

		if (command.equals ("Print"))
		{
			startPrint();
		}
		else if (command.equals ("Close"))
		{
			closeDialog ();
		}
		else if (command.equals ("First") || command.equals ("Prev")
				|| command.equals ("Next") || command.equals ("Last"))
		{
			// Each navigation command clamps mCurPage to 0 through the last page index before
			// showing it.
			if (command.equals ("First"))
			{
				mCurPage = 0;
			}
			else if (command.equals ("Prev"))
			{
				mCurPage--;
				mCurPage = (mCurPage < 0) ? 0 : mCurPage;
			}
			else if (command.equals ("Next"))
			{
				mCurPage++;
				mCurPage = (mCurPage > mPrintPages.size () - 1) ? mPrintPages.size () - 1 : mCurPage;
			}
			else if (command.equals ("Last"))
			{
				mCurPage = mPrintPages.size () - 1;
			}
			showPrintPage(mCurPage);
		}
		else if (command.equals("Change Table"))
		{
			// Switching tables resets to the first page and rebuilds the size lists and every page
			// from the chosen table.
			mCurPage = 0;
			initTableInfo((AppTable) mPrintTable.get(mTableItem.getSelectedIndex()));
			createPrintPages();
			setVisible(true);
		}
		else
		{
			// Any remaining command comes from a radio button; only the selected range mode
			// enables the two page fields.
			mPrintPage = Integer.parseInt(command);
			
			mStartPage.setEnabled(false);
			mEndPage.setEnabled(false);
					
			if (mPrintPage == SELECT_PAGE)
			{
				mStartPage.setEnabled(true);
				mEndPage.setEnabled(true);
			}
		}
	}
	
	public void keyPressed(KeyEvent e)
	{
		
	}
	
	public void keyReleased(KeyEvent e)
	{
		JTextField txtPage = (JTextField) e.getSource();
		
		String strValue = txtPage.getText().trim();
		
		// An empty field counts as 1; a value outside 1 to the page count loses its last
		// character, so with 5 pages typing "12" leaves "1".
		int value = (strValue.equals("")) ? 1 : Integer.parseInt(strValue);
				
		if (value < 1 || value > mPrintPages.size())
		{
			txtPage.setText(strValue.substring(0, strValue.length() - 1));
		}
	}

	public void keyTyped(KeyEvent e)
	{
		char c = e.getKeyChar();

		// Drops typed characters other than digits, backslash and the delete character, and drops
		// any character once the field already holds three.
		if (!(Character.isDigit(c)
				|| c == '\\'
				|| c == KeyEvent.VK_DELETE))
		{
			e.consume();
		}

		if ((e.getSource() == mStartPage && mStartPage.getText().length() >= 3)
			|| (e.getSource() == mEndPage && mEndPage.getText().length() >= 3))
		{
			e.consume();
		}
	}

	/**
	 * Prints pages from start up to end exclusive in order, showing each page and updating the
	 * shared progress display.
	 */
	class StartPrint extends Thread
	{
		int start;
		int end;
		
		public StartPrint(int start, int end)
		{
			this.start = start;
			this.end = end;
		}
		
		public void run()
		{
			AppGlobal.showProgress (AppLang.getText("Printing")+"...", "");
			for (int i = start; i < end; i++)
			{
				showPrintPage(i);
				AppGlobal.showProgress (AppLang.getText("Printing")+"...", (i + 1) + "/" + mPrintPages.size());
				// Each page gets its own print job thread, joined before moving on, so pages go
				// out one at a time.
				printJob job = new printJob(i);
				job.start();
				
				try
				{
					job.join();
				}
				catch (InterruptedException e)
				{
					
				}
				// Checks the global cancel flag after each page and stops before the next one.
				if (AppGlobal.g_bIsCancel)
				{
					return; 
				}
			}
			
			AppGlobal.hideProgress ();
		}
	}
	
	/**
	 * Prints one page by index through a new PrinterJob without a print dialog, stamping its
	 * footer as "n/total" first.
	 */
	class printJob extends Thread
	{
		int idx;
		
		public printJob(int page)
		{
			idx = page;
		}
		
		public void run()
		{    	
			PrinterJob job = PrinterJob.getPrinterJob();
			job.setJobName("OfficeServ DM");
			AppPrintPage page = (AppPrintPage) mPrintPages.get(idx);
			page.setFooterText((idx + 1) + "/" + mPrintPages.size());
			
			job.setPrintable(page);
			
			try
			{
				job.print();
			}
			catch (PrinterException e)
			{
				// A print failure is only logged, so StartPrint continues with the next page.
				e.printStackTrace();
			}
		}
	}

}
