/*
 * Wraps a single EvnetConfigAdProgram value in the field PROGRAM, with a matching getter and
 * setter.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventCofigAd implements Serializable {
	
	private static final long serialVersionUID = -5277383231795388465L;
	
	EvnetConfigAdProgram PROGRAM;

	public EvnetConfigAdProgram getPROGRAM() {
		return PROGRAM;
	}

	public void setPROGRAM(EvnetConfigAdProgram pROGRAM) {
		PROGRAM = pROGRAM;
	}

	

}
