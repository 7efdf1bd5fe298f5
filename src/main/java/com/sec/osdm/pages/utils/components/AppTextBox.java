package com.sec.osdm.pages.utils.components;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.ICellComponent;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Swing cell editor whose text field filters every insert against the selected character pattern
 * and length limit, and numerically against the min/max range when a positive maximum is set.
 */
public class AppTextBox implements ICellComponent
{
	// Don't forget tooltip
	
	public static final int PTTN_NULL          =  0;	// Any character
	public static final int PTTN_DID_DIGIT     =  1;	// 0 ~ 9, *, #, a, b, c, d, e, f, A, B, C, D, E, F
	public static final int PTTN_HEX_ONLY      =  2;	// 0 ~ 9, a, b, c, d, e, f, A, B, C, D, E, F
	public static final int PTTN_IPADDRESS     =  3;	// 0 ~ 9, a, b, c, d, e, f, A, B, C, D, E, F, :, .
	public static final int PTTN_IPV4ADDRESS   =  4;	// 0 ~ 9, .
	public static final int PTTN_IPV6ADDRESS   =  5;	// 0 ~ 9, a, b, c, d, e, f, A, B, C, D, E, F, :
	public static final int PTTN_LCR_DIGIT     =  6;	// 0 ~ 9, *, #, c, l, r, C, L, R
	public static final int PTTN_MODIFY_DIGIT  =  7;	// 0 ~ 9, *, #, c, p, C, P
	public static final int PTTN_MOH_ONLY      =  8;	// 0 ~ 9, *, #, t, o, n, e, T, O, N, E
	public static final int PTTN_NUM_ONLY	   =  9;	// 0 ~ 9
	public static final int PTTN_NUM1_ONLY	   = 10;	// 0 ~ 9, *,
	public static final int PTTN_NUM2_ONLY	   = 11;	// 0 ~ 9, ,
	public static final int PTTN_TEL_ONLY	   = 12;	// 0 ~ 9, *, #
	public static final int PTTN_TEL1_ONLY	   = 13;	// 0 ~ 9, *, #, a, b, d, A, B, D
	public static final int PTTN_TEL2_ONLY	   = 14;	// 0 ~ 9, *, #, f, p, F, P
	public static final int PTTN_TEL3_ONLY	   = 15;	// 0 ~ 9, *, #, f, p, F, P, c, C, &, ,
	public static final int PTTN_TOLLDIGIT     = 16;	// 0 ~ 9, *, e, x, y, z, E, X, Y, Z
	public static final int PTTN_TOSFIELD      = 17;	// 0, 1
	public static final int PTTN_NUM3_ONLY	   = 18;	// 0 ~ 9, *, #, a, b, c, A, B, C
	public static final int PTTN_NUM4_ONLY	   = 19;	// 0 ~ 9, *, #, a, c, A, C
	public static final int PTTN_EVENT1        = 20;	// 0 ~ 9, A ~ Z, a ~ z, space, -
	public static final int PTTN_EVENT2        = 21;	// 0 ~ 9, a, b, c, d, #, *, ?
	public static final int PTTN_NUM5_ONLY	   = 22;	// 0 ~ 9, *, #, p, P
	public static final int PTTN_DESCRIPTION   = 23;	// 0 ~ 9, A ~ Z, a ~ z, space
	public static final int PTTN_TEL4_ONLY	   = 24;	// 0 ~ 9, *, #, b, B
	public static final int PTTN_LABEL_NAME    = 25;	// 0 ~ 9, A ~ Z, a ~ z, space, -
	public static final int PTTN_DTMF1         = 26;	// 0 ~ 9, a, b, c, d, *, ., #, &, ;, W, ,
	public static final int PTTN_OVERHEAD      = 27;	// 0 ~ 9, H, W, &, $, ;, ,
    public static final int PTTN_DELSCHEDULE   = 28;	// 0 ~ 9, A ~ Z, a ~ z, :, space
    public static final int PTTN_SECOND_LCR    = 29;	// 0 ~ 9, *, #, a, A, c, l, r, C, L, R
    public static final int PTTN_PASSWORD      = 30;
    public static final int PTTN_DESTINATION   = 31;	// 0 ~ 9, B ~ D, b ~ d, P, p, S, s, space, -
    public static final int PTTN_TEL5_ONLY	   = 32;	// 0 ~ 9, *, #, c, f, p, C, F, P
    public static final int PTTN_USER_LCRNO	   = 33;	// 0 ~ 9, *, #, a, l, A, L, ALL
	public static final int PTTN_NEXT_ROUTE	   = 34;	// 0 ~ 9, *, #, l, c, r, L, C, R
	public static final int PTTN_NUM_ONLYBLOCK = 35;    // 0 ~ 9
	public static final int PTTN_SIGNED_NUM    = 36;     // Signed, 0 ~ 9
	public static final int PTTN_EVENT3 	   = 37;     // 0 ~ 9, a, b, c, d, #, *
    public static final int PTTN_DIAL          = 38;	// DTMF digits and dial control characters
    /**
     * setPattern maps any value above this to PTTN_NULL, so a new pattern constant must be added
     * here and in both tables below.
     */
    public static final int PTTN_LAST          = PTTN_DIAL;
	
	private JTable    m_owner            = null;
	private JTextField m_component        = null;
	private int		   m_pattern          = PTTN_NULL;
	private int		   m_minimum          = 0;
	private int		   m_maximum          = 0;
	private int		   m_length           = 0;
	private String	   m_default          = "";
	private String     m_toolTip          = "";
	private Color      m_backColor        = Color.WHITE;
	private int        m_HorizontalAlignment = JTextField.LEFT;
	
	/**
	 * Regex per pattern key. Each pattern is applied to the inserted fragment only, not the whole
	 * text, so it can only restrict characters, not overall format.
	 */
	public static final Hashtable<Integer, String> m_htPattern = new Hashtable<Integer, String>();
	
	/**
	 * Tooltip text per pattern key. PTTN_SIGNED_NUM and PTTN_PASSWORD have no entry, so their
	 * tooltip shows "null" after the label when no range is set.
	 */
	public static final Hashtable<Integer, String> m_htTooltip;
	
	static 
	{
		m_htPattern.put(PTTN_DELSCHEDULE,   "^[0-9a-zA-Z: ]*$"); // 0 ~ 9, A ~ Z, a ~ z, :, space
		m_htPattern.put(PTTN_DESCRIPTION,   "^[0-9a-zA-Z ]*$");          // 0 ~ 9, A ~ Z, a ~ z, space
		m_htPattern.put(PTTN_DESTINATION,   "^[0-9B-Db-dPpSs -]*$"); // 0 ~ 9, B ~ D, b ~ d, P, p, S, s, space, -
		m_htPattern.put(PTTN_DID_DIGIT,     "^[0-9*#a-fA-F]*$");                // 0 ~ 9, *, #, a, b, c, d, e, f, A, B, C, D, E, F
		m_htPattern.put(PTTN_DTMF1,         "^[0-9abcd*.#&;,W]*$");           // 0 ~ 9, a, b, c, d, *, ., #, &, ;, W, ,
		m_htPattern.put(PTTN_EVENT1,        "^[0-9a-zA-Z -]*$");              // 0 ~ 9, A ~ Z, a ~ z, space, -
		m_htPattern.put(PTTN_EVENT2,        "^[0-9abcd#*?]*$");              // 0 ~ 9, a, b, c, d, #, *, ?
		m_htPattern.put(PTTN_EVENT3,        "^[0-9abcd#*]*$");                // 0 ~ 9, a, b, c, d, #, *
		m_htPattern.put(PTTN_HEX_ONLY,      "^[0-9a-fA-F]*$");              // 0 ~ 9, a, b, c, d, e, f, A, B, C, D, E, F
		m_htPattern.put(PTTN_IPADDRESS,     "^[0-9a-fA-F:.]*$");        // 0 ~ 9, a, b, c, d, e, f, A, B, C, D, E, F, :, .
		m_htPattern.put(PTTN_IPV4ADDRESS,   "^[0-9.]*$");                      // 0 ~ 9, .
		m_htPattern.put(PTTN_IPV6ADDRESS,   "^[0-9a-fA-F:]*$");              // 0 ~ 9, a, b, c, d, e, f, A, B, C, D, E, F, :
		m_htPattern.put(PTTN_LABEL_NAME,    "^[0-9a-zA-Z -]*$");              // 0 ~ 9, A ~ Z, a ~ z, space, -
		m_htPattern.put(PTTN_LCR_DIGIT,     "^[0-9*#cClLrR]*$");              // 0 ~ 9, *, #, c, l, r, C, L, R
		m_htPattern.put(PTTN_SECOND_LCR,    "^[0-9*#aAcClLrR]*$");            // 0 ~ 9, *, #, a, A, c, l, r, C, L, R
		m_htPattern.put(PTTN_MODIFY_DIGIT,  "^[0-9*#cCpP]*$");              // 0 ~ 9, *, #, c, p, C, P
		m_htPattern.put(PTTN_MOH_ONLY,      "^[0-9*#tToOnNeE]*$");          // 0 ~ 9, *, #, t, o, n, e, T, O, N, E
		m_htPattern.put(PTTN_NEXT_ROUTE,    "^[0-9*#lcrLCR]*$");              // 0 ~ 9, *, #, l, c, r, L, C, R
		m_htPattern.put(PTTN_NUM_ONLY,      "^[0-9]*$");                        // 0 ~ 9
		m_htPattern.put(PTTN_NUM1_ONLY,     "^[0-9*]*$");                       // 0 ~ 9, *
		m_htPattern.put(PTTN_NUM2_ONLY,     "^[0-9,]*$");                       // 0 ~ 9, ,
		m_htPattern.put(PTTN_NUM3_ONLY,     "^[0-9*#a-cA-C]*$");               // 0 ~ 9, *, #, a, b, c, A, B, C
		m_htPattern.put(PTTN_NUM4_ONLY,     "^[0-9*#aAcC]*$");                 // 0 ~ 9, *, #, a, c, A, C
		m_htPattern.put(PTTN_NUM5_ONLY,     "^[0-9*#pP]*$");                    // 0 ~ 9, *, #, p, P
		m_htPattern.put(PTTN_NUM_ONLYBLOCK, "^[0-9]*$");                        // 0 ~ 9
		m_htPattern.put(PTTN_SIGNED_NUM,    "^-?[0-9]*$");                    // Signed, 0 ~ 9
		m_htPattern.put(PTTN_OVERHEAD,      "^[0-9H;W&,$]*$");                  // 0 ~ 9, H, W, &, $, ;, ,
		m_htPattern.put(PTTN_TEL_ONLY,      "^[0-9*#]*$");                      // 0 ~ 9, *, #
		m_htPattern.put(PTTN_TEL1_ONLY,     "^[0-9*#abdABD]*$");               // 0 ~ 9, *, #, a, b, d, A, B, D
		m_htPattern.put(PTTN_TEL2_ONLY,     "^[0-9*#fpFP]*$");                 // 0 ~ 9, *, #, f, p, F, P
		m_htPattern.put(PTTN_TEL3_ONLY,     "^[0-9*#cfpCFP&,]*$");            // 0 ~ 9, *, #, f, p, F, P, c, C, &, ,
		m_htPattern.put(PTTN_TEL4_ONLY,     "^[0-9*#bB]*$");                   // 0 ~ 9, *, #, b, B
		m_htPattern.put(PTTN_TEL5_ONLY,     "^[0-9*#cfpCFP]*$");              // 0 ~ 9, *, #, c, f, p, C, F, P
		m_htPattern.put(PTTN_TOLLDIGIT,     "^[0-9*xyzeXYZE]*$");             // 0 ~ 9, *, e, x, y, z, E, X, Y, Z
		m_htPattern.put(PTTN_TOSFIELD,      "^[0-1]*$");
		m_htPattern.put(PTTN_USER_LCRNO,    "^[0-9*#allALL]*$");               // 0 ~ 9, *, #, a, A, ALL
	    // The " -$" inside the class is a range from space to '$', so it admits more than the
	    // listed characters.
	    m_htPattern.put(PTTN_DIAL,          "^[0-9abcd#*,\\&HTPMW; -$KXCFOBENSA~DIdioF]*$");
		
		m_htTooltip = new Hashtable<Integer, String>();
		m_htTooltip.put(PTTN_DELSCHEDULE,   "0 ~ 9, A ~ Z, a ~ z, :, space");
		m_htTooltip.put(PTTN_DESCRIPTION,   "0 ~ 9, A ~ Z, a ~ z, space");
		m_htTooltip.put(PTTN_DID_DIGIT,     "0 ~ 9, *, #, a ~ f, A ~ F");
		m_htTooltip.put(PTTN_DTMF1,         "0 ~ 9, a ~ d, *, ., #, &, ;, ,, W");
		m_htTooltip.put(PTTN_EVENT1,        "0 ~ 9, A ~ Z, a ~ z, space, -");
		m_htTooltip.put(PTTN_EVENT2,        "0 ~ 9, a, b, c, d, #, *, ?");
		m_htTooltip.put(PTTN_EVENT3,        "0 ~ 9, a, b, c, d, #, *");
		m_htTooltip.put(PTTN_HEX_ONLY,      "0 ~ 9, a ~ f, A ~ F");
		m_htTooltip.put(PTTN_IPADDRESS,     "0 ~ 9, a ~ f, A ~ F, :, .");
		m_htTooltip.put(PTTN_IPV4ADDRESS,   "0 ~ 9, .");
		m_htTooltip.put(PTTN_IPV6ADDRESS,   "0 ~ 9, a ~ f, A ~ F, :");
		m_htTooltip.put(PTTN_LABEL_NAME,    "0 ~ 9, a ~ z, A ~ Z, space");
		m_htTooltip.put(PTTN_LCR_DIGIT,     "0 ~ 9, *, #, c, C, l, L, r, R");
		m_htTooltip.put(PTTN_SECOND_LCR,    "0 ~ 9, *, #, a, A, c, C, l, L, r, R");
		m_htTooltip.put(PTTN_MODIFY_DIGIT,  "0 ~ 9, *, #, c, C, p, P");
		m_htTooltip.put(PTTN_MOH_ONLY,      "0 ~ 9, *, #, t, T, o, O, n, N, e, E");
		m_htTooltip.put(PTTN_NEXT_ROUTE,    "0 ~ 9, *, #, l, L, LCR");
		m_htTooltip.put(PTTN_NUM_ONLY,      "0 ~ 9");
		m_htTooltip.put(PTTN_NUM1_ONLY,     "0 ~ 9, *");
		m_htTooltip.put(PTTN_NUM2_ONLY,     "0 ~ 9, ,");
		m_htTooltip.put(PTTN_NUM3_ONLY,     "0 ~ 9, *, #, a ~ c, A ~ C");
		m_htTooltip.put(PTTN_NUM4_ONLY,     "0 ~ 9, *, #, a, c, A, C");
		m_htTooltip.put(PTTN_NUM5_ONLY,     "0 ~ 9, *, #, p, P");
		m_htTooltip.put(PTTN_NUM_ONLYBLOCK, "01 ~ 99");
		m_htTooltip.put(PTTN_OVERHEAD,      "0 ~ 9, H, W, &, $, ;, ,");
		m_htTooltip.put(PTTN_TEL_ONLY,      "0 ~ 9, *, #");
		m_htTooltip.put(PTTN_TEL1_ONLY,     "0 ~ 9, *, #, a, A, b, B, d, D");
		m_htTooltip.put(PTTN_TEL2_ONLY,     "0 ~ 9, *, #, f, F, p, P");
		m_htTooltip.put(PTTN_TEL3_ONLY,     "0 ~ 9, *, #, c, C, f, F, p, P, [, ]");
		m_htTooltip.put(PTTN_TEL4_ONLY,     "0 ~ 9, *, #, b, B");
		m_htTooltip.put(PTTN_TEL5_ONLY,     "0 ~ 9, *, #, c, C, f, F, p, P");
		m_htTooltip.put(PTTN_TOLLDIGIT,     "0 ~ 9, *, e, E, x, X, y, Y, z, Z");
		m_htTooltip.put(PTTN_TOSFIELD,      "0, 1");
		m_htTooltip.put(PTTN_USER_LCRNO,    "0 ~ 9, *, #, a, A, ALL");
		m_htTooltip.put(PTTN_DIAL,          "Valid inputs are DTMF 'H;W&,\\' $(register) or ~(sequence)");
	}
	
	public AppTextBox()
	{
		this(PTTN_NULL, 0, 0, 0, "");
	}

	public AppTextBox(AppPageInfo page, int index)
	{
		this(page.getFieldPattern(index), page.getFieldLength(index), page.getFieldMin(index), page.getFieldMax(index), page.getFieldDefault(index));
	}

	public AppTextBox(int pattern, int len)
	{
		this(pattern, len, 0, 0, "");
	}
	
	public AppTextBox(int pattern, int len, int min, int max)
	{
		this(pattern, len, min, max, "");
	}
	
	public AppTextBox(int pattern, int len, int min, int max, int iDefault)
	{
		this(pattern, len, min, max, iDefault + "");
	}
	
	public AppTextBox(int pattern, int len, int min, int max, String sDefault)
	{
		// The tooltip built below reads the fields these setters fill, so they must run first.
		setPattern(pattern);
		setRange(min, max);
		setLength(len);
		setDefault(sDefault);
		
		m_toolTip = AppLang.getText("Available value");
		
		// A positive maximum means numeric mode. The tooltip then shows the range instead of the
		// character set and length.
		if(m_maximum > 0)
		{
			m_toolTip += (": " + m_minimum + " ~ " + m_maximum);
		}
		else if(m_pattern == PTTN_NULL)
		{
			m_toolTip += (": " + AppLang.getText("All characters") + " - " + AppLang.getText("Max length") + ": " + m_length);
		}
		else
		{
			m_toolTip += (": " + m_htTooltip.get(m_pattern) + " - " + AppLang.getText("Max length")  + ": " + m_length);
		}

		m_component = new JTextField();
		// Every insert, including setText, goes through TextPattern, so values set from code are
		// filtered like typed ones.
		m_component.setDocument(new TextPattern());
		setTooltipText(m_toolTip);
	}
	
	public String getText()
	{
		return m_component.getText().trim();
	}
	
	public void setText(String strText)
	{
		// Throws NullPointerException on null input.
		m_component.setText(strText.trim());
	}
	
	public void setTooltipText(String strTooltipText)
	{
		m_component.setToolTipText(strTooltipText.trim());
	}
	
	public void setPattern(int pattern)
	{
		// Only the upper bound is checked, so a negative pattern is stored as is and then finds no
		// regex in insertString.
		if(pattern > PTTN_LAST)
		{
			m_pattern = PTTN_NULL;
		}
		else
		{
			m_pattern = pattern;
		}
	}
	
	public void setRange(int min, int max)
	{
		m_minimum = min;
		m_maximum = max;
		
		// Swaps the bounds, so setRange(23, 0) stores 0 ~ 23.
		if(min > max)
		{
			m_minimum = max;
			m_maximum = min;
		}
	}
	
	public void setLength(int len)
	{
		m_length = len;
	}
	
	public void setDefault(String sDefault)
	{
		m_default = sDefault.trim();
	}
	
	// Simulates Ctrl+F1 so the tooltip pops up
	public void toolTipEvent()
	{
		m_component.dispatchEvent(new KeyEvent(m_component, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_MASK, KeyEvent.VK_F1));
	}
	
	/**
	 * An empty field gets the default. In numeric mode an out-of-range value, or one that does not
	 * parse such as a lone "-", also gets the default.
	 */
	public void finishEditing()
	{
		String strData = m_component.getText();
		
		if(strData.equals(""))
		{
			m_component.setText(m_default);
		}
		
		if(!strData.equals("") && m_maximum > 0)
		{
			try
			{
				int	value = Integer.parseInt(m_component.getText().trim());
				
				if(value < m_minimum || value > m_maximum)
				{
					m_component.setText(m_default);
				}
			}
			catch(NumberFormatException ne)
			{
				m_component.setText(m_default);
			}
		}
	}
	
	public JComponent getComponent()
	{
		return m_component;
	}
	
	public JTable getOwner()
	{
		return m_owner;
	}
	
	public void setOwner(JTable table)
	{
		m_owner = table;
	}

	public String toString()
	{
		return getText();
	}
	
    private String getDefault()
	{
		return m_default;
	}
    
	public void clear()
	{
		m_component.setText(getDefault());
	}

	@Override
	public boolean checkValue(String strData)
	{
		return true;
	}

	@Override
	public void fromString(String strData)
	{
		this.setText(strData.trim());
	}
	
	public class TextPattern extends PlainDocument 
	{
		/**
		 * Scratch state for the last numeric check. It is overwritten on every insert and only
		 * read within insertString.
		 */
		String	m_inText = "";
		int	m_inValue = 0;
		boolean m_bResult = true;
		
		public TextPattern()
		{
			;
		}
		
		/**
		 * Rejected inserts are dropped silently and the tooltip is raised instead. With m_length
		 * <= 0 there is no length or range check at all.
		 */
		public void insertString(int offset, String str, AttributeSet attr  ) throws BadLocationException 
		{			
			if (str == null)
			{
				return;
			}
				
			if(m_pattern != PTTN_NULL && m_pattern != PTTN_PASSWORD)
			{
				if(!Pattern.matches(m_htPattern.get(m_pattern), str))
				{
					toolTipEvent();
					
					return;
				}
			}
			
			if(m_length > 0)
			{
				// Length counts the existing text plus the new fragment. With a limit of 2 and "5"
				// present, inserting "12" is refused.
				if(((getLength() + str.length()) <= m_length))
				{					
		            super.insertString(offset, str, attr);
		            
		            // The range check runs after the insert, because it needs the whole resulting
		            // text.
		            if(m_maximum > 0)
		            {
		            	m_bResult = true;
		            	
		            	m_inText = m_component.getText().trim();
		            	
		            	try
		            	{
		            		m_inValue = Integer.parseInt(m_inText);
		            		
		            		// Only the maximum is checked while typing. A value below the minimum
		            		// is allowed, since the user may still be typing more digits. For
		            		// example, with min 10 and max 59, "7" passes because it is shorter
		            		// than "10"; finishEditing later applies the full range.
		            		if(m_inText.length() >= String.format("%d", m_minimum).length() && m_inValue > m_maximum)
		            		{
		            			m_bResult = false;
		            		}
		            	}
		            	catch(NumberFormatException ne)
		            	{
		            		m_bResult = (m_pattern == PTTN_SIGNED_NUM && m_inText.equals("-"));
		            	}
		            	
		            	if(!m_bResult)
		            	{
		            		// Any failure, other than a lone "-" under PTTN_SIGNED_NUM, replaces
		            		// the whole text with the default rather than just dropping the
		            		// fragment.
		            		m_component.setText(m_default);
		            		toolTipEvent();
		            	}
		            }
				}
				else
				{
					toolTipEvent();
				}
			}
			else
			{
	            super.insertString(offset, str, attr);
			}
	    }
	}

	public void setBackground(Color back)
	{
		m_backColor = back;
	}
	
	public Color getBackground()
	{
		return m_backColor;
	}

	public void setHorizontalAlignment(int alignment)
	{
		m_HorizontalAlignment = alignment;
	}
	
	public int getHorizontalAlignment()
	{
		return m_HorizontalAlignment;
	}
}
