/*
 * Supplies the Japanese strings for the VariusString bundle family; ResourceBundle.getBundle
 * selects this class for a Japanese locale, and ListResourceBundle builds its lookup map from the
 * rows of contents. The table has no row for keys such as "OK", "Login" or "Error", so those
 * lookups pass on to the parent bundles, and getString throws MissingResourceException if none
 * holds them.
 */
package com.brirolor.appls.varius.resource;

import java.util.ListResourceBundle;

/**
 * Besides the shared keys, this table has "Source" and "Cache" rows. It maps "Name" to the
 * unchanged English word. It also carries the XXX token of the deleted-environment message into
 * the Japanese value, so any replacement of that token works on the looked-up text.
 */
public class VariusString_ja
    extends ListResourceBundle
{
    //
    // Data
    //
    static final Object[][] contents = new Object[][] {
	{ "Variable Data Resource Management",          "バリアブルデータリソース管理" 				},
	{ "All",                     			"すべて" },
	{ "Environment Name",       	                "環境名" },
    	{ "Source",                                     "ソース" 						},
	{ "Cache",                                      "キャッシュ" 						},
	{ "Total Size",                                 "合計サイズ" 						},
	{ "Date",                                       "日時" 							},
	{ "All Environment",        	                "全環境" 						},
	{ "Source Size",                                "ソースサイズ" 						},
	{ "Cache Size",                                 "キャッシュサイズ" 					},
     	{ "Name",                                       "Name" 							},
        { "Fiery PPML Environment",                     "Fiery PPML環境" 					},
        { "Remove Cache",                               "キャッシュを除去" 					},
	{ "Remove Cache and Source",                    "キャッシュとソースを除去" 				},
	{ "All Environments",       	                "全環境" 						},
        { "Back", "戻る" 					        },
	{ "PPML Resources", "PPMLリソース" 					        },
	{ "The environment \"XXX\" was deleted from the server. The information is no longer available", "「XXX」環境は既にサーバから削除されているため、その情報を表示できません。" },
        { "FILE_",                                      "F"                                                   },
        { "ACTIONS_",                                   "A"                                                   },
        { "SERVER_",                                    "S"                                                   },
        { "HELP_",                                      "H"                                                   },
        { "FILE_EXIT",                                  "X"                                                   },
        { "ACTIONS_REMOVE_CACHE",                       "C"                                                   },
        { "ACTIONS_REMOVE_CACHE_AND_SOURCE",            "S"                                                   },
        { "SERVER_CONNECT",                             "C"                                                   },
        { "SERVER_DISCONNECT",                          "D"                                                   },
        { "SERVER_REFRESH",                             "R"                                                   },
        { "HELP_ABOUT",                                 "A"                                                   },
   };
    //
    // Interface Method
    //
    public Object[][] getContents() {
        // Returns the shared static table itself. ListResourceBundle reads it to build the lookup
        // map for each bundle instance and rejects any null key or value with
        // NullPointerException.
        return contents;
    }
}
