/* Stand-in for STM32CubeMX, the host program, which cannot be had here. */
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One IP instance of the MCU: its parameters, its modes, the value of each,
 * and the shared components it depends on.
 */
public class IP
{
  /** Instance name, e.g. I2S2. */
  private String m_sInstanceName;

  /** Parameters shown in the parameter list. */
  private List<RefParameter> m_clParameters;

  /** Parameters and modes (set outside the parameter list) of the IP. */
  private List<RefParameter> m_clRefParameters;

  /** Shared components the IP depends on. */
  private List<String> m_clSharedComponents;

  /** Current value of each parameter and mode, by name. */
  private Map<String, String> m_clValues = new HashMap<String, String>();

  /**
   * Constructor: each parameter and mode starts at its default value.
   * @param sInstanceName the instance name.
   * @param clParameters the parameters of the parameter list.
   * @param clModes the modes.
   * @param clSharedComponents the shared components.
   */
  public IP(String sInstanceName, List<RefParameter> clParameters,
            List<RefParameter> clModes, List<String> clSharedComponents)
  {
    m_sInstanceName = sInstanceName;
    m_clParameters = clParameters;
    m_clSharedComponents = clSharedComponents;
    m_clRefParameters = new ArrayList<RefParameter>(clParameters);
    m_clRefParameters.addAll(clModes);
    for (RefParameter clRef : m_clRefParameters)
    {
      m_clValues.put(clRef.getName(), clRef.getDefaultValue());
    }
  }

  /** @return the instance name. */
  public String getInstanceName()
  {
    return (m_sInstanceName);
  }

  /** @return the parameters of the parameter list. */
  public List<RefParameter> getParameters()
  {
    return (m_clParameters);
  }

  /**
   * @param sName the name of a parameter or mode.
   * @return its definition, or null when the IP has none of that name.
   */
  public RefParameter getRefParameter(String sName)
  {
    for (RefParameter clRef : m_clRefParameters)
    {
      if (clRef.getName().equals(sName))
      {
        return (clRef);
      }
    }
    return (null);
  }

  /**
   * @param clRef a parameter or mode of this IP.
   * @return its current value.
   */
  public String getParameterValue(RefParameter clRef)
  {
    return (m_clValues.get(clRef.getName()));
  }

  /**
   * @param clRef a parameter or mode of this IP.
   * @param sValue its new value.
   */
  public void setParameterValue(RefParameter clRef, String sValue)
  {
    m_clValues.put(clRef.getName(), sValue);
  }

  /** @return the shared components the IP depends on. */
  public List<String> getSharedComponents()
  {
    return (m_clSharedComponents);
  }
}
