/*
 * Builds a memory slot manipulation request from up to five optional image operations, each
 * switched on by its own check box and set up by the fields beside it. The constructor lays out
 * one row per operation. The select button stores the chosen image file in a field, and
 * getManipulateMemorySlotSettings later reads the boxes, fields and that file into an ordered list
 * of operations. The whole panel is greyed out while the command list contains
 * MANIPULATE_MEMORY_SLOT.
 */
package org.selnera.simulator.ui.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import net.miginfocom.swing.MigLayout;

import org.selnera.data.IImageOperation;
import org.selnera.data.TdpClearRectangle;
import org.selnera.data.TdpCopyImage;
import org.selnera.data.TdpInitializeWorkingMemory;
import org.selnera.data.TdpLoadImage;
import org.selnera.data.TdpManipulateMemorySlot;
import org.selnera.data.TdpStoreImage;
import org.selnera.enums.ETdpCommand;
import org.selnera.enums.ETdpImageType;
import org.selnera.simulator.ui.components.NumericTextField;
import org.selnera.simulator.ui.images.TdpServerSimulatorImages;
import org.selnera.simulator.ui.models.IManipulateMemorySlotModel;

public class ManipulateMemorySlotPanel extends JPanel implements IManipulateMemorySlotModel
{
    private JCheckBox cbInitializeWorkingMemory;
    private NumericTextField initWidth;
    private NumericTextField initHeight;

    private JCheckBox cbClearRectangle;
    private NumericTextField clearLeft;
    private NumericTextField clearTop;
    private NumericTextField clearWidth;
    private NumericTextField clearHeight;

    private JCheckBox cbLoadImage;
    private NumericTextField loadLeft;
    private NumericTextField loadTop;
    private JComboBox<ETdpImageType> loadTypeBox;
    /**
     * Image file picked through the select button, null until a file is first approved.
     */
    private File loadImage;
    private JButton loadImageButton;

    private JCheckBox cbCopyImage;
    private NumericTextField copyLeft;
    private NumericTextField copyTop;
    private NumericTextField copySlot;

    private JCheckBox cbStoreImage;
    private NumericTextField storeSlot;

    public ManipulateMemorySlotPanel()
    {
        // Two columns: the check box goes in the first, and a nested panel of labelled fields goes
        // in the second. The wrap on each nested panel ends that operation's row.
        super(new MigLayout("", "[grow, align right][grow]", "[]"));

        this.setBorder(BorderFactory.createTitledBorder("Manipulate memory slot"));

        // Initialize, load and store start checked, while clear and copy start unchecked, so an
        // untouched panel yields three operations.
        this.cbInitializeWorkingMemory = new JCheckBox("Initialize working memory:", true);
        initWidth = new NumericTextField(200, 0, 2000);
        initHeight = new NumericTextField(200, 0, 2000);
        this.add(this.cbInitializeWorkingMemory, "grow");
        JPanel initializeWorkingMemoryPanel = new JPanel(new MigLayout("", "[grow, align right][110]"));
        this.add(initializeWorkingMemoryPanel, "wrap");
        initializeWorkingMemoryPanel.add(new JLabel("Width: "), "grow");
        initializeWorkingMemoryPanel.add(initWidth, "grow, wrap");
        initializeWorkingMemoryPanel.add(new JLabel("Height: "), "grow");
        initializeWorkingMemoryPanel.add(initHeight, "grow");

        this.cbClearRectangle = new JCheckBox("Clear rectangle:", false);
        clearTop = new NumericTextField(0, 0, 2000);
        clearLeft = new NumericTextField(0, 0, 2000);
        clearWidth = new NumericTextField(200, 0, 2000);
        clearHeight = new NumericTextField(200, 0, 2000);
        this.add(this.cbClearRectangle, "grow");
        JPanel clearRectanglePanel = new JPanel(new MigLayout("", "[grow, align right][110]"));
        this.add(clearRectanglePanel, "wrap");
        clearRectanglePanel.add(new JLabel("Top: "), "grow");
        clearRectanglePanel.add(clearTop, "grow, wrap");
        clearRectanglePanel.add(new JLabel("Left: "), "grow");
        clearRectanglePanel.add(clearLeft, "grow, wrap");
        clearRectanglePanel.add(new JLabel("Width: "), "grow");
        clearRectanglePanel.add(clearWidth, "grow, wrap");
        clearRectanglePanel.add(new JLabel("Height: "), "grow");
        clearRectanglePanel.add(clearHeight, "grow, wrap");
        
        this.cbLoadImage = new JCheckBox("Load image:", true);
        loadTop = new NumericTextField(0, 0, 2000);
        loadLeft = new NumericTextField(0, 0, 2000);
        loadTypeBox = new JComboBox<ETdpImageType>(ETdpImageType.values());
        loadTypeBox.setSelectedItem(ETdpImageType.PNG);
        loadImageButton = new JButton("select");
        loadImageButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// A new chooser is built on each click and opens at the previously chosen file's
				// location, or at the chooser's default directory while loadImage is null.
				JFileChooser chooser = new JFileChooser(loadImage);
				// The filter reads the type box when the dialog queries it, so the extension
				// offered follows the type selected before the click.
				chooser.setFileFilter(new FileFilter() {
					@Override
					public String getDescription() {
						return "Image file (*." + ((ETdpImageType) loadTypeBox.getSelectedItem()).getDescription() + ")";
					}

					@Override
					public boolean accept(File f) {
						// Directories always pass so the user can browse into them.
						if (f.isDirectory()) {
							return true;
						}
						// The extension match ignores case, so PHOTO.PNG passes under PNG. Any
						// type other than BMP and PNG falls through to accept every file.
						switch ((ETdpImageType) loadTypeBox.getSelectedItem()) {
						case BMP:
							return f.getName().toLowerCase().endsWith(".bmp");
						case PNG:
							return f.getName().toLowerCase().endsWith(".png");
						}
						return true;
					}
				});
				// Only an approved dialog replaces loadImage. Cancelling keeps the earlier choice.
				if(chooser.showOpenDialog(ManipulateMemorySlotPanel.this)==JFileChooser.APPROVE_OPTION){
					loadImage = chooser.getSelectedFile();
				}
			}});
        this.add(this.cbLoadImage, "grow");
        JPanel loadImagePanel = new JPanel(new MigLayout("", "[grow, align right][110]"));
        this.add(loadImagePanel, "wrap");
        loadImagePanel.add(new JLabel("Top: "), "grow");
        loadImagePanel.add(this.loadTop, "grow, wrap");
        loadImagePanel.add(new JLabel("Left: "), "grow");
        loadImagePanel.add(this.loadLeft, "grow, wrap");
        loadImagePanel.add(new JLabel("Type: "), "grow");
        loadImagePanel.add(this.loadTypeBox, "grow, wrap");
    	loadImagePanel.add(new JLabel("Load image: "), "grow");
    	loadImagePanel.add(this.loadImageButton, "grow, wrap");

        this.cbCopyImage = new JCheckBox("Copy image:", false);
        copyTop = new NumericTextField(0, 0, 2000);
        copyLeft = new NumericTextField(0, 0, 2000);
        copySlot = new NumericTextField(2, 0, 999);
        this.add(this.cbCopyImage, "grow");
        JPanel copyImagePanel = new JPanel(new MigLayout("", "[grow, align right][110]"));
        this.add(copyImagePanel, "wrap");
        copyImagePanel.add(new JLabel("Top: "), "grow");
        copyImagePanel.add(copyTop, "grow, wrap");
        copyImagePanel.add(new JLabel("Left: "), "grow");
        copyImagePanel.add(copyLeft, "grow, wrap");
        copyImagePanel.add(new JLabel("Memory slot: "), "grow");
        copyImagePanel.add(copySlot, "grow, wrap");
        
        this.cbStoreImage = new JCheckBox("Store image:", true);
        storeSlot = new NumericTextField(2, 0, 999);
        this.add(this.cbStoreImage, "grow");
        JPanel storeImagePanel = new JPanel(new MigLayout("", "[grow, align right][110]"));
        this.add(storeImagePanel, "wrap");
        storeImagePanel.add(new JLabel("Memory slot: "), "grow");
        storeImagePanel.add(storeSlot, "grow");
    }


    @Override
    public void commandListChanged(Collection<ETdpCommand> commands)
    {
        // Locks every control, check boxes included, while MANIPULATE_MEMORY_SLOT is in the list,
        // and unlocks them all otherwise.
        setComponentsEnabled(!commands.contains(ETdpCommand.MANIPULATE_MEMORY_SLOT));
    }

    /**
     * Unchecking an operation's box does not disable its fields. Only this method changes enabled
     * state, and it treats every control alike.
     */
    private void setComponentsEnabled(boolean enable)
    {
        this.cbInitializeWorkingMemory.setEnabled(enable);
        this.initWidth.setEnabled(enable);
        this.initHeight.setEnabled(enable);

        this.cbClearRectangle.setEnabled(enable);
        this.clearLeft.setEnabled(enable);
        this.clearTop.setEnabled(enable);
        this.clearWidth.setEnabled(enable);
        this.clearHeight.setEnabled(enable);

        this.cbLoadImage.setEnabled(enable);
        this.loadLeft.setEnabled(enable);
        this.loadTop.setEnabled(enable);
        this.loadTypeBox.setEnabled(enable);
        this.loadImageButton.setEnabled(enable);

        this.cbCopyImage.setEnabled(enable);
        this.copyLeft.setEnabled(enable);
        this.copyTop.setEnabled(enable);
        this.copySlot.setEnabled(enable);

        this.cbStoreImage.setEnabled(enable);
        this.storeSlot.setEnabled(enable); 
    }

    @Override
    public TdpManipulateMemorySlot getManipulateMemorySlotSettings()
    {
        // Operations are added in a fixed order: initialize, clear, load, copy, store. The order
        // in which the user ticked the boxes has no effect. Fields of an unchecked operation are
        // never read.
        List<IImageOperation> operations = new ArrayList<IImageOperation>();
        if(this.cbInitializeWorkingMemory.isSelected()){
            TdpInitializeWorkingMemory tiwm = new TdpInitializeWorkingMemory();
            tiwm.setHeight((int) this.initHeight.getValue());
            tiwm.setWidth((int) this.initWidth.getValue());
            operations.add(tiwm);
        }
        if(this.cbClearRectangle.isSelected()){
            TdpClearRectangle tcr = new TdpClearRectangle();
            tcr.setLeft((int) this.clearLeft.getValue());
            tcr.setTop((int) this.clearTop.getValue());
            tcr.setHeight((int) this.clearHeight.getValue());
            tcr.setWidth((int) this.clearWidth.getValue());
            operations.add(tcr);
        }
        if(this.cbLoadImage.isSelected()){
            TdpLoadImage tli = new TdpLoadImage();
            tli.setTop((int) this.loadTop.getValue());
            tli.setLeft((int) this.loadLeft.getValue());
            // The type comes from the box as it is now, not as it was when the file was picked, so
            // a file picked under PNG and then switched to BMP is sent as BMP.
            tli.setImageType((ETdpImageType) this.loadTypeBox.getSelectedItem());
            // With no file chosen, the default image is used. A chosen file that can no longer be
            // opened, for example one deleted after selection, raises FileNotFoundException and
            // also falls back to the default image.
            try {
                tli.setImage(
                		loadImage == null?
                			TdpServerSimulatorImages.getDefaultImageForLoadImageCommand():
                            TdpServerSimulatorImages.getImageForLoadImageCommand(new FileInputStream(this.loadImage)));
            } catch (FileNotFoundException e) {
                tli.setImage(TdpServerSimulatorImages.getDefaultImageForLoadImageCommand());
            }
            operations.add(tli);
        }
        if(this.cbCopyImage.isSelected()){
            TdpCopyImage tci = new TdpCopyImage();
            tci.setTop((int) this.copyTop.getValue());
            tci.setLeft((int) this.copyLeft.getValue());
            // The copy slot is a separate field from the store slot, so copying from one slot and
            // storing into another each take their own value.
            tci.setMemorySlot((int) this.copySlot.getValue());
            operations.add(tci);
        }
        if(this.cbStoreImage.isSelected()){
            TdpStoreImage tsi = new TdpStoreImage();
            tsi.setMemorySlot((int) this.storeSlot.getValue());
            operations.add(tsi);
        }

        // With every box unchecked the list is empty, and it is still wrapped and returned.
        return new TdpManipulateMemorySlot(operations);
    }
}
