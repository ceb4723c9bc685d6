/*
 * A JButton whose text may carry a mnemonic marker, which HotkeyUtils strips from the shown text
 * and applies as the keyboard mnemonic; clicks reach the overridable actionPerformed hook through
 * an action installed at construction.
 */
package org.selnera.simulator.ui.components;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.selnera.simulator.utils.HotkeyUtils;

/**
 * An improved JButton type that accepts mnemonic prefixes with the button text
 * (like &size).
 */
public class MmButton extends JButton {

  public MmButton(String text, String name) {
    this(text, name, null);
  }

  /**
   * setAction must come first because installing an action resets text and icon from it; the
   * setText and setIcon calls afterwards restore the given values.
   */
  public MmButton(String text, String name, ImageIcon icon) {
    setAction(new AbstractAction() {

      @Override
      public void actionPerformed(ActionEvent e) {
        MmButton.this.actionPerformed(e);
      }
    });
    setName(name);
    setText(text);
    setIcon(icon);
  }

  @Override
  public final void setText(String text) {
    super.setText(HotkeyUtils.stripMnemonic(text));
    if (HotkeyUtils.hasMnemonic(text))
      super.setMnemonic(HotkeyUtils.getMnemonic(text));
  }

  public void actionPerformed(ActionEvent e) {
    /* Purposely empty */
  }

}
