/*
 * Holds the label grids, widths and merge (span) layout for a table's row header, column header
 * and corner, and reads each label through AppLang.getText so callers get translated text. Both
 * label-taking constructors build the row and column SpanInfo objects sized from the label grids
 * at that moment; only the String[][] corner constructor also builds a corner SpanInfo. The
 * set*Span methods then merge cells in those grids. onCreate must run before isRowHidden or
 * isColHidden, because both read the stored AppTable. The data-cell methods here hold no data:
 * getValueAt returns null and setValueAt does nothing.
 */
package com.sec.osdm.pages.utils.table;

import com.sec.osdm.common.AppLang;

public class AppTableModel implements ITableModel{

    /**
     * Set only by setRowHeaderHidden and setColHeaderHidden; nothing here sets them back to false.
     */
    protected boolean        m_rowHdrHidden = false;
    protected boolean        m_colHdrHidden = false;
    /**
     * Built in the constructors from the label grid sizes. They are not rebuilt when
     * setRowHeaderNames or setColHeaderNames swap the grids later.
     */
    protected SpanInfo        m_rowHeader       = null;
    protected SpanInfo        m_columnHeader    = null;
    /**
     * Stays null unless the String[][] corner constructor ran, so the setCornerHeader*Span methods
     * need that constructor.
     */
    protected SpanInfo        m_cornerHeader    = null;
    /**
     * Indexed [row][col]; each element is cast to String before translation, so elements must be
     * Strings or null.
     */
    protected Object[][]    m_arrColNames     = null;
    protected Object[][]    m_arrRowNames     = null;
    protected String[][]    m_arrCorner       = null;
    /**
     * Single corner label returned by getCornerName(int) whatever column is asked for.
     */
    protected String        m_corner          = null;
    /**
     * One entry per header column; the width getters return -1 for columns past the end or when no
     * array was set.
     */
    protected int[]            m_arrRowWidths    = null;
    protected int[]         m_arrColWidths    = null;
    protected int[]         m_arrCornerWidths = null;
    /**
     * Only raised and cleared by callers through setChanged and clearChanged.
     */
    protected boolean        m_fChanged        = false;
    protected AppTable        m_table           = null;
    protected boolean        m_b4601UCDGroup = false;
    public boolean m_searchTable = false;

    public AppTableModel(){}

    public AppTableModel(Object[][] arrRowNames, Object[][] arrColNames, String strCorner){
        m_arrRowNames = arrRowNames;
        m_arrColNames = arrColNames;
        m_corner      = strCorner;

        // Example: a 4x2 row-name grid gives a 4x2 SpanInfo with every cell starting at span 1x1.
        m_rowHeader       = new SpanInfo(this.getRowHdrRowCount(), this.getRowHdrColCount());
        m_columnHeader    = new SpanInfo(this.getColHdrRowCount(), this.getColHdrColCount());
    }

    public AppTableModel(Object[][] arrRowNames, Object[][] arrColNames, String[][] strCorner){
        m_arrRowNames = arrRowNames;
        m_arrColNames = arrColNames;
        m_arrCorner   = strCorner;

        m_rowHeader       = new SpanInfo(this.getRowHdrRowCount(), this.getRowHdrColCount());
        m_columnHeader    = new SpanInfo(this.getColHdrRowCount(), this.getColHdrColCount());
        m_cornerHeader    = new SpanInfo(this.getCornerHdrRowCount(), this.getCornerHdrColCount());
    }

    @Override
    public void setRowHeaderHidden() {
        m_rowHdrHidden = true;
    }

    @Override
    public boolean IsRowHeaderHidden() {
        return m_rowHdrHidden;
    }

    @Override
    public void setColHeaderHidden() {
        m_colHdrHidden = true;
    }

    @Override
    public boolean IsColHeaderHidden() {
        return m_colHdrHidden;
    }

    /**
     * SpanInfo merges spanNum cells downward from (row, col). For setRowHeaderRowSpan(0, 0, 3),
     * cell (0,0) gets row span 3 and (1,0),(2,0) get row offsets -1 and -2, which hides them. The
     * merge is skipped when any cell is outside the grid or already merged.
     */
    public void setRowHeaderRowSpan(int row , int col , int spanNum){
        m_rowHeader.setRowSpan(row ,col, spanNum);
    }

    /**
     * Same as the row-span setter but merges spanNum cells to the right on one row.
     */
    public void setRowHeaderColSpan(int row , int col , int spanNum){
        m_rowHeader.setColSpan(row ,col, spanNum);
    }

    public void setColHeaderRowSpan(int row , int col , int spanNum){
        m_columnHeader.setRowSpan(row ,col, spanNum);
    }

    public void setColHeaderColSpan(int row , int col , int spanNum){
        m_columnHeader.setColSpan(row ,col, spanNum);
    }

    public void setCornerHeaderRowSpan(int row , int col , int spanNum){
        m_cornerHeader.setRowSpan(row ,col, spanNum);
    }

    public void setCornerHeaderColSpan(int row , int col , int spanNum){
        m_cornerHeader.setColSpan(row ,col, spanNum);
    }

    /**
     * Stores the caller's array itself, so later changes to it show in getRowHdrWidth.
     */
    public void setRowWidth(int[] arrRowWidths){

        m_arrRowWidths = arrRowWidths;
    }

    public void setColWidth(int[] arrColWidths){

        m_arrColWidths = arrColWidths;
    }

    public void setCornerWidth(int[] arrCornerWidths){

        m_arrCornerWidths = arrCornerWidths;
    }

    /**
     * Only swaps the labels. The span grid keeps its old size, so a grid of a different shape can
     * leave spans out of step.
     */
    public void setRowHeaderNames(Object[][] arrRowNames) {
        m_arrRowNames = arrRowNames;
    }

    public void setColHeaderNames(Object[][] arrColNames) {
        m_arrColNames = arrColNames;
    }

    /**
     * Needed before isRowHidden and isColHidden, which dereference m_table.
     */
    @Override
    public void onCreate(AppTable table){
        m_table = table;
    }

    @Override
    public String[][] getRowHdrNames(){

        // Returns a new grid each call. Its column count comes from row 0, so every row must be at
        // least that long.
        String[][] arrRowHdrNames = new String[getRowHdrRowCount()][ getRowHdrColCount()];

        for( int i = 0; i<getRowHdrRowCount(); i++){
            for( int j = 0; j<getRowHdrColCount(); j++)
                arrRowHdrNames[i][j] = AppLang.getText((String)m_arrRowNames[i][j]);
        }

        return arrRowHdrNames;
    }

    @Override
    public Object getCornerHdrNames(int row,int col) {

        return AppLang.getText((String)m_arrCorner[row][col]);
    }

    @Override
    public Object getRowHdrName(int row, int col){
        return AppLang.getText((String)m_arrRowNames[row][col]);
    }

    @Override
    public int getRowHdrRowCount(){

        if(m_arrRowNames == null)
            return 0;

        return m_arrRowNames.length;
    }

    @Override
    public int getRowHdrColCount(){

        // Column count is taken from the first row only.
        if((m_arrRowNames == null) || (m_arrRowNames.length == 0))
            return 0;

        return m_arrRowNames[0].length ;
    }

    @Override
    public int getCornerHdrRowCount(){

        if(m_arrCorner == null)
            return 0;

        return m_arrCorner.length;
    }

    @Override
    public int getCornerHdrColCount(){

        if(m_arrCorner == null)
            return 0;

        return m_arrCorner[0].length ;
    }

    @Override
    public int getRowHdrWidth(int col){

    // A negative col is not caught here and reaches the array index.
    if(m_arrRowWidths == null || col >= m_arrRowWidths.length)
           return -1;

    return m_arrRowWidths[col];
    }

    @Override
    public int getCornerHdrWidth(int col){

        if(m_arrCornerWidths == null || col >= m_arrCornerWidths.length)
               return -1;

        return m_arrCornerWidths[col];
    }

    public int[] getRowHdrWidth(){
    return m_arrRowWidths;
    }

    public int[] getColHdrWidth() {
    return m_arrColWidths;
    }

    public int[] getCornerHdrWidth() {
        return m_arrCornerWidths;
    }


    @Override
    public String[][] getColHdrNames() {
        String[][] arrColHdrNames = new String[getColHdrRowCount()][ getColHdrColCount()];

        for( int i = 0; i<getColHdrRowCount(); i++){
            for( int j = 0; j<getColHdrColCount(); j++)
                arrColHdrNames[i][j] = AppLang.getText((String)m_arrColNames[i][j]);
        }

        return arrColHdrNames;
    }

    @Override
    public Object getColHdrName(int row, int col){

        return AppLang.getText((String)m_arrColNames[row][col]);
    }

    @Override
    public int getColHdrRowCount(){

        if(m_arrColNames == null)
            return 0;

        return m_arrColNames.length;
    }

    @Override
    public int getColHdrColCount(){

        if((m_arrColNames == null) || (m_arrColNames.length == 0))
            return 0;

        return m_arrColNames[0].length;
    }

    @Override
    public int getColHdrWidth(int col){

        if(m_arrColWidths == null || col >= m_arrColWidths.length)
            return -1;

        return m_arrColWidths[col];
    }

    /**
     * No data-cell storage at this level, so every value reads as null.
     */
    @Override
    public Object getValueAt(int row, int col) {

        return null;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Every cell reports editable.
        return true;
    }

    @Override
    public String getCornerName(int col) {

        return AppLang.getText(m_corner);
    }

    public Object getCornerName(int row, int col){
        return AppLang.getText((String)m_arrCorner[row][col]);
    }

    /**
     * Unlike getRowHdrNames, this returns the raw grid untranslated and not copied.
     */
    public String[][] getCornerHdrNames(){
        return m_arrCorner;
    }

    @Override
    public int getCornerCount() {
        // Always reports one corner.
        return 1;
    }

    @Override
    public SpanInfo getRowHeaderSpanInfo() {
        return  m_rowHeader;
    }

    @Override
    public SpanInfo getColHeaderSpanInfo() {
        return m_columnHeader;
    }

    @Override
    public SpanInfo getCornerHeaderSpanInfo(){
        return m_cornerHeader;
    }

    @Override
    public SpanInfo getDataSpanInfo() {
        // No data-cell spans are kept.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int col) {}

    /**
     * Ignores its argument; header spans change only through the set*Span methods.
     */
    @Override
    public void setRowHeaderSpanInfo(SpanInfo spanInfo) {}

    @Override
    public void setColHeaderSpanInfo(SpanInfo spanInfo) {}

    @Override
    public void setDataSpanInfo(SpanInfo spanInfo) {}

    public boolean isChanged(){
        return m_fChanged;
    }

    public void setChanged(){
        m_fChanged = true;
    }

    public void clearChanged(){
        m_fChanged = false;
    }

    @Override
    public boolean isRowHidden(int row) {
        // A row counts as hidden when its height in the row-header table is 0 or less.
        if(m_table.m_rowHeaderTable.getRowHeight(row) > 0)
            return false;
        else
            return true;
    }

    @Override
    public boolean isColHidden(int col) {
        // Asks the inner table of the stored AppTable.
        return m_table.m_table.isColHidden(col);
    }

    @Override
    public boolean get4601UCDGroup() {
    	return m_b4601UCDGroup;
    }

    @Override
    public void set4601UCDGroup(boolean bol) {
    	m_b4601UCDGroup = bol;
    }

	@Override
	public boolean getIsA104SearchTable() {
		// Reads the public field m_searchTable, which callers set directly.
		return m_searchTable;
	}
}
