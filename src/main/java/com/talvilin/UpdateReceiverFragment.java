/*
 * Forwards each received broadcast to every non-null fragment in the fragments list whose
 * getIsVisible returns true. It does nothing until a list is assigned.
 */
package com.talvilin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvilin.fragment.BaseFragment;

import java.util.List;

public class UpdateReceiverFragment extends BroadcastReceiver {
	
	public List<BaseFragment> fragments = null;
		
	@Override
	public void onReceive(Context context, Intent intent) {
		if(fragments != null){
			for(BaseFragment fragment : fragments){
				if(fragment != null && fragment.getIsVisible()){
					fragment.onBroadcastReceiver(intent);
				}
			}
		}
	}
}
