/*
 * Builds the 23-pixel-high status strip from three image panels: the center one holds the link,
 * target, message, system and country labels, and the east one holds a live date-time panel.
 * setStatusBar refreshes the labels from the run mode and the LINK_INFO properties.
 * setStatusMessage overwrites the message label, which setStatusBar also fills with the system
 * version, so whichever runs last wins.
 */
package com.sec.osdm.main.view;

import com.sec.osdm.common.AppDateTimer;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.utils.AppCountry;
import com.sec.osdm.pages.utils.AppSystem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * AppStatusBar:<br>
 *		상태바(목록).<br>
 * <br>
 *		설명:<br>
 *			상태바(목록)를 구성한다.<br>
 * <br>
 *		Method 목록:<br>
 * 			<li> AppStatusBar() : 생성자
 *			<li> setStatusBar() : 상태바(목록)를 설정한다.
 *          <li> setStatusMessage(String message) : 상태바(목록)의 Status Message 부분을 설정한다.
 */
public class AppStatusBar extends JPanel
{
	private AppDateTimer m_panTime = new AppDateTimer();

	private StatusLabel m_lbLink = new StatusLabel(AppLang.getText("Normal"),
												   AppLang.getText("Link Type"));
	private StatusLabel m_lbTarget = new StatusLabel(AppLang.getText("None"),
													 AppLang.getText("Connected/Opened Target"));
	private StatusLabel m_lbMessage = new StatusLabel("",
													 AppLang.getText("Status Message"));
	private StatusLabel m_lbSystem = new StatusLabel(AppLang.getText("None"),
													 AppLang.getText("System Type"));
	private StatusLabel m_lbCountry = new StatusLabel(AppLang.getText("None"),
													  AppLang.getText("Country"));

	public AppStatusBar()
	{
		super(new BorderLayout());

		// The edge images are sized to their icons, while the center image is stretched to the
		// maximum window width so the labels have room.
		JPanel panStatusWest = AppImages.getImage(AppImages.Img_Status1);
		JPanel panStatusCenter =
			AppImages.getImage(AppImages.Img_Status2, AppGlobal.g_maxWidth, 23);
		JPanel panStatusEast = AppImages.getImage(AppImages.Img_Status3);

		panStatusWest.setPreferredSize(new Dimension(AppImages.Img_Status1.getIconWidth(),
													 AppImages.Img_Status1.getIconHeight()));
		panStatusEast.setPreferredSize(new Dimension(AppImages.Img_Status3.getIconWidth(),
													 AppImages.Img_Status3.getIconHeight()));

		panStatusCenter.setLayout(new BorderLayout());

		JPanel panStatusInfo1 = new JPanel(new BorderLayout());
		panStatusInfo1.setOpaque(false);
		panStatusInfo1.add(m_lbLink, BorderLayout.WEST);
		panStatusInfo1.add(m_lbTarget, BorderLayout.CENTER);
		JPanel panStatusInfo2 = new JPanel(new GridLayout(1, 2));
		panStatusInfo2.setOpaque(false);
		panStatusInfo2.add(m_lbSystem);
		panStatusInfo2.add(m_lbCountry);
		JPanel panStatusInfo3 = new JPanel(new BorderLayout());
		panStatusInfo3.setOpaque(false);
		panStatusInfo3.add(panStatusInfo1, BorderLayout.CENTER);
		panStatusInfo3.add(m_lbMessage, BorderLayout.EAST);

		panStatusCenter.add(panStatusInfo3, BorderLayout.CENTER);
		panStatusCenter.add(panStatusInfo2, BorderLayout.EAST);
		panStatusEast.setLayout(new BorderLayout());
		panStatusEast.add(m_panTime, BorderLayout.CENTER);

		this.add(panStatusWest, BorderLayout.WEST);
		this.add(panStatusCenter, BorderLayout.CENTER);
		this.add(panStatusEast, BorderLayout.EAST);

		this.setPreferredSize(new Dimension(AppGlobal.g_maxWidth, 23));
	}

	/**
     * 상태바(목록)를 설정한다.
     */
	public void setStatusBar()
	{
		// Read for every mode but used only in the LAN/modem branch, where a missing entry would
		// fail at its first use.
		@SuppressWarnings("unchecked")
		Hashtable<String, Object> linkInfo =
			(Hashtable<String, Object>)AppProperty.m_properties.get("LINK_INFO");
		String sSiteName = "";
		
		// Mode 0 resets every label to "None"; mode 1 shows the opened DB file; any other mode is
		// treated as a live link.
		if (AppRunInfo.getRunMode() == 0)
		{
			m_lbLink.setText(AppLang.getText("Normal"));
			m_lbTarget.setText(AppLang.getText("None"));
			// Puts back the caption string given at construction, replacing the file path that
			// mode 1 sets as tooltip.
			m_lbTarget.setToolTipText(AppLang.getText("Connected/Opened Target"));
			m_lbSystem.setText(AppLang.getText("None"));
			m_lbCountry.setText(AppLang.getText("None"));
			m_lbMessage.setText(AppLang.getText(""));
		}
		else
		{
			if (AppRunInfo.getRunMode() == 1)
			{
				m_lbLink.setText(AppLang.getText("DB File"));
				m_lbTarget.setText(AppRunInfo.getFileName());
				m_lbTarget.setToolTipText(AppRunInfo.getFilePath());
			}
			else
			{
				m_lbLink.setText("LAN-" + AppProperty.m_properties.get("USER_ID"));
				
				// A missing site name is shown as "Quick".
				sSiteName = (String)linkInfo.get("SITE_NAME");
				
				if (sSiteName == null)
				{
					sSiteName = "Quick";
				}
				
				String sValue = sSiteName + "-" + (String)linkInfo.get("IP_ADDRESS");

				// For a modem link both labels are rewritten: with site "S", number "N", port "1"
				// and rate "9600" the target reads "S-N:COM1:9600bps"; otherwise it reads site-IP.
				if (((String)linkInfo.get("LINK_KIND")).equals("MODEM"))
				{
					m_lbLink.setText("MODEM-" + AppProperty.m_properties.get("USER_ID"));
					sValue = sSiteName + "-" + (String)linkInfo.get("TEL_NUMBER");
					sValue += ":COM" + (String)linkInfo.get("COM_PORT") + ":"
							+ (String)linkInfo.get("BAUD_RATE") + "bps";
				}

				m_lbTarget.setText(sValue);
			}
			
			// System, country and version apply to both the file and the link modes, since they
			// come from AppRunInfo whichever way the data was opened.
			m_lbSystem.setText(AppSystem.getSystemName(AppRunInfo.getSystem()));
			m_lbCountry.setText(AppCountry.getCountryName(AppRunInfo.getCountry()));
			m_lbMessage.setText(AppRunInfo.getSysVersion());
		}
	}

    /**
     * 상태바(목록)의 Status Message 부분을 설정한다.
     * 
     * @param message message
     */
	public void setStatusMessage(String message)
	{
		// The next setStatusBar call in a non-zero mode replaces this text with the system
		// version.
		m_lbMessage.setText(message);
	}
}
