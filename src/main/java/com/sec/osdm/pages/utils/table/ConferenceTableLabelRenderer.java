/*
 * Renders a table cell or header cell as an opaque label that shows a time-of-day icon next to the
 * value's text. Header mode takes its colors and font from the JTable header, with stored colors
 * overriding them. Cell mode uses the stored font and colors, falling back to the table's own, and
 * switches to the selection colors when selected. For String values, the icon comes from a 12-hour
 * image set keyed by AMhh/PMhh names, or from a 24-hour set named after the value itself when the
 * USER_LANG property is 4.
 */
package com.sec.osdm.pages.utils.table;

import com.sec.osdm.common.AppProperty;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class ConferenceTableLabelRenderer extends JLabel implements TableCellRenderer {

    private Color m_bgColor = null;
    private Color m_fgColor = null;
    private Border m_border = null;
    private Font   m_font   = null;
    /**
     * -1 means no alignment was given, and the label's own alignment is then left alone; alignment
     * is applied only in header mode.
     */
    private int    m_cellAlignment = -1;
    private boolean m_fHeader = false;

    /**
     * Header mode, centered, with no stored colors, so the header's colors are read at each
     * render.
     */
    public ConferenceTableLabelRenderer() {

        m_fHeader = true;
        m_cellAlignment = SwingConstants.CENTER;
    }

    /**
     * Cell mode with the given colors, font and border.
     */
    public ConferenceTableLabelRenderer(Color foreColor, Color bgColor, int cellAlignment, Font font, Border border) {
        m_fHeader = false;
        setRenderer(foreColor, bgColor, cellAlignment, font, border);
    }

    /**
     * Header mode with colors and font copied once from the table header at construction time.
     */
    public ConferenceTableLabelRenderer(JTable table, int cellAlignment)
    {
        m_fHeader = true;
        setHeaderStyleRenderer(table , cellAlignment);
        m_cellAlignment = cellAlignment;
    }

    private void setHeaderStyleRenderer(JTable table , int cellAlignment)
    {
        m_fHeader = true;
        JTableHeader header = table.getTableHeader();
        setRenderer(header.getForeground(), header.getBackground(), cellAlignment, header.getFont(), UIManager.getBorder("TableHeader.cellBorder"));
    }

    /**
     * setOpaque(true) makes the label paint its background, which lets the chosen background
     * colors show. cellAlignment is not stored here.
     */
    private void setRenderer(Color foreColor, Color bgColor, int cellAlignment, Font font, Border border){
        this.setOpaque(true);
        m_fgColor       = foreColor;
        m_bgColor       = bgColor;
        m_border        = border;
        m_font          = font;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {
        // setIcon is called only for String values.
        if(value instanceof String)	
        {
        	// USER_LANG 4 uses the 24-hour time images
        	if (Integer.parseInt((String)AppProperty.m_properties.get("USER_LANG")) == 4)
        	{
        		setIcon(getImageIcon_24hours(value));
        	} else {
        		setIcon(getImageIcon(value));
        	}
        }

        Border border   = null;
        Font   font     = null;

        if(m_fHeader)
        {
            if(m_cellAlignment != -1)
                setHorizontalAlignment(m_cellAlignment);

            // Header mode always uses the header's current font; m_font is not consulted.
            setFont(table.getTableHeader().getFont());
            super.setForeground(m_fgColor != null ? m_fgColor : table.getTableHeader().getForeground());
            super.setBackground(m_bgColor != null ? m_bgColor : table.getTableHeader().getBackground());
        }
        else
        {
            if(m_font != null)
                font = m_font;
            else
                font   = table.getFont();

            setFont(font);

            // Selection colors replace any stored colors while the cell is selected.
            if(isSelected)
            {
                super.setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            }
            else
            {
                super.setForeground(m_fgColor != null ? m_fgColor : table.getForeground());
                super.setBackground(m_bgColor != null ? m_bgColor : table.getBackground());
            }
        }
        // Selected data cells use the look-and-feel focus border and all other data cells have an
        // empty border; headers always use the header cell border.
        if(!m_fHeader)
            {
            if(isSelected)
                border = UIManager.getBorder("Table.focusSelectedCellHighlightBorder");
            else
                border = BorderFactory.createEmptyBorder();

            setBorder(border);
        }
        else
        {
            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        }

        // Non-null values get a leading space, so "AM12" shows as " AM12"; null shows no text.
        setText((value == null) ? "" : " "+value.toString());
        return this;
    }

    /**
     * Maps "AMhh" to "Ahh.png" and "PMhh" to "Phh.png" under the times folder. For example, "PM07"
     * resolves to /resources/images/page/times/P07.png.
     */
    private ImageIcon getImageIcon(Object value)
    {
    	String path = "/resources/images/page/times/";
    	if (value.toString().equals("AM12") )
    		path = path + "A12.png" ;
    	else if (value.toString().equals("AM01"))
    		path = path +"A01.png" ; 
    	else if (value.toString().equals("AM02")) 
    		path = path +"A02.png" ; 
    	else if (value.toString().equals("AM03")) 
    		path = path +"A03.png" ; 
    	else if (value.toString().equals("AM04")) 
    		path = path +"A04.png" ; 
    	else if (value.toString().equals("AM05")) 
    		path = path +"A05.png" ; 
    	else if (value.toString().equals("AM06")) 
    		path = path +"A06.png" ; 
    	else if (value.toString().equals("AM07")) 
    		path = path +"A07.png" ; 
    	else if (value.toString().equals("AM08")) 	
    		path = path +"A08.png" ; 
    	else if (value.toString().equals("AM09")) 
    		path = path +"A09.png" ; 
    	else if (value.toString().equals("AM10")) 
    		path = path +"A10.png" ; 
    	else if (value.toString().equals("AM11")) 
    		path = path +"A11.png" ; 
    	else if (value.toString().equals("PM12")) 
    		path = path +"P12.png" ; 
    	else if (value.toString().equals("PM01")) 
    		path = path +"P01.png" ; 
    	else if (value.toString().equals("PM02")) 
    		path = path +"P02.png" ; 
    	else if (value.toString().equals("PM03")) 
    		path = path +"P03.png" ; 
    	else if (value.toString().equals("PM04")) 
    		path = path +"P04.png" ; 
    	else if (value.toString().equals("PM05")) 
    		path = path +"P05.png" ; 
    	else if (value.toString().equals("PM06")) 
    		path = path +"P06.png" ; 
    	else if (value.toString().equals("PM07")) 
    		path = path +"P07.png" ; 
    	else if (value.toString().equals("PM08")) 
    		path = path +"P08.png" ; 
    	else if (value.toString().equals("PM09")) 
    		path = path +"P09.png" ; 
    	else if (value.toString().equals("PM10"))  
    		path = path +"P10.png" ; 
    	else if (value.toString().equals("PM11"))  
    		path = path +"P11.png" ; 
    	
    	
		// The leading slash makes getResource resolve the path from the classpath root.
		return new ImageIcon(ConferenceTableLabelRenderer.class.getResource(path));
    }
    
    
    /**
     * The file name is the value's text, so "13" becomes
     * /resources/images/page/times_24hours/13.png.
     */
    private ImageIcon getImageIcon_24hours(Object value)
    {
    	String path = "/resources/images/page/times_24hours/";
    	path = path + value.toString() + ".png" ;
		return new ImageIcon(ConferenceTableLabelRenderer.class.getResource(path));
    }
}
