package com.st.microxplorer.plugins.ip.i2s.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParameterProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Display I2S parameters
 */
public class I2sParametersView extends IpParametersView implements I2sConstants {

  private static final long serialVersionUID = -8484660612570171869L;
  /**
   * Link to I2sManager
   */
  private I2sManager m_clI2sManager;
  /**
   * Link to parameter manager
   */
  private ParamManager m_clParameterManager;
  /**
   * Flag used to block apply and save while a field action is refreshing the
   * view
   */
  private boolean m_bLock = false;
  /**
   * The list of names of parameter properties which have changed due to
   * dependency changes
   */
  private List<String> m_clParamPropertyNameList;

  public I2sParametersView(ParamManager clParamManager, I2sManager clI2sManager) {
    super(clParamManager);
    m_clParameterManager = clParamManager;
    // the list of parameters may be empty
    if (m_clParameterManager.getIpParameters().size() != 0) {
      // The manager and the name list stay null when there are no parameters; the null checks
      // elsewhere rely on this.
      m_clI2sManager = clI2sManager;
      m_clParamPropertyNameList = new ArrayList<>();
      // compute clock settings from the existing parameters
      Parameter clParameter = getParameter(Parameter_AudioFreqCte);
      if (clParameter != null) {
        List<Parameter> clUpdateParamList = m_clI2sManager.clockChange(true);
        // update parameters values
        updateParameters(true, clParameter, clUpdateParamList);
      }
    }
  }

  @Override
  public IpParametersView clone() {
    return new I2sParametersView(m_clParameterManager, m_clI2sManager);
  }

  @Override
  public void verifyFieldAction(ParameterProperty clParameterProperty) {
    List<Parameter> clUpdateParamList = null;
    super.verifyFieldAction(clParameterProperty);
    // prevent any apply or save action until aggregated changes are applied
    m_bLock = true;
    if (m_clI2sManager != null) {
      Parameter clSourceParameter = clParameterProperty.getCorrespondingParameter();
      if (clSourceParameter != null) {
        // Only audio frequency, clock source and frame length trigger a recalculation; for any
        // other parameter the update list stays null, so only the rebuild runs and the dependency
        // list is emptied.
        switch (clSourceParameter.getName()) {
          case Parameter_AudioFreqCte:
            clUpdateParamList = m_clI2sManager.verifyValueForAudioFreq(this, clSourceParameter, false);
            break;
          case Parameter_ClockSourceCte:
            clUpdateParamList = m_clI2sManager.verifyClockSource(this, clSourceParameter, false);
            break;
          case Parameter_FrameLengthCte:
            clUpdateParamList = m_clI2sManager.verifyValueForFrameLength(this, clSourceParameter);
            break;
          default:
            break;
        }
        // update parameters values
        updateParameters(false, clSourceParameter, clUpdateParamList);
      }
    }
    // Released only after updateParameters has rebuilt the view, so apply and save see the
    // aggregated values.
    m_bLock = false;
  }

  /**
   * Apply only when no field action is in progress
   */
  @Override
  public void apply() {
    if (!m_bLock) {
      super.apply();
    }
  }

  @Override
  public boolean save() {
    if (!m_bLock) {
      return super.save();
    }
    // Saving is refused while a field action holds the lock.
    return false;
  }

  /**
   * Restore default values
   *
   * @return true
   */
  public boolean restoreDefaultValues() {
    paramManager.restoreDefaultValuesParameters(getTabName());
    m_clI2sManager.clockChange(false);
    rebuild();
    return true;
  }

  protected void doSpecificStaffOnPropertiesBeforePopulating(List<ParameterProperty> clParamPropertyList) {
    if (m_clParamPropertyNameList != null) {
      for (String clParamPropertyName : m_clParamPropertyNameList) {
        ParameterProperty clParamProperty = getParamProperty(clParamPropertyList, clParamPropertyName);
        if (clParamProperty != null) {
          clParamProperty.setChangedDueToDependency(true);
          clParamProperty.updateShortDescription();
        }
      }
      // cleaned this list for later usage
      m_clParamPropertyNameList.clear();
    }
    // Parameters are only ever marked invalid here, and only when the manager reports an error.
    if ((m_clI2sManager != null) && (m_clI2sManager.isErrorDetected())) {
      for (String clParamName: m_clI2sManager.getParamInvalidList()) {
        Parameter clParam = getParameter(clParamName);
        if (clParam != null) {
          clParam.setValid(false);
        }
      }
    }
    // the clock source is not editable from this view
    ParameterProperty clParamProperty;
    clParamProperty = getParamProperty(clParamPropertyList, Parameter_ClockSourceCte);
    if (clParamProperty != null) {
      clParamProperty.setEditable(false);
    }
  }

  /**
   * Update the parameter list and list of name of parameter properties which
   * have changed due to dependency change
   */
  private void updateParameters(boolean bFirst, Parameter clSourceParameter,
      List<Parameter> clUpdateParamList) {
    ParameterProperty clParameterProperty = null;
    // clean list of name of parameter properties which have
    // changed due to dependency change
    m_clParamPropertyNameList.clear();
    if (clUpdateParamList != null) {
      for (Parameter clParam : clUpdateParamList) {
        paramManager.setParameter(clParam);
        // build list of property names which have
        // changed due to dependency change
        if ((!bFirst) && (clParam != clSourceParameter)) {
          clParameterProperty = getProperty(clParam);
          if (clParameterProperty != null) {
            m_clParamPropertyNameList.add(clParameterProperty.getName());
          }
        }
      }
    }
    // The name list is filled before rebuilding so it is ready when the properties are set up
    // again.
    rebuild();
  }

  /**
   * Get the parameter property corresponding to property name passed as
   * parameter
   */
  private ParameterProperty getParamProperty(List<ParameterProperty> clParamPropertyList, String sName) {
    ParameterProperty clParamProperty = null;
    boolean bFound = false;
    int iIndex = 0;

    if (clParamPropertyList != null) {
      // Returns the first property with a matching name, or null when the list is null or nothing
      // matches.
      while ((iIndex < clParamPropertyList.size()) && (bFound == false)) {
        if (sName.equals(clParamPropertyList.get(iIndex).getName())) {
          clParamProperty = clParamPropertyList.get(iIndex);
          bFound = true;
        } else {
          iIndex++;
        }

      }
    }
    return clParamProperty;
  }

}
