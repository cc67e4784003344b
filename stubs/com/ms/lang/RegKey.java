package com.ms.lang;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * STAND-IN for the registry key class of an old Windows-only Java VM. Keys live in
 * java.util.prefs (user root, node "registry/<root>/<key path>"; the store's folder can
 * be moved with -Djava.util.prefs.userRoot=DIR); the value named "" is the key's default.
 * A missing key or value reads as null. To write a value:
 * java com.ms.lang.RegKey root "KEY\\PATH" name value
 */
public class RegKey
{
	private final Preferences node;
	private final String path;

	/**
	 * Ignores access; the Windows class opens the key with it.
	 */
	public RegKey(int root, String key, int access)
	{
		path = "registry/" + root + "/" + key.replace('\\', '/');
		node = Preferences.userRoot().node(path);
	}

	public RegKey(int root, String key)
	{
		this(root, key, 1);
	}

	public String getStringValue(String name)
	{
		return node.get(name, null);
	}

	public String toString()
	{
		return path;
	}

	public static void main(String[] args) throws BackingStoreException
	{
		RegKey k = new RegKey(Integer.parseInt(args[0]), args[1]);
		k.node.put(args[2], args[3]);
		k.node.flush();
	}
}
