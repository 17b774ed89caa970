/* Stand-in for STM32CubeMX, the host program, which cannot be had here. */
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The plug-ins registered, each for the IP names it matches.
 */
public class IpPluginManagement
{
  /** Plug-in class of each IP name pattern. */
  private static Map<String, Class<? extends IPUIPlugin>> m_clPlugins =
      new LinkedHashMap<String, Class<? extends IPUIPlugin>>();

  /**
   * Registers a plug-in.
   * @param clPluginClass the plug-in class.
   * @param sIpMatch the pattern of the IP names it serves.
   */
  public static void registerViewForDebug(Class<? extends IPUIPlugin> clPluginClass, String sIpMatch)
  {
    m_clPlugins.put(sIpMatch, clPluginClass);
  }

  /**
   * Creates the plug-in registered for an IP.
   * @param clIp the IP.
   * @return the plug-in, or null when none matches the IP's name.
   */
  public static IPUIPlugin createPlugin(IP clIp)
  {
    for (Map.Entry<String, Class<? extends IPUIPlugin>> clEntry : m_clPlugins.entrySet())
    {
      if (clIp.getInstanceName().matches(clEntry.getKey()))
      {
        try
        {
          IPUIPlugin clPlugin = clEntry.getValue().getDeclaredConstructor().newInstance();
          clPlugin.ip = clIp;
          return (clPlugin);
        }
        catch (ReflectiveOperationException clException)
        {
          throw new IllegalStateException(clException);
        }
      }
    }
    return (null);
  }
}
