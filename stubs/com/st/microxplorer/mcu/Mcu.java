/* Stand-in for STM32CubeMX, the host program, which cannot be had here. */
package com.st.microxplorer.mcu;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The MCU of the project: one IP, I2S2, and the RCC clock settings. Its
 * events are fired with the MCU as their source.
 */
public class Mcu
{
  /** The MCU of the current project. */
  private static Mcu m_clMcu;

  /** Listeners of the MCU events. */
  private PropertyChangeSupport m_clListeners = new PropertyChangeSupport(this);

  /** Clock settings. */
  private RCCService m_clRccService = new RCCService(this);

  /** The I2S2 IP. */
  private IP m_clIp;

  /**
   * Constructor: defines the I2S2 IP.
   */
  private Mcu()
  {
    int[] iAudioFreqs = {192, 96, 48, 44, 32, 22, 16, 11, 8};
    String[] sAudioFreqs = new String[iAudioFreqs.length * 2];
    for (int iIndex = 0; iIndex < iAudioFreqs.length; iIndex++)
    {
      sAudioFreqs[iIndex * 2] = "I2S_AUDIOFREQ_" + iAudioFreqs[iIndex] + "K";
      sAudioFreqs[iIndex * 2 + 1] = iAudioFreqs[iIndex] + " KHz";
    }
    List<RefParameter> clParameters = new ArrayList<RefParameter>();
    clParameters.add(new RefParameter("ClockSource", "I2S_CLOCK_PLL",
        "I2S_CLOCK_PLL", "PLL Clock", "I2S_CLOCK_EXTERNAL", "External Clock"));
    clParameters.add(new RefParameter("DataFormat", "I2S_DATAFORMAT_16B",
        "I2S_DATAFORMAT_16B", "16 Bits Data on 16 Bits Frame",
        "I2S_DATAFORMAT_16B_EXTENDED", "16 Bits Data on 32 Bits Frame",
        "I2S_DATAFORMAT_24B", "24 Bits Data on 32 Bits Frame",
        "I2S_DATAFORMAT_32B", "32 Bits Data on 32 Bits Frame"));
    clParameters.add(new RefParameter("AudioFreq", "I2S_AUDIOFREQ_8K", sAudioFreqs));
    clParameters.add(new RefParameter("RealAudioFreq", ""));
    clParameters.add(new RefParameter("ErrorAudioFreq", ""));
    List<RefParameter> clModes = Arrays.asList(new RefParameter("MCLKOutput",
        "I2S_MCLKOUTPUT_DISABLE", "I2S_MCLKOUTPUT_DISABLE", "Disable",
        "I2S_MCLKOUTPUT_ENABLE", "Enable"));
    m_clIp = new IP("I2S2", clParameters, clModes, Arrays.asList("RCC"));
  }

  /**
   * Builds the MCU of a new project and makes it the current one.
   * @return the new MCU.
   */
  public static Mcu createMcu()
  {
    m_clMcu = new Mcu();
    return (m_clMcu);
  }

  /** @return the MCU of the current project, built at the first call. */
  public static Mcu getMcu()
  {
    return ((m_clMcu == null) ? createMcu() : m_clMcu);
  }

  /** @return the I2S2 IP. */
  public IP getIP()
  {
    return (m_clIp);
  }

  /** @return the clock settings. */
  public RCCService getRCCService()
  {
    return (m_clRccService);
  }

  /** @param clListener listener of the MCU events to add. */
  public void addPropertyChangeListener(PropertyChangeListener clListener)
  {
    m_clListeners.addPropertyChangeListener(clListener);
  }

  /** @param clListener listener of the MCU events to remove. */
  public void removePropertyChangeListener(PropertyChangeListener clListener)
  {
    m_clListeners.removePropertyChangeListener(clListener);
  }

  /**
   * Fires an MCU event.
   * @param sName the event name, e.g. changeMode.
   * @param clOldValue its old value, e.g. the IP instance name.
   * @param clNewValue its new value.
   */
  public void firePropertyChange(String sName, Object clOldValue, Object clNewValue)
  {
    m_clListeners.firePropertyChange(sName, clOldValue, clNewValue);
  }
}
