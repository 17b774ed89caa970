package com.st.microxplorer.plugins.ip.i2s;

import com.st.microxplorer.maingui.STM32CubeMX;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.plugins.ip.i2s.gui.I2sManager;
import com.st.microxplorer.plugins.ip.i2s.gui.I2sParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.ButtonStateConstants;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;
import com.st.microxplorer.util.GuiChangeEvents;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * Class containing all the definitions and behavior of the I2S plugin.<br>
 * To dynamically load the Java Swing UI, <br>
 * this class overrides the getUI function of the IpUIPlugin interface.
 * 
 */
public class I2s extends IPUIPlugin
                 implements ButtonStateConstants,
                            PropertyChangeListener,
                            GuiChangeEvents
{


  /** Main I2s Panel. */
  private MainPanel m_clMainPanel;
  
  /** Parameter Models. */
  private ParamManager m_clParamManager;
  
  /** I2S Specific Manager */
  private I2sManager m_clI2sManager;


  // *****************************
  // ** IPUIPlugin Overridden API
  // *****************************


  /**
   * Constructor. Initializes the plugin with default values.
   */
  public I2s()
  {
    super();
    m_clMainPanel = null;
    m_clParamManager = null;
    m_clI2sManager = null;
  }
  
  
  /**
   * Create and display the graphical user interface of the plugin. <br>
   * The main GUI is created using the MainPanel with an I2sParametersView.
   * 
   * @return main plugin Component to be displayed.
   */
  @Override
  public Component getUI()
  {
    // A new panel is built on each call, sharing the model created by onEnable.
    m_clMainPanel = new MainPanel(this,
                                  m_clParamManager,
                                  new I2sParametersView(m_clParamManager,m_clI2sManager));
    return (m_clMainPanel);
  }
  

  /**
   * Called upon IP Panel bar focus lost.
   * Unregister as Property change listener (associated to the current IP).
   */
  public void onDisable()
  {
    Mcu.getMcu().removePropertyChangeListener(this);
  }


  /**
   * Called upon IP Panel bar focus.
   * Instantiate the model and display related GUI representation.
   */
  public void onEnable()
  {
  	if (m_clParamManager == null)
	  {
	    // Created once and kept across focus changes, so parameter state survives switching
	    // panels. The I2S manager reads the parameter manager, so it is built second.
	    m_clParamManager = new ParamManager(ip);
	    m_clI2sManager =  new I2sManager(ip,m_clParamManager);
	  }
	  // Pairs with the removal in onDisable, so Mcu events reach this plugin only while its panel
	  // has focus.
	  Mcu.getMcu().addPropertyChangeListener(this);
  }
  
  /**
   * Callback function called when a property change event occurs.
   */
  @Override
  public void propertyChange(PropertyChangeEvent clEvent)
  {
    // Events arriving before the first onEnable are ignored, because the managers only exist once
    // it has run. Only events raised by the Mcu are handled.
    if ((m_clParamManager != null) && (clEvent.getSource() instanceof Mcu))
    {
      switch (clEvent.getPropertyName())
      {
        case "UpdateRccFrequencies":
          m_clI2sManager.clockChange(false);
          break;
  
        case "disableAllPeripherals":
          m_clI2sManager.clearParamInvalidList();
          break;
  
        case "restorePinOut":
          String sOldValueRestore = (String)clEvent.getOldValue();
          // The old value carries the instance name; events for other instances are skipped.
          if (sOldValueRestore.equals(ip.getInstanceName()))
          {
            // Parameters are reloaded first so the invalid list is cleared and the clock
            // recomputed against the new state, before the diagram is redrawn.
            m_clParamManager.updateIpParameters();
            m_clI2sManager.clearParamInvalidList();
            m_clI2sManager.clockChange(false);
            super.updateDiagram();
          }
          break;
  
        case "changeMode":
          String sOldValueChange = (String)clEvent.getOldValue();
          if (sOldValueChange.equals(ip.getInstanceName()))
          {
            m_clParamManager.updateIpParameters();
            m_clI2sManager.clearParamInvalidList();
            m_clI2sManager.clockChange(false);
            super.updateDiagram();
          }
          break;
          
        default:
          break;
      }
    }
  }

  /**
   * Allows debug from eclipse in command line mode.
   * 
   * @param args
   *          command line parameters
   */
  public static void main(String[] args)
  {
    Class<I2s> ipPluginClass = I2s.class;
    String ipMatch = "I2S.*";
    IpPluginManagement.registerViewForDebug(ipPluginClass, ipMatch);
    STM32CubeMX.main(args);
  }

  /**
   * Used for displaying status in the IP Manager project view.
   */
  public String getConfigurationState()
  {
    // An I2S divider error takes precedence over the parameter manager state.
    if ((m_clI2sManager != null) && (m_clI2sManager.isErrorDetected() == true))
    {
      return ("Error");
    }
    return (m_clParamManager.getConfigurationState());
  }

  /**
   * Used for displaying dependencies in the IP Manager project view.
   */
  public List<String> getDependencyList()
  {
    return (m_clParamManager.fetchSharedComponentsDependency());
  }

}
