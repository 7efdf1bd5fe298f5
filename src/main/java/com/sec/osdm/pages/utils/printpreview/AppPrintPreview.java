/*
 * Builds and shows a modal preview dialog that cuts each printable table of a page into page-sized
 * AppTable pieces, and prints a chosen range of them. For each table, initTableInfo loads the
 * per-table width and height lists and the model, then createPrintPages splits the columns by
 * width and the rows by count. It appends one AppPrintPage for each row block and column block to
 * the shared mPrintPages, so page numbers run on across tables. The navigation buttons move
 * mCurPage, and the radio buttons set mPrintPage. Print starts a StartPrint thread that runs one
 * printJob thread per page and waits on each in turn. openDialog comes last because a modal
 * setVisible blocks the constructor until the dialog closes.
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
import javax.swing.SwingConstants;

public class AppPrintPreview extends JDialog implements ActionListener, KeyListener {
	// define
	private static final int ALL_PAGE = 0;
	private static final int SELECT_PAGE = 1;
	private static final int CURRENT_PAGE = 2;
	/**
	 * Rows per printed page, counting the column header rows, which createPrintPages subtracts.
	 */
	private static final int MAX_ROW_COUNT = 67;
	
	/**
	 * Width budget per page in model width units, including the row header; setOtherTableSize
	 * lowers it.
	 */
	private int MAX_WIDTH_SIZE = 1000;
	// parent page
	private AppPage mPage = null;
	private AppTableModel mModel = null;
	private JPanel mContentPane = new JPanel(new BorderLayout());
	
	// print page
	private ArrayList mPrintPages = new ArrayList();
	/**
	 * Per-table lists rebuilt by initTableInfo, where 0 marks a hidden column or row.
	 */
	private ArrayList mColWidth = new ArrayList();
	private ArrayList mRowHeight = new ArrayList();
	private JLabel mShowPage = new JLabel("", SwingConstants.CENTER);
	private JTextField mStartPage = new JTextField(3);
	private JTextField mEndPage = new JTextField(3);
	private JButton[] mButtons = new JButton[6];
	/**
	 * Selected radio option: ALL_PAGE, SELECT_PAGE or CURRENT_PAGE.
	 */
	private int mPrintPage = 0;
	/**
	 * Index into mPrintPages of the page on screen; it is -1 when there are no pages.
	 */
	private int mCurPage = 0;
	private int mColCount = 0;
	private int mRowCount = 0;
	
	private String mHeaderText = "";
	private ArrayList mPrintTable = null;

	//----------------------------------------------------------------------------------------
	// Constructor
	public AppPrintPreview(AppPage parent_page) {
		mPage = parent_page;
		mHeaderText = mPage.m_tnInfo.getTabTitle();

		AppGlobal.g_dialogList.add(this);
		
		// The list is edited in place below: the default table is moved to the front, or dropped
		// when its printing is disabled. Example: [A, B] with m_table B becomes [B, A].
		mPrintTable = mPage.getPrintableComponent();
		// add default print table in component
		if (mPrintTable.size() > 0 &&  parent_page.m_table != null) {
			if (mPrintTable.get(0) != parent_page.m_table) {
				mPrintTable.remove(parent_page.m_table);
				mPrintTable.add(0, parent_page.m_table);
			}
			if (!parent_page.getDefPrintTableEnable()) {
				mPrintTable.remove(parent_page.m_table);
			}
		}
		
		// create components
		createComponents();
		
		// createPrintPages reads mModel, mColWidth and mRowHeight, so initTableInfo must run first
		// for each table.
		for (int i=0; i < mPrintTable.size(); i++) {
			// init table info
			initTableInfo((AppTable)mPrintTable.get(i));
			// create print pages
			createPrintPages();
		}
		// open dialog
		openDialog();
	}

	/**
	 * Hidden columns get width 0. Visible rows get a fixed height of 22 whatever the model holds,
	 * so only row counts matter when splitting pages.
	 */
	private void initTableInfo(AppTable table) {
		mModel = table.getModels();
		mColCount = mModel.getColHdrColCount();
		mRowCount = mModel.getRowHdrRowCount();
		mColWidth.clear();
		for (int i=0; i < mColCount; i++) {
			if (mModel.isColHidden(i))
				mColWidth.add(i, 0);
			else 
				mColWidth.add(i, mModel.getColHdrWidth(i)); 
				
		}
		mRowHeight.clear();
		for (int i=0; i < mRowCount; i++) {
			if (mModel.isRowHidden(i))
				mRowHeight.add(i, 0);
			else 
				mRowHeight.add(i, 22); 
		}
	}
	
	//----------------------------------------------------------------------------------------
	// Create components
	private void createComponents() {
		JPanel pan_control = new JPanel(new GridLayout(3,1));
		JPanel[] pan_panel = new JPanel[3];
		AppLayout[] layout = new AppLayout[3];
		String[] title = {"<<", "<", ">", ">>", AppLang.getText("Print"), AppLang.getText("Close")};
		String[] command = {"First", "Prev", "Next", "Last", "Print", "Close"};
		JRadioButton[] opt_page = new JRadioButton[3];
		String[] opt_title = {AppLang.getText("All"), AppLang.getText("Select Page"), AppLang.getText("Current Page")};
		// These commands are parsed into mPrintPage by actionPerformed and match the ALL_PAGE,
		// SELECT_PAGE and CURRENT_PAGE values.
		String[] opt_command = {"0", "1", "2"};
		ButtonGroup opt_group = new ButtonGroup();
		
		// panel
		for (int i=0; i < pan_panel.length; i++) {
			pan_panel[i] = new JPanel(new BorderLayout());
			layout[i] = new AppLayout(pan_panel[i], 650, 20);
			pan_control.add(pan_panel[i]);
		}
		
		// page option
		for (int i=0; i < opt_page.length; i++) {
			opt_page[i] = new JRadioButton(opt_title[i]);
			opt_page[i].setActionCommand(opt_command[i]);
			opt_page[i].addActionListener(this);
			opt_group.add(opt_page[i]);
			opt_page[i].setMargin(new Insets(1,20,1,1));
		}
		opt_page[ALL_PAGE].setSelected(true);
		
		// page button
		for (int i=0; i < mButtons.length; i++) {
			mButtons[i] = new JButton(title[i]);
			mButtons[i].setActionCommand(command[i]);
			mButtons[i].addActionListener(this);
			mButtons[i].setMargin(new Insets(4,4,4,4));
			mButtons[i].setPreferredSize(new Dimension(40, 20));
			// Buttons 4 and 5 (Print and Close) get the wider size.
			if (i > 3) 
				mButtons[i].setPreferredSize(new Dimension(80, 20));
		}

		// add components
		layout[0].addComponent(opt_page[ALL_PAGE], 20, 5, 80, 20);
		
		layout[1].addComponent(opt_page[SELECT_PAGE], 20, 5, 120, 20);
		mStartPage.addKeyListener(this);
		// The range fields are enabled only while Select Page is chosen.
		mStartPage.setEnabled(false);
		layout[1].addComponent(mStartPage, 145, 5, 40, 20);
		layout[1].addComponent(new JLabel("~", SwingConstants.CENTER), 190, 5, 30, 20);
		mEndPage.addKeyListener(this);
		mEndPage.setEnabled(false);
		layout[1].addComponent(mEndPage, 225, 5, 40, 20);

		layout[2].addComponent(opt_page[CURRENT_PAGE], 20, 5, 120, 20);
		layout[2].addComponent(mButtons[0], 145, 5, 40, 20);
		layout[2].addComponent(mButtons[1], 190, 5, 40, 20);
		layout[2].addComponent(mShowPage, 230, 5, 100, 20);
		layout[2].addComponent(mButtons[2], 330, 5, 40, 20);
		layout[2].addComponent(mButtons[3], 375, 5, 40, 20);

		layout[2].addComponent(mButtons[4], 490, 5, 80, 20);
		layout[2].addComponent(mButtons[5], 585, 5, 80, 20);
		
		// BorderLayout.NORTH uses only the preferred height, so the width read here does not
		// matter.
		pan_control.setPreferredSize(new Dimension(this.getWidth(), 80));
		
		// add panel
		add(pan_control, BorderLayout.NORTH);
		add(mContentPane, BorderLayout.CENTER);
	}
	
	private void createPrintPages() {
		ArrayList row_list = new ArrayList();
		ArrayList col_list = new ArrayList();
		ArrayList width_info = new ArrayList();
		ArrayList height_info = new ArrayList();
		// Example: with 2 column header rows, each page holds 65 data rows.
		int max_row_count=MAX_ROW_COUNT - mModel.getColHdrRowCount();
		int fixed_size=0, col_size=0, row_cnt=0;

		// row header size
		for (int i=0; i < mModel.getRowHdrColCount(); i++) 
			fixed_size += mModel.getRowHdrWidth(i);
		
		// init column size 
		col_size = fixed_size;
		// width_info collects column block boundaries. Example: a row header of 100, a limit of
		// 1000 and widths [300,400,400,200] give running sums 400 and 800, then 1200, which
		// overflows, so 2 is added and the sum restarts at 100+400=500. Adding 200 gives 700, and
		// the last column adds 4, giving [0,2,4] and blocks [0,2) and [2,4).
		width_info.add(0);
		setOtherTableSize(((AppPage)mPage).m_pageInfo.getMsgId());

		for (int i=0; i < mColWidth.size(); i++) {
			// col sum 
			if (!mModel.isColHidden(i)) {
				col_size += ((Integer)mColWidth.get(i)).intValue();
				// The overflowing column starts the next block, so a column wider than the limit
				// still gets a block of its own.
				if (col_size > MAX_WIDTH_SIZE) {
					width_info.add(i);
					col_size = fixed_size // row header size
						+ ((Integer)mColWidth.get(i)).intValue();
				}
			}
			// last record size add.
			if (i == mColWidth.size()-1 && col_size > fixed_size) 
				width_info.add(mColWidth.size());
		}
		
		// create width list info
		for (int i=0; i < width_info.size()-1; i++) {
			// Each block is a copy of the full width list with the columns outside [start, end)
			// set to 0, which createPrintTable turns into hidden columns.
			ArrayList col_width = (ArrayList)mColWidth.clone();
			for (int j=0; j < col_width.size(); j++) {
				if (j < ((Integer)width_info.get(i)).intValue() || j >= ((Integer)width_info.get(i+1)).intValue()) 
					col_width.set(j, 0);
			}
			col_list.add(col_width);
		}
		
		// get row info
		height_info.add(0);
		for (int i=0; i < mRowHeight.size(); i++) {
			if (!mModel.isRowHidden(i)) {
				// row sum 
				if (++row_cnt > max_row_count) {
					height_info.add(i);
					row_cnt = 1;
				}
			}
			// last record size add.
			if (i == mRowHeight.size()-1 && row_cnt > 0) 
				height_info.add(mRowHeight.size());
		}
		
		// create height list info
		for (int i=0; i < height_info.size()-1; i++) {
			ArrayList row_height = (ArrayList)mRowHeight.clone();
			for (int j=0; j < row_height.size(); j++) {
				if (j < ((Integer)height_info.get(i)).intValue() || j >= ((Integer)height_info.get(i+1)).intValue()) 
					row_height.set(j, 0);
			}
			row_list.add(row_height);
		}
		
		// create print pages
		for (int i=0; i < row_list.size(); i++) {
			for (int j=0; j < col_list.size(); j++) {
				AppTable table = createPrintTable((ArrayList)col_list.get(j), (ArrayList)row_list.get(i));
				mPrintPages.add(new AppPrintPage(table, mHeaderText, ""));
			}
		}
		// After each table, the range fields are reset to 1 through the running total, and the
		// first page is shown.
		if (mPrintPages != null && mPrintPages.size() > 0) { 
			mStartPage.setText("1");
			mEndPage.setText(mPrintPages.size() + "");
			// show first page
			showPrintPage(0);
		}
		else {
			mStartPage.setText("0");
			mEndPage.setText("0");
			this.mCurPage = -1;
			// set disable button
			for (int i=0; i < 5; i++) 
				mButtons[i].setEnabled(false);
		}
	}
	
	private void setOtherTableSize(String msg_id) {
		// The width limit shrinks by 50 or 250 only for these two message ids; msg_id must be
		// non-null.
		if (msg_id.equals("4301")) {
			MAX_WIDTH_SIZE -= 50;
		}
		else if (msg_id.equals("4901")) {
			MAX_WIDTH_SIZE -= 250;
		}
	}
	
	private AppTable createPrintTable(ArrayList col_width, ArrayList row_height) {
		// Every page table shares the current mModel and differs only in which columns and rows
		// are hidden.
		AppTable table = new AppTable(mModel, 2);
		for (int i=0; i < col_width.size(); i++) {
			if (((Integer)col_width.get(i)).intValue() == 0)
				table.setColHidden(i);
			else
				table.setColWidth(i, (Integer)col_width.get(i));
		}
		for (int i=0; i < row_height.size(); i++) {
			if (((Integer)row_height.get(i)).intValue() == 0)
				table.setRowHidden(i);
			else
				table.setRowHeight(i, 22);
		}
		return table;		
	}
	
	// redraw print page
	private void showPrintPage(int idx) {
		// The content is swapped after layout, so revalidate and repaint are needed to show the
		// new table; the label reads, for example, "3 / 6".
		this.mContentPane.removeAll();
		this.mContentPane.add(((AppPrintPage)mPrintPages.get(idx)).getTable(), BorderLayout.CENTER);
		this.mContentPane.revalidate();
		this.mContentPane.repaint();
		this.mShowPage.setText((idx+1)+" / "+mPrintPages.size());
	}
	
	private void startPrint() {
		// start and end are 1-based and inclusive here. They are passed as start-1 and end, which
		// StartPrint uses as a 0-based range that excludes end.
		int start = 1;
		int end = 1;
		
		if (mPrintPage == ALL_PAGE) 
			end = mPrintPages.size();
		else if (mPrintPage == CURRENT_PAGE) 
			start = end = mCurPage + 1;
		else {
			// If either range field is blank, nothing is printed.
			if (mStartPage.getText().trim().equals("") || mEndPage.getText().trim().equals("")) 
				return;
			start = Integer.parseInt(mStartPage.getText().trim());
			end = Integer.parseInt(mEndPage.getText().trim());
			// Swaps without a temporary. Example: start 5 and end 2 give end 7, start 2 and then
			// end 5.
			if (start > end) {
				end += start;
				start = end - start;
				end -= start;
			}
		}
		// print start
		new StartPrint(start-1, end).start();
	}
	
	//----------------------------------------------------------------------------------------
	// print pages thread
	class StartPrint extends Thread {
		int start= 0;
		int end = 0;
		public StartPrint(int start, int end) {
			this.start = start;
			this.end = end;
		}
		
		public void run() {
			// show progress
			AppGlobal.showProgress(AppLang.getText("Printing")+"...", "");
			// print page progress
			for (int i=start; i < end; i++) {
				// set print page
				showPrintPage(i);
				AppGlobal.showProgress(AppLang.getText("Printing")+"...", (i+1)+"/"+mPrintPages.size());
				// print job
				printJob job = new printJob(i);
				job.start();
				try {
					job.join();
				}
				catch (InterruptedException e) {
				}
				// The cancel flag is checked after each page, so printing stops before the next
				// one.
				if (AppGlobal.g_bIsCancel)
					return;
			}
			// hide progress 
			AppGlobal.hideProgress();
		}
	}
	
	//----------------------------------------------------------------------------------------
	// print job 
	class printJob extends Thread {
		int idx = 0;
		public printJob(int idx) {
			this.idx = idx;
		}
		
		public void run() {
			// create printer job
			PrinterJob job = PrinterJob.getPrinterJob();
			job.setJobName("OfficeServ DM");
			AppPrintPage page = (AppPrintPage)mPrintPages.get(idx);
			// Replaces the empty footer set at creation with "n/total", for example "2/6".
			page.setFooterText((idx+1)+"/"+mPrintPages.size());
			job.setPrintable(page);
			try {
				// No print dialog is shown here, so the job goes to the default printer service.
				job.print();
			}
			catch (PrinterException e) {
				e.printStackTrace();
			}
		}
	}

	//----------------------------------------------------------------------------------------
	// Open Dialog
	private void openDialog() {
		this.setTitle(mPage.m_tnInfo.getTabTitle());
		this.setModal(true);
		this.setIconImage(AppImages.Img_Logo);
		// With DO_NOTHING_ON_CLOSE the window closes only through this listener, which disposes
		// the dialog and pops the last entry of g_dialogList.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();
				if (AppGlobal.g_dialogList.size() > 0)
					AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size()-1);
			}
		});
		
		this.setSize(690, 776);
		this.setResizable(false);
		this.setLocation(AppGlobal.getCenterPoint(this.getSize().width, this.getSize().height));
		// The dialog is modal, so this call blocks until the dialog is closed.
		this.setVisible(true);
	}

	//----------------------------------------------------------------------------------------
	// Close Dialog
	private void closeDialog() {
		this.dispose();
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		String command = ae.getActionCommand().trim();

		if (command.equals("Print")) {
			startPrint();
		}
		else if (command.equals("Close")) {
			closeDialog();
		}
		else if (command.equals("First") || command.equals("Prev") || command.equals("Next") || command.equals("Last")) {
			if (command.equals("First")) this.mCurPage = 0;
			else if (command.equals("Prev")) {
				this.mCurPage -= 1;
				// Prev and Next are clamped to [0, size-1]. Example: with 6 pages on index 5, Next
				// goes to 6 and is clamped back to 5.
				this.mCurPage = this.mCurPage < 0 ? 0 : mCurPage;
			}
			else if (command.equals("Next")) {
				this.mCurPage += 1;
				this.mCurPage = this.mCurPage > this.mPrintPages.size()-1 ? this.mPrintPages.size()-1 : mCurPage;
			}
			else if (command.equals("Last")) 
				this.mCurPage = this.mPrintPages.size()-1;
			// show page
			showPrintPage(mCurPage);
		}
		else {
			// Any other command comes from a radio button and is the string "0", "1" or "2".
			this.mPrintPage = Integer.parseInt(command);
			mStartPage.setEnabled(false);
			mEndPage.setEnabled(false);
			if (mPrintPage == SELECT_PAGE) {
				mStartPage.setEnabled(true);
				mEndPage.setEnabled(true);
			}
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
		JTextField txtPage = (JTextField)e.getSource();
		String strValue = txtPage.getText().trim();
		
		// An empty field counts as 1 and is left alone. Otherwise a value outside 1 to the page
		// total loses its last character. With 6 pages, typing "12" leaves "1".
		int value = strValue.equals("") ? 1 : Integer.parseInt(strValue); 
		if (value < 1 || value > mPrintPages.size()) 
			txtPage.setText(strValue.substring(0, strValue.length()-1));
	}

	@Override
	public void keyTyped(KeyEvent e) {
		char c = e.getKeyChar();
		// Typed characters other than digits are dropped, except those two key codes; once a range
		// field holds 3 characters, any further typed characters are dropped.
		if (!Character.isDigit(c) && c != KeyEvent.VK_BACK_SLASH && c != KeyEvent.VK_DELETE) 
		    e.consume();
		if (e.getSource() == mStartPage && mStartPage.getText().length() >= 3 
				|| e.getSource() == mEndPage && mEndPage.getText().length() >= 3) 
			e.consume();
	}
}
