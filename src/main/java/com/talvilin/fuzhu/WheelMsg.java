/*
 * Carries one picker event to its handler. It holds the picker title, flags for which wheel
 * changed and for scroll start and finish, and whether a listener reported the change. It also
 * holds the old and new item indexes, plus a rect that starts as an all-zero rectangle.
 */
package com.talvilin.fuzhu;

import android.graphics.Rect;

public class WheelMsg {
	
	public String title;
	public boolean leftChange;
	public boolean rightChange;
	
    public boolean scrollingStarted = false;
    public boolean scrollingFinished = false;
    public boolean changedValue = false;
    public int oldValue = 0;
    public int newValue = 0;
    public Rect rect = null;
    
    public WheelMsg(String p_title, boolean p_leftChange, boolean p_rightChange, boolean p_scrollingStarted, boolean p_scrollingFinished, boolean p_changedValue, int p_oldValue, int p_newValue){
    	title = p_title;
    	leftChange = p_leftChange;
    	rightChange = p_rightChange;
    	
        this.scrollingStarted = p_scrollingStarted;
        this.scrollingFinished = p_scrollingFinished;
        this.changedValue = p_changedValue;
        this.oldValue = p_oldValue;
        this.newValue = p_newValue;
        
        this.rect = new Rect(0,0,0,0);
    }
}
