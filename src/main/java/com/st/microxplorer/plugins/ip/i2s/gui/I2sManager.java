package com.st.microxplorer.plugins.ip.i2s.gui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.RCCService;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Class holding the business logic required to manage the I2S. <br>
 * The associated view is the I2sParametersView and the model is <br>
 * the parameter list of the Parameter manager.<br>
 * 
 */
public class I2sManager implements I2sConstants
{

  //**********************
  // Manager Attributes
  //**********************

  /** Ip associated. */
  private IP m_clIp;

  /** RCC Service for clock computing. */
  private RCCService m_clRccService;
  
  /** Parameter Manager. */
  private ParamManager m_clParameterManager;
  
  /** Ip instance name. */
  private String m_clIpInstanceName;

  /** Clock Source Name. */
  private String m_sClockSourceName = "";
 
  /** Name of parameter list in error state. */
  private List<String> m_clParamInvalidNameList;


  //**********************
  // Manager API
  //**********************


  /**
   * Constructor. Gets clock and link to model list.
   * 
   * @param clIp
   *          The Ip selected in the treeView.
   * @param clParameterManager
   *          the Parameter manager.
   */
  public I2sManager(IP clIp, ParamManager clParameterManager)
  {
    //link to data model
    m_clIp = clIp;
    m_clParameterManager = clParameterManager;
    m_clParameterManager.updateIpParameters();
    // With no parameters, the invalid list and RCC service stay null. isErrorDetected then reports
    // false, clearParamInvalidList does nothing, and the verify methods see a zero clock and an
    // empty clock name, so they change nothing. Otherwise the first verification runs without
    // dialogs.
    if (m_clParameterManager.getIpParameters().size() != 0)
    {
      // update only if some parameters exist
      m_clParamInvalidNameList = new ArrayList<String>();

      if (m_clRccService == null)
      {
        // Get RCC Service
        m_clRccService = Mcu.getMcu().getRCCService();
      }
      if(m_clIpInstanceName == null)
	  {
        m_clIpInstanceName = m_clIp.getInstanceName();
	  }
      // Trigger Update every time the manager is build
      clockChange(false);
    }
  }


  /**
   *  Updates the validity of Parameter list when changing the clock source.
   *  @param bUpdateAfter
   *            update parameter.
   *  @return list of parameters to be updated.
   */
  public List<Parameter> clockChange(boolean bUpdateAfter)
  {
    //Update Source Clock Name
    List<Parameter> clUpdateParamList = null;
    // The clock source is synchronised with the RCC first. Its updates are always applied and then
    // dropped, so the returned list only carries audio frequency changes.
    Parameter clParameter = getParameter(Parameter_ClockSourceCte);
    if (clParameter != null)
    {
      clUpdateParamList = verifyClockSource(null,clParameter, true);
      if (clUpdateParamList != null)
      {
        for(Parameter clParam : clUpdateParamList)
        {
          m_clParameterManager.setParameter(clParam);
        }
        clUpdateParamList = null;
      }
    }
    //Update Parameter Audio Frequency
    clParameter = getParameter(Parameter_AudioFreqCte);
    // When bUpdateAfter is true the updates are only returned, for the caller to apply.
    if (clParameter != null)
    {
      // verify value sor Audio Frequency
      clUpdateParamList = verifyValueForAudioFreq(null, clParameter, true);
      //Update parameter list if asked
      if (bUpdateAfter == false)
      {
        if (clUpdateParamList != null)
        {
          for(Parameter clParam : clUpdateParamList)
          {
            m_clParameterManager.setParameter(clParam);
          }
        }
      }
      //mark all parameters of the invalid list as invalid
      if (isErrorDetected() == true)
      {
        //change valid parameter on parameter list
        for(String clParamName : m_clParamInvalidNameList)
        {
          // Names still in the invalid list are flagged again on the parameter objects held by the
          // manager.
          clParameter = getParameter(clParamName);
          if (clParameter != null)
          {
            clParameter.setValid(false);
          }
        }
      }
    }
    return(clUpdateParamList);
  }
  
  /**
   *  Get the list of parameter that are invalid.
   *  @return the list of parameter that are invalid.
   */
  public List<String> getParamInvalidList()
  {
    return(m_clParamInvalidNameList);
  }
  
  /**
   *  Clear the list of invalid parameters.
   */
  public void clearParamInvalidList()
  {
    if (m_clParamInvalidNameList != null)
    {
      m_clParamInvalidNameList.clear();
    }
  }


  /**
   *  Determines if an error is detected.
   *  @return true if an error is detected.
   */
  public boolean isErrorDetected()
  {
    // A null list, as when the IP has no parameters, counts as no error.
    boolean bReturn = false;
    if (m_clParamInvalidNameList != null)
    {
      bReturn = !m_clParamInvalidNameList.isEmpty();
    }
    return(bReturn);
  }

  //***********************
  // Multi Manager API
  //***********************

  /** Verify validity of Parameter Audio frequency.
   *  @param clParent
   *              Component requesting the verification.
   *  @param clSourceParameter
   *              The Source Parameter used for verification.
   *  @param bFirstVerify
   *              Performs the verification the first time.
   *  @return a list of parameter to be updated.
   */
  public List<Parameter> verifyValueForAudioFreq(Component clParent,
                                           Parameter clSourceParameter,
                                           boolean bFirstVerify)
  {
    //List of component to be updated after computing
    List<Parameter> clUpdateParam = null;
    // compute the best settings for Audio Clock : Frame Length, Audio Frequency
    boolean bMasterClockMode = false;
    // default value of frame length = 32 bits
    int iFrameLength = 32;
    // clock frequency of the peripheral
    double dIpClockFrequency = 0;
    if (m_clRccService != null)
    {
      dIpClockFrequency = getClockValue();
    }
    System.out.println("I2S Clock Value : "+dIpClockFrequency);
    // With no RCC service or a zero clock, validity is left untouched and null is returned.
    if (dIpClockFrequency > 0)
    {
      // check if Audio Frequency is a Valid Parameter
      if (clSourceParameter.getValid() == false)
      {
        // remove invalid flag
        clSourceParameter.setValid(true);
        // remove Audio name of parameter list
        int iIndex = m_clParamInvalidNameList.indexOf(clSourceParameter.getName());
        // Only the first matching name is removed. Clearing it here lets a value that still fails
        // be added back once by verifyValueAudioFreq.
        if (iIndex != -1)
        {
          // Add parameter index to be removed
          m_clParamInvalidNameList.remove(iIndex);
        }
      }
      // Only the leading integer of the comment is read, in kHz. A fractional value such as 11.025
      // cannot be decoded; then nothing is computed and null is returned.
      Integer clAudioFreq  = decodeString(clSourceParameter.getCurrentValueComment());
      if (clAudioFreq != null)
      {
        // Audio frequency translated in Hz and not in kHz
        int iAudioFreq = (int)(clAudioFreq.intValue() * 1000.0);
        // retrieve Frame Length
        Parameter clParameter = getParameter(Parameter_FrameLengthCte);
        // Any data format other than 16 bits is computed as a 32-bit frame.
        if ((clParameter != null) &&
            (clParameter.getCurrentValue().equals(DataFormat_16BitsCte) == true))
        {
          // data Frame length = 16 bits
          iFrameLength = 16;
        }
        // retrieve MCK output
        RefParameter clMCKParameter = m_clIp.getRefParameter(Parameter_MasterOutCte);
        if ((clMCKParameter != null) &&
            (m_clIp.getParameterValue(clMCKParameter).equals(MasterClock_OutputCte) == true))
        {
          // Master Clock Output enable
          bMasterClockMode = true;
        }
        clUpdateParam = verifyValueAudioFreq(clParent, clSourceParameter,
                                             dIpClockFrequency, iAudioFreq, 
                                             iFrameLength, bMasterClockMode,
                                             bFirstVerify);
      }
    }
    return(clUpdateParam);
  }


  /** Verify validity of Parameter Clock Source.
   *  @param clParent
   *              Component requesting the verification.
   *  @param clSourceParameter
   *              The Source Parameter used for verification.
   *  @param bFirstVerify
   *              Performs the verification the first time.
   *  @return a list of parameter to be updated.
   */
  public List<Parameter> verifyClockSource(Component clParent,
                                           Parameter clSourceParameter,
                                           boolean bFirstVerify)
  {
    //List of component to be updated after computing
    List<Parameter> clUpdateParam = null;
    // retrieve clock source 
    String sSourceClock = "";
    if (m_clRccService != null)
    {
      sSourceClock = m_clRccService.getClockName(m_clIp.getInstanceName());
    }
    // The RCC clock name for this instance wins over the parameter. An empty name leaves the
    // parameter unchanged, and a match returns null.
    if ((sSourceClock.isEmpty() == false) &&
        (sSourceClock.equals(clSourceParameter.getCurrentValue()) == false))
    {
      // The dialog is shown only for a user edit, not during the first verification.
      if (bFirstVerify == false)
      {
        String sErrorSentence = "Source Clock Frequency ("+clSourceParameter.getCurrentValueComment()+
                                ") cannot be set on this interface.\n" +
                                "You need to change this setting on 'Clock Setting' Tab.";
        JOptionPane.showMessageDialog(clParent,
            sErrorSentence,
            "Parameter Error",
            JOptionPane.ERROR_MESSAGE);
      }
      // The parameter is reset only when the RCC name is one of its possible values.
      int iIndex = clSourceParameter.getPossibleValues().indexOf(sSourceClock);
      if (iIndex != -1)
      {
        clSourceParameter.setCurrentValue((String)clSourceParameter.getPossibleValues().get(iIndex));
        clUpdateParam = new ArrayList<Parameter>();
        clUpdateParam.add(clSourceParameter);
      }
    }
    return(clUpdateParam);
  }
  
  
  
  /** Verify validity of Parameter Frame Length.
   *  @param clParent
   *              Component requesting the verification.
   *  @param clSourceParameter
   *              The Source Parameter used for verification.
   *  @return a list of parameter to be updated.
   */
  public List<Parameter> verifyValueForFrameLength(Component clParent,
                                           Parameter clSourceParameter)
  {
    //List of component to be updated after computing
    List<Parameter> clUpdateParam = null;
    // compute the best settings for Audio Clock : Frame Length, Audio Frequency
    Integer clAudioFreq  = null;
    boolean bMasterClockMode = false;
    // default value of frame length = 32 bits
    int iFrameLength = 32;
    // clock frequency of the peripheral
    double dIpClockFrequency = 0;
    if (m_clRccService != null)
    {
      dIpClockFrequency = m_clRccService.getClockFrequency(m_clIp.getInstanceName());
    }
    if (dIpClockFrequency > 0)
    {
      // check if Frame Length is a Valid Parameter
      if (clSourceParameter.getValid() == false)
      {
        // remove invalid flag
        clSourceParameter.setValid(true);
        // remove Frame Length name of parameter list
        int iIndex = m_clParamInvalidNameList.indexOf(clSourceParameter.getName());
        if (iIndex != -1)
        {
          // Add parameter index to be removed
          m_clParamInvalidNameList.remove(iIndex);
        }
      }
      if (clSourceParameter.getCurrentValue().equals(DataFormat_16BitsCte) == true)
      {
        // data Frame length = 16 bits
        iFrameLength = 16;
      }
      Parameter clParameter = getParameter(Parameter_AudioFreqCte);
      if (clParameter != null)
      {
        clAudioFreq = decodeString(clParameter.getCurrentValueComment());
      }
      if (clAudioFreq != null)
      {
        // Audio Frequency translated in Hz and not in kHz
        int iAudioFreq = (int)(clAudioFreq.intValue() * 1000.0);
        // retrieve MCK output
        RefParameter clMCKParameter = m_clIp.getRefParameter(Parameter_MasterOutCte);
        if ((clMCKParameter != null) &&
            (m_clIp.getParameterValue(clMCKParameter).equals(MasterClock_OutputCte) == true))
        {
          // Master Clock Output enable
          bMasterClockMode = true;
        }
        // Always treated as a user edit, so a failing frame length shows a dialog and is reverted
        // when the previous value works.
        clUpdateParam = verifyValueAudioFreq(clParent, clSourceParameter,
                                             dIpClockFrequency, iAudioFreq, 
                                             iFrameLength, bMasterClockMode,
                                             false);
      }
    }
    return(clUpdateParam);
  }

  
  /** Verify validity of Parameter Audio frequency.
   *  @param clParent
   *              Component requesting the verification.
   *  @param clSourceParameter
   *              The Source Parameter used for verification.
   *  @param dIpClockFrequency
   *              Clock Frequency of the peripheral.
   *  @param iAudioFreq
   *              Audio Frequency value (normally realized with i2S peripheral).
   *  @param iFrameLength
   *              Frame Length of the message space.
   *  @param bMasterClockMode
   *                  Determine if a master Clock is used or not (impact for the choice
   *                  of the clock divider).
   *  @param bFirstVerify
   *              Performs the verification the first time.
   *  @return a list of parameter to be updated.
   */
  private List<Parameter> verifyValueAudioFreq(Component clParent,
                                               Parameter clSourceParameter,
                                               double dIpClockFrequency,
                                               int iAudioFreq,
                                               int iFrameLength,
                                               boolean bMasterClockMode,
                                               boolean bFirstVerify)
  {
    //List of component to be updated after computing
    List<Parameter> clUpdateParam = null;
    
    int iRealAudioFreq = searchAudioFrequency(iAudioFreq, dIpClockFrequency,
                                              iFrameLength, bMasterClockMode);
    if (iRealAudioFreq > 0)
    {
      //Update Real Audio Frequency
      String sValue = valueHelpString(iRealAudioFreq,"Hz");
      Parameter clParameter = getParameter(Parameter_RealAudioFreqCte);
      // The comparison relies on the exact text from valueHelpString, so only changed fields go in
      // the returned list; null means nothing changed.
      if (clParameter.getCurrentValue().equals(sValue) == false)
      {
        clParameter.setCurrentValue(sValue);
        clUpdateParam = new ArrayList<Parameter>();
        clUpdateParam.add(clParameter);
      }
      //update Error Audio frequency
      double dPercentError = (iRealAudioFreq - iAudioFreq) * 100.0 / iAudioFreq;
      //approximation with 2 numbers after coma
      dPercentError = (int)(dPercentError * 100.0) / 100.0;
      // The error is relative to the target and truncated toward zero to two decimals, e.g. target
      // 48000 Hz and real 47991 Hz give -0.01875, shown as -0.01 %.
      sValue = String.valueOf(dPercentError)+" %";
      clParameter = getParameter(Parameter_ErrorAudioFreqCte);
      if (clParameter.getCurrentValue().equals(sValue) == false)
      {
        clParameter.setCurrentValue(sValue);
        if (clUpdateParam == null)
        {
          clUpdateParam = new ArrayList<Parameter>();
        }
        clUpdateParam.add(clParameter);
      }
    }
    else
    {
      // Error Detected
      if (bFirstVerify == false)
      {
        // On failure searchAudioFrequency returns the negated divider, so negating it again gives
        // the divider for the message.
        displayErrorMessage(clParent, dIpClockFrequency, iFrameLength, iAudioFreq, -iRealAudioFreq,
                            bMasterClockMode);

        // Recomputes with the previous value of whichever parameter the user changed. An
        // undecodable previous audio frequency becomes 0, which searchAudioFrequency always
        // rejects.
        if (clSourceParameter.getName().equals(Parameter_AudioFreqCte) == true)
        {
          // User change Audio Frequency : use the old Audio Frequency
          iAudioFreq = 0;
          Integer clAudioFreq = 
            decodeString(clSourceParameter.getPreviousValueComment());
          if (clAudioFreq != null)
          {
            // Audio frequency translated in Hz and not in kHz
            iAudioFreq = (int)(clAudioFreq.intValue() * 1000.0);
          }
        }
        else
        {
          // Frame Length was changed : 
          iFrameLength = 32;
          if (clSourceParameter.getPreviousValue().equals(DataFormat_16BitsCte) == true)
          {
            // previous Frame Length : 16 bits
            iFrameLength = 16;
          }
        }
        iRealAudioFreq = searchAudioFrequency(iAudioFreq, dIpClockFrequency, iFrameLength,
                                              bMasterClockMode);
        if (iRealAudioFreq > 0)
        {
          // Valid value was found : revert to previous value
          clSourceParameter.setCurrentValue(clSourceParameter.getPreviousValue());
          clUpdateParam = new ArrayList<Parameter>();
          clUpdateParam.add(clSourceParameter);
        }
      }
      // Reached when the first verification fails or no previous value works. The returned list is
      // replaced, so it holds the source parameter plus the '-' placeholders.
      if (iRealAudioFreq <= 0)
      {
        // all parameters are currently invalid : no previous or best value is available
        clSourceParameter.setValid(false);
        m_clParamInvalidNameList.add(clSourceParameter.getName());
        clUpdateParam = new ArrayList<Parameter>();
        clUpdateParam.add(clSourceParameter);
        // real audio Frequency & error audio frequency = - => value not available
        String sValue = "- Hz";
        Parameter clParameter = getParameter(Parameter_RealAudioFreqCte);
        if (clParameter.getCurrentValue().equals(sValue) == false)
        {
          clParameter.setCurrentValue(sValue);
          clUpdateParam.add(clParameter);
        }
        sValue = "- %";
        clParameter = getParameter(Parameter_ErrorAudioFreqCte);
        if (clParameter.getCurrentValue().equals(sValue) == false)
        {
          clParameter.setCurrentValue(sValue);
          clUpdateParam.add(clParameter);
        }
      }
    }
    return(clUpdateParam);
  }

  
  /** Search Audio Frequency according Audio Frequency, Frame Length and Clock.
   *  @param iAudioFreq
   *                Target Audio Frequency (Hz).
   *  @param dClockFrequency
   *                Clock Frequency of the I2S Peripheral.
   *  @param iFrameLength
   *                Size of the Frame Length.
   *  @param bMasterClockMode
   *                  MasterClock Out enable or not.
   *  @return the real audio frequency found, or the negated divider value if out of range.
   */
  private int searchAudioFrequency(int iAudioFreq, double dClockFrequency,
                                   int iFrameLength, boolean bMasterClockMode)
  {
    int iRealAudioFreq = -1;
    // A zero frequency or frame length returns -1, which callers read as divider 1.
    if ((iAudioFreq != 0) && (iFrameLength != 0))
    {
      int iPacketLength;
      int iDiv2Odd;
      if (iFrameLength == 32)
      {
        iPacketLength = 2;
      }
      else
      {
        iPacketLength = 1;
      }

      if (bMasterClockMode)
      {
        // AudioFreq = (SourceClock/256)/(2i + ODD)
        iDiv2Odd = (int)(dClockFrequency/ 256.0  * 10.0 / iAudioFreq + 5.0);
        // Adding 5 to ten times the ratio before dividing by 10 rounds 2i + ODD to the nearest
        // integer. For example, a 49152000 Hz clock and 48000 Hz give 192000 * 10 / 48000 + 5 =
        // 45, then 4: divider 2, odd 0.
        iDiv2Odd /= 10;
      }
      else
      {
        // AudioFreq = SourceClock/(32 * iPacketLength * (2i + ODD))
        iDiv2Odd = (int)(dClockFrequency / (iPacketLength * 32) * 10.0 / iAudioFreq + 5.0);
        // 32 * iPacketLength equals FrameLength * 2 in calcRealAudioFreq for 16 and 32 bit frames,
        // so both formulas agree. For example, 49152000 Hz, 16 bits and 48000 Hz give 325 / 10 =
        // 32: divider 16, odd 0, real frequency exactly 48000 Hz.
        iDiv2Odd /= 10;
      }

      // The low bit becomes ODD and the rest the divider, so iDiv2Odd = 2 * iDivider + iOdd.
      int iOdd = iDiv2Odd & 1;
      int iDivider = (iDiv2Odd - iOdd) / 2;
      // Check Clock Divider Range
      if ((iDivider >= Min_DividerCte) && (iDivider <= Max_DividerCte))
      {
        iRealAudioFreq = calcRealAudioFreq(dClockFrequency, iFrameLength,
                                           iDivider, iOdd, bMasterClockMode);
      }
      else
      {
        // Divider out of range : return the negated divider value
        iRealAudioFreq = - iDivider;
      }
    }
    // A negated divider of 0 is 0, which callers also treat as failure because they test for a
    // positive value.
    return(iRealAudioFreq);
  }


  /**
   *  Compute the real audio frequency according divider value.
   *  @param dClockFrequency
   *                Clock of the peripheral.
   *  @param iFrameLength
   *                Frame Length on I2s Exchanges.
   *  @param iDivider
   *                Divider for Clock Configuration.
   *  @param iOdd
   *                Odd value of Clock Configuration (0 or 1).
   *  @param bMasterClockMode
   *                  Determine if a master Clock is used or not (impact for the choice
   *                  of the clock divider).
   *  @return the real Audio frequency provided with divider values.
   */
  private int calcRealAudioFreq(double dClockFrequency, int iFrameLength,
                                int iDivider, int iOdd, boolean bMasterClockMode)
  {
    double dRealAudioFreq;
    if (bMasterClockMode == true)
    {
      // AudioFreq = (SourceClock/256)/((2i + ODD)
      dRealAudioFreq = dClockFrequency / (256 * ((iDivider * 2 + iOdd)));
    }
    else
    {
      // AudioFreq = SourceClock/(FrameLength * 2 * (2i + ODD))
    	dRealAudioFreq = dClockFrequency / (iFrameLength * 2 * ((iDivider * 2 + iOdd)));
    }
    // Truncated, not rounded; a result below 1 Hz becomes 0 and counts as failure.
    int iRealAudioFreq = (int)dRealAudioFreq;
    System.out.println("AudioClock : "+iRealAudioFreq+"Divider : "+iDivider+"Odd : "+iOdd);

    return(iRealAudioFreq);
  }

  /**
   *  Compute the clock frequency limit for the divider bound used in error messages.
   *  @return the clock frequency limit.
   */
  private double calcClockFreq(int iAudioFreq, int iFrameLength, int iDivider,
                               int iOdd, boolean bMasterClockMode)
  {
    // AudioFreq = (SourceClock/256)/((2i + ODD)
    int iFrameMult = 256;
    if (bMasterClockMode == false)
    {
      // AudioFreq = SourceClock/(FrameLength * 2 * (2i + ODD))
      iFrameMult = iFrameLength * 2;
    }

    double dClockFrequency;
    // Any divider other than the minimum gives the maximum bound, using (255 + 1) * 2 = 512 for 2i
    // + ODD; iOdd is not used. For the minimum, 48000 Hz with master clock gives 48000 * 256 * 4 =
    // 49152000 Hz.
    if (iDivider == Min_DividerCte)
    {
      dClockFrequency = iAudioFreq * (iFrameMult * (iDivider * 2));
    }
    else
    {
      dClockFrequency = iAudioFreq * (iFrameMult * ((Max_DividerCte + 1) * 2));
    }
    return(dClockFrequency);
  }
  
  
  /**
   * Display message error due to Divider Value.
   *  @param clParent
   *            see JPanel definition.
   *  @param dClockFrequency
   *            the Clock Frequency of the I2S Peripheral.
   *  @param iFrameLength
   *            the Frame Length of the transmission.
   *  @param iAudioFreq
   *            the desired Audio Frequency (Hz).
   *  @param iDivider
   *            the out of range divider value.
   *  @param bMasterClockMode
   *            the MasterClock Out parameter.
   */
  private void displayErrorMessage(Component clParent,
                                   double dClockFrequency,
                                   int iFrameLength,
                                   int iAudioFreq,
                                   int iDivider,
                                   boolean bMasterClockMode)
  {
    String sErrorSentence = "";
    String sDivSentence = "";
    String sBetterSentence = "";
    // Display Error Message : warn
    sErrorSentence = "With this ";
    // When no clock source name is set, the message names the I2S clock.
    if (m_sClockSourceName.isEmpty() == false)
    {
      sErrorSentence += m_sClockSourceName;
    }
    else
    {
      sErrorSentence += "I2S";
    }
    double dBetterClockFrequency;
    // Below the minimum the clock is too slow for the target, so the message asks for a clock
    // above the minimum-divider bound; otherwise for one below the maximum bound.
    if (iDivider < Min_DividerCte)
    {
      sDivSentence = "low";
      sBetterSentence = "higher";
      dBetterClockFrequency = calcClockFreq(iAudioFreq, iFrameLength, Min_DividerCte, 0, bMasterClockMode);
    }
    else
    {
      sDivSentence = "high";
      sBetterSentence = "lower";
      dBetterClockFrequency = calcClockFreq(iAudioFreq, iFrameLength, Max_DividerCte, 1, bMasterClockMode);
    }
    sErrorSentence += " Clock ("+valueHelpString((int)dClockFrequency,"Hz")+"), " +
                      "the divider value (" +String.valueOf(iDivider)+") " +
                      "is too "+sDivSentence+" to obtain the desired Audio Frequency(" +
                      valueHelpString(iAudioFreq,"Hz")+").\n" +
                      "The I2S Clock must be "+sBetterSentence+" " +
                      "than ("+valueHelpString((int)dBetterClockFrequency, "Hz")+").";
    JOptionPane.showMessageDialog(clParent,
                                  sErrorSentence,
                                  "Parameter Error",
                                  JOptionPane.ERROR_MESSAGE);
  }

  
  
  /**
   * Retrieve Parameter entry from parameter list according its name.
   * @param sParameterName
   *            parameter name to search in the parameter list.
   * @return an instance of parameter containing all parameter properties.
   */
  private Parameter getParameter(String sParameterName)
  {
    Parameter clParam = null;
    List<Parameter> clParamList = m_clParameterManager.getIpParameters();
    // Returns the first parameter with that name, or null. RealAudioFreq and ErrorAudioFreq are
    // read without a null test, so both must exist.
    for (int iIndex=0; ((iIndex < clParamList.size()) && (clParam == null)); iIndex++)
    {
      if (clParamList.get(iIndex).getName().equals(sParameterName))
      {
        clParam = clParamList.get(iIndex);
      }
    }
    return(clParam);
  }

  /**
   * Retrieve the value of the clock used for this I2S IP.
   * @return the Value of the clock.
   */
  protected double getClockValue()
  {
    double dValue = 0;
    //Retrieve RCC Service to access clock computing or clock Name
    dValue = m_clRccService.getClockFrequency(m_clIp.getInstanceName());
    System.out.println(dValue);
    return(dValue);
  }
  

	/**
	 * Convert a String starting with a number to the associated Integer value.
	 * e.g. '2048 KBit/s' is translated to 2048
	 * 
	 * @param sValue
	 *            the String to convert
	 * @return the associated Integer, or null if it cannot be decoded.
	 */
	protected Integer decodeString(String sValue)
	{
	  Integer clValue = null;
	  if (sValue != null)
	  {
      // Only the text before the first space is decoded. Integer.decode also accepts hexadecimal
      // with 0x and reads a leading 0 as octal, so '010' gives 8. Null, empty or non-numeric text
      // gives null.
      int iIndex = sValue.indexOf(" ");
      if (iIndex == -1)
      {
        iIndex = sValue.length();
      }
      try 
      {
        clValue = Integer.decode(sValue.substring(0, iIndex));
      }
      catch (NumberFormatException clException)
      {
        // nothing to do : value is null
      }
	  }
	  return(clValue);
	}

  /**
   * Encode value as a number with Unit.
   * @param iValue
   *          Value to be displayed in the field.
   * @param sUnit
   *          Unit to be added at the end of the string.
   * @return Get the encoding of value added with unit.
   */
  protected String valueHelpString(int iValue, String sUnit)
  {
    String sFinalText = String.valueOf(iValue);
    if (sUnit == null)
    {
      sUnit = "";
    }
    if (sUnit.isEmpty() == false)
    {
      sFinalText += " "+sUnit;
      float fValue = iValue;
      // Thresholds are strict: 1000 stays '1000 Hz', 48000 becomes '48.0 KHz', 49152000 becomes
      // '49.152 MHz'. A null or empty unit returns the bare number.
      if (fValue > 1000000)
      {
        fValue = fValue / 1000000;
        sFinalText = fValue+" M"+sUnit;
      }
      else if (fValue > 1000)
      {
        fValue = fValue / 1000;
        sFinalText = fValue+" K"+sUnit;
      }
    }
    return(sFinalText);
  }

}
