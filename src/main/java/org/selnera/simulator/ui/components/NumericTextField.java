package org.selnera.simulator.ui.components;

import java.awt.Dimension;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Type that only contains numeric input.
 * 
 * This implementation also checks for the correct numerical range.
 */
public class NumericTextField extends JTextField {

  private static final Logger LOG = LoggerFactory.getLogger(NumericTextField.class);
  
  private static final int DEFAULT_PREFERRED_WIDTH = 50;

  private long minValue;

  private long maxValue;

  private final NumericDocument document;

  /**
   * Constructor.
   */
  public NumericTextField() {
    // Default range is 0 to Integer.MAX_VALUE, held as long.
    this(0L, Integer.MAX_VALUE);
  }

  /**
   * Constructor.
   * 
   * @param value the initial value
   */
  public NumericTextField(long value) {
    // This overload allows the full non-negative long range; the value is only logged, not
    // rejected, if below zero.
    this(0L, Long.MAX_VALUE);
    setValue(value);
  }

  /**
   * Constructor.
   * 
   * @param minValue the minimum allowed value
   * @param maxValue the maximum allowed value
   */
  public NumericTextField(long minValue, long maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;

    document = new NumericDocument();
    // Negative input is typed only when the range admits it, e.g. minValue -5 enables the minus
    // sign.
    document.setNegativeAccepted(minValue < 0L);
    setDocument(document);
    // Runs once the numeric document is installed, so the field starts with its minimum.
    setText(Long.toString(minValue));

    // Keeps focus in the field while the text is out of range or not a number.
    setInputVerifier(new InputVerifier() {

      @Override
      public boolean verify(JComponent input) {
        return isValueValid();
      }

    });

    /* Right align the text. */
    setHorizontalAlignment(RIGHT);

    /* Set the default preferred width. */
    setPreferredSize(new Dimension(DEFAULT_PREFERRED_WIDTH, (int) getPreferredSize().getHeight()));
  }

  /**
   * Constructor.
   * 
   * @param value the initial value
   * @param minValue the minimum allowed value
   * @param maxValue the maximum allowed value
   */
  public NumericTextField(long value, long minValue, long maxValue) {
    this(minValue, maxValue);
    setValue(value);
  }

  /**
   * Set the range of the numeric text field.
   * 
   * @param minValue the minimum allowed value
   * @param maxValue the maximum allowed value
   */
  public void setRange(long minValue, long maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;
    // The current text is not rechecked; a value outside the new range stays until focus leaves.
    document.setNegativeAccepted(minValue < 0L);
  }

  /**
   * Set the value for this text field.
   * 
   * @param value the new value
   */
  public void setValue(long value) {
    // Out-of-range values are logged but still shown, so isValueValid can then report false.
    if (value < minValue)
      LOG.warn("Value below minimum (" + minValue + "): " + value);
    if (value > maxValue)
      LOG.warn("Value above maximum (" + maxValue + "): " + value);
    setText(Long.toString(value));
  }

  /**
   * Get the value for this text field.
   * 
   * @return the value
   */
  public long getValue() {
    // Empty or non-numeric text such as "-" yields minValue rather than an error.
    try {
      return Long.parseLong(this.getText());
    } catch (NullPointerException e) {
      return minValue;
    } catch (NumberFormatException e) {
      return minValue;
    }
  }

  /**
   * Check if the field contains a value.
   * 
   * @return whether the text field contains a value
   */
  public boolean containsValue() {
    try {
      Long.parseLong(this.getText());
    } catch (NullPointerException e) {
      return false;
    } catch (NumberFormatException e) {
      return false;
    }
    return true;
  }

  /**
   * True only for parseable text within minValue..maxValue inclusive; empty text gives false.
   */
  public boolean isValueValid() {
    long value = 0;
    try {
      value = Long.parseLong(this.getText());
    } catch (Exception e) {
      return false;
    }
    if (value < minValue)
      return false;
    if (value > maxValue)
      return false;
    return true;
  }

  /**
   * Internal document object.
   * 
   */
  private static class NumericDocument extends PlainDocument {

    /**
     * RegEx pattern.
     */
    private static final String NUMBER_FORMAT = "[0-9+]*";

    /**
     * Allows a leading minus; plus signs pass the pattern so insertString can treat them as a sign
     * toggle.
     */
    private static final String NUMBER_FORMAT_ALLOW_NEGATIVE = "[-]?[0-9+]*";

    /**
     * Plus.
     */
    private static final char PLUS = '+';

    /**
     * Minus.
     */
    private static final char MINUS = '-';

    /**
     * Regex pattern for numbers.
     */
    private String matchFormat;

    /**
     * Whether negative numbers should be accepted.
     */
    private boolean negativeAccepted = false;

    /**
     * Constructor.
     */
    public NumericDocument() {
      matchFormat = NUMBER_FORMAT;
    }

    /**
     * Whether negative numbers are accepted.
     * 
     * @param negativeaccepted whether negative numbers are accepted.
     */
    public void setNegativeAccepted(boolean negativeaccepted) {
      this.negativeAccepted = negativeaccepted;
      this.matchFormat = negativeaccepted ? NUMBER_FORMAT_ALLOW_NEGATIVE : NUMBER_FORMAT;
    }

    /**
     * Each insert is checked on its own, including pasted text; anything not matching the pattern
     * is silently dropped.
     */
    @Override
    public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
      if (str == null)
        return;

      /* Check that the string matches the required number format. */
      if (!str.matches(matchFormat))
        return;

      // With negatives allowed, '+' clears a leading minus and '-' typed anywhere but offset 0
      // adds one at the front, so the sign toggles from any cursor position.
      if (negativeAccepted) {

        /* Check whether a plus sign has been added. */
        if (str.indexOf(PLUS) != -1) {
          // Removes the leading minus; the '+' itself is never inserted.
          if (isNegative()) {
            super.remove(0, 1);
          }
          return;
        }

        /* Check whether a minus sign has been added. */
        if (str.indexOf(MINUS) != -1 && (str.indexOf(MINUS) != 0 || offset != 0)) {
          // Only one leading minus is ever kept.
          if (!isNegative()) {
            super.insertString(0, Character.toString(MINUS), attr);
          }
          return;
        }

      }

      /*
       * Negative is already set, don't add anything before it.
       */
      if (isNegative() && offset == 0)
        return;

      /*
       * Don't allow plus signs.
       */
      if (str.indexOf(PLUS) != -1)
        return;

      /* Otherwise just insert the string. */
      super.insertString(offset, str, attr);
    }

    /**
     * Check whether the number is negative.
     * 
     * @return whether the number is negative
     * @throws BadLocationException unknown error
     */
    private boolean isNegative() throws BadLocationException {
      // Throws BadLocationException when the document is empty, because one character is requested
      // from offset 0.
      return getText(0, 1).indexOf(MINUS) != -1;
    }
  }

}
