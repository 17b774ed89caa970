/* Stand-in for STM32CubeMX, the host program, which cannot be had here. */
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

/**
 * Marks a plug-in whose panel has the host's buttons.
 */
public interface ButtonStateConstants
{
}
