/*
 * Pairs a PPD entry with one of its option tuples so that a constraint resolution can be shown and
 * applied. The keyword getters read the entry's keyword and the tuple's keyword, and the human
 * getters read their display values. Resolve pushes that tuple into the entry's UI components
 * through ReconcileHI.
 */
package com.brirolor.harmony_bridge.ppdparser;

public class ConstraintResolutionItem
{
    protected EFPPDEntry mEntry;
    protected PPDTuple mTuple;
    
    public ConstraintResolutionItem(EFPPDEntry inEntry, PPDTuple inTuple )
    {
        mEntry = inEntry;
        mTuple = inTuple;
    }
    
    public String getKeyword()
    {
        return mEntry.getEntryKeyword();
    }
    
    public String getOption()
    {
        return mTuple.getKeyword();
    }
    
    public String getHumanKeyword()
    {
        return mEntry.getEntryValue();
    }
    
    public String getHumanOption()
    {
        return mTuple.getValue();
    }
    
    public void Resolve()
    {
        mEntry.ReconcileHI( mTuple );
    }
    
    public void Dump()
    {
        System.out.println("ConstraintResolutionItem:");
        System.out.println( "KEYWORD = " + getKeyword() + "; OPTION = " + getOption() );
        System.out.println( "Human Keyword = " + getHumanKeyword() + "; Human Option = " + getHumanOption() );
    }
}
