/* Stand-in for STM32CubeMX, the host program, which cannot be had here. */
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.maingui.STM32CubeMX;
import com.st.microxplorer.mcu.IP;

import java.awt.Component;
import java.util.List;

/**
 * The plug-in of an IP: its panel, and what the host calls.
 */
public abstract class IPUIPlugin
{
  /** IP of the plug-in, set by the host. */
  protected IP ip;

  /** @return the panel of the IP. */
  public abstract Component getUI();

  /** Called when the IP is selected. */
  public abstract void onEnable();

  /** Called when the IP is no longer selected. */
  public abstract void onDisable();

  /** @return the state shown in the project view. */
  public abstract String getConfigurationState();

  /** @return the dependencies shown in the project view. */
  public abstract List<String> getDependencyList();

  /** Asks the host to redraw its view of the IP. */
  public void updateDiagram()
  {
    STM32CubeMX.refresh();
  }
}
