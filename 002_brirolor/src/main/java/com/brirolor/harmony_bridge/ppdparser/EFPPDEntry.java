/*
 * Holds one PPD option entry: its keyword, display value, group, option tuples, default and
 * current selection, and the AWT components that show it. A parser fills it through the setters
 * and addTuple. A UI registers components with addUIComponent, and ReconcileHI then sets those
 * components to the current or a given tuple. ExpandEntryConstraints turns the entry's options
 * into UIConstraint pairs appended to a caller's vector. getHumanOption, GetPPDOption and
 * CurrentTuple scan the tuple list in order to map between option keywords, display values and
 * tuples.
 */
package com.brirolor.harmony_bridge.ppdparser;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

public class EFPPDEntry
{
	/**
	 * Values for m_uiType; ReconcileHI handles only BOOLEAN_UITYPE and PICKONE_UITYPE and throws a
	 * RuntimeException for every other value.
	 */
	public final static int NONE_UITYPE		= 0;
	public final static int PICKONE_UITYPE	= 1;
	public final static int PICKMANY_UITYPE	= 2;
	public final static int BOOLEAN_UITYPE	= 3;
	public final static int EDIT_UITYPE		= 4;

    public final static String PAGE_RANGE = "Prange";
    
	/**
	 * Values for the inType argument of ExpandEntryConstraints, choosing which side of each
	 * generated constraint comes from this entry.
	 */
	public final static int BOTH_ENTRY		= 0;
	public final static int LEFT_ENTRY		= 1;
	public final static int RIGHT_ENTRY		= 2;	
    
	protected String		m_EntryKeyword;		// e.g., 'Resolution'
	protected String		m_EntryValue;		// e.g., 'Resolution'
	protected String		m_GroupKeyword;		// e.g., 'InstallableOptions'
	protected String		m_GroupValue;		// e.g., 'InstallableOptions'
	protected String		m_Utilities;		// Utilities
    protected String        m_Query;            // PPDQuery
	/**
	 * The current selection starts equal to the default because setDefaultTupleKeyword sets both,
	 * and resetCurrentTupleKeyword copies the default back; CurrentTuple and
	 * getCurrentBooleanSetting match tuples against the current keyword.
	 */
	protected String 		m_defaultTupleKeyword;
	protected String 		m_currentTupleKeyword;
	protected int			m_HarmonyAttrType;	// Attr type for Harmony
	protected int			m_uiType;			// UI behavior for EF GUI
	protected int			m_uiLength;			// For edit box only
	protected Vector		m_PPDTupleList;     // List of tuples
	protected Vector        m_KeyAttribute;     // KeyAttributes
	
	/**
	 * m_UIComponent and m_UIPoint are parallel vectors: addUIComponent appends to both and
	 * clearUIComponent empties both, so index i in each refers to the same component.
	 */
	protected Vector		m_UIComponent;		// Store the exact UI components
	protected Vector		m_UIPoint;			// Store the location that the components live
	
	/**
	 * Only one leading asterisk is stripped, so "*Resolution" is stored as "Resolution"; a null
	 * keyword throws NullPointerException at startsWith.
	 */
	public EFPPDEntry( String inKeyword )
	{
		// setup defaults
		this.m_uiType  = NONE_UITYPE;

		// save entry keyword
		if( inKeyword.startsWith( "*" ) )
			this.m_EntryKeyword = inKeyword.substring( 1 );
		else
			this.m_EntryKeyword = inKeyword;

		// info container
		this.m_PPDTupleList    = new Vector();
		this.m_UIComponent     = new Vector();
		this.m_UIPoint         = new Vector();
        this.m_KeyAttribute    = new Vector();
	}
	

	public void addUIComponent( Component inComponent, Point inPoint )
	{
		m_UIComponent.addElement( inComponent );
		m_UIPoint.addElement( inPoint );
	}
	
	public void clearUIComponent()
	{
		m_UIComponent.removeAllElements();
		m_UIPoint.removeAllElements();
	}
	
	public Vector getUIComponent()
	{
		return m_UIComponent;
	}
    
	/**
	 * Null tuples are ignored here, whereas addTuple stores whatever it is given.
	 */
	public void addKeyAttribute( PPDTuple inTuple )
	{
		if ( inTuple != null )
			this.m_KeyAttribute.addElement( inTuple );
	}
    
	public Vector getKeyAttribute()
	{
		return m_KeyAttribute;
	}


	public int tupleCount()
	{
		return this.m_PPDTupleList.size();
	}

	public void addTuple( PPDTuple inTuple )
	{
		this.m_PPDTupleList.addElement( inTuple );
	}

	public void setEntryValue( String inString )
	{
		this.m_EntryValue = inString;
	}
    
	public void setQuery( String inString )
	{
		this.m_Query = inString;
	}

	/**
	 * The value is lowercased, so a null argument throws NullPointerException; setGroupKeyword
	 * lowercases in the same way.
	 */
	public void setUtilities( String inString )
	{
        this.m_Utilities = inString.toLowerCase();
    }

	public void setGroupKeyword( String inString )
	{
        this.m_GroupKeyword = inString.toLowerCase();
	}

	public void setGroupValue( String inString )
	{
		this.m_GroupValue = inString;
	}
    
	public void setUIType( int inType )
	{
		this.m_uiType = inType;
	}
	
	public void setUILength( int inLength )
	{
		this.m_uiLength = inLength;
	}
	
	public void setDefaultTupleKeyword( String inString )
	{
		// Setting the default also moves the current selection to it, so call this before any
		// setCurrentTupleKeyword or that choice is overwritten.
		m_defaultTupleKeyword = inString;
		m_currentTupleKeyword = inString;
	}

	public void setCurrentTupleKeyword( String inString )
	{
		m_currentTupleKeyword = inString;
	}
	
	public void resetCurrentTupleKeyword()
	{
		m_currentTupleKeyword = m_defaultTupleKeyword;
	}
	
	public int getUILength()
	{
		return m_uiLength;
	}
	public void setHarmonyAttrType( int inAttrType )
	{
		m_HarmonyAttrType = inAttrType;
	}
	
	public int getHarmonyAttrType()
	{
		return m_HarmonyAttrType;
	}
  
	public String getQuery()
	{
		return this.m_Query;
	}
    
	public String getEntryKeyword()
	{
		return this.m_EntryKeyword;
	}
    
	/**
	 * Returns the same field as getEntryKeyword.
	 */
	public String getKeyword()
	{
		return this.m_EntryKeyword;
	}
    
    /**
     * A substring test, so any flag string containing "Rerip" anywhere, such as "Other Rerip",
     * sets the flag; each call recomputes it, and a null argument throws.
     */
    public void setFlags( String inFlagVector )
    {
        if ( inFlagVector.indexOf( kReripFlagString ) != -1 )   // Rerip flag
            mReripRequired = true;
        else
            mReripRequired = false;
    }

	public int getUIType()
	{
		return this.m_uiType;
	}
    
	public String getEntryValue()
	{
		return this.m_EntryValue;
	}
    
	public String getGroupKeyword()
	{
		return this.m_GroupKeyword;
	}
    
	public String getUtilities()
	{
		return this.m_Utilities;
	}
    
	public String getDefaultTupleKeyword()
	{
		return this.m_defaultTupleKeyword;
	}
    
	public String getCurrentTupleKeyword()
	{
		return this.m_currentTupleKeyword;
	}

	/**
	 * An index outside 0 to tupleCount() - 1 throws ArrayIndexOutOfBoundsException from
	 * Vector.elementAt.
	 */
	public PPDTuple getIndexedTuple( int inIndex )
	{
		return (PPDTuple) m_PPDTupleList.elementAt( inIndex );
	}

	/**
	 * True only when the utilities string equals "setup" ignoring case; unset utilities give
	 * false.
	 */
	public boolean filterUtilities()
	{
		if ( this.m_Utilities == null )
			return false;		

		if ( this.m_Utilities.equalsIgnoreCase( "Setup" ) )
			return true;
    		
		return false;
	}
    
	public boolean noGroupInfo()
	{
		// if no group info has been assigned by the PPD, returns true
		return ( this.m_GroupKeyword == null ) || ( this.m_GroupKeyword.length() == 0 );
    }
	
	/**
	 * Finds the first tuple whose keyword equals the current keyword and reports true if that
	 * keyword or its value is "true" or "on", ignoring case; for example, a current keyword "On"
	 * gives true even when its value is "Off". If no tuple matches, the result is false.
	 */
	public boolean getCurrentBooleanSetting()
	{
		boolean 	retVal = false; 
		PPDTuple	tuple	= null;	


		String		key;
		String		val; 

		Enumeration enu = this.m_PPDTupleList.elements();
		
		while ( enu.hasMoreElements() ) 
		{
			tuple = (PPDTuple) enu.nextElement();
			key = tuple.getTupleKeyword();
			if ( key != null && key.equals( this.m_currentTupleKeyword ) )
			{
				val = tuple.getTupleValue();
				if ( key.equalsIgnoreCase( "true" ) 
					|| key.equalsIgnoreCase( "on" ) 
					|| val.equalsIgnoreCase( "true" ) 
					|| val.equalsIgnoreCase( "on" ) )
					retVal = true;
				// Only the first matching tuple is considered, even if later tuples share the
				// keyword.
				break;
			}
		}
		
		return retVal;
	}
    
	// Adds the constraints generated by this entry to the list of constraints.
	// BOTH_ENTRY pairs every option of this entry with every option of inEntry;
	// LEFT_ENTRY uses this entry's options as the left side and inConstraint's right side;
	// RIGHT_ENTRY uses inConstraint's left side and this entry's options as the right side.
	// Options None, False and Off are skipped.
    
	public void ExpandEntryConstraints( Vector inConstraints, UIConstraint inConstraint, EFPPDEntry inEntry, int inType )
	{

		// The skip test is case-sensitive, so "none" or "OFF" are still expanded. With this
		// entry's options A and B and inEntry's options X, Y and None, BOTH_ENTRY appends four
		// constraints: A-X, A-Y, B-X and B-Y.
		Enumeration enu = m_PPDTupleList.elements();
	
		PPDTuple tuple  = null; 

	
		while ( enu.hasMoreElements() ) 
		{
			tuple = (PPDTuple) enu.nextElement();
			if ( tuple.getTupleKeyword().equals( "None" ) || tuple.getTupleKeyword().equals( "False" ) || tuple.getTupleKeyword().equals( "Off" ) )
				continue;
			
			UIConstraint	constraint = null;
			
			if ( inType == BOTH_ENTRY )
			{
				PPDTuple inTuple;
				int tupleCount = inEntry.tupleCount();
				for ( int i = 0; i < tupleCount; i++ )
				{
					inTuple = inEntry.getIndexedTuple( i );
					if ( inTuple.getTupleKeyword().equals( "None" ) || inTuple.getTupleKeyword().equals( "False" ) || inTuple.getTupleKeyword().equals( "Off" ) )
						continue;
					constraint = new UIConstraint( tuple.getEntryKeyword(), tuple.getTupleKeyword(), inTuple.getEntryKeyword(), inTuple.getTupleKeyword() );
					inConstraints.addElement( constraint );            
				}
				// Cleared so that the shared add below does not append the last BOTH_ENTRY pair a
				// second time.
				constraint = null;
			}
			else if ( inType == LEFT_ENTRY )
			{
				constraint = new UIConstraint( tuple.getEntryKeyword(), tuple.getTupleKeyword(), inConstraint.getKeyword2(), inConstraint.getOption2() );
			}	
			else if ( inType == RIGHT_ENTRY )
			{
				constraint = new UIConstraint( inConstraint.getKeyword1(), inConstraint.getOption1(), tuple.getEntryKeyword(), tuple.getTupleKeyword() );
			}

			// An inType other than the three known values leaves constraint null, so nothing is
			// added for that option.
			if ( constraint != null )
				inConstraints.addElement( constraint );
		}
	}

    
	public void Dump()
	{
		System.out.println( "EFEntry:" );
		System.out.println( "Entry Keyword = " + m_EntryKeyword + ";  Entry Value = " + m_EntryValue );
		System.out.println( "Group Keyword = " + m_GroupKeyword + ";  Group Value = " + m_GroupValue );
		
		System.out.println( "Utilities = " + m_Utilities );
		System.out.println( "Default Keyword = " + m_defaultTupleKeyword );
		System.out.println( "UI Type = " + m_uiType );
		System.out.println( "UI Length =" + m_uiLength );
		
		for ( int i = 0; i < m_PPDTupleList.size(); i++ )
			( (PPDTuple) m_PPDTupleList.elementAt( i ) ).Dump();
	}

	/**
	 * Compares by reference, so only the very component instances passed to addUIComponent count
	 * as owned.
	 */
	public boolean Owns( Component component )
	{
		Enumeration enu = m_UIComponent.elements();

		while ( enu.hasMoreElements() ) 
		{
			if ( ( (Component) enu.nextElement() ) == component )
				return true;
		}	

		return false;
	}
	
	/**
	 * Maps an option keyword to its display value with a case-sensitive match, returning the
	 * keyword itself when no tuple matches.
	 */
	public String getHumanOption( String inKeyword )
	{
		Enumeration enu = m_PPDTupleList.elements();
	
		PPDTuple tuple;
		
		while ( enu.hasMoreElements() ) 
		{
			tuple = (PPDTuple) enu.nextElement();
			
			if ( tuple.getKeyword().equals( inKeyword ) )
				return tuple.getValue();
		}	

		return inKeyword;
	}
    
	/**
	 * The reverse of getHumanOption, mapping a display value to its keyword. An input equal,
	 * ignoring case, to element 2 of PPDResource.getJobString() is first replaced by a fixed range
	 * string. When nothing matches, a message is printed and the possibly replaced input is
	 * returned unchanged.
	 */
	public String GetPPDOption( String inOption )
	{
		if ( inOption.equalsIgnoreCase( PPDResource.getJobString()[ 2 ] ) )
            inOption = "1-3, 5, 7";
		
		Enumeration enu = m_PPDTupleList.elements();
	
		PPDTuple tuple;

		while ( enu.hasMoreElements() ) 
		{
			tuple = (PPDTuple) enu.nextElement();

			if ( inOption.equals( tuple.getTupleValue() ) )
				return tuple.getTupleKeyword();
		}

		System.out.println( "We shoudln't get here! EFPPDEntry.GetPPDOption" );
		return inOption;
	}
    
	/**
	 * Returns the first tuple whose keyword equals the current keyword, or null when no current
	 * keyword is set or none matches.
	 */
	public PPDTuple CurrentTuple()
	{
		PPDTuple tuple  = null; 
		
		if ( this.m_currentTupleKeyword != null )
		{
			Enumeration enu = this.m_PPDTupleList.elements();
		
			while ( enu.hasMoreElements() ) 
			{
				tuple = (PPDTuple) enu.nextElement();
				if ( this.m_currentTupleKeyword.equals( tuple.getKeyword() ) )
					return tuple;
			}
		}
			
		return null;
	}
    
	public void ReconcileHI()
	{
		ReconcileHI( this.CurrentTuple() );
	}
    
    // An entry may have more than one HI component.

	public void ReconcileHI( PPDTuple currentTuple )
	{
		// The tuple's position in the list is used directly as the Choice index, so Choice items
		// must be in the same order as the tuple list.
		int currentTupleIndex = m_PPDTupleList.indexOf( currentTuple );  // Used for combo boxes
        
		switch ( m_uiType )
		{
			// Only the first Choice or Checkbox found is updated; the loop then stops and later
			// components are left unchanged.
			case EFPPDEntry.BOOLEAN_UITYPE :
			{
			    // Either overall checkbox or combo box for booleans
                Enumeration enu = m_UIComponent.elements(); 
                
                Component com;
                while ( enu.hasMoreElements() ) 
                {
                    com = (Component) enu.nextElement();
                    if ( com instanceof Choice )
                    {
                        ((Choice)com).select( currentTupleIndex );
                        break;    // There can be only one combo box
                    }
                    else if ( com instanceof Checkbox )
                    {
                        // The checkbox is checked only for a "true" or "on" option
				        Checkbox cb = (Checkbox) com;
                        // The checkbox state depends only on the tuple keyword, while
                        // getCurrentBooleanSetting also accepts a "true" or "on" value.
                        cb.setState( currentTuple.getKeyword().equalsIgnoreCase( "true" ) ||
				                   currentTuple.getKeyword().equalsIgnoreCase( "on" ) );
                        break;
                    }
                }
                break;
			}
            // PickMany, edit, none and unknown UI types all throw, so callers may reconcile only
            // BOOLEAN_UITYPE and PICKONE_UITYPE entries.
            case EFPPDEntry.PICKMANY_UITYPE :
			{
				throw new RuntimeException( "EFPPDEntry.ReconcileHI(): A PickMany type!" );
			}  
            case EFPPDEntry.PICKONE_UITYPE : // Combo box OR checkboxes, one per option
			{
                Enumeration enu = m_UIComponent.elements(); 
                Component com;
                while ( enu.hasMoreElements() ) 
                {
                    com = (Component) enu.nextElement();

				    if ( com instanceof Choice )
				    {
					    ((Choice)com).select( currentTupleIndex );
					    break;    // There can be only one combo box
				    }
                    else if ( com instanceof Checkbox )
                    {        
                        // Only the checkbox whose label equals the tuple's display value is set to
                        // checked; other checkboxes are not changed here, and with a null tuple
                        // every checkbox is skipped.
                        Checkbox cb = (Checkbox)com;
                        if ( currentTuple == null || !cb.getLabel().equals( currentTuple.getValue() ) )
                            continue;

                        cb.setState( true );    
                        break;    // There can be only one checkbox
                    }
                }
				break;
			}            
			case EFPPDEntry.EDIT_UITYPE :
			{
				throw new RuntimeException( "EFPPDEntry.ReconcileHI(): An edit type!" );
			}  
			case EFPPDEntry.NONE_UITYPE :
			default :
			{
				throw new RuntimeException( "EFPPDEntry.ReconcileHI(): No UI Type specified!" );
			}
        }
    }
    
    /**
     * Returns false until setFlags has been called with a string containing the rerip flag.
     */
    public boolean ReripRequired()
    {
        return mReripRequired;
    }
    
    /**
     * Returns the display value, the same field as getEntryValue.
     */
    public String getHumanKeyword()
    {
        return m_EntryValue;
    }
    
    // flags
    final String kReripFlagString = "Rerip";
    
    boolean mReripRequired = false;
}
