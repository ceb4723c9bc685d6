/*
 * Holds the eight UI models behind the command-choice views and returns each one through a getter.
 * The constructor stores every argument as given, with no null checks, so a getter returns null if
 * null was passed in. All fields are final, so the set of models is fixed for the life of the
 * instance. Every caller shares the same model objects, because the getters return the stored
 * references.
 */
package org.selnera.simulator.controllers;

import org.selnera.simulator.ui.models.IBrightnessTableModel;
import org.selnera.simulator.ui.models.ICommunicationTimeoutSettingsModel;
import org.selnera.simulator.ui.models.ICrcListModel;
import org.selnera.simulator.ui.models.IExternalLightingModel;
import org.selnera.simulator.ui.models.IManipulateMemorySlotModel;
import org.selnera.simulator.ui.models.ISetTextModel;
import org.selnera.simulator.ui.models.IShowImageModel;
import org.selnera.simulator.ui.models.ISlideShowModel;

/**
 * Pure holder with no behaviour of its own; any coordination between the models happens in the
 * code that reads them through the getters.
 */
public final class CommandChoiceViewModel {

	private final ICommunicationTimeoutSettingsModel timeoutModel;
        private final IBrightnessTableModel brightnessTableModel;
        private final IExternalLightingModel lightingModel ;
        private final ICrcListModel crcModel;
        private final IShowImageModel showImageModel;
        private final ISlideShowModel slideShowModel;
        private final IManipulateMemorySlotModel manipulateMemorySlotModel;
        private final ISetTextModel setTextModel;

	/**
	 * The eight parameters all have different interface types, so passing two of them in the wrong
	 * order fails to compile instead of silently crossing models.
	 */
	public CommandChoiceViewModel(
		ICommunicationTimeoutSettingsModel timeoutModel,
                IBrightnessTableModel brightnessTableModel,
                IExternalLightingModel lightingModel,
                ICrcListModel crcModel, 
                IShowImageModel showImageModel,
                ISlideShowModel slideShowModel,
                IManipulateMemorySlotModel manipulateMemorySlotModel,
                ISetTextModel setTextModel
                ) {
		this.timeoutModel = timeoutModel;
                this.brightnessTableModel = brightnessTableModel;
                this.lightingModel = lightingModel;
                this.crcModel = crcModel;
                this.showImageModel = showImageModel;
                this.slideShowModel = slideShowModel;
                this.manipulateMemorySlotModel = manipulateMemorySlotModel;
                this.setTextModel = setTextModel;
	}

	public ICommunicationTimeoutSettingsModel getTimeoutModel() {
		return timeoutModel;
	}

        public IBrightnessTableModel getBrightnessTableModel() {return brightnessTableModel;
        }
        public IExternalLightingModel getLightingModel() {return lightingModel;}
        public ICrcListModel getCrcModel() {return crcModel;}
        public IShowImageModel getShowImageModel() {return showImageModel;}
        public ISlideShowModel getSlideShowModel() {return slideShowModel;}
        public IManipulateMemorySlotModel getManipulateMemorySlotModel() { return manipulateMemorySlotModel;}
        public ISetTextModel getSetTextModel() {return setTextModel;}

}
