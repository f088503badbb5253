/*
 * Expands the control panel if it is not already open, swallowing any exception, such as when the
 * panel is gone.
 */
package com.teltenor.smartcontrol.service;

class PanelRefreshTask implements Runnable {

	PanelRefreshTask(ControlService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			if (service.controlPanel != null && !service.controlPanel.isPanelOpen())
				service.controlPanel.expandPanel();
		} catch (Exception e) {
		}
	}

	private final ControlService service;
}
