/*
 * Builds a modal print-preview dialog for a page's table that cuts the table into printer-sized
 * pages and prints all of them, a typed range of them or the one on show. The constructor first
 * reads column widths and row visibility. It then lays out the controls and splits the columns
 * into width slices of about 1000 units, row header included, and the visible rows into bands of
 * 67 lines minus the column-header rows. Every row band is paired with every column slice, and
 * each pair gets its own table over a serialized copy of the model, with the cells outside the
 * pair hidden. The navigation buttons swap which table is shown, and printing shows and prints
 * each page of the chosen range in turn.
 */
package com.sec.osdm.pages.utils.printpreview;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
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
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class AppPrintPreview2 extends JDialog implements ActionListener, KeyListener {
	private static final int				ALL_PAGE = 0;							// 전체 인쇄 시퀀스
	private static final int				SELECT_PAGE = 1;						// 선택 인쇄 시퀀스
	private static final int				CURRENT_PAGE = 2;						// 현재 인쇄 시퀀스
	private static final int				MAX_WIDTH_SIZE = 1000;					// 최대 팩셀 사이즈(가로)
	private static final int				MAX_ROW_COUNT = 67;						// 최대 인쇄 가능 라인 수(세로)	
	private AppPage							mPage = null;							// 환경설정별 Page 객체
	private AppTableModel					mModel = null;							// 테이블 모델 정보
	private JPanel							mContentPane = new JPanel(new BorderLayout());
																					// 미리보기 테이블을 표시하기 위한 기본 페널
	private ArrayList						mPrintPages = new ArrayList();			// 실제 인쇄할 페이지 정보 저장 [페이지 수][열정보][행정보]
	/**
	 * Indexed by model column; a hidden column is stored as width 0, so it never adds to a page's
	 * width.
	 */
	private ArrayList						mColWidth = new ArrayList();			// 헤더를 제외한 팩셀 정보
	/**
	 * Indexed by model row; a hidden row holds 0 and a visible row holds the fixed height 22.
	 */
	private ArrayList						mRowHeight = new ArrayList();			// 헤더를 제유한 행 정보
	private JLabel							mShowPage = new JLabel("", JLabel.CENTER);
																					// 현재/전체 페이지를 표시하기 위한 레이블
	private JTextField						mStartPage = new JTextField(3);			// 선택페이지 중 시작 페이지
	private JTextField						mEndPage = new JTextField(3);			// 선택 페이지 중 종료 페이지
	private JButton[]						mButtons = new JButton[6];				// 각종 버튼 정보 객체 (First, Prev, Next, Last, Print, Close)
	/**
	 * Holds ALL_PAGE, SELECT_PAGE or CURRENT_PAGE, parsed from the radio button's action command;
	 * it starts at ALL_PAGE to match the radio button selected at start.
	 */
	private int								mPrintPage = 0;							// 선택된 Print  Type (전체, 선택, 현재 페이지)
	/**
	 * Zero-based index into mPrintPages; it is set to -1 when the table yields no pages.
	 */
	private int								mCurPage = 0;							// 현재 출력 페이지
	private int								mColCount = 0;							// 출력 페이지 Column 수
	private int								mRowCount = 0;							// 출력 페이지 Row 수
	private String							mHeaderText = "";						// 출력 페이지 상단에 표시될 Text
	/**
	 * One table per entry of mPrintPages, at the same index, so hiding cells for one page never
	 * touches another page's table.
	 */
	private AppTable[]						printTable = null;						// 실제 출력이 이루어지는 테이블
	
	/**
	 * The order of calls matters. The width and height lists must exist before createPrintPages
	 * reads them, and the fields and content panel must exist before createPrintPages fills them.
	 * openDialog goes last because a modal setVisible blocks until the dialog is disposed.
	 */
	public AppPrintPreview2(AppPage page) {
		mPage = page;
		mHeaderText = mPage.m_tnInfo.getTabTitle();
		initTableInfo(mPage.m_table);
		createComponents();
		createPrintPages();
		openDialog();
	}
	
	private void initTableInfo(AppTable table) {
		// 테이블 열/행정보 정보 얻기
		mModel = table.getModels();
		mColCount = mModel.getColHdrColCount();
		mRowCount = mModel.getRowHdrRowCount();
		// 열 헤더를 제외한 (각 열 정보의 폭) 정보 설정
		mColWidth.clear();
		for(int i = 0; i < mColCount; i++) {
			if(mModel.isColHidden(i)) {
				mColWidth.add(i, 0);
			} else {
				// Widths come from the page's own model rather than from the model taken from the
				// table.
				mColWidth.add(i, ((AppPage)mPage).m_model.getColHdrWidth(i));
			}
		}		
		// 행 헤더를 제외한 (각 행 정보의 높이) 정보 설정
		mRowHeight.clear();
		for(int i = 0; i < mRowCount; i++) {
			if(mModel.isRowHidden(i)) {
				mRowHeight.add(i, 0);
			} else {
				mRowHeight.add(i, 22);						
			}
		}
	}
		
	private void createComponents() {
		// Three stacked rows hold the "All" option, the "Select Page" option with its range
		// fields, and the "Current Page" option with the navigation and the Print and Close
		// buttons.
		JPanel panControl = new JPanel(new GridLayout(3, 1));											// 선택 정보를 표기하기 위한 콘트롤 페널
		JPanel panPanel[] = new JPanel[3];																// 전체/선택/현재 정보를 표시하기 위한 페널
		AppLayout layout[] = new AppLayout[3];															// Layout Manager
		String title[] = { "<<", "<", ">", ">>", AppLang.getText("Print"), AppLang.getText("Close") };	// 버튼별 이름 설정
		String command[] = { "First", "Prev", "Next", "Last", "Print", "Close" };						// 버튼별 커맨드 설정

		JRadioButton optPage[] = new JRadioButton[3];													// 출력 페이지 선택 라디어버튼 (전체/선택/현재페이지)
		String optTitle[] = { AppLang.getText("All"), AppLang.getText("Select Page"), AppLang.getText("Current Page")};
																										// 전체/선택/현재 이름
		String optCommand[] = { "0", "1", "2" };														// 전체/선택/현재 커맨드
		ButtonGroup optGroup = new ButtonGroup();
		
		for(int i = 0; i < panPanel.length; i++) {
			panPanel[i] = new JPanel(new BorderLayout());
			layout[i] = new AppLayout(panPanel[i], 650, 20);
			panControl.add(panPanel[i]);
		}
		
		for(int i = 0; i < optPage.length; i++) {
			optPage[i] = new JRadioButton(optTitle[i]);
			optPage[i].setActionCommand(optCommand[i]);
			optPage[i].addActionListener(this);
			optGroup.add(optPage[i]);
			optPage[i].setMargin(new Insets(1, 20, 1, 1));
		}
		optPage[0].setSelected(true);
		
		for(int i = 0; i < mButtons.length; i++) {
			mButtons[i] = new JButton(title[i]);
			mButtons[i].setActionCommand(command[i]);
			mButtons[i].addActionListener(this);
			mButtons[i].setMargin(new Insets(4, 4, 4, 4));
			mButtons[i].setPreferredSize(new Dimension(40, 20));
			// Indexes 4 and 5 are Print and Close, which take wider buttons for their text labels.
			if(i > 3) mButtons[i].setPreferredSize(new Dimension(80, 20));
		}
		
		layout[0].addComponent(optPage[0], 20, 5, 80, 20);
		
		layout[1].addComponent(optPage[1], 20, 5, 120, 20);
		mStartPage.addKeyListener(this);
		// The range fields stay disabled until "Select Page" is chosen in actionPerformed.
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
	
	private void createPrintPages() {
		ArrayList					rowList = new ArrayList();									// 임시 출력 페이지 저장용 각 페이지별 행 정보 List
		ArrayList					colList = new ArrayList(); 									// 임시 출력 페이지 저장용 음시 페이지별 열 정보 List
		ArrayList					widthInfo = new ArrayList();								// 각 출력 페이지의 폭 정보를 갖는 List 
		ArrayList					heightInfo = new ArrayList();								// 각 출력 페이지의 높이 정보를 갖는 List
		int							maxRowCount = MAX_ROW_COUNT;								// 출력 가능 최대 라인 수 (최대 라인 수 - 열 헤더 라인수)
		int							currentWidth = 0;											// 현재 출력페이지의 총 폭 정보
		int							rowHdrTotWidth = 0;											// 행 헤더 각 열 폭의 합
		int							currentRow = 0;												// 현재 출력페이지의 총 행 수
		
		// Column-header lines repeat on each page, so they come out of the line budget; with 2
		// header rows, 65 data rows fit on a page.
		maxRowCount -= mPage.m_model.getColHdrRowCount();							
		for(int i = 0; i < mModel.getRowHdrColCount(); i++) {
			rowHdrTotWidth += mModel.getRowHdrWidth(i);
		}
		// Every page width starts with the full row-header width, because the row header is
		// printed on each column slice.
		currentWidth = rowHdrTotWidth;
		
		// 각 페이지별 폭 정보 설정
		widthInfo.add(0);
		// Records in widthInfo the first column of each slice. For example, with a row header of
		// 100 and columns of 400, 400 and 300, the total reaches 1200 at column 2, so 2 is
		// recorded and the count restarts at 100+300. At the end 3 is appended, giving [0,2,3]:
		// columns 0–1 on one slice and column 2 on the next.
		for(int i = 0; i < mColWidth.size(); i++) {
			if(!mModel.isColHidden(i)) {
				currentWidth += (Integer)mColWidth.get(i);
				if(currentWidth > MAX_WIDTH_SIZE) {
					widthInfo.add(i);
					currentWidth = rowHdrTotWidth + (Integer)mColWidth.get(i);
				}
			}
			// The end bound is added only if the last slice holds some visible width beyond the
			// row header.
			if(i == mColWidth.size() - 1 && currentWidth > rowHdrTotWidth) {
				widthInfo.add(mColWidth.size());
			}
		}
		
		// 폭 정보 Array를 이용하여 각 출력 페이지의 열 정보를 생성하여 저장한다.
		ArrayList totalCol;
		// Each slice is a full-length copy of the widths with every column outside [start, end)
		// set to 0, so showPrintPage can hide them by index.
		for(int i = 0; i < widthInfo.size() - 1; i++) {
			totalCol = (ArrayList)mColWidth.clone();
			for(int col = 0; col < totalCol.size(); col++) {
				if(!(col >= (Integer)widthInfo.get(i) && col < (Integer)widthInfo.get(i + 1))) {
					totalCol.set(col, 0);
				}
			}
			colList.add(totalCol);
		}
		
		// 각 페이지별 높이 정보 설정
		heightInfo.add(0);
		// Counts only visible rows. With a budget of 65 and 130 visible rows, row 65 becomes the
		// 66th, so 65 is recorded as a break; the last row then appends 130, giving bands [0,65)
		// and [65,130).
		for(int i = 0; i < mRowHeight.size(); i++) {
			if(!mModel.isRowHidden(i)) {
				currentRow++;
				if(currentRow > maxRowCount) {
					heightInfo.add(i);
					// 현재 행이 새 페이지의 첫 행이 된다
					currentRow = 1;
				}
			}
			if(i == mRowHeight.size() - 1 && currentRow > 0) {
				heightInfo.add(mRowHeight.size());
			}
		}
		
		// 높이 정보 Array를 이용하여 각 출력 페이지의 행 정보를 생성하여 저장한다.
		ArrayList totalRow;
		for(int i = 0; i < heightInfo.size() - 1; i++) {
			totalRow = (ArrayList)mRowHeight.clone();
			for(int col = 0; col < totalRow.size(); col++) {
				if(!(col >= (Integer)heightInfo.get(i) && col < (Integer)heightInfo.get(i + 1))) {
					totalRow.set(col, 0);
				}
			}
			rowList.add(totalRow);
		}	
		
		// Row bands form the outer loop, so the pages run across all column slices of one band
		// before the next band starts; 2 bands by 2 slices give 4 pages. Each entry is a two-item
		// list of column widths and row heights.
		mPrintPages.clear();
		for(int i = 0; i < rowList.size(); i++) {
			for(int j = 0; j < colList.size(); j++) {
				ArrayList list = new ArrayList();
				list.add(colList.get(j));
				list.add(rowList.get(i));
				mPrintPages.add(list);
			}
		}
		// 각 출력 페이지의 폭/높이 정보 설정이 완료.
		
		if(mPrintPages != null && mPrintPages.size() > 0) {
			// Each page gets its own model copy and table, because showPrintPage hides columns and
			// rows on that table and the settings must persist per page.
			AppTableModel[] aModel = new AppTableModel[mPrintPages.size()];
			for(int i = 0; i < aModel.length; i++) {
				aModel[i] = getDeepCopyModel(mModel);
			}
			
			printTable = new AppTable[mPrintPages.size()];
			for(int i = 0; i < printTable.length; i++) {
				printTable[i] = new AppTable(aModel[i], 2);
			}

			mStartPage.setText("1");
			mEndPage.setText(mPrintPages.size() + "");
			
			showPrintPage(0);
		} else {
			mStartPage.setText("0");
			mEndPage.setText("0");
			mCurPage = -1;
			for(int i = 0; i < 5; i++) {
				mButtons[i].setEnabled(false);				
			}
		}
		
	}
	
	// 파일로 직렬화한 후 다시 읽어 들여 객체를 깊은 복사한다.
	public Hashtable readObjectFile(String path, Hashtable writeObj) {
	    FileOutputStream		fos = null;
	    ObjectOutputStream 		out = null;	
	    ObjectInputStream 		in = null;
	    	    
	    File objData = new File(path);
	    if(objData.exists()) objData.delete();
	    
	    try {
			fos = new FileOutputStream(objData);
		    out = new ObjectOutputStream(fos);
		    out.writeObject(writeObj);
		    
		    fos.flush();
		    fos.close();
		    
		    out.flush();
		    out.close();

		    in = new ObjectInputStream(new FileInputStream(objData));
		    Hashtable obj = (Hashtable)in.readObject();
		    in.close();		    
		    return obj;
	    } catch (Exception e) {
			e.printStackTrace();	
			return null;
	    }
	}
	
	/**
	 * Cell values are stored per row as a list of columns, keyed by row index. They and the three
	 * header-name arrays are passed through files in the run directory to get independent copies.
	 */
	public AppTableModel getDeepCopyModel(AppTableModel tableModel) {
		Hashtable  			list = new Hashtable();
		AppTableModel		 deepCopyModel = null;
		ArrayList			 arrayList = null;

		for(int i = 0; i < tableModel.getRowHdrRowCount(); i++) {
			arrayList = new ArrayList();
			for(int j = 0; j < tableModel.getColHdrColCount(); j++) {
				Object oTemp = tableModel.getValueAt(i, j);
				arrayList.add(oTemp);
			}
			list.put(i, arrayList);
		}
		
		Hashtable copyList = readObjectFile(AppProperty.m_runDirectory + "printTemp1", list);

		Hashtable deepCopyTemp = new Hashtable();
		deepCopyTemp.put(0, tableModel.getRowHdrNames());
		deepCopyTemp.put(1, tableModel.getColHdrNames());
		deepCopyTemp.put(2, tableModel.getCornerHdrNames());
		
		Hashtable headerNames = readObjectFile(AppProperty.m_runDirectory + "printTemp2", deepCopyTemp);
		
		// The anonymous model serves cell values from the copied rows but defers editability to
		// the source model.
		deepCopyModel = new AppTableModel((String[][])headerNames.get(0), (String[][])headerNames.get(1), (String[][])headerNames.get(2)) {			
			public Object getValueAt (int rowIndex, int columnIndex) {
				ArrayList arrayList = (ArrayList)copyList.get(rowIndex);
				return arrayList.get(columnIndex);
			}
			
			public boolean isCellEditable (int line, int column) {
				return tableModel.isCellEditable(line, column);
		    }
		};
		
		setCellSpan(deepCopyModel);
		
		return deepCopyModel;
	}
	
	/**
	 * Each span entry is a comma-separated list of a type code, row, column and span. Types 0–5
	 * select row-header, column-header or corner-header spans, each as a row span or a column
	 * span; "2,0,3,2" sets a column-header row span of 2 at row 0, column 3. Entries that are
	 * malformed or have too few fields are skipped by the catch.
	 */
	public void setCellSpan (AppTableModel model) {
		String[] cellSpan = ((AppPage)mPage).m_pageInfo.getCellSpan();
		
		for(int i = 0; i < cellSpan.length; i++) {
			try {
				String[] temp = cellSpan[i].split(",");
				int cellRow = Integer.parseInt(temp[1]);
				int cellColumn = Integer.parseInt(temp[2]);
				int cellSapn = Integer.parseInt(temp[3]);
				if(temp[0].equals("0")) {
					model.setRowHeaderRowSpan(cellRow, cellColumn, cellSapn);
				} else if(temp[0].equals("1")) {
					model.setRowHeaderColSpan(cellRow, cellColumn, cellSapn);
				} else if(temp[0].equals("2")) {
					model.setColHeaderRowSpan(cellRow, cellColumn, cellSapn);
				} else if(temp[0].equals("3")) {
					model.setColHeaderColSpan(cellRow, cellColumn, cellSapn);
				} else if(temp[0].equals("4")) {
					model.setCornerHeaderRowSpan(cellRow, cellColumn, cellSapn);
				} else if(temp[0].equals("5")) {
					model.setCornerHeaderColSpan(cellRow, cellColumn, cellSapn);
				}
			} catch (Exception e) {
				// do nothing
			}
		}
	}
	
	/**
	 * A width or height of 0 hides that column or row on this page's table. Visible columns get
	 * their stored width and visible rows the fixed height 22. The label reads "3 / 4" for index 2
	 * of four pages.
	 */
	private void showPrintPage(int page) {
		ArrayList pageInfo = (ArrayList)mPrintPages.get(page);
		ArrayList colWidth = (ArrayList)pageInfo.get(0);
		ArrayList rowHeight = (ArrayList)pageInfo.get(1);
		try {
			mContentPane.removeAll();
		} catch (Exception e) {
			// do nothing
		}
		
		for(int i = 0; i < colWidth.size(); i++) {
			if((Integer)colWidth.get(i) == 0) {
				printTable[page].setColHidden(i);
			} else {
				printTable[page].setColWidth(i, (Integer)colWidth.get(i));
			}
		}
		
		for(int i = 0; i < rowHeight.size(); i++) {
			if((Integer)rowHeight.get(i) == 0) {
				printTable[page].setRowHidden(i);
			} else {
				printTable[page].setRowHeight(i, 22);
			}
		}
		mContentPane.add(printTable[page], BorderLayout.CENTER);
		mContentPane.revalidate();
		mContentPane.repaint();
		mShowPage.setText((page + 1) + " / " + mPrintPages.size());
	}
	
	/**
	 * start and end are one-based and inclusive. For a typed range, either field being blank
	 * aborts, and a reversed range such as 5 to 2 is swapped to 2 to 5.
	 */
	private void startPrint() {
		int start = 1;
		int end = 1;
		try {
			if(mPrintPage == ALL_PAGE) {
				start = 1;
				end = mPrintPages.size();
			} else if(mPrintPage == CURRENT_PAGE){				
				start = mCurPage + 1;
				end = start;
			} else {
				if(mStartPage.getText().trim().equals("") || mEndPage.getText().trim().equals("")) {
					return;
				}
				
				start = Integer.parseInt(mStartPage.getText().trim());
				end = Integer.parseInt(mEndPage.getText().trim());
				
				if(start > end) {
					int temp = start;
					start = end;
					end = temp;
				}
			} 
			
			// No print dialog is shown before job.print, so each page goes to the job's default
			// print service.
			PrinterJob job = PrinterJob.getPrinterJob();
			job.setJobName("OfficeServ DM");

			// Each page is shown first so its table is laid out and painted, then printed as its
			// own print call. The header text and a footer such as "2/4" are passed to
			// AppPrintPage.
			for(int i = start - 1; i < end; i++) {
				showPrintPage(i);
				printTable[i].editingStopped(null);
				printTable[i].repaint();

				job.setPrintable(new AppPrintPage(printTable[i], mHeaderText, (i + 1) + "/" + mPrintPages.size()));	
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				job.print();
			}
		} catch (PrinterException e) {
	        e.printStackTrace();
		}
	}

	private void openDialog() {
		setTitle(mPage.m_tnInfo.getTabTitle());
		setModal(true);
		setIconImage(AppImages.Img_Logo);
		// The window's close box is routed through closeDialog by the listener below, not handled
		// by Swing directly.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();
			}
		});
		setSize(690, 750);	
		setResizable(false);
		
		// The size is set first because the centering point is computed from it.
		setLocation(AppGlobal.getCenterPoint(getSize().width, getSize().height));
		setVisible(true);
	}
	
	private void closeDialog() {
		// 기타 리소스를 반환한다.
		dispose();
	}
	
	public void actionPerformed(ActionEvent ae) {
		String command = ae.getActionCommand().trim();
		if(command.equals("Print")) {
			startPrint();		
		} else if(command.equals("Close")) {
			closeDialog();
		} else if(command.equals("First") || command.equals("Prev") || command.equals("Next") || command.equals("Last")) {
			// First and Last jump to the ends, while Prev and Next step by one and are clamped to
			// 0 and the last index, so Prev on page 0 stays on page 0.
			if(command.equals("First")) {
				mCurPage = 0;
			} else if(command.equals("Prev")) {
				mCurPage--;
				mCurPage = ((mCurPage < 0)?0:mCurPage);
			} else if(command.equals("Next")) {
				mCurPage++;
				mCurPage = ((mCurPage > mPrintPages.size() - 1)?mPrintPages.size() - 1:mCurPage);				
			} else if(command.equals("Last")) {
				mCurPage = mPrintPages.size() - 1;
			}
			showPrintPage(mCurPage);
		} else {
			// Any other command comes from a radio button ("0", "1" or "2"), and only "Select
			// Page" enables the range fields.
			mPrintPage = Integer.parseInt(command);
			mStartPage.setEnabled(false);
			mEndPage.setEnabled(false);
			if(mPrintPage == SELECT_PAGE) {
				mStartPage.setEnabled(true);
				mEndPage.setEnabled(true);
			}
		}
	}
	
	public void keyPressed(KeyEvent e) {		
	}

	/**
	 * An empty field counts as 1 and is accepted. A value outside 1 to the page count loses its
	 * last typed character; with 12 pages, typing "13" leaves "1".
	 */
	public void keyReleased (KeyEvent e) {
		int value = 0;
		JTextField txtPage = (JTextField)e.getSource();
		String strValue = txtPage.getText().trim();
	
		value = strValue.equals("")?1:Integer.parseInt(strValue);
		if(value < 1 || value > mPrintPages.size()) {
			txtPage.setText(strValue.substring(0, strValue.length() - 1));
		}
	}

	/**
	 * Keys other than digits and the two exempted characters are consumed. Each range field also
	 * refuses further input once it holds three characters.
	 */
	public void keyTyped (KeyEvent e) {
		char c = e.getKeyChar();
		
		if(!Character.isDigit(c) && c != '\\' && c != KeyEvent.VK_DELETE) {
			e.consume();
		}

		if(e.getSource() == mStartPage && mStartPage.getText().length() >= 3 ||
				e.getSource() == mEndPage && mEndPage.getText().length() >= 3) {
			e.consume();
		}
	}
}
