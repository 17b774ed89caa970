/* Stand-in for STM32CubeMX, the host program, which cannot be had here. */
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameter list of one IP: read from the IP, written back on Apply.
 */
public class ParamManager
{
  /** IP whose parameters are managed. */
  private IP m_clIp;

  /** Parameters of the IP. */
  private List<Parameter> m_clParameters = new ArrayList<Parameter>();

  /**
   * Constructor: reads the IP's parameters.
   * @param clIp the IP.
   */
  public ParamManager(IP clIp)
  {
    m_clIp = clIp;
    updateIpParameters();
  }

  /** Reads the parameters again from the IP. */
  public void updateIpParameters()
  {
    m_clParameters.clear();
    for (RefParameter clRef : m_clIp.getParameters())
    {
      m_clParameters.add(new Parameter(clRef, m_clIp.getParameterValue(clRef)));
    }
  }

  /** Writes the parameter values into the IP. */
  public void writeIpParameters()
  {
    for (Parameter clParameter : m_clParameters)
    {
      m_clIp.setParameterValue(clParameter.getRefParameter(), clParameter.getCurrentValue());
    }
  }

  /** @return the parameters of the IP. */
  public List<Parameter> getIpParameters()
  {
    return (m_clParameters);
  }

  /**
   * Puts a parameter in the list, in place of the one of the same name.
   * @param clParameter the parameter.
   */
  public void setParameter(Parameter clParameter)
  {
    for (int iIndex = 0; iIndex < m_clParameters.size(); iIndex++)
    {
      if (m_clParameters.get(iIndex).getName().equals(clParameter.getName()))
      {
        m_clParameters.set(iIndex, clParameter);
      }
    }
  }

  /**
   * Sets the parameters of a tab back to their default values; the list has
   * one tab only.
   * @param sTabName the tab name.
   */
  public void restoreDefaultValuesParameters(String sTabName)
  {
    for (Parameter clParameter : m_clParameters)
    {
      clParameter.setCurrentValue(clParameter.getRefParameter().getDefaultValue());
    }
  }

  /** @return "Error" when a parameter is invalid, else "OK". */
  public String getConfigurationState()
  {
    for (Parameter clParameter : m_clParameters)
    {
      if (clParameter.getValid() == false)
      {
        return ("Error");
      }
    }
    return ("OK");
  }

  /** @return the shared components the IP depends on. */
  public List<String> fetchSharedComponentsDependency()
  {
    return (new ArrayList<String>(m_clIp.getSharedComponents()));
  }
}
