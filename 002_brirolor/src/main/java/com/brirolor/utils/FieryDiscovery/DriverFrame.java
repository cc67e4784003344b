/*
 * Test window that hosts a FieryDiscovery bean in a null-layout AWT frame with three buttons
 * beneath it. The constructor places and initializes the bean, registers the frame for its events
 * and wires the buttons through SymAction to onEdit, onTest and onShowUI. doLayout resizes the
 * bean to follow the frame, and the event callbacks mostly log to standard output when
 * FieryDiscoveryUI.mLogCalls is set.
 */
package com.brirolor.utils.FieryDiscovery;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//---------------------------------------------------------------------  
public class DriverFrame  extends Frame implements  FDBeanEventListener
{
	/**
	 * Each click narrows the bean by 30 pixels from its current width, with no lower bound checked
	 * here.
	 */
	private void onEdit(ActionEvent event)
	{
			int w = m_FieryDiscovery.getUIWidth();
			w-=30;
			m_FieryDiscovery.setUIWidth(w);
	}    	
	/**
	 * Reads the width at iCur and then advances; reaching the 0 end marker restarts at index 0
	 * without advancing, so after 381 and 358 the next two clicks both give 228. Height is set to
	 * 0 before the new width.
	 */
	private void onTest(ActionEvent event)
	{
			int w = theWidth[iCur];
			iCur++;
			if (w == 0) {
				iCur = 0;
				w = theWidth[iCur];
			}
			m_FieryDiscovery.setUIHeight(0);
			m_FieryDiscovery.setUIWidth(w);
			this.doLayout();
			this.repaint();
	}
	private void onShowUI(ActionEvent event)
	{
			m_FieryDiscovery.showUI(true);
	}
	/**
	 * Keeps the buttons 50 pixels above the bottom and gives the bean the frame width less 40 and
	 * height less 150; at the initial 350 by 500 that is 310 by 350.
	 */
	public void doLayout()
	{
			super.doLayout();
			buttonEdit.setBounds(50, getSize().height - 50, 80, 20);
			buttonTest.setBounds(150, getSize().height - 50, 80, 20);
			buttonShowUI.setBounds(250, getSize().height - 50, 80, 20);
			m_FieryDiscovery.setUIWidth(getSize().width - 40);
			m_FieryDiscovery.setUIHeight(getSize().height - 150);
	}
	FieryDiscovery  m_FieryDiscovery;
	Button buttonEdit = new Button();
	Button buttonTest = new Button();
	Button buttonShowUI = new Button();
	// Widths cycled through by the test button; 0 marks the end of the list
	int[] theWidth = {
	228,
	228,
	228,
	228,
	421,
	373,
	381,
	358,
	0,
	};
	int iCur = 0;

	public DriverFrame(FieryDiscovery fierydiscovery) {
		m_FieryDiscovery = fierydiscovery;

		// Closing the window lets the bean close first, then frees the frame and ends the process.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				m_FieryDiscovery.closeApp();
				dispose();
				System.exit(0);
			}            
		});

		setLayout(null);
		setSize(350, 500);
		setBackground(Color.blue);
        
		//Insert the bean
		m_FieryDiscovery.setLocation(10, 50);
		add(m_FieryDiscovery);
		String sPath2INI = System.getProperty("user.dir");

		// Login support is switched on in the shared options before the bean is initialized, with
		// the working directory passed as its path.
		DiscoveryOptions.kUseDiscoveryLogin = true;
		fierydiscovery.initializeFDBean( sPath2INI,"CWS",350,7,true);
		fierydiscovery.setMultipleMode(false);
        
		fierydiscovery.addFDBeanEventListener( this );
		buttonEdit.setBounds(50, 470, 80, 20);
		buttonEdit.setLabel("Edit");
		add(buttonEdit);
		buttonTest.setBounds(150, 470, 80, 20);
		buttonTest.setLabel("test width");
		add(buttonTest);
		buttonShowUI.setBounds(250, 470, 80, 20);
		buttonShowUI.setLabel("Show UI");
		add(buttonShowUI);
		SymAction lSymAction = new SymAction();
		buttonEdit.addActionListener(lSymAction);
		buttonTest.addActionListener(lSymAction);
		buttonShowUI.addActionListener(lSymAction);
	}
	class SymAction  implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == buttonEdit )
				onEdit(event);
			if (object == buttonTest )
				onTest(event);
			if (object == buttonShowUI )
				onShowUI(event);
		}        
	}        
	public void notifyClickOnADevice( String sIP,String sDevice ){
		if ( FieryDiscoveryUI.mLogCalls )
			System.out.println( "User clicks on " + sIP + ":" + sDevice );
	}
	public void serverAddedOrRemoved( String sIP, boolean bAdded ){
		if ( FieryDiscoveryUI.mLogCalls )
			System.out.println( sIP + " was " + ( bAdded ? "added" : "removed" ) );
	}
	public void serverStatusChanged( String sIP, boolean bOnline ){
		if ( FieryDiscoveryUI.mLogCalls )
			System.out.println( sIP + " becomes " + ( bOnline ? "online" : "offline" ) );
	}
	/**
	 * The device list is printed whatever mLogCalls says, so sDeviceList must not be null.
	 */
	public void serverMonitorONOrOFF( String sIP, String[] sDeviceList, boolean bON ){
		if ( FieryDiscoveryUI.mLogCalls )
		{
			System.out.println( sIP + " is " + ( bON ? "now monitored" : "now NOT monitored" ) );
		}

		for ( int i=0; i<sDeviceList.length; i++ )
			System.out.println( "\t" + sDeviceList[i] );
	}
	public void	notifyAddClicked(){
	}
	public void	notifyDoneClicked(){
	}
	public void	notifyEditMyFieryListClosed(){
	}
	public void	notifyEditMyFieryListOpened(){
	}
	/**
	 * A login click puts the server under monitoring and then selects it in the bean.
	 */
	public void	notifyLoginClicked( String sIP,String[] sCheckedDevices,int nAccessLevel ){
		m_FieryDiscovery.setMonitorState(sIP,true);
		m_FieryDiscovery.selectFiery(sIP);
	}
	public void	notifyNoServerSelected(){
	}
	public void	notifyServerSelected( String sIP,String[] sCheckedDevices ){
		for ( int i=0; i<sCheckedDevices.length; i++ )
			System.out.println( "\t" + sCheckedDevices[i] );
	}
}
