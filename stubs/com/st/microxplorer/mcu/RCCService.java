/* Stand-in for STM32CubeMX, the host program, which cannot be had here. */
package com.st.microxplorer.mcu;

/**
 * The clock settings of the MCU, as far as the I2S clock goes: its frequency
 * and its source (96 MHz from the PLL unless set otherwise).
 */
public class RCCService
{
  /** MCU whose clock changes are fired. */
  private Mcu m_clMcu;

  /** I2S clock frequency in Hz. */
  private double m_dClockFrequency = 96000000;

  /** I2S clock source value. */
  private String m_sClockName = "I2S_CLOCK_PLL";

  /**
   * Constructor.
   * @param clMcu the MCU that fires the clock changes.
   */
  RCCService(Mcu clMcu)
  {
    m_clMcu = clMcu;
  }

  /**
   * @param sInstanceName the IP instance name.
   * @return the frequency of its clock in Hz.
   */
  public double getClockFrequency(String sInstanceName)
  {
    return (m_dClockFrequency);
  }

  /**
   * @param sInstanceName the IP instance name.
   * @return the source of its clock, e.g. I2S_CLOCK_PLL.
   */
  public String getClockName(String sInstanceName)
  {
    return (m_sClockName);
  }

  /**
   * Sets the I2S clock and fires UpdateRccFrequencies from the MCU.
   * @param dClockFrequency the frequency in Hz.
   * @param sClockName the clock source value.
   */
  public void setClock(double dClockFrequency, String sClockName)
  {
    m_dClockFrequency = dClockFrequency;
    m_sClockName = sClockName;
    m_clMcu.firePropertyChange("UpdateRccFrequencies", null, null);
  }
}
