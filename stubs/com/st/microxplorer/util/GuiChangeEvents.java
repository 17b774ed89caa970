/* Stand-in for STM32CubeMX, the host program, which cannot be had here. */
package com.st.microxplorer.util;

/**
 * Marks a class that follows the GUI change events of the host.
 */
public interface GuiChangeEvents
{
}
