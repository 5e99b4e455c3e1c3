package com.pridatra.sharebike.ui;

/**
 * The main screen under a second name; its views are bound by Main2Activity_ViewBinding.
 */
public class Main2Activity extends MainActivity {
}
