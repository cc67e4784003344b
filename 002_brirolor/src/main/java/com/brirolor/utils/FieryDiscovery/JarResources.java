/*
 * Reads a jar or zip file into memory once, at construction, and serves its entries as byte arrays
 * or AWT images looked up by lower-case name. init makes two passes: it first walks the central
 * directory with ZipFile to record the size of each wanted entry, then streams the file with
 * ZipInputStream and copies every non-directory entry into a table. The recorded sizes, and with
 * them the gif filter, apply only when a streamed entry's local header reports an unknown size.
 * Read failures are printed and leave the tables with whatever was loaded so far.
 */
package com.brirolor.utils.FieryDiscovery;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public final class JarResources {
    /**
     * init runs inside the constructor, so setting this afterwards only affects output from
     * getResource.
     */
    public boolean debugOn = false;
    /**
     * Maps a lower-case entry name to its Integer size from the central directory; it holds only
     * entries that pass the gif filter.
     */
    private Hashtable htSizes = new Hashtable();
    /**
     * Maps a lower-case entry name to the full contents of that entry.
     */
    private Hashtable htJarContents = new Hashtable();
    private String jarFileName;
    private boolean onlyExtractGifs;


    public JarResources(String jarFileName, boolean onlyExtractGifs) {
    	this.jarFileName = jarFileName;
    	this.onlyExtractGifs = onlyExtractGifs;
    	init();
    }

    public byte[] getResource ( String name) {
    	// Lower-casing matches how keys are stored, so lookups ignore case; a name that is not
    	// present yields null.
    	name = name.toLowerCase();
    	if (debugOn) {
            System.out.println( "getResource(), name = " + name );
    	}
    	byte[] resourceBytes = (byte[]) htJarContents.get(name);
    	return resourceBytes;
    }
    
    public Image getImage( String fullpath) {
    	Image img = null;
    	byte[] imageBytes = getResource (fullpath);
    	if (imageBytes != null) {
        		// Looks the bytes up a second time and gets the same array; createImage turns them
        		// into a Toolkit image.
        		img = Toolkit.getDefaultToolkit().createImage(getResource(fullpath));   		
    	}
    	else {
    		System.out.println("JarResources:getImage(), not in .jar for: "+fullpath);
    	}
    	return img;
    }
    
    private void init(){
        ZipFile zf;
        int size;
        int rb;
        int chunk;
        String itemName = null;
        String itemNameLowerCase = null;
	    boolean addThisElement = false;

	    try {
                                // extract res names
                zf = new ZipFile( this.jarFileName );
                Enumeration e = zf.entries();
                while( e.hasMoreElements() ) {
                    ZipEntry ze = (ZipEntry) e.nextElement();
                    itemName = ze.getName();
                    itemNameLowerCase = itemName.toLowerCase();
                    
                    // decide whether or not we add this element to the possible 
                    // extraction list.
                    if ( this.onlyExtractGifs) {
                    	// Matches ".gif" or ".GIF" anywhere in the original name, so an entry with
                    	// a mixed-case extension such as ".Gif" is not included.
                    	if ( itemName.indexOf(".gif") != -1 || itemName.indexOf(".GIF") != -1) {
                    		addThisElement = true;
                    	} else {
                    		addThisElement = false;
                    	}
                    } else {
                		addThisElement = true;
                    }
                    // if we decided to add this file to the possible extraction list
                    // then do so.
                    if ( addThisElement) {
	                    htSizes.put( itemNameLowerCase, new Integer((int) ze.getSize()));
                    }
                    // debugging output.
                    if (this.debugOn) 
                    System.out.println(addThisElement +" itemNameLowerCase = "+itemNameLowerCase+","+
                                        "getSize()="+ze.getSize()); 
                }
                zf.close();

                                // extract resources and put them into the hashtable.
                FileInputStream fis = new FileInputStream( this.jarFileName );
                BufferedInputStream bis = new BufferedInputStream( fis );
                java.util.zip.ZipInputStream zis = new ZipInputStream( bis );
                ZipEntry ze = null;
                while(( ze = zis.getNextEntry()) != null ){
                        itemName = ze.getName();
                        itemNameLowerCase = itemName.toLowerCase();
                        // jar files, even ones with subdirectories, store all the 
                        // files and directories in one flat list, so we do not 
                        // have to worry about recursively navigating a directory
                        // like structure.
                        if( ze.isDirectory()){
                            continue;
                        }

                        size = (int) ze.getSize();
                        // -1 means unknown size.
                        if ( size == -1){
                            // Falls back to the central directory size; an entry skipped in the
                            // first pass has no size and is skipped here as well.
                            Integer knownSize = (Integer)htSizes.get( itemNameLowerCase );
                            if ( knownSize == null ){
                                continue;
                            }
                            size = knownSize.intValue();
                        }
                        // A zero-size entry gets an empty array, and the read loop below is
                        // skipped.
                        byte[] b = new byte[(int)size];
                        rb = 0;
                        chunk = 0;
                        // read may return fewer bytes than requested, so the loop repeats until
                        // size bytes arrive; if the entry ends early, the rest of the array stays
                        // zero and is still stored.
                        while( (size - rb) > 0){
                            chunk = zis.read( b, rb, (int)(size - rb));
                            if( chunk == -1 ){
                                break;
                            }
                            rb += chunk;
                        }
                                // add to internal resource hashtable
			htJarContents.put( itemNameLowerCase, b );
                        if (debugOn) {
                                System.out.println(itemNameLowerCase+"  rb="+rb+",size="+size+",csize="+ze.getCompressedSize());
                        }
                }

            }
            catch ( NullPointerException e) 
			{
				System.out.println("done.");
			}
                catch ( FileNotFoundException e )
                {
                    e.printStackTrace();
                }
                catch ( IOException e ){
                    e.printStackTrace();
                }
        }
}
