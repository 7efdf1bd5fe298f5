/*
 * Edits application-wide preferences kept in AppProperty.m_properties: toolbar use, page opening,
 * MMC numbers in the tree, sort method and provider. The controls start out showing the stored
 * values and sit at fixed pixel positions. Apply asks for confirmation, writes every control back
 * into the map, saves the map to AppProperty.m_fileProperty, then shows or hides the main toolbar
 * and repaints the tree. Cancel closes without touching the map.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

public class AppEnvironSettings extends AppDialog{
	private final int SIZE_WIDTH = 380;			// Dialog의 너비
	private final int SIZE_HEIGHT = 340;			// Dialog의 높이
	
	private JPanel panMiscellaneous = new JPanel();	// 기타 패널
	/**
	 * USE_TOOLBAR, OPEN_PAGE and DISPLAY_MMC must hold Boolean values, since each one is unboxed
	 * when the dialog is built.
	 */
	private JCheckBox cbUseToolBar = new JCheckBox(AppLang.getText("Use Tool Bar"), 			// 툴 바 사용
			(Boolean)AppProperty.m_properties.get("USE_TOOLBAR"));
	private JCheckBox cbOpenPage = new JCheckBox(AppLang.getText("Open Page Circularly in maximum of window"),	// 페이지를 원형으로 오픈
			(Boolean)AppProperty.m_properties.get("OPEN_PAGE"));
	private JCheckBox cbDisplayMMC = new JCheckBox(AppLang.getText("Display MMC number in tree menu"),  		// 트리 메뉴에 MMC 번호 표시
			(Boolean)AppProperty.m_properties.get("DISPLAY_MMC"));
	private JPanel panSortMethod = new JPanel();		// 정렬 방식 패널
	private JRadioButton rbPort = new JRadioButton(AppLang.getText("By Port"));				// Port 순서로 정렬
	private JRadioButton rbNumber = new JRadioButton(AppLang.getText("By Number"));			// Number 순서로 정렬
	private ButtonGroup bgType = new ButtonGroup();									// 버튼 그룹
	private JButton jbApply = new JButton(AppLang.getText("Apply"));						// 적용 버튼
	private JButton jbCancel = new JButton(AppLang.getText("Cancel"));					// 취소 버튼

	// 교환기 선택
	private JLabel lbProvider = new JLabel(AppLang.getText("Select Provider"),JLabel.CENTER);
	/**
	 * The position in this array is what gets stored as SELECT_PROVIDER, so choosing the second
	 * entry saves "1".
	 */
	private String m_arrProvider[]= { AppLang.getText("None"), AppLang.getText("KT") };
	private JComboBox cbProvider = new JComboBox(m_arrProvider);

	/**
	 * 환경 설정 대화상자 생성자
	 */
	public AppEnvironSettings() {
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);
		createComponents();
		// Deferring openDialog lets the constructor return before the modal dialog starts
		// blocking.
		SwingUtilities.invokeLater(new Runnable() {
	        public void run() {
	        	openDialog("Environment Settings", SIZE_WIDTH, SIZE_HEIGHT);
	        }
	    });
	}
	
	/**
	 * 패널과 컴포넌트들을 생성하여 배치한다
	 */
	private void createComponents() {
		panMiscellaneous.setBorder(BorderFactory.createTitledBorder(" " + AppLang.getText("Miscellaneous") + " "));
		panMiscellaneous.setSize(340, 230);
		panMiscellaneous.setLocation(20, 20);
		panMiscellaneous.setLayout(null);
	
		// 여기서부터는 패널 안의 컴포넌트
		cbUseToolBar.setSize(300, 20);
		cbUseToolBar.setLocation(20, 25);
		panMiscellaneous.add(cbUseToolBar);

		cbOpenPage.setSize(300, 20);
		cbOpenPage.setLocation(20, 50);
		panMiscellaneous.add(cbOpenPage);

		cbDisplayMMC.setSize(300, 20);
		cbDisplayMMC.setLocation(20, 75);
		panMiscellaneous.add(cbDisplayMMC);

		panSortMethod.setBorder(BorderFactory.createTitledBorder(" " + AppLang.getText("Sort Method") + " "));

		panSortMethod.setSize(300, 60);
		// These coordinates are relative to panMiscellaneous, which has no layout manager. The
		// sort panel spans y 110 to 170, and the provider row at y 190 still fits inside the
		// panel's 230-pixel height.
		panSortMethod.setLocation(20, 110);
		panSortMethod.setLayout(null);
		
		bgType.add(rbPort);
		bgType.add(rbNumber);

		rbPort.setSize(100, 20);
		rbPort.setLocation(20, 25);
		panSortMethod.add(rbPort);
		rbNumber.setSize(100, 20);
		rbNumber.setLocation(140, 25);
		panSortMethod.add(rbNumber);
		// SORT_METHOD holds the untranslated label, so this check works in any language. Any value
		// other than "By Number" selects By Port.
		if (Boolean.valueOf(AppProperty.m_properties.get("SORT_METHOD").equals("By Number")))
			rbNumber.setSelected(true);
		else
			rbPort.setSelected(true);

		panMiscellaneous.add(panSortMethod);

		// 교환기 선택
		lbProvider.setSize(150, 20);
		lbProvider.setLocation(0,190);
		panMiscellaneous.add(lbProvider);
		cbProvider.setSize(100,20);
		cbProvider.setLocation(150,190);
		panMiscellaneous.add(cbProvider);
		String sProviderIndex = (String) AppProperty.m_properties.get("SELECT_PROVIDER");
		// With no stored provider, the combo keeps its first entry. A stored value must parse as
		// an integer naming one of the two entries, or parseInt or setSelectedIndex throws.
		if ( sProviderIndex != null ) {
			cbProvider.setSelectedIndex(Integer.parseInt(sProviderIndex));
		}
		
		add(panMiscellaneous);

		jbApply.setSize(100, 20);
		jbApply.setLocation(140, 270);
		jbApply.setActionCommand("Apply");
		jbApply.addActionListener(this);
		add(jbApply);

		jbCancel.setSize(100, 20);
		jbCancel.setLocation(255, 270);
		jbCancel.setActionCommand("Cancel");
		jbCancel.addActionListener(this);
		add(jbCancel);
	}
	
	/**
	 * 환경 설정 대화상자 컴포너트들의 action event를 수행한다
	 */
	public void runActionEvent(String command) {
		if (command.equals("Apply")) {
			int Reboot = AppGlobal.showConfirmMessage(AppLang.getText("Environment Settings"), 
					AppLang.getText("Do you want to apply a new setting value?"));
			// Nothing is written or saved unless the user confirms; declining leaves the dialog
			// open.
			if (Reboot == JOptionPane.OK_OPTION) {
				AppProperty.m_properties.put("USE_TOOLBAR",
						cbUseToolBar.isSelected());
				AppProperty.m_properties.put("OPEN_PAGE",
						cbOpenPage.isSelected());
				AppProperty.m_properties.put("DISPLAY_MMC",
						cbDisplayMMC.isSelected());
				if (rbPort.isSelected())
					AppProperty.m_properties.put("SORT_METHOD", "By Port");
				else
					AppProperty.m_properties.put("SORT_METHOD", "By Number");

				// The index is stored as a string because createComponents reads SELECT_PROVIDER
				// back with a String cast and Integer.parseInt.
				AppProperty.m_properties.put("SELECT_PROVIDER","" + cbProvider.getSelectedIndex());
				
				AppProperty.saveDataToFile(AppProperty.m_fileProperty,
						AppProperty.m_properties);
				AppGlobal.g_frmMain.m_toolBar
					.setVisible((Boolean) AppProperty.m_properties
							.get("USE_TOOLBAR"));
				// 변경시 트리 메뉴도 변경되게 함. (Normal mode has no tree.)
				if (AppGlobal.g_frmMain.m_treePane != null)
					AppGlobal.g_frmMain.m_treePane.repaintTreePane();
				closeDialog();
			}
		} else if (command.equals("Cancel")) {
			closeDialog();
		}
	}
}
