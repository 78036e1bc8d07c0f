// Stand-in for the JDK class com.sun.java.swing.plaf.windows.WindowsComboBoxUI, which only Windows JDKs hold:
// a plain subclass of BasicComboBoxUI so that subclasses compile and work on every platform.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * The Windows combo box UI; here it behaves as the basic one.
 */
public class WindowsComboBoxUI extends BasicComboBoxUI
{
  public WindowsComboBoxUI()
  {
  }
}
