/* Stand-in for STM32CubeMX, the host program, which cannot be had here. */
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The panel of an IP: its parameter view in a tab, and the Restore Default
 * and Apply buttons.
 */
public class MainPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   * @param clPlugin the plug-in of the IP, told to redraw after each button.
   * @param clParamManager the parameter manager of the IP.
   * @param clView the parameter view.
   */
  public MainPanel(IPUIPlugin clPlugin, ParamManager clParamManager, IpParametersView clView)
  {
    super(new BorderLayout());
    JTabbedPane clTabs = new JTabbedPane();
    clTabs.addTab(clView.getTabName(), clView);
    add(clTabs, BorderLayout.CENTER);
    JButton clRestore = new JButton("Restore Default");
    clRestore.addActionListener(clEvent -> {
      clView.restoreDefaultValues();
      clPlugin.updateDiagram();
    });
    JButton clApply = new JButton("Apply");
    clApply.addActionListener(clEvent -> {
      clView.save();
      clPlugin.updateDiagram();
    });
    JPanel clButtons = new JPanel();
    clButtons.add(clRestore);
    clButtons.add(clApply);
    add(clButtons, BorderLayout.SOUTH);
  }
}
