/*
 * Reads a comma separated list of display slots, which starts as "2,3", and turns it into integers
 * each time getSlotList is called. The field is greyed out while the command list holds
 * CALCULATE_CRC_IMAGES.
 */
package org.selnera.simulator.ui.panels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.selnera.enums.ETdpCommand;
import org.selnera.simulator.ui.models.ICrcListModel;

public class CrcListPanel extends JPanel implements ICrcListModel {

	private final JTextField slotListField;
	
	public CrcListPanel() {
		super(new MigLayout("", "[grow, align right][110]", ""));
		
		this.setBorder(BorderFactory.createTitledBorder("Calculate CRC"));
		
		this.add(new JLabel("Display slots: "));
		
		this.slotListField = new JTextField("2,3");
		this.slotListField.setHorizontalAlignment(SwingConstants.TRAILING);
		this.add(this.slotListField, "grow");
	}

	@Override
	public List<Integer> getSlotList() {
		return validateData();
	}

	@Override
	public void commandListChanged(Collection<ETdpCommand> commands) {
		setComponentsEnabled(!commands.contains(ETdpCommand.CALCULATE_CRC_IMAGES));
	}
	
	private void setComponentsEnabled(boolean enable){
		this.slotListField.setEnabled(enable);
	}
	
	/**
	 * Splits on commas and runs Integer.parseInt on each piece, so pieces must be bare digits: "2,
	 * 3" raises one error dialog for " 3" and returns [2]. Each bad piece gets its own dialog and
	 * is dropped. An empty field gives one dialog and an empty list.
	 */
	private List<Integer> validateData(){
		List<Integer> slots = new ArrayList<Integer>();
		String[] strSlots = this.slotListField.getText().split(",");
		for (String strSlot : strSlots) {
			try{
				slots.add(Integer.parseInt(strSlot));
			}catch(NumberFormatException e){
				JOptionPane.showMessageDialog(this, "Wrong format in CRC slot list, only use comma separated list of numbers", "Wrong format", JOptionPane.ERROR_MESSAGE);
			}
		}
		return slots;
	}	
}
