/* Stand-in for STM32CubeMX, the host program, which cannot be had here. */
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

/**
 * One row of the parameter view: the parameter it shows, whether it can be
 * edited and whether it changed due to a dependency.
 */
public class ParameterProperty
{
  /** Parameter shown. */
  private Parameter m_clParameter;

  /** True when the value changed due to a change of another parameter. */
  private boolean m_bChangedDueToDependency = false;

  /** False when the value cannot be changed from the view. */
  private boolean m_bEditable = true;

  /** Text that labels the row. */
  private String m_sShortDescription;

  /**
   * Constructor.
   * @param clParameter the parameter shown.
   */
  public ParameterProperty(Parameter clParameter)
  {
    m_clParameter = clParameter;
    updateShortDescription();
  }

  /** @return the parameter shown. */
  public Parameter getCorrespondingParameter()
  {
    return (m_clParameter);
  }

  /** @return the name of the parameter shown. */
  public String getName()
  {
    return (m_clParameter.getName());
  }

  /** @param bChanged true when the value changed due to a dependency. */
  public void setChangedDueToDependency(boolean bChanged)
  {
    m_bChangedDueToDependency = bChanged;
  }

  /** Updates the text of the row: the name, and the dependency mark. */
  public void updateShortDescription()
  {
    m_sShortDescription = m_clParameter.getName() +
        (m_bChangedDueToDependency ? " (changed due to a dependency)" : "");
  }

  /** @return the text that labels the row. */
  public String getShortDescription()
  {
    return (m_sShortDescription);
  }

  /** @param bEditable false when the value cannot be changed from the view. */
  public void setEditable(boolean bEditable)
  {
    m_bEditable = bEditable;
  }

  /** @return false when the value cannot be changed from the view. */
  public boolean isEditable()
  {
    return (m_bEditable);
  }
}
