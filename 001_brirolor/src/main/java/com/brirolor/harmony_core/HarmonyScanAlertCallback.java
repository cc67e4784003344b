/*
 * Receives scan alerts through one notify method taking a HarmonyScanAlert.
 */
package com.brirolor.harmony_core;

public interface HarmonyScanAlertCallback
{
	void notify(HarmonyScanAlert alert);
}
