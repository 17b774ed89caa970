/* Stand-in for STM32CubeMX, the host program, which cannot be had here. */
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.RefParameter;

import java.util.List;

/**
 * The value of one IP parameter in the parameter list: current and previous
 * value, and whether it is valid.
 */
public class Parameter
{
  /** Definition of the parameter. */
  private RefParameter m_clRefParameter;

  /** Current value. */
  private String m_sCurrentValue;

  /** Value before the last change. */
  private String m_sPreviousValue;

  /** False when the parameter is in error. */
  private boolean m_bValid = true;

  /**
   * Constructor.
   * @param clRefParameter the definition of the parameter.
   * @param sValue its value.
   */
  public Parameter(RefParameter clRefParameter, String sValue)
  {
    m_clRefParameter = clRefParameter;
    m_sCurrentValue = sValue;
    m_sPreviousValue = sValue;
  }

  /** @return the definition of the parameter. */
  public RefParameter getRefParameter()
  {
    return (m_clRefParameter);
  }

  /** @return the parameter name. */
  public String getName()
  {
    return (m_clRefParameter.getName());
  }

  /** @return false when the parameter is in error. */
  public boolean getValid()
  {
    return (m_bValid);
  }

  /** @param bValid false when the parameter is in error. */
  public void setValid(boolean bValid)
  {
    m_bValid = bValid;
  }

  /** @return the current value. */
  public String getCurrentValue()
  {
    return (m_sCurrentValue);
  }

  /**
   * Sets the current value and keeps the one it replaces as previous value.
   * @param sValue the new value.
   */
  public void setCurrentValue(String sValue)
  {
    m_sPreviousValue = m_sCurrentValue;
    m_sCurrentValue = sValue;
  }

  /** @return the comment of the current value, e.g. "48 KHz". */
  public String getCurrentValueComment()
  {
    return (m_clRefParameter.getComment(m_sCurrentValue));
  }

  /** @return the value before the last change. */
  public String getPreviousValue()
  {
    return (m_sPreviousValue);
  }

  /** @return the comment of the value before the last change. */
  public String getPreviousValueComment()
  {
    return (m_clRefParameter.getComment(m_sPreviousValue));
  }

  /** @return the possible values, empty for a free-text parameter. */
  public List<String> getPossibleValues()
  {
    return (m_clRefParameter.getPossibleValues());
  }
}
