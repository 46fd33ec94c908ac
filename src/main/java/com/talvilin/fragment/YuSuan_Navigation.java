/*
 * Wraps three chained EditTexts (loupan, dong, danyuan) that live inside a view supplied by the
 * caller. Tapping any field opens SearchActivity for a result through the main activity and passes
 * the values of the fields above it as extras. Results come back through the setters, and changing
 * an upper field empties the fields below it. retrieveViews must run before any setter or getter,
 * and clear drops the fields again. queShiFlag, set from outside, decides whether tapping the dong
 * or danyuan field also shows a prompt toast.
 */
package com.talvilin.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talvilin.MyApplication;
import com.talvilin.R;
import com.talvilin.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class YuSuan_Navigation 
{
	/**
	 * Root view supplied by the caller; every findViewById lookup here searches inside it.
	 */
	private View view=null;
	private Context mContext=null;
	
	private EditText loupan_editText;
	private EditText dong_editText;
	private EditText danyuan_editText;
	/**
	 * Compared with the op of the tapped field; the toast shows only on an exact match, so the
	 * initial -1 shows nothing unless an op shares that value.
	 */
	private int queShiFlag=-1;

	public YuSuan_Navigation(Context context,View view)
	{
		mContext=context;
		this.view=view;
	}
	/**
	 * Looks the container up again on every call rather than caching it, so this works before
	 * retrieveViews.
	 */
	public void setVisibility(int visibility)
	{
		RelativeLayout navigation_linearlayout=(RelativeLayout)view.findViewById(R.id.navigation_linearlayout);
		navigation_linearlayout.setVisibility(visibility);
	}
	
	public void setYuSuanButtonListener(OnClickListener listener)
	{
		Button yusuanbutton=(Button)view.findViewById(R.id.yusuan_button);
		yusuanbutton.setOnClickListener(listener);
	}
	public void setDanYuanDataQueShiFlag(int flag)
	{
		queShiFlag=flag;
	}
	/**
	 * A new loupan value makes the dong and danyuan values stale, so both are emptied. Example:
	 * field holds "A"; passing "A" changes nothing, passing "B" sets "B" and blanks the other two.
	 */
	public void setLouPanEditText(String pars)
	{
		if(!pars.equals(loupan_editText.getText().toString()))
		{
			loupan_editText.setText(pars);
			dong_editText.setText("");
			danyuan_editText.setText("");
		}
	}
	/**
	 * Same cascade one level down: a changed dong blanks only danyuan, and an equal value leaves
	 * both as they are.
	 */
	public void setDongEditText(String pars)
	{
		if(!pars.equals(dong_editText.getText().toString()))
		{
			dong_editText.setText(pars);
			danyuan_editText.setText("");
		}
	}
	/**
	 * Lowest field, so it overwrites without comparing and has nothing below it to clear.
	 */
	public void setDanyuanEditText(String pars)
	{
		danyuan_editText.setText(pars);
	}
	public String getLouPanEditText()
	{
		return loupan_editText.getText().toString();
	}
	public String getDongEditText()
	{
		return dong_editText.getText().toString();
	}
	public String getDanyuanEditText()
	{
		return danyuan_editText.getText().toString();
	}
	/**
	 * Fills the three fields that every setter and getter dereferences, so it must be called
	 * first. The listeners read the other fields when clicked, not when registered.
	 */
	public void retrieveViews()
	{
		loupan_editText=(EditText)view.findViewById(R.id.loupan_editText);
		loupan_editText.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent=new Intent(mContext,SearchActivity.class);
				intent.putExtra("op", SearchActivity.Op_XiaoQu);
				// The result goes to the main activity's onActivityResult under REQUEST_CODE, not
				// to this object; that activity has to feed it back through the setters.
				MyApplication.getMyApplication().getMainActivity().startActivityForResult(intent,SearchActivity.REQUEST_CODE);
			}
		});
		//2表示栋号输入框不合法 3表示单元号输入框不合法
		dong_editText=(EditText)view.findViewById(R.id.dong_editText);
		dong_editText.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent=new Intent(mContext,SearchActivity.class);
				intent.putExtra("op", SearchActivity.Op_DongHao);
				// Sends the current loupan text so the dong search is limited to it; an empty
				// string is sent if nothing is chosen yet.
				intent.putExtra("xiaoQuName", loupan_editText.getText().toString());
				MyApplication.getMyApplication().getMainActivity().startActivityForResult(intent,SearchActivity.REQUEST_CODE);
				
				if(queShiFlag==SearchActivity.Op_DongHao)
				{
					Toast.makeText(mContext, "亲,请输入栋号!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		danyuan_editText=(EditText)view.findViewById(R.id.danyuan_editText);
		danyuan_editText.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				Intent intent=new Intent(mContext,SearchActivity.class);
				intent.putExtra("op", SearchActivity.Op_DanYuanHao);
				intent.putExtra("xiaoQuName", loupan_editText.getText().toString());
				intent.putExtra("dongHao", dong_editText.getText().toString());
				MyApplication.getMyApplication().getMainActivity().startActivityForResult(intent,SearchActivity.REQUEST_CODE);
				
				// The toast appears right after the search is launched, while the search screen
				// opens.
				if(queShiFlag==SearchActivity.Op_DanYuanHao)
				{
					Toast.makeText(mContext, "亲,请输入单元号!", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * Fixed order: index 0 loupan, 1 dong, 2 danyuan; empty fields are added as "" and never
	 * skipped.
	 */
	public List<String> getSelectInfo()
	{
		List<String> selectList=new ArrayList<String>();
			selectList.add( loupan_editText.getText().toString());
			selectList.add(dong_editText.getText().toString());
			selectList.add(danyuan_editText.getText().toString());
		return selectList;
	}
	/**
	 * After this call every setter and getter needs retrieveViews again before it can be used.
	 */
	public void clear()
	{
		loupan_editText=null;
		dong_editText=null;
		danyuan_editText=null;
	}
}
