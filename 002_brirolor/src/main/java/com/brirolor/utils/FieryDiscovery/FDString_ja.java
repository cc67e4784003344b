package com.brirolor.utils.FieryDiscovery;

import java.util.ListResourceBundle;

public class FDString_ja extends ListResourceBundle
{
	/**
	 * Rows are key/value pairs read by ListResourceBundle; a null key or value in any row makes
	 * building the lookup fail with a NullPointerException. Several values keep the English word
	 * "Server" inside the translated text. The keys "Server DNS Name", "OK", "online" and
	 * "offline" map to their English text unchanged. "Device Name" and "Name" each occur twice
	 * with the same value, so the repeat has no effect on what a lookup returns.
	 */
	static final Object[][] contents =
	{
		{"Add", "\u8ffd\u52a0"},
		{"Reset Login", "\u30ed\u30b0\u30a4\u30f3\u306e\u30ea\u30bb\u30c3\u30c8"},
		{"Error", "\u30a8\u30e9\u30fc"},
		{"OK", "OK"},
		{"Cancel", "\u30ad\u30e3\u30f3\u30bb\u30eb"},
		{"Apply", "\u9069\u7528"},
		{"Remove", "\u524a\u9664"},
		{"Yes", "\u306f\u3044"},
		{"No", "\u3044\u3044\u3048"},
		{"Close", "\u9589\u3058\u308b"},
		{"Modify...", "\u5909\u66f4..."},

// Search

		{"Available Servers", "\u4f7f\u7528\u53ef\u80fdServer"},
		{"Advanced...", "\u8a73\u7d30\u691c\u7d22..."},
		{"Refresh", "\u66f4\u65b0"},

// Manually add Server

		{"Server DNS Name", "Server DNS Name"},
		{"(or IP address)", "(IP\u30a2\u30c9\u30ec\u30b9)"},
		{"Edit My Server List", "\u6307\u5b9aServer\u4e00\u89a7\u306e\u7de8\u96c6"},
		{"AutoSearch", "\u81ea\u52d5\u691c\u7d22"},
		{"Manual", "\u624b\u52d5"},
		{"New Server", "\u65b0Server"},
		{"Enter1", "\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u308bServer"},
		{"Enter2", "\u306eDNS\u540d\u307e\u305f\u306fIP\u30a2\u30c9\u30ec\u30b9\u3092\u6b63\u3057\u304f\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},

// Edit Printer List

		{"My Server List", "\u6307\u5b9aServer\u4e00\u89a7"},
		{"Name", "\u540d\u524d"},
		{"Device Name", "\u30c7\u30d0\u30a4\u30b9\u540d"},
		{"IP Address", "IP\u30a2\u30c9\u30ec\u30b9"},
		{"The host is not reachable.  Do you still want to add to the list?", "\u30db\u30b9\u30c8\u304c\u5fdc\u7b54\u3057\u307e\u305b\u3093\u3002\u305d\u308c\u3067\u3082\u4e00\u89a7\u306b\u8ffd\u52a0\u3057\u307e\u3059\u304b\uff1f"},
		{"The Server already exists in the list!", "\u3053\u306eServer\u306f\u3059\u3067\u306b\u4e00\u89a7\u306b\u8ffd\u52a0\u3055\u308c\u3066\u3044\u307e\u3059\u3002"},
		{"Please select at least one Server", "\u6700\u5c111\u3064\u306eServer\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},

// Modify Printer Attributes

		{"Device Name", "\u30c7\u30d0\u30a4\u30b9\u540d"},
		{"Use Nickname", "\u30cb\u30c3\u30af\u30cd\u30fc\u30e0\u306e\u4f7f\u7528"},
		{"Name", "\u540d\u524d"},
		{"Modify Server Attributes", "Server\u60c5\u5831\u5909\u66f4"},
		{"The nickname already exists!", "\u6307\u5b9a\u3055\u308c\u305f\u30cb\u30c3\u30af\u30cd\u30fc\u30e0\u306f\u3059\u3067\u306b\u4f7f\u7528\u3055\u308c\u3066\u3044\u307e\u3059\u3002"},
		{"Please enter nickname.", "\u30cb\u30c3\u30af\u30cd\u30fc\u30e0\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},

// Advanced Search

		{"Subnet", "\u30b5\u30d6\u30cd\u30c3\u30c8"},
		{"From IP", "\u958b\u59cbIP"},
		{"To IP", "\u7d42\u4e86IP"},
		{"Search", "\u691c\u7d22"},
		{"Advanced Search", "\u8a73\u7d30\u691c\u7d22"},
		{"IP Range", "IP\u7bc4\u56f2"},
		{"Subnets", "\u30b5\u30d6\u30cd\u30c3\u30c8"},
		{"IP Ranges / Subnets", "IP\u7bc4\u56f2 / \uff7b\uff8c\uff9e\uff88\uff6f\uff84"},
		{"Parameter Type", "\uff8a\uff9f\uff97\uff92\uff70\uff80\uff80\uff72\uff8c\uff9f"},
		{"Invalid Subnet value.",	"\u30b5\u30d6\u30cd\u30c3\u30c8\u5024\u304c\u7121\u52b9\u3067\u3059\u3002"},

// Searching for Server

		{"Searching for Servers.............","Server\u691c\u7d22\u4e2d............."},
		{"Stop", "\u4e2d\u6b62"},
		{"Found so far:", "\u691c\u7d22\u3055\u308c\u305fServer\u6570:"},
		{"Server Search", "Server\u306e\u691c\u7d22"},
		{"No Server Found.", "Server\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},

// General

		{"Unknown", "\u4e0d\u660e"},
		{"No Servers configured, please select a Server.", "\u69cb\u6210\u6e08\u307fServer\u306f\u5b58\u5728\u3057\u307e\u305b\u3093\u3002Server\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{"Warning", "\u8b66\u544a"},
		{"online", "online"},
		{"offline", "offline"}

	};

	/**
	 * Hands back the static array itself rather than a copy. ListResourceBundle calls this lazily,
	 * when a key is first looked up, and caches the map it builds from the rows.
	 */
	public Object [][] getContents() {
		return contents;
	}
}
