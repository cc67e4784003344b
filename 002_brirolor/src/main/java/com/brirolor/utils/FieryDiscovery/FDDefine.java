package com.brirolor.utils.FieryDiscovery;

/**
 * Login-state codes for operator, guest and admin, each as a logged-in and logged-out pair, with
 * ACCESS_NONE outside that range.
 */
public class FDDefine {
	public static final int ACCESS_NONE				= 6;
	public static final int OPERATOR_LOGGED_IN		= 0;
	public static final int OPERATOR_LOGGED_OUT		= 1;
	public static final int GUEST_LOGGED_IN			= 2;
	public static final int GUEST_LOGGED_OUT		= 3;
	public static final int ADMIN_LOGGED_IN			= 4;
	public static final int ADMIN_LOGGED_OUT		= 5;

}
