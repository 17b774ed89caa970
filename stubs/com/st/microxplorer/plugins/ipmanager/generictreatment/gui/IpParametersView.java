/* Stand-in for STM32CubeMX, the host program, which cannot be had here. */
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParameterProperty;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The view of an IP's parameter list: one row a parameter, its label and a
 * combo box of its possible values shown by comment, or its free text.
 */
public class IpParametersView extends JPanel
{
  private static final long serialVersionUID = 1L;

  /** Parameter manager of the IP. */
  protected ParamManager paramManager;

  /** Rows of the view, one a parameter. */
  private List<ParameterProperty> m_clProperties = new ArrayList<ParameterProperty>();

  /**
   * Constructor: lays out the rows.
   * @param clParamManager the parameter manager of the IP.
   */
  public IpParametersView(ParamManager clParamManager)
  {
    super(new GridLayout(0, 2));
    paramManager = clParamManager;
    rebuild();
  }

  /**
   * @param sName a parameter name.
   * @return the parameter of that name, or null.
   */
  public Parameter getParameter(String sName)
  {
    for (Parameter clParameter : paramManager.getIpParameters())
    {
      if (clParameter.getName().equals(sName))
      {
        return (clParameter);
      }
    }
    return (null);
  }

  /**
   * @param clParameter a parameter.
   * @return the row that shows it, or null.
   */
  public ParameterProperty getProperty(Parameter clParameter)
  {
    for (ParameterProperty clProperty : m_clProperties)
    {
      if (clProperty.getName().equals(clParameter.getName()))
      {
        return (clProperty);
      }
    }
    return (null);
  }

  /**
   * Called once the value picked in a row has reached its parameter: puts the
   * parameter in the parameter manager.
   * @param clParameterProperty the row.
   */
  public void verifyFieldAction(ParameterProperty clParameterProperty)
  {
    paramManager.setParameter(clParameterProperty.getCorrespondingParameter());
  }

  /** Writes the values into the IP. */
  public void apply()
  {
    paramManager.writeIpParameters();
  }

  /**
   * Applies the values.
   * @return true.
   */
  public boolean save()
  {
    apply();
    return (true);
  }

  /**
   * Sets the parameters back to their default values.
   * @return true.
   */
  public boolean restoreDefaultValues()
  {
    paramManager.restoreDefaultValuesParameters(getTabName());
    rebuild();
    return (true);
  }

  /** @return the name of the tab that holds the view. */
  public String getTabName()
  {
    return ("Parameter Settings");
  }

  /** Lays out the rows again from the parameters. */
  public void rebuild()
  {
    removeAll();
    m_clProperties.clear();
    for (Parameter clParameter : paramManager.getIpParameters())
    {
      m_clProperties.add(new ParameterProperty(clParameter));
    }
    doSpecificStaffOnPropertiesBeforePopulating(m_clProperties);
    for (ParameterProperty clProperty : m_clProperties)
    {
      Parameter clParameter = clProperty.getCorrespondingParameter();
      JLabel clLabel = new JLabel(clProperty.getShortDescription());
      if (clParameter.getValid() == false)
      {
        clLabel.setForeground(Color.RED);
      }
      JComponent clField;
      List<String> clValues = clParameter.getPossibleValues();
      if (clValues.isEmpty())
      {
        JTextField clText = new JTextField(clParameter.getCurrentValue());
        clText.setEditable(false);
        clField = clText;
      }
      else
      {
        JComboBox<String> clCombo = new JComboBox<String>();
        for (String sValue : clValues)
        {
          clCombo.addItem(clParameter.getRefParameter().getComment(sValue));
        }
        clCombo.setSelectedIndex(clValues.indexOf(clParameter.getCurrentValue()));
        clCombo.addActionListener(clEvent -> {
          clParameter.setCurrentValue(clValues.get(clCombo.getSelectedIndex()));
          verifyFieldAction(clProperty);
        });
        clField = clCombo;
      }
      clField.setName(clParameter.getName());
      clField.setEnabled(clProperty.isEditable());
      add(clLabel);
      add(clField);
    }
    revalidate();
    repaint();
  }

  /**
   * Hook called by rebuild() once the rows are made and before they are laid out.
   * @param clParamPropertyList the rows.
   */
  protected void doSpecificStaffOnPropertiesBeforePopulating(List<ParameterProperty> clParamPropertyList)
  {
  }
}
