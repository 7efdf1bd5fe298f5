/*
 * Shows a modal dialog for choosing a conference owner. The top section has two criteria combos, a
 * search field and a Search button above a four-column table. Below it are three read-only fields
 * for the owner's user group, name and phone. Components are placed at fixed coordinates through
 * AppLayout. Ok, Cancel and Search reach actionPerformed through action commands equal to their
 * labels. Cancel and closing the window dispose the dialog.
 */
package com.sec.osdm.pages.conference;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class P940DConferenceOwner extends JDialog implements ActionListener
{
	private JPanel m_panMain = new JPanel();
	private JPanel m_btnPan = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	
	private AppLayout m_mainLayout;
	
	private JButton[] m_button = new JButton[3];
	private JComboBox[] m_combo = new JComboBox[2];
	/**
	 * Index 0 is the search input. Indices 1 to 3 are the read-only owner fields made in
	 * createComponents.
	 */
	private JTextField[] m_txtField = new JTextField[4];
	private JLabel[] m_label = new JLabel[3];
	
	private AppTable m_table = null;
	private AppTableModel m_model = null;

	private String[][] m_rowName = null;
	private String[][] m_colName = null;
	
	/**
	 * The components must exist before setWindow makes the modal dialog visible. setVisible(true)
	 * blocks until the dialog is disposed, so the constructor returns only after the dialog
	 * closes.
	 */
	public P940DConferenceOwner()
	{
		createComponents();
		setWindow();
	}
	
	private void createComponents()
	{
		m_mainLayout = new AppLayout(m_panMain, 550, 450);
		
		JPanel subPan1 = new JPanel(new BorderLayout());
		subPan1.setBorder(new TitledBorder(AppLang.getText("Subscriber")));
		
		JPanel subTop = new JPanel(new FlowLayout());
		
		String[] cbData = {"User Group", "Phone", "Name", "Email"};
		m_combo[0] = new JComboBox(cbData);
		
		cbData = new String[]{"Phone", "Name"};		
		m_combo[1] = new JComboBox(cbData);
		
		m_txtField[0] = new JTextField((int)20);
		
		m_button[0] = new JButton("Search");
		m_button[0].addActionListener(this);
		m_button[0].setActionCommand(m_button[0].getText());
		
		AppGlobal.fixSize(m_combo[0], new Dimension(90, 20));
		AppGlobal.fixSize(m_combo[1], new Dimension(90, 20));
		AppGlobal.fixSize(m_txtField[0], new Dimension(100, 20));
		AppGlobal.fixSize(m_button[0], new Dimension(80, 20));
		
		subTop.add(m_combo[0]);
		subTop.add(m_combo[1]);
		subTop.add(m_txtField[0]);
		subTop.add(m_button[0]);
		
		
		m_rowName = new String[4][1];
		m_colName = new String[][]{{"User Group", "Phone", "Name", "Email"}};
		
		// The model has four rows and four columns. getValueAt returns the row index, so every
		// cell in a row shows that number.
		m_model = new AppTableModel(m_rowName, m_colName, "")
		{
			public Object getValueAt(int row, int col) 
			{				
				return row;
			}

			public boolean isCellEditable(int row, int col) 
			{
				return true;
			}
		};

		// The row header is hidden, and the four columns of 130 each fill the 535-wide section.
		m_model.setRowHeaderHidden();
		m_model.setColWidth(new int[]{130, 130, 130, 130});
		
		m_table = new AppTable(m_model);
		
		subPan1.add(subTop, BorderLayout.NORTH);
		subPan1.add(m_table, BorderLayout.CENTER);

		
		JPanel subPan2 = new JPanel();
		subPan2.setBorder(new TitledBorder("Owner_Information"));
		
		AppLayout subLayout = new AppLayout(subPan2, 550, 450);
		
		String[] lbData = {"User Group", "Name", "Phone"};
		
		for(int i = 0; i < m_label.length; i++)
		{
			m_label[i] = new JLabel(lbData[i]);
		}
		
		// Fills indices 1 to 3, after the search field at index 0. These fields can only be set by
		// code.
		for(int i = 0; i < 3; i++) 
		{
			m_txtField[i+1] = new JTextField((int)10);
			m_txtField[i+1].setEditable(false);
		}

		subLayout.addComponent(m_label[0], 10, 27, 120, 15);
		subLayout.addComponent(m_label[1], 10, 62, 120, 15);
		subLayout.addComponent(m_label[2], 10, 97, 120, 15);
		
		subLayout.addComponent(m_txtField[1], 120, 25, 300, 20);
		subLayout.addComponent(m_txtField[2], 120, 60, 300, 20);
		subLayout.addComponent(m_txtField[3], 120, 95, 300, 20);
		

		// The two sections stack at y = 5 and y = 205 within the 550 by 450 layout. The button
		// panel is added separately in setWindow.
		m_mainLayout.addComponent(subPan1, 5 , 5, 535, 200);
		m_mainLayout.addComponent(subPan2, 5 , 205, 535, 150);

		m_button[1] = new JButton("Ok");
		m_button[2] = new JButton("Cancel");
		
		m_button[1].addActionListener(this);
		m_button[2].addActionListener(this);
		
		// The commands equal the button labels, which is what actionPerformed compares against.
		m_button[1].setActionCommand(m_button[1].getText());
		m_button[2].setActionCommand(m_button[2].getText());
		
		m_btnPan.add(m_button[1]);
		m_btnPan.add(m_button[2]);
	}
	
	private void setWindow()
	{
		setTitle("Select Conference Owner");
		setModal(true);
		
		setIconImage(AppImages.Img_Logo);
		
		addWindowListener(new WindowAdapter() 
        {
			public void windowClosing(WindowEvent e) 
			{
				closeDialog();
			}
		});
		
		add(m_panMain, BorderLayout.CENTER);
		add(m_btnPan, BorderLayout.SOUTH);
		
		setSize(550, 450);
		setResizable(false);
		
		// The dialog is centred from its fixed size. The size must be set before this line,
		// because getSize is read here.
		setLocation(AppGlobal.getCenterPoint(getSize().width, getSize().height));
		setVisible(true);
	}
	
	private void closeDialog() 
	{
		dispose();
	}

	/**
	 * Cancel closes the dialog. The Ok and Search branches do nothing, so the dialog stays open
	 * after either button.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		String command = e.getActionCommand();
		
		if(command.equals("Ok")) 
		{
		}
		else if(command.equals("Cancel")) 
		{
			closeDialog();
		}
		else if(command.equals("Search")) 
		{
		}
	}
}
