/*
 * Checks that HarmonyCOMMON reports client API version 1.2 through its two out-arrays when called
 * without a ticket.
 */
package com.brirolor.harmony10;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CommonTest
{
	@Test
	void reportsClientApiVersion()
	{
		int[] major = new int[1], minor = new int[1];
		new HarmonyCOMMON().client_api_version(major, minor, null);
		assertEquals("1.2", major[0] + "." + minor[0]);
	}
}
