/*
 * Renders one preview table as a single printed page: header text at the top, then the table's
 * upper-left corner, row header, column header and data grid, each painted in turn into one scaled
 * and clipped Graphics2D, and finally a footer line with the footer text and a date. The
 * constructor fixes the date and derives both fonts from the table's font, so the table must be
 * non-null. The footer text can be replaced by setFooterText before printing. Since only page
 * index 0 exists, each instance is a whole one-page Printable.
 */
package com.sec.osdm.pages.utils.printpreview;

import com.sec.osdm.pages.utils.table.AppTable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.SimpleDateFormat;
import java.util.Date;

//----------------------------------------------------------------------------------------
// Print Page Class define
//----------------------------------------------------------------------------------------
public class AppPrintPage implements Printable {
	
	// print and preview magin
	private final static int POS_HEADER_Y = 20;
	
	private final static int POS_FOOTER_Y = 1500;
	private final static int POS_FOOTER_X = 960;
	
	/**
	 * Halves every drawing unit, so the 1160 x 1600 clip covers 580 x 800 device units after the
	 * (36, 50) shift.
	 */
	private final static double SCALE_RATE = 0.5;
	private final static int CLIP_X = -10;
	private final static int CLIP_Y = -20;
	private final static int CLIP_WIDTH = 1160;
	private final static int CLIP_HEIGHT = 1600;

	private final static float HEADER_FONT_SIZE = 16;
	private final static float FOOTER_FONT_SIZE = 14;
	
	/**
	 * The date is formatted once in the constructor, so a page printed later still shows the day
	 * it was built.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private String mHeaderText;
	private String mFooterText;
	private String mDateText;
	private Font mHeaderFont;
	private Font mFooterFont;
	private AppTable mTable;
	
	
	public AppPrintPage(AppTable table, String header_text, String footer_text) {
		// table and texts
		this.mTable = table;
		this.mHeaderText = header_text;
		this.mFooterText = footer_text;
		// date text
		mDateText = this.mDateFormat.format(new Date());
		// font
		mHeaderFont = this.mTable.getFont().deriveFont(Font.BOLD, HEADER_FONT_SIZE);
		mFooterFont = this.mTable.getFont().deriveFont(Font.PLAIN, FOOTER_FONT_SIZE);
	}
	
	// get table
	public AppTable getTable() {
		return this.mTable;
	}
	
	public void setFooterText(String footer_text) {
		this.mFooterText = footer_text;
	}
	
	// print or preview
	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
		
		// A printer job asks for index 0 and then index 1; answering NO_SUCH_PAGE at 1 ends the
		// job after one page.
		if (pageIndex > 0) 
			return NO_SUCH_PAGE;
		
		// graphics
		Graphics2D g2d = (Graphics2D)g;
		
		// create viewport translate
		g2d.translate(36, 50);
		g2d.scale(SCALE_RATE, SCALE_RATE);
		g2d.setClip(CLIP_X, CLIP_Y, CLIP_WIDTH, CLIP_HEIGHT);
		
		// header
		printText(g2d, mHeaderText, mHeaderFont, 0, 0);
		// Translations below add up. The origin is (0,20) here, the row header is drawn at (0,
		// cornerH), the column header at (cornerW, 20) and the grid at (cornerW, 20+cornerH). The
		// footer then lands at (0, 1520).
		g2d.translate(0, POS_HEADER_Y);
		
		// upper-left corner and border lines
		this.mTable.getCorner("UPPER_LEFT_CORNER").print(g2d);
		// The top line spans the row header plus grid width, and the left line spans the column
		// header plus grid height, framing the whole table.
		g2d.drawLine(0, 0, (int)this.mTable.getViewport().getView().getSize().getWidth() + (int)this.mTable.getRowHeader().getView().getSize().getWidth(), 0);
		g2d.drawLine(0, 0, 0, (int)this.mTable.getViewport().getView().getSize().getHeight() + (int)this.mTable.getColumnHeader().getView().getSize().getHeight());
		
		// row header
		int pos_y = (int)this.mTable.getCorner("UPPER_LEFT_CORNER").getSize().getHeight();
		g2d.translate(0, pos_y);
		this.mTable.getRowHeader().getView().paint(g2d);
		
		// column header
		int pos_x = (int)this.mTable.getCorner("UPPER_LEFT_CORNER").getSize().getWidth();
		pos_y = (int)this.mTable.getCorner("UPPER_LEFT_CORNER").getSize().getHeight();
		g2d.translate(pos_x, -pos_y);
		this.mTable.getColumnHeader().getView().paint(g2d);
		
		// data grid
		pos_y = (int)this.mTable.getCorner("UPPER_LEFT_CORNER").getSize().getHeight();
		g2d.translate(0, pos_y);
		this.mTable.getViewport().getView().paint(g2d);
		
		// footer
		g2d.translate(-pos_x, POS_FOOTER_Y-pos_y);
		printText(g2d, mFooterText, mFooterFont, 0, 0);
		printText(g2d, mDateText, mFooterFont, POS_FOOTER_X, 0);
		
		return PAGE_EXISTS;
	}
	
	private void printText(Graphics2D g2d, String text, Font font, int x, int y) {
		// Graphics state carries over from the table painting, so the color and font are set again
		// before each string.
		g2d.setColor(Color.BLACK);
		g2d.setFont(font);
		g2d.drawString(text, x, y);
	}

}
