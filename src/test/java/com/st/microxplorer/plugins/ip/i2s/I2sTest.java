package com.st.microxplorer.plugins.ip.i2s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests of the I2S plug-in, joined to the host stand-in as STM32CubeMX.main
 * joins it; values are picked through the view. Needs a display (Xvfb).
 */
public class I2sTest
{
  /** Texts of the dialogs shown, each closed as soon as it opens. */
  private List<String> m_clDialogTexts = new CopyOnWriteArrayList<String>();

  /** Run while a dialog is open; null for nothing. */
  private Runnable m_clOnDialog;

  /** Keeps the text of each dialog that opens, runs m_clOnDialog, closes it. */
  private AWTEventListener m_clDialogCloser = clEvent -> {
    // Only the opening of a JDialog counts. Disposing it here lets a modal dialog's caller go on,
    // so a test never waits for a click.
    if ((clEvent.getID() == WindowEvent.WINDOW_OPENED) && (clEvent.getSource() instanceof JDialog))
    {
      JDialog clDialog = (JDialog) clEvent.getSource();
      // Every dialog must hold a JOptionPane. Otherwise find gives null and getMessage throws.
      m_clDialogTexts.add(String.valueOf(((JOptionPane) find(clDialog, clPane -> clPane instanceof JOptionPane)).getMessage()));
      if (m_clOnDialog != null)
      {
        // This runs while the plug-in is still inside the action that showed the dialog.
        m_clOnDialog.run();
      }
      clDialog.dispose();
    }
  };

  /** MCU of the test. */
  private Mcu m_clMcu;

  /** Its I2S2 IP. */
  private IP m_clIp;

  /** The plug-in. */
  private IPUIPlugin m_clPlugin;

  /** Its panel. */
  private Component m_clUi;

  /** The parameter view in the panel. */
  private IpParametersView m_clView;

  /** Builds a new MCU and starts closing dialogs. */
  @Before
  public void setUp()
  {
    // Added before the plug-in is built, so dialogs shown while opening are caught too.
    Toolkit.getDefaultToolkit().addAWTEventListener(m_clDialogCloser, AWTEvent.WINDOW_EVENT_MASK);
    // Each test gets a new MCU, so clock and values set by one test do not reach the next.
    m_clMcu = Mcu.createMcu();
    m_clIp = m_clMcu.getIP();
  }

  /** Disables the plug-in and stops closing dialogs. */
  @After
  public void tearDown()
  {
    // Null when the test never reached open(), because JUnit makes a new instance for each test.
    if (m_clPlugin != null)
    {
      // Stops the plug-in following the events of this test's MCU.
      m_clPlugin.onDisable();
    }
    // The default toolkit is shared by all tests, so a listener left here would keep recording and
    // closing dialogs for later tests.
    Toolkit.getDefaultToolkit().removeAWTEventListener(m_clDialogCloser);
  }

  /** Registers, creates and enables the plug-in as the host does, and opens its panel. */
  private void open()
  {
    IpPluginManagement.registerViewForDebug(I2s.class, "I2S.*");
    m_clPlugin = IpPluginManagement.createPlugin(m_clIp);
    // Without onEnable, clock and mode events would not recompute anything (see
    // onDisableStopsFollowingMcu).
    m_clPlugin.onEnable();
    openPanel();
  }

  /** Opens the panel again, as the host does on updateDiagram(). */
  private void openPanel()
  {
    // getUI() may build a new panel, so the view and its combo boxes are looked up again rather
    // than kept.
    m_clUi = m_clPlugin.getUI();
    m_clView = (IpParametersView) find(m_clUi, clView -> clView instanceof IpParametersView);
  }

  /**
   * @param clRoot a component.
   * @param clTest what is looked for.
   * @return the first component under clRoot that passes clTest, or null.
   */
  private static Component find(Component clRoot, Predicate<Component> clTest)
  {
    // Depth first, the root itself included; the first match in component order wins.
    if (clTest.test(clRoot))
    {
      return (clRoot);
    }
    if (clRoot instanceof Container)
    {
      for (Component clChild : ((Container) clRoot).getComponents())
      {
        Component clFound = find(clChild, clTest);
        if (clFound != null)
        {
          return (clFound);
        }
      }
    }
    return (null);
  }

  /** @return the current value of a parameter. */
  private String value(String sName)
  {
    // Reads the view's value, which reaches the IP only on Apply.
    return (m_clView.getParameter(sName).getCurrentValue());
  }

  /** Picks a value, by its comment, in the row of a parameter. */
  private void pick(String sName, String sComment)
  {
    ((JComboBox<?>) find(m_clView, clCombo -> sName.equals(clCombo.getName()))).setSelectedItem(sComment);
  }

  /** Clicks a button of the panel. */
  private void click(String sText)
  {
    ((JButton) find(m_clUi, clButton -> (clButton instanceof JButton) &&
                                        sText.equals(((JButton) clButton).getText()))).doClick();
  }

  /** Sets the I2S clock of the RCC. */
  private void setClock(double dFrequency, String sClockName)
  {
    // Fires a clock change, which the plug-in follows only while enabled.
    m_clMcu.getRCCService().setClock(dFrequency, sClockName);
  }

  /** Sets the Master Clock Output mode in the IP. */
  private void setMasterClock(String sValue)
  {
    // Written straight into the IP with no event. The plug-in sees it at creation or on a
    // changeMode or restorePinOut event.
    m_clIp.setParameterValue(m_clIp.getRefParameter("MCLKOutput"), sValue);
  }

  /** Checks that one dialog was shown since the last check, holding each part. */
  private void assertDialog(String... sParts)
  {
    // Exactly one dialog since the last check. The list is cleared below so the next check counts
    // afresh.
    assertEquals(1, m_clDialogTexts.size());
    for (String sPart : sParts)
    {
      assertTrue(m_clDialogTexts.get(0), m_clDialogTexts.get(0).contains(sPart));
    }
    m_clDialogTexts.clear();
  }

  /** Checks the real audio frequency and the error shown. */
  private void assertRealAudioFreq(String sRealAudioFreq, String sErrorAudioFreq)
  {
    // Compared as shown text, unit and rounding included.
    assertEquals(sRealAudioFreq, value("RealAudioFreq"));
    assertEquals(sErrorAudioFreq, value("ErrorAudioFreq"));
  }

  /** The panel opens with the real audio frequency of the clock. */
  @Test
  public void openPanelComputesRealAudioFreq()
  {
    open();
    assertRealAudioFreq("8.0 KHz", "0.0 %");
  }

  /** A picked audio frequency is recomputed, its dependents marked. */
  @Test
  public void pickAudioFreqRecomputesAndMarksDependents()
  {
    open();
    pick("AudioFreq", "48 KHz");
    // The error is (47.619 - 48) / 48, about -0.79 %.
    assertRealAudioFreq("47.619 KHz", "-0.79 %");
    for (String sName : Arrays.asList("RealAudioFreq", "ErrorAudioFreq", "AudioFreq"))
    {
      // The recomputed values are marked as changed by a dependency; the picked one is not.
      assertEquals(sName, !sName.equals("AudioFreq"), m_clView.getProperty(m_clView.getParameter(sName))
                   .getShortDescription().contains("changed due to a dependency"));
    }
  }

  /** A picked data format (32-bit frame) is recomputed. */
  @Test
  public void pickDataFormatRecomputes()
  {
    open();
    pick("AudioFreq", "48 KHz");
    pick("DataFormat", "32 Bits Data on 32 Bits Frame");
    assertRealAudioFreq("48.387 KHz", "0.8 %");
  }

  /** Mode change and pin-out restore of I2S2 re-read and recompute; of another instance, nothing. */
  @Test
  public void modeChangeAndRestorePinOutRereadI2s2Only()
  {
    open();
    pick("AudioFreq", "48 KHz");
    setMasterClock("I2S_MCLKOUTPUT_ENABLE");
    // Events naming another instance must leave I2S2 untouched.
    m_clMcu.firePropertyChange("changeMode", "I2S3", null);
    m_clMcu.firePropertyChange("restorePinOut", "I2S3", null);
    assertEquals("I2S_AUDIOFREQ_48K", value("AudioFreq"));
    assertRealAudioFreq("47.619 KHz", "-0.79 %");
    // The 48 KHz pick was never applied, so re-reading the IP brings back its 8 KHz default.
    m_clMcu.firePropertyChange("restorePinOut", "I2S2", null);
    assertEquals("I2S_AUDIOFREQ_8K", value("AudioFreq"));
    // With the master clock enabled: (7.978 - 8) / 8, about -0.27 %.
    assertRealAudioFreq("7.978 KHz", "-0.27 %");
    setMasterClock("I2S_MCLKOUTPUT_DISABLE");
    m_clMcu.firePropertyChange("changeMode", "I2S2", null);
    assertRealAudioFreq("8.0 KHz", "0.0 %");
  }

  /** A pick no divider reaches brings a dialog and the previous value back. */
  @Test
  public void unreachablePickShowsDialogAndRevertsToPrevious()
  {
    open();
    pick("AudioFreq", "32 KHz");
    // 32 KHz stays reachable at 300 MHz, so this change shows no dialog.
    setClock(300000000, "I2S_CLOCK_PLL");
    pick("AudioFreq", "8 KHz");
    assertDialog("(300.0 MHz)", "divider value (586) is too high", "(8.0 KHz)",
                 "must be lower than (131.072 MHz)");
    // The value goes back to the previous pick, not to the default.
    assertEquals("I2S_AUDIOFREQ_32K", value("AudioFreq"));
    setClock(24000000, "I2S_CLOCK_PLL");
    pick("AudioFreq", "192 KHz");
    // (187.5 - 192) / 192, about -2.34 %.
    assertRealAudioFreq("187.5 KHz", "-2.34 %");
    pick("DataFormat", "32 Bits Data on 32 Bits Frame");
    assertDialog("divider value (1) is too low", "must be higher than (49.152 MHz)");
    // The refused pick here is the data format, so that is what goes back; the audio frequency
    // stays.
    assertEquals("I2S_DATAFORMAT_16B", value("DataFormat"));
  }

  /** A clock change that leaves nothing reachable marks the audio frequency invalid. */
  @Test
  public void unreachableClockMarksAudioFreqInvalid()
  {
    open();
    // A clock change that reaches nothing shows no dialog and reverts nothing (checked below). It
    // only marks the audio frequency invalid.
    setClock(500000, "I2S_CLOCK_PLL");
    assertFalse(m_clView.getParameter("AudioFreq").getValid());
    assertRealAudioFreq("- Hz", "- %");
    assertEquals("Error", m_clPlugin.getConfigurationState());
    m_clMcu.firePropertyChange("disableAllPeripherals", null, null);
    // the host resets the IP's parameters; the plug-in's error list is cleared
    m_clView.getParameter("AudioFreq").setValid(true);
    assertEquals("OK", m_clPlugin.getConfigurationState());
    assertTrue(m_clDialogTexts.isEmpty());
  }

  /** The clock source follows the RCC, is not editable, and another value is refused. */
  @Test
  public void clockSourceFollowsRcc()
  {
    open();
    // setSelectedItem still works on a disabled combo box, so the pick below reaches the plug-in.
    assertFalse(find(m_clView, clCombo -> "ClockSource".equals(clCombo.getName())).isEnabled());
    setClock(96000000, "I2S_CLOCK_EXTERNAL");
    assertEquals("I2S_CLOCK_EXTERNAL", value("ClockSource"));
    // Rebuilt so the combo box shows External Clock, making PLL Clock a change.
    openPanel();
    pick("ClockSource", "PLL Clock");
    assertDialog("Source Clock Frequency (PLL Clock) cannot be set on this interface");
    assertEquals("I2S_CLOCK_EXTERNAL", value("ClockSource"));
  }

  /** Restore Default brings the defaults back, recomputed. */
  @Test
  public void restoreDefaultRecomputes()
  {
    open();
    pick("AudioFreq", "48 KHz");
    pick("DataFormat", "32 Bits Data on 32 Bits Frame");
    // Restore Default resets the view's values, not the IP's.
    click("Restore Default");
    assertEquals("I2S_AUDIOFREQ_8K", value("AudioFreq"));
    assertEquals("I2S_DATAFORMAT_16B", value("DataFormat"));
    assertRealAudioFreq("8.0 KHz", "0.0 %");
  }

  /** Apply writes the values into the IP, and is refused while a field action runs. */
  @Test
  public void applyWritesIntoIpButNotDuringFieldAction()
  {
    // Set before open() so the plug-in reads the master clock as enabled when it is built.
    setMasterClock("I2S_MCLKOUTPUT_ENABLE");
    open();
    pick("AudioFreq", "48 KHz");
    click("Apply");
    assertEquals("I2S_AUDIOFREQ_48K", m_clIp.getParameterValue(m_clIp.getRefParameter("AudioFreq")));
    // An array, so the lambda can write the result.
    boolean[] bSaved = {true};
    // save() is called while the field action is still running and must refuse.
    m_clOnDialog = () -> bSaved[0] = m_clView.save();
    pick("AudioFreq", "192 KHz");
    assertDialog("divider value (1) is too low", "must be higher than (196.608 MHz)");
    assertFalse(bSaved[0]);
    // The IP keeps the value of the last Apply.
    assertEquals("I2S_AUDIOFREQ_48K", m_clIp.getParameterValue(m_clIp.getRefParameter("AudioFreq")));
    // Back to 48 KHz with the master clock: (46.875 - 48) / 48, about -2.34 %.
    assertRealAudioFreq("46.875 KHz", "-2.34 %");
  }

  /** The dependency list names the IP's shared components. */
  @Test
  public void dependencyListNamesRcc()
  {
    open();
    assertEquals(Arrays.asList("RCC"), m_clPlugin.getDependencyList());
  }

  /** Once disabled, the plug-in no longer follows the MCU events; enabled again, it does. */
  @Test
  public void onDisableStopsFollowingMcu()
  {
    open();
    m_clPlugin.onDisable();
    setClock(48000000, "I2S_CLOCK_PLL");
    // The change went unseen, so the values stay those of 96 MHz.
    assertRealAudioFreq("8.0 KHz", "0.0 %");
    m_clPlugin.onEnable();
    // Set again so a change event reaches the enabled plug-in.
    setClock(48000000, "I2S_CLOCK_PLL");
    assertRealAudioFreq("7.978 KHz", "-0.27 %");
  }
}
