/*
 * Reads an image slot number from one numeric field and returns it as a TdpShowImage; the field is
 * disabled whenever the command collection passed to commandListChanged contains SHOW_IMAGE.
 */
package org.selnera.simulator.ui.panels;

import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.selnera.data.TdpShowImage;
import org.selnera.enums.ETdpCommand;
import org.selnera.simulator.ui.components.NumericTextField;
import org.selnera.simulator.ui.models.IShowImageModel;

/**
 * Panel with one slot field to activate show image.
 * 
 */
@SuppressWarnings("serial")
public class ShowImagePanel extends JPanel implements IShowImageModel {

    private final NumericTextField slotField;

    public ShowImagePanel() {
        super(new MigLayout("", "[grow, align right][110]", "[]"));
        setBorder(BorderFactory.createTitledBorder("Show image"));

        add(new JLabel("Slot number: "));
        slotField = new NumericTextField(2L, 0L, 999L);
        add(slotField, "grow");
    }

    @Override
    public TdpShowImage getShowImage() {
        TdpShowImage showImage = new TdpShowImage();

        // The field's value is cast to int for the slot, and a new TdpShowImage is built on every
        // call.
        showImage.setImageSlot((int) slotField.getValue());

        return showImage;
    }

    @Override
    public void commandListChanged(Collection<ETdpCommand> commands) {
        setComponentsEnabled(!commands.contains(ETdpCommand.SHOW_IMAGE));
    }

    private void setComponentsEnabled(boolean enabled) {
        slotField.setEnabled(enabled);
    }

}
