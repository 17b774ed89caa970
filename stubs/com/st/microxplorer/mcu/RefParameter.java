/* Stand-in for STM32CubeMX, the host program, which cannot be had here. */
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.List;

/**
 * The definition of one parameter of an IP: its name, its default value, and
 * its possible values with their comments (none for a free-text parameter).
 */
public class RefParameter
{
  /** Parameter name. */
  private String m_sName;

  /** Default value. */
  private String m_sDefaultValue;

  /** Possible values, empty for a free-text parameter. */
  private List<String> m_clPossibleValues = new ArrayList<String>();

  /** Comment of each possible value, at the same index. */
  private List<String> m_clComments = new ArrayList<String>();

  /**
   * Constructor.
   * @param sName the parameter name.
   * @param sDefaultValue the default value.
   * @param sValuesAndComments each possible value followed by its comment.
   */
  public RefParameter(String sName, String sDefaultValue, String... sValuesAndComments)
  {
    m_sName = sName;
    m_sDefaultValue = sDefaultValue;
    for (int iIndex = 0; iIndex + 1 < sValuesAndComments.length; iIndex += 2)
    {
      m_clPossibleValues.add(sValuesAndComments[iIndex]);
      m_clComments.add(sValuesAndComments[iIndex + 1]);
    }
  }

  /** @return the parameter name. */
  public String getName()
  {
    return (m_sName);
  }

  /** @return the default value. */
  public String getDefaultValue()
  {
    return (m_sDefaultValue);
  }

  /** @return the possible values, empty for a free-text parameter. */
  public List<String> getPossibleValues()
  {
    return (m_clPossibleValues);
  }

  /**
   * @param sValue a value of this parameter.
   * @return its comment, or the value itself when it has none.
   */
  public String getComment(String sValue)
  {
    int iIndex = m_clPossibleValues.indexOf(sValue);
    return ((iIndex == -1) ? sValue : m_clComments.get(iIndex));
  }
}
