/*
 * Loads a class by its fully qualified name, returning null and logging a verbose message when
 * loading fails.
 */
package com.talvilin.fuzhu;

import android.util.Log;

public class StringToClass {
	
	public static Class<?> stringToClass(String className){
		Class c;
		try {  
			c = Class.forName(className);
        } catch (Exception e) {
        	c = null;
        	Log.v("StringToClass", "没有类" + className + ";" + e.toString());
        }
		return c;
	}
}
