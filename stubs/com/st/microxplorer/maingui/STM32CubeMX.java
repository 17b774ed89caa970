/* Stand-in for STM32CubeMX, the host program, which cannot be had here. */
package com.st.microxplorer.maingui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.RCCService;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The host program: one window with the panel of the MCU's IP, its line of
 * the project view, the I2S clock and the Master Clock Output mode.
 */
public class STM32CubeMX
{
  /** The window, null until it is shown. */
  private static JFrame m_clFrame;

  /** Plug-in of the IP. */
  private static IPUIPlugin m_clPlugin;

  /** The IP shown. */
  private static IP m_clIp;

  /** Panel of the IP in the window. */
  private static Component m_clPanel;

  /** Line of the project view. */
  private static JLabel m_clProjectView;

  /** Master Clock Output mode. */
  private static JCheckBox m_clMasterClock;

  /**
   * Builds the MCU and shows the window of its IP.
   * @param sArgs the I2S clock in Hz, 96000000 when not given.
   */
  public static void main(String[] sArgs)
  {
    Mcu clMcu = Mcu.createMcu();
    RCCService clRcc = clMcu.getRCCService();
    if (sArgs.length > 0)
    {
      clRcc.setClock(Double.parseDouble(sArgs[0]), "I2S_CLOCK_PLL");
    }
    m_clIp = clMcu.getIP();
    String sInstance = m_clIp.getInstanceName();
    SwingUtilities.invokeLater(() -> {
      m_clPlugin = IpPluginManagement.createPlugin(m_clIp);
      m_clPlugin.onEnable();
      JTextField clClock = new JTextField(String.valueOf((long) clRcc.getClockFrequency(sInstance)), 10);
      clClock.addActionListener(clEvent -> {
        clRcc.setClock(Double.parseDouble(clClock.getText()), clRcc.getClockName(sInstance));
        refresh();
      });
      m_clMasterClock = new JCheckBox("Master Clock Output");
      m_clMasterClock.addActionListener(clEvent -> {
        RefParameter clMode = m_clIp.getRefParameter("MCLKOutput");
        m_clIp.setParameterValue(clMode, clMode.getPossibleValues().get(m_clMasterClock.isSelected() ? 1 : 0));
        clMcu.firePropertyChange("changeMode", sInstance, null);
        refresh();
      });
      JPanel clSettings = new JPanel();
      clSettings.add(new JLabel("I2S clock (Hz)"));
      clSettings.add(clClock);
      clSettings.add(m_clMasterClock);
      m_clProjectView = new JLabel();
      m_clFrame = new JFrame("STM32CubeMX");
      m_clFrame.add(m_clProjectView, BorderLayout.NORTH);
      m_clFrame.add(clSettings, BorderLayout.SOUTH);
      m_clFrame.addWindowListener(new WindowAdapter()
      {
        @Override
        public void windowClosing(WindowEvent clEvent)
        {
          m_clPlugin.onDisable();
        }
      });
      m_clFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      refresh();
      m_clFrame.setVisible(true);
    });
  }

  /**
   * Redraws what the window shows of the IP, the panel by a new getUI().
   */
  public static void refresh()
  {
    if (m_clFrame != null)
    {
      if (m_clPanel != null)
      {
        m_clFrame.remove(m_clPanel);
      }
      m_clPanel = m_clPlugin.getUI();
      m_clFrame.add(m_clPanel, BorderLayout.CENTER);
      m_clProjectView.setText(m_clIp.getInstanceName() + "   " + m_clPlugin.getConfigurationState() +
                              "   dependencies: " + m_clPlugin.getDependencyList());
      m_clMasterClock.setSelected(m_clIp.getParameterValue(m_clIp.getRefParameter("MCLKOutput"))
                                  .equals("I2S_MCLKOUTPUT_ENABLE"));
      m_clFrame.pack();
    }
  }
}
