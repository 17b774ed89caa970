package com.st.microxplorer.plugins.ip.i2s.gui;

/**
 * Parameter names, values and divider limits used by the I2S plugin.
 */
public interface I2sConstants
{

  /** Parameter name Audio Frequency. */
  final public static String Parameter_AudioFreqCte = "AudioFreq";

  /** Parameter name Real Audio Frequency. */  
  final public static String Parameter_RealAudioFreqCte = "RealAudioFreq";

  /** Parameter name Error Audio Frequency. */  
  final public static String Parameter_ErrorAudioFreqCte = "ErrorAudioFreq";

  /** Parameter name Data Frame Length. */
  final public static String Parameter_FrameLengthCte = "DataFormat";

  /** Parameter name Master Clock Out. */
  final public static String Parameter_MasterOutCte = "MCLKOutput";

  /** Parameter name Clock Source. */
  final public static String Parameter_ClockSourceCte = "ClockSource";

  /** Data Frame Length 16 bits. */
  final public static String DataFormat_16BitsCte = "I2S_DATAFORMAT_16B";

  /** Master Clock Out Enabled. */
  final public static String MasterClock_OutputCte = "I2S_MCLKOUTPUT_ENABLE";

  /** Clock Source from PLL. */
  final public static String SourceClock_PLLCte = "I2S_CLOCK_PLL";

  /** Clock Source External. */
  final public static String SourceClock_ExternalCte = "I2S_CLOCK_EXTERNAL";

  /** Divider minimum Value Constraint. */
  final public static int Min_DividerCte = 2;

  /** Divider maximum Value Constraint. */
  final public static int Max_DividerCte = 255;



}
