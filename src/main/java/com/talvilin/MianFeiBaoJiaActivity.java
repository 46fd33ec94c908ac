/*
 * Shows a free-quote booking form that fills itself from the launching intent and from the
 * application's current user and address. When the book button is tapped, it checks the fields and
 * builds a YuYueEntity from them. If the user's verified phone matches the entered number, the
 * entity goes straight to the application object. Otherwise an SMS verification screen starts with
 * request code 1, and onActivityResult submits the same stored entity after success. A bottom
 * dialog picks the measuring day and hour, and broadcasts for this screen report the upload result
 * as a toast; processLogic uses the views assigned in findViewById, so those must be found first.
 */
package com.talvilin;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvilin.adapter.DaySelectAdapter;
import com.talvilin.adapter.HourSelectAdapter;
import com.talvilin.fuzhu.YuYueTaoCanXiangQing;
import com.talvilin.util.Options;
import com.talvilin.vo.DanYuan1;
import com.talvilin.vo.User;
import com.talvilin.vo.YuYueEntity;
import com.utils.TimeUtils;
import com.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class MianFeiBaoJiaActivity extends YuYueActivity {
	/**
	 * Value of the "what" extra that updateData treats as the reply to an add-booking upload.
	 */
	public final static int UpLoadDataReturn_AddYuYue = 30;

	private LinearLayout gongZhangLinearlayout;// 工长线性布局
	/**
	 * Set from the "isGongZhang" extra; when true the foreman panel is made visible, and the
	 * submit handler copies foreman data only while that panel is visible.
	 */
	private boolean isGongZhang = false;// 是否是预约工长

	private ImageView head;// 工长头像
	private TextView name;// 工长姓名
	private String gongZhangHeadUrl = "";// 工长头像
	private String gongZhangName = "";// 工长姓名
	/**
	 * Stays -1 when the intent has no "gongZhangId" extra; it reaches the booking only while the
	 * foreman panel is visible.
	 */
	private int gongZhangId = -1;// 工长id

	private LinearLayout lingGanLinearlayout;// 领取领干线性布局
	private ImageView lingGanImageView;// 领干头像
	private TextView lingGanNameTextView;// 领干姓名

	private boolean isLingGan = false;// 是否是领取领干
	private String lingGanUrl = "";
	/**
	 * Empty unless "isLingGan" is true, in which case it takes the "lingGanName" extra; the submit
	 * handler copies it into every booking regardless of panel visibility.
	 */
	private String lingGanName = "";

	private EditText userName;// 称呼
	private EditText phone;// 手机号码
	private EditText mianJi;// 建筑面积
	private EditText xiaoQu;// 小区

	private LinearLayout yuYueLinearLayout;// 预约选项线性布局
	private RelativeLayout yuYueRelativeLayout;// 立即预约布局

	private RadioGroup buweiRadioGroup;// 补位套餐单选按钮
	private RelativeLayout jiaoFangRelativeLayout;// 交房布局
	private RadioGroup jiaofangRadioGroup;// 交房单选按钮
	private RelativeLayout liangFangRelativeLayout;// 量房布局
	private EditText liangFangTime;// 量房时间
	private TextView textView16;// 封装额外费用
	private LinearLayout taoCanXiangQing = null;// 套餐详情

	private AlertDialog liangFangTimeDialog = null;// 选择量房信息
	private ImageView cancel = null;// 取消
	private MyGridView day_gridView = null;// 天
	private MyGridView hour_gridView = null;// 小时
	private TextView ok = null;// 确定
	private DaySelectAdapter dayAdapter = null;// 天适配器
	private HourSelectAdapter hourAdapter = null;// 小时适配器

	/**
	 * Image loader display options assigned in processLogic and shared by the foreman and lingGan
	 * avatar loads.
	 */
	DisplayImageOptions options;

	/**
	 * Both colors are resolved from resources in processLogic.
	 */
	int FrontSelectColor = 0;// 选中字体颜色
	int FrontColor = 0;// 字体颜色

	/**
	 * 设置工长信息是否可见
	 */
	private void setGongZhangInfoVisible(int visibility) {
		gongZhangLinearlayout.setVisibility(visibility);
	}

	/**
	 * 设置领取领干信息是否可见
	 */
	private void setLingGanInfoVisible(int visibility) {
		lingGanLinearlayout.setVisibility(visibility);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected boolean isPassBroadcast(Intent intent) {
		// Accepts only broadcasts whose "who" extra names this screen or the base booking screen.
		String who = intent.getStringExtra("who");
		return (who.equals("MianFeiBaoJiaActivity") || who.equals("YuYueActivity"));
	}

	@Override
	protected void updateData(Intent intent) {
		super.updateData(intent);
		// Defaults to -1 when absent, which matches no case, so no toast is shown.
		int what = intent.getIntExtra("what", -1);
		intent.getBooleanExtra("flag", false);
		switch (what) {
		case UpLoadDataReturn_AddYuYue:
			YuYueEntity addYuYue = intent.getParcelableExtra("YuYueEntity");
			// A null entity in the reply is taken as a failed upload, and the user is asked to tap
			// book again.
			if (addYuYue == null) {
				Toast.makeText(getApplicationContext(), "亲，预约失败，请重新点击预约。",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), "预约成功!",
						Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void loadViewLayout() {
		super.loadViewLayout();
		super.setContentView(R.layout.activity_mianfeibaojia);
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		// Binds every form view used later; processLogic and the listeners read these fields
		// without further lookups.
		gongZhangLinearlayout = (LinearLayout) findViewById(R.id.gongzhang_linearlayout);
		head = (ImageView) findViewById(R.id.head);
		name = (TextView) findViewById(R.id.name);

		lingGanLinearlayout = (LinearLayout) findViewById(R.id.linggan_linearlayout);
		lingGanImageView = (ImageView) findViewById(R.id.linggan);
		lingGanNameTextView = (TextView) findViewById(R.id.lingGanName);

		userName = (EditText) findViewById(R.id.username);
		phone = (EditText) findViewById(R.id.phone);
		mianJi = (EditText) findViewById(R.id.mianji);
		xiaoQu = (EditText) findViewById(R.id.xiaoqu);

		yuYueLinearLayout = (LinearLayout) findViewById(R.id.yuyueLinearLayout);
		yuYueRelativeLayout = (RelativeLayout) findViewById(R.id.yuyueRelativeLayout);

		buweiRadioGroup = (RadioGroup) findViewById(R.id.buweiRadioGroup);
		jiaoFangRelativeLayout = (RelativeLayout) findViewById(R.id.jiaofangRelativeLayout);
		jiaofangRadioGroup = (RadioGroup) findViewById(R.id.jiaofangRadioGroup);
		liangFangRelativeLayout = (RelativeLayout) findViewById(R.id.liangfangRelativeLayout);
		liangFangTime = (EditText) findViewById(R.id.liangfangtime);
		textView16 = (TextView) findViewById(R.id.textView16);
		taoCanXiangQing = (LinearLayout) findViewById(R.id.taocanxiangqing);
	}

	/**
	 * 获取选择的补位套餐类型
	 */
	private String getSelectedBuWeiRadioButton() {
		// Finds the checked button through the group's checked id and returns its label, so the
		// booking stores the visible text rather than an index; one button in the group is
		// expected to be checked.
		RadioButton radioBtn = (RadioButton) findViewById(buweiRadioGroup
				.getCheckedRadioButtonId());
		return radioBtn.getText().toString();
	}

	/**
	 * 获取是否交房
	 */
	private String getSelectedJiaoFangRadioButton() {
		// Same lookup as the package choice, applied to the handover group, and the label text is
		// stored as is.
		RadioButton radioBtn = (RadioButton) findViewById(jiaofangRadioGroup
				.getCheckedRadioButtonId());
		return radioBtn.getText().toString();
	}

	@Override
	protected void processLogic() {
		super.processLogic();
		this.setTitle("免费报价");
		
		FrontSelectColor = getResources().getColor(R.color.front_color_selected);
		FrontColor = getResources().getColor(R.color.front_color);
		
		Intent intent = this.getIntent();
		// Without a launching intent the screen closes, and none of the setup below runs.
		if (intent == null) {
			finish();// 结束本界面。
		} else {
			options = Options.getListOptions();
			// 设置预约工长信息
			isGongZhang = intent.getBooleanExtra("isGongZhang", false);
			if (isGongZhang) {
				gongZhangName = intent.getStringExtra("gongZhangName");
				name.setText(gongZhangName);
				gongZhangId = intent.getIntExtra("gongZhangId", -1);
				gongZhangHeadUrl = intent.getStringExtra("gongZhangHeadUrl");
				setGongZhangInfoVisible(View.VISIBLE);
				// A URL must be longer than 4 characters to be loaded; a null or shorter value
				// leaves the image view as laid out.
				if (gongZhangHeadUrl != null && gongZhangHeadUrl.length() > 4) {
					ImageLoader.getInstance().displayImage(gongZhangHeadUrl,
							head, options);
				}
			} else {
				setGongZhangInfoVisible(View.GONE);
			}

			// 设置领取领干信息
			isLingGan = intent.getBooleanExtra("isLingGan", false);
			if (isLingGan) {
				lingGanName = intent.getStringExtra("lingGanName");
				lingGanNameTextView.setText(lingGanName);
				lingGanUrl = intent.getStringExtra("lingGanUrl");
				setLingGanInfoVisible(View.VISIBLE);
				// Same length rule as the foreman avatar, applied to the lingGan image.
				if (lingGanUrl != null && lingGanUrl.length() > 4) {
					ImageLoader.getInstance().displayImage(lingGanUrl,
							lingGanImageView, options);
				}
			} else {
				setLingGanInfoVisible(View.GONE);
			}

			// 获取用户信息，地址信息，设置填入相应的控件
			setUserInfo();
			// Prefills the community field from the application's address; the phone set inside
			// setUserInfo may be overwritten further down.
			setDanYuanInfo();

			// 面积，默认填入我的面积，大于20时才填入
			if (MyApplication.getMyApplication().getCurrentUser() != null
					&& MyApplication.getMyApplication().getCurrentUser().getMianJi() > 20) {
				// Prefilled only when the stored area is above 20, while the submit check accepts
				// 20 itself; this runs before the TextWatcher is attached, so it does not trigger
				// a total update.
				mianJi.setText(String.valueOf(MyApplication.getMyApplication()
						.getCurrentUser().getMianJi()));
			}

			yuyue.setText("立即预约");

			// Checks fields in order and stops with a toast at the first failure: name not empty,
			// phone exactly 11 characters, area parsed as a float and at least 20, community at
			// least 2 characters. For example, "19.5" parses but is rejected, and "abc" throws and
			// gets the size message.
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String sUserName = userName.getText().toString();
					if (sUserName.length() < 1) {
						Toast.makeText(context, "请输入正确的称呼!",
								Toast.LENGTH_LONG).show();
						return;
					}

					String sPhone = phone.getText().toString();
					if (sPhone.length() != 11) {
						Toast.makeText(context, "请输入正确的手机号码!",
								Toast.LENGTH_LONG).show();
						return;
					}

					String sMianJi = mianJi.getText().toString();
					float fMianJi = 0;
					try {
						fMianJi = Float.valueOf(sMianJi);
						if (fMianJi < 20) {
							Toast.makeText(context, "请输入正确的建筑面积!",
									Toast.LENGTH_LONG).show();
							return;
						}
					} catch (Exception ex) {
						Toast.makeText(context, "请输入正确的建筑面积大小!",
								Toast.LENGTH_LONG).show();
						return;
					}

					String sXiaoQu = xiaoQu.getText().toString();
					if (sXiaoQu.length() < 2) {
						Toast.makeText(context, "请输入正确的小区名!",
								Toast.LENGTH_LONG).show();
						return;
					}

					// A new entity is made on each valid tap and kept in the field, so
					// onActivityResult can submit the same object after verification.
					yuYueEntity = new YuYueEntity();

					yuYueEntity.setCreateTime(TimeUtils.getTime_yyyyMMddHHmmss());

					if (MyApplication.getMyApplication().getCurrentUser() != null) {
						yuYueEntity.setUserId(MyApplication
								.getMyApplication().getCurrentUser().getId());
					}

					// 设置亲的称呼
					yuYueEntity.setUserName(sUserName);
					// 设置亲的手机号码
					yuYueEntity.setUserPhone(sPhone);
					// 设置建造面积
					yuYueEntity.setJianZhuMianJi(fMianJi);
					// 设置小区信息
					yuYueEntity.setAddress(sXiaoQu);

					// 设置装修类型
					yuYueEntity
							.setZhuangXiuLeiXing(getSelectedBuWeiRadioButton());
					// 设置是否交房
					yuYueEntity
							.setShiFouJiaoFang(getSelectedJiaoFangRadioButton());
					// 设置量房时间
					yuYueEntity
							.setLiangFangTime(liangFangTime.getText().toString());
					// Unit price and estimated total come from fields not declared in this class,
					// so they hold whatever values those fields last had.
					yuYueEntity.setDanJia(fDanJia);
					yuYueEntity.setYuGuJia(fYuGuJia);
					// Foreman id and name are attached only while the panel is visible, which
					// processLogic ties to the isGongZhang extra.
					if (gongZhangLinearlayout.getVisibility() == View.VISIBLE) {
						yuYueEntity.setGongZhangId(gongZhangId);
						yuYueEntity.setGongZhangName(gongZhangName);
					}
					yuYueEntity.setJinDuState(1);
					yuYueEntity.setTaoCanName(geXingBanBaoTaoCan.getName());
					yuYueEntity.setLingGanName(lingGanName);

					// 判断是否账号登陆成功，是否验证，是否存在
					if ((MyApplication.getMyApplication().getCurrentUser() != null)
							&& (MyApplication.getMyApplication().getCurrentUser()
									.verificationPhone != null)
							&& (MyApplication.getMyApplication().getCurrentUser()
									.verificationPhone.length() == 11)
							&& (MyApplication.getMyApplication().getCurrentUser()
									.verificationPhone.equals(sPhone))) {
						// Reached only when a logged-in user's verified phone is 11 characters and
						// equals the entered number; the booking is then handed over without SMS
						// verification.
						MyApplication.getMyApplication()
								.getData_AddYuYue_Activity(yuYueEntity);
					} else {
						// 否则跳转到验证界面进行验证
						Intent intent = new Intent(context,
								SMSVerificationActivity.class);
						// Request code 1 is the case handled in onActivityResult; the phone extra
						// carries the number the user just entered.
						intent.putExtra("op", "YuYue_OP");
						intent.putExtra("phone", sPhone);
						startActivityForResult(intent, 1);
					}
				}
			};
			yuyue.setOnClickListener(listener);

			// Must run before the listener below, because that listener uses dayAdapter,
			// hourAdapter and the dialog created here.
			initLiangFangDialog();

			// 量房信息
			View.OnClickListener liangfangListener = new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Passes the current field text, in the day-space-hour form written by the ok
					// button, to both adapters before the dialog is shown again.
					dayAdapter.changeSelect(liangFangTime.getText().toString());
					hourAdapter.changeSelect(liangFangTime.getText().toString());
					liangFangTimeDialog.show();
				}
			};
			liangFangTime.setOnClickListener(liangfangListener);

			mianJi.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable arg0) {
					// Empty or non-numeric text throws and is ignored, so yuYueMianJi and the
					// total keep their last values; for example, "12a" changes nothing.
					try {
						yuYueMianJi = Float.valueOf(mianJi.getText()
								.toString());
						updateZongJia();
					} catch (Exception ex) {
					}
				}
			});

			taoCanXiangQing.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Builds detail rows from the package content and the inherited map; the cast
					// below requires utils to return an ArrayList of parcelable items.
					List<YuYueTaoCanXiangQing> taoCanXiangQings=YuYueTaoCanXiangQing.utils(geXingBanBaoTaoCan.getContent(), geXingBaoContextMap);
					Intent intent = new Intent(context, YuYueTaoCanXiangQingActivity.class);
					Bundle  bu=new Bundle();
					bu.putParcelableArrayList("taoCanXiangQings", (ArrayList<? extends Parcelable>) taoCanXiangQings);
					intent.putExtras(bu);
					startActivity(intent);
					
				}
			});
			
			//设置手机号码
			if(MyApplication.getMyApplication().getCurrentUser()!=null){
				// Runs after setUserInfo, so an 11-character verified phone is written again;
				// otherwise an 11-character account phone is used as the default.
				if(MyApplication.getMyApplication().getCurrentUser().verificationPhone!=null&&MyApplication.getMyApplication().getCurrentUser().verificationPhone.length()==11){
					phone.setText(MyApplication.getMyApplication().getCurrentUser().verificationPhone);
				}else if(MyApplication.getMyApplication().getCurrentUser().phone!=null&&MyApplication.getMyApplication().getCurrentUser().phone.length()==11){
					//先设置默认手机号码
					phone.setText(MyApplication.getMyApplication().getCurrentUser().phone);
				}
			}
		}

	}

	/**
	 * 初始量房信息
	 */
	private void initLiangFangDialog() {
		// The dialog is shown before its window content is set, so the custom layout is not
		// replaced when the dialog installs its own content; it is dismissed at the end of this
		// method.
		liangFangTimeDialog = new AlertDialog.Builder(this).create();
		liangFangTimeDialog.setCustomTitle(null);
		liangFangTimeDialog.show();
		liangFangTimeDialog.getWindow().setContentView(
				R.layout.liangfangselecettime);
		cancel = (ImageView) liangFangTimeDialog.getWindow().findViewById(
				R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				liangFangTimeDialog.dismiss();
			}
		});

		day_gridView = (MyGridView) liangFangTimeDialog.getWindow()
				.findViewById(R.id.day_gridView);
		dayAdapter = new DaySelectAdapter(context);
		day_gridView.setAdapter(dayAdapter);
		day_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap only moves the adapter's selection; the measuring-time field changes only
				// when ok is pressed.
				dayAdapter.changeSelect(position);
			}
		});

		hour_gridView = (MyGridView) liangFangTimeDialog.getWindow()
				.findViewById(R.id.hour_gridView);
		hourAdapter = new HourSelectAdapter(context);
		hour_gridView.setAdapter(hourAdapter);
		hour_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				hourAdapter.changeSelect(position);
			}
		});
		ok = (TextView) liangFangTimeDialog.getWindow().findViewById(R.id.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Writes day, a space, then hour into the field; this is the text handed back to
				// the adapters when the dialog reopens.
				liangFangTime.setText(dayAdapter.getSelectDay() + " "
						+ hourAdapter.getSelectHour());
				liangFangTimeDialog.dismiss();
			}
		});

		@SuppressWarnings("deprecation")
		WindowManager.LayoutParams params = liangFangTimeDialog.getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		liangFangTimeDialog.getWindow().setGravity(Gravity.BOTTOM);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// Stretches the dialog to the full display width, so with bottom gravity it sits along the
		// bottom edge.
		params.width = display.getWidth();
		liangFangTimeDialog.getWindow().setAttributes(params);
		liangFangTimeDialog.dismiss();
		// Fills the field with the adapters' starting day and hour, so a booking has a measuring
		// time even if the dialog is never opened.
		liangFangTime.setText(dayAdapter.getSelectDay() + " "
				+ hourAdapter.getSelectHour());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 设置用户信息
	 */
	private void setUserInfo() {
		// Does nothing when no user is logged in; otherwise it fills the name, and fills the phone
		// only from an 11-character verified number.
		User user = MyApplication.getMyApplication().getCurrentUser();
		if (user != null) {
			userName.setText(user.getName());
			if (MyApplication.getMyApplication().getCurrentUser() != null
					&& MyApplication.getMyApplication().getCurrentUser()
							.verificationPhone != null
					&& MyApplication.getMyApplication().getCurrentUser()
							.verificationPhone.length() == 11) {
				phone.setText(MyApplication.getMyApplication().getCurrentUser()
						.verificationPhone);
			}
		}
	}

	/**
	 * 设置地址信息
	 */
	private void setDanYuanInfo() {
		DanYuan1 danyuan = MyApplication.getMyApplication().getDanyuan();
		if (danyuan != null) {
			// Joins name, building and unit with slashes, for example "A/3/2"; the result is
			// always at least 2 characters, so it passes the community length check.
			xiaoQu.setText(danyuan.getXiaoQuName() + "/" + danyuan.getDongHao()
					+ "/" + danyuan.getDanYuanHao());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// On success the verified number replaces both the field and the stored entity's phone
			// before resubmitting; any other result code only shows a toast, and nothing is sent.
			if (resultCode == SMSVerificationActivity.Verification_Success) {
				String sPhone = data.getStringExtra("phone");
				phone.setText(sPhone);

				yuYueEntity.setUserPhone(sPhone);
				MyApplication.getMyApplication().getData_AddYuYue_Activity(
						yuYueEntity);
			} else {
				Toast.makeText(context, "手机号码验证失败,需重新验证才能提交预约!",
						Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	/**
	 * Created by each valid submit tap and reused by onActivityResult; it stays null until the
	 * first such tap.
	 */
	YuYueEntity yuYueEntity = null;

}
