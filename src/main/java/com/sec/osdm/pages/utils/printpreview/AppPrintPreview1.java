/*
 * Shows a modal preview of a page's table cut into print pages and prints a chosen range of them.
 * The constructor snapshots the table's column widths and row visibility, builds the controls,
 * then splits the table into column bands no wider than MAX_WIDTH_SIZE and row bands of a bounded
 * number of visible rows. Each page pairs one band of each kind as width and height lists that are
 * zero outside the band. showPrintPage applies such a pair to the page's own table, which is moved
 * into this dialog, and closeDialog restores the snapshot and hands the table back to the page.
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

@SuppressWarnings({ "unchecked","rawtypes" })
public class AppPrintPreview1 extends JDialog implements ActionListener,KeyListener
{
	// Print range modes; their values match the radio buttons' action commands "0", "1" and "2".
	private static final int ALL_PAGE = 0;
	private static final int SELECT_PAGE = 1;
	private static final int CURRENT_PAGE = 2;
	// Limit on the summed width of one page's columns, row header columns included.
	private static final int MAX_WIDTH_SIZE = 1000;
	// Lines per printed page, column header rows included; createPrintPages subtracts those rows
	// to get the data rows per page.
	private static final int MAX_ROW_COUNT = 67;
	
	private AppPage mPage = null;
	private AppTable mTable = null;
	private AppTableModel mModel = null;

	private JPanel mContentPane = new JPanel(new BorderLayout());

	// Each entry is a two-element list of column widths then row heights, ordered by row band
	// first and column band second.
	private ArrayList mPrintPages = new ArrayList();
	// Widths and heights as they were when the dialog opened, with zero meaning hidden; pages are
	// built from them and closeDialog restores them.
	private ArrayList mColWidth = new ArrayList();
	private ArrayList mRowHeight = new ArrayList();
	
	private JLabel mShowPage = new JLabel("", JLabel.CENTER);
	private JTextField mStartPage = new JTextField(3);
	private JTextField mEndPage = new JTextField(3);

	// Order is First, Prev, Next, Last, Print, Close; the layout and the disabling of the first
	// five buttons depend on these indices.
	private JButton mButtons[] = new JButton[6];
		
	private int mPrintPage = 0;
	// Zero-based index of the page on screen, or -1 when there are no pages.
	private int mCurPage = 0;
	private int mColCount = 0;
	private int mRowCount = 0;
	private String mHeaderText = "";
	
	public AppPrintPreview1(AppPage page)
	{
		mPage = page;
		mHeaderText = mPage.m_tnInfo.getTabTitle();

		// The snapshot must exist before createPrintPages, and the components must exist before it
		// fills the page fields and may disable buttons.
		initTableInfo(mPage.m_table);
		createComponents();
		createPrintPages();

		// Showing a modal dialog blocks, so it is deferred until after the constructor has
		// returned.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				openDialog();
			}
		});
	}
	
	private void initTableInfo(AppTable table)
	{
		mTable = table;
		mModel = table.getModels();

		mColCount = mModel.getColHdrColCount();
		mRowCount = mModel.getRowHdrRowCount();

		mColWidth.clear();
		for(int i=0; i<mColCount; i++)
		{
			if(mModel.isColHidden(i))
				mColWidth.add(i, 0);
			else
				mColWidth.add(i, ((AppPage)mPage).m_model.getColHdrWidth(i));
		}

		mRowHeight.clear();
		for(int i=0; i<mRowCount; i++)
		{
			if(mModel.isRowHidden(i))
				mRowHeight.add(i, 0);
			else
				mRowHeight.add(i, 22);
		}
	}

	private void createComponents()
	{
		JPanel panControl = new JPanel(new GridLayout(3,1));
		JPanel panPanel[] = new JPanel[3];
		AppLayout layout[] = new AppLayout[3];

		String[] title = {"<<", "<", ">", ">>", AppLang.getText("Print"), AppLang.getText("Close")};
		String[] command = {"First", "Prev", "Next", "Last", "Print", "Close"};

		JRadioButton optPage[] = new JRadioButton[3];
		String[] optTitle = {AppLang.getText("All"), AppLang.getText("Select Page"), AppLang.getText("Current Page")};
		String[] optCommand = {"0","1","2"};
		ButtonGroup optGroup = new ButtonGroup();

		for(int i=0; i<panPanel.length; i++)
		{
			panPanel[i] = new JPanel(new BorderLayout());
			layout[i] = new AppLayout(panPanel[i], 650, 20);
			panControl.add(panPanel[i]);
		}
		
		for(int i=0; i<optPage.length; i++)
		{
			optPage[i] = new JRadioButton(optTitle[i]);
			optPage[i].setActionCommand(optCommand[i]);
			optPage[i].addActionListener(this);
			optGroup.add(optPage[i]);
			optPage[i].setMargin(new Insets(1,20,1,1));
		}
		optPage[0].setSelected(true);

		for(int i=0; i<mButtons.length; i++)
		{
			mButtons[i] = new JButton(title[i]);
			mButtons[i].setActionCommand(command[i]);
			mButtons[i].addActionListener(this);
			mButtons[i].setMargin(new Insets(4,4,4,4));
			mButtons[i].setPreferredSize(new Dimension(40,20));
			if(i>3) mButtons[i].setPreferredSize(new Dimension(80,20));
		}

		layout[0].addComponent(optPage[0], 20, 5, 80, 20);

		layout[1].addComponent(optPage[1], 20, 5, 120, 20);
		mStartPage.addKeyListener(this);
		mStartPage.setEnabled(false);
		layout[1].addComponent(mStartPage, 145, 5, 40, 20);
		layout[1].addComponent(new JLabel("~", JLabel.CENTER), 190, 5, 30, 20);
		mEndPage.addKeyListener(this);
		mEndPage.setEnabled(false);
		layout[1].addComponent(mEndPage, 225, 5, 40, 20);
		
		layout[2].addComponent(optPage[2], 20, 5, 120, 20);
		layout[2].addComponent(mButtons[0], 145, 5, 40, 20);
		layout[2].addComponent(mButtons[1], 190, 5, 40, 20);
		layout[2].addComponent(mShowPage, 230, 5, 100, 20);
		layout[2].addComponent(mButtons[2], 330, 5, 40, 20);
		layout[2].addComponent(mButtons[3], 375, 5, 40, 20);
		layout[2].addComponent(mButtons[4], 460, 5, 80, 20);
		layout[2].addComponent(mButtons[5], 550, 5, 80, 20);

		panControl.setPreferredSize(new Dimension(getWidth(), 80));
		add(panControl, BorderLayout.NORTH);
		add(mContentPane, BorderLayout.CENTER);

	}

	private void createPrintPages()
	{
		ArrayList rowList = new ArrayList();
		ArrayList colList = new ArrayList();

		ArrayList widthInfo = new ArrayList();
		ArrayList heightInfo = new ArrayList();

		// For example, 3 column header rows leave 64 data rows per page.
		int maxRowCount = MAX_ROW_COUNT - ((AppPage)mPage).m_model.getColHdrRowCount();
		int fixedWidth = 0;
		int totalWidth = 0;
		int totalRow = 0;

		// Row header columns appear on every page, so their width counts against each column band.
		for(int i=0; i<mModel.getRowHdrColCount(); i++)
		{
			fixedWidth += mModel.getRowHdrWidth(i);
		}

		totalWidth = fixedWidth;
		// widthInfo holds the first column index of each band, and its last entry is the exclusive
		// end of the final band.
		widthInfo.add(0);

		// column boundaries of each page, so that no page is wider than MAX_WIDTH_SIZE
		for(int i=0; i<mColWidth.size(); i++)
		{
			if(!mModel.isColHidden(i)) 
			{
				totalWidth += (Integer)mColWidth.get(i);
				// For example, with fixed 200 and columns 300, 300, 300, the totals run 500, 800,
				// then 1100, so a band starts at column 2 and the total restarts at 500; bands are
				// [0,2) and [2,3).
				if(totalWidth > MAX_WIDTH_SIZE) 
				{
					widthInfo.add(i);
					totalWidth = fixedWidth + (Integer)mColWidth.get(i);
				}
			}

			// If no visible column adds width, no closing boundary is added, so there are no
			// column bands and no pages.
			if( i == mColWidth.size()-1 && totalWidth > fixedWidth) 
				widthInfo.add(mColWidth.size());
		}
		 
		for(int i=0; i < widthInfo.size()-1; i++)
		{
		    // Each band gets its own copy, so zeroing columns outside it leaves mColWidth
		    // unchanged.
		    ArrayList colWidth = (ArrayList)mColWidth.clone();
		   
		    for(int j=0; j < colWidth.size(); j++)
		    {
		    	if(j < ((Integer)(widthInfo.get(i))).intValue() || j >= ((Integer)(widthInfo.get(i+1))).intValue())
		    		colWidth.set(j, 0);
		    }
		   
		    colList.add(colWidth);
		}

		heightInfo.add(0);

		// row boundaries of each page, at most maxRowCount visible rows per page
		for(int i=0; i<mRowHeight.size(); i++)
		{
			if(!mModel.isRowHidden(i)) 
			{
				totalRow++;
				// The row that overflows the count starts the next page and is counted there as
				// its first row.
				if( totalRow > maxRowCount) 
				{
					// For example, with 64 rows per page and 130 visible rows, the boundaries are
					// 0, 64, 128, 130, which gives three row bands.
					heightInfo.add(i);
					totalRow = 1;
				}
			}

			if( i == mRowHeight.size()-1 && totalRow > 0) heightInfo.add(mRowHeight.size());
		}

		for(int i=0; i < heightInfo.size()-1; i++)
		{
		   ArrayList rowHeight = (ArrayList)mRowHeight.clone(); 

		   for(int j=0; j < rowHeight.size(); j++)
		   {
			   if(j < ((Integer)(heightInfo.get(i))).intValue() || j >= ((Integer)(heightInfo.get(i+1))).intValue())
					rowHeight.set(j, 0);
		   }

		   rowList.add(rowHeight);
		}

		mPrintPages.clear();
	 	// Every row band is combined with every column band; 3 row bands and 2 column bands give 6
	 	// pages, where page 2 is the right-hand part of the first rows.
	 	for(int i=0; i<rowList.size(); i++)
	 	{
			for(int j=0; j<colList.size(); j++)
			{
				ArrayList page = new ArrayList();

				page.add(colList.get(j));
				page.add(rowList.get(i));

				mPrintPages.add(page);
			}
		}

	 	if(mPrintPages != null && mPrintPages.size() > 0)
	 	{
		 	mStartPage.setText("1");
		 	mEndPage.setText(mPrintPages.size()+"");
	
		 	showPrintPage(0);

	 	}
	 	else
	 	{
		 	mStartPage.setText("0");
		 	mEndPage.setText("0");
		 	mCurPage = -1;

			// Leaves only Close usable when there is nothing to show or print.
			for(int i=0; i<5; i++) mButtons[i].setEnabled(false);
	 	}
	}
	
	private void showPrintPage(int page)
	{
		// The caller must pass a valid index; the navigation clamping and the range checks in the
		// text fields keep it in range.
		ArrayList pageInfo = (ArrayList)mPrintPages.get(page);
		ArrayList colWidth = (ArrayList)pageInfo.get(0);
		ArrayList rowHeight = (ArrayList)pageInfo.get(1);

		try { mContentPane.remove(mTable); } catch(Exception ex){}

		for(int i=0; i<colWidth.size(); i++)
		{
			// Zero covers both columns hidden originally and columns outside this page's band.
			if(((Integer)colWidth.get(i)).intValue() == 0)
				mTable.setColHidden(i);
			else
				mTable.setColWidth(i, (Integer)colWidth.get(i));
		}

		for(int i=0; i<rowHeight.size(); i++)
		{
			if(((Integer)rowHeight.get(i)).intValue() == 0)
				mTable.setRowHidden(i);
			else
				mTable.setRowHeight(i, 22);	
		}

		mTable.repaint();
		
		mContentPane.add(mTable, BorderLayout.CENTER);

		// Displayed as one-based, such as "2 / 6".
		mShowPage.setText((page+1) + " / " + mPrintPages.size());
	}

	private void startPrint() 
	{
		int start = 1;
		int end = 1;

		try
		{
			// start and end are one-based and inclusive; the loop below converts them to
			// zero-based indices.
			if(mPrintPage == ALL_PAGE)
			{
				start = 1;
				end = mPrintPages.size();
			}
			else if(mPrintPage == CURRENT_PAGE)
			{
				start = mCurPage+1;
				end = mCurPage+1;
			}
			else
			{
				// An empty range field cancels printing without any message.
				if(mStartPage.getText().trim().equals("") || mEndPage.getText().trim().equals("")) return;
				
				start = Integer.parseInt(mStartPage.getText().trim());
				end = Integer.parseInt(mEndPage.getText().trim());

				// A reversed range such as 5 ~ 2 is printed as 2 to 5.
				if(start > end) 
				{
					int temp = start;
					start = end;
					end = temp;
				}
			}
			
			PrinterJob job = PrinterJob.getPrinterJob();

			for(int i = start-1; i < end; i++) 
	    	{
				// The table is reshaped to each page before its Printable is made; afterwards the
				// table shows the last printed page, while mCurPage and the label keep their
				// earlier values.
				showPrintPage(i);
				
				// Each page is a separate print call on one job, with the tab title as header and
				// "page/total" as its label.
				job.setPrintable(new AppPrintPage(mTable, mHeaderText, i+1 + "/" + mPrintPages.size()));
				job.print();
 	    	}
		}
		catch (PrinterException e) { e.printStackTrace(); }
	}
	
	private void openDialog()
	{
		setTitle(mPage.m_tnInfo.getTabTitle());
		setModal(true);
		setIconImage(AppImages.Img_Logo);
		// The window's close button goes through closeDialog so that the table is restored before
		// the dialog is disposed.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				closeDialog();
			}
		});
		setSize(690, 750);
		setResizable(false);
		setLocation(AppGlobal.getCenterPoint(getSize().width, getSize().height));
		setVisible(true);
	}
	
	private void closeDialog()
	{
		// Reapplies the snapshot, because showPrintPage has hidden the columns and rows outside
		// the page on screen.
		for(int i=0; i<mColWidth.size(); i++)
		{
			if(((Integer)mColWidth.get(i)).intValue() == 0)
				mTable.setColHidden(i);
			else
				mTable.setColWidth(i, (Integer)mColWidth.get(i));
		}

		for(int i=0; i<mRowHeight.size(); i++)
		{
			if(((Integer)mRowHeight.get(i)).intValue() == 0)
				mTable.setRowHidden(i);
			else
				mTable.setRowHeight(i, (Integer)mRowHeight.get(i));
		}

		mTable.repaint();
		// Puts the table back in the page, since adding it to the preview had taken it out of the
		// page.
		mPage.m_contentPane.add(mTable, BorderLayout.CENTER);

		dispose();
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		String command = ae.getActionCommand().trim();

		if(command.equals("Print"))	
		{
			startPrint();
		}
		else if(command.equals("Close"))	
		{
			closeDialog();
		}
		else if(command.equals("First") || command.equals("Prev") || command.equals("Next") || command.equals("Last") )
		{
			if(command.equals("First"))	
			{
				mCurPage = 0;
			}
			else if(command.equals("Prev"))	
			{
				mCurPage--;
				// Clamped at the first page; Next clamps at the last in the same way.
				mCurPage = mCurPage < 0 ? 0 : mCurPage;
			}
			else if(command.equals("Next"))	
			{
				mCurPage++;
				mCurPage = mCurPage > mPrintPages.size()-1 ? mPrintPages.size()-1 : mCurPage;
			}
			else if(command.equals("Last"))	
			{
				mCurPage = mPrintPages.size()-1;				
			}
			
			showPrintPage(mCurPage);			
		}
		else
		{
			// Radio button commands parse straight into ALL_PAGE, SELECT_PAGE or CURRENT_PAGE, and
			// the range fields are enabled only for SELECT_PAGE.
			mPrintPage = Integer.parseInt(command);
			mStartPage.setEnabled(false);
			mEndPage.setEnabled(false);

			if(mPrintPage == SELECT_PAGE) 
			{
				mStartPage.setEnabled(true);
				mEndPage.setEnabled(true);
			}
		}
	}

	public void keyPressed(KeyEvent e) { }
	public void keyReleased(KeyEvent e) 
	{
		JTextField txtPage = (JTextField)e.getSource();
		String strValue = txtPage.getText().trim();
		// An empty field counts as 1, so clearing it is allowed.
		int value = strValue.equals("") ? 1 : Integer.parseInt(strValue);

		// An out-of-range value drops its last character; for example, with 12 pages, typing "13"
		// leaves "1".
		if( value < 1 || value > mPrintPages.size()) txtPage.setText(strValue.substring(0,strValue.length()-1));
	}
	
	public void keyTyped(KeyEvent e) 
	{
		char c = e.getKeyChar();
		// Only digits, backslash and the delete character get through; every other typed key is
		// consumed.
		if (!(Character.isDigit(c) || c == '\\' || c == KeyEvent.VK_DELETE)) e.consume();
		
		// Caps each field at three characters, which matches the three-column text fields.
		if(e.getSource() == mStartPage && mStartPage.getText().length() >=3 ||
		   e.getSource() == mEndPage && mEndPage.getText().length() >=3) e.consume();
	}
}
