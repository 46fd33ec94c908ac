/*
 * Verifies a phone number by SMS code for one of three flows chosen by the "op" extra, then
 * returns the number to the caller. The send button opens while the phone field holds 11
 * characters. getSms sends a random six-digit code on a worker thread and reports it to handler as
 * message 1, which unlocks the code field and starts a 60-second countdown delivered as message 2.
 * The code field's watcher enables the confirm button only while its text equals
 * verificationString, which the worker, handler and watcher all share. Confirming returns the
 * number, updates the current user and saves it.
 */
package com.talvilin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.exceptions.ServerException;
import com.aliyuncs.http.MethodType;
import com.aliyuncs.profile.DefaultProfile;
import com.aliyuncs.profile.IClientProfile;
import com.aliyuncs.sms.model.v20160927.SingleSendSmsRequest;
import com.aliyuncs.sms.model.v20160927.SingleSendSmsResponse;
import com.talvilin.db.DBUtil;
import com.talvilin.fuzhu.OSSManager;
import com.talvilin.vo.CustomLingGanEntity;
import com.talvilin.vo.WishListEntity;
import com.talvilin.vo.YuYueEntity;

import java.security.SecureRandom;

public class SMSVerificationActivity extends BaseWapperActivity {

    private final static String LOG_TAG = "WishListDetailActivity";

    private TextView shuoming = null;
    private EditText phone = null;
    private TextView getsms = null;

    private EditText verification = null;
    private TextView sendOp = null;
    private TextView kefu = null;

    /**
     * Number captured when the send button is tapped; it is the SMS recipient and the value
     * returned and saved on confirm, so later edits to the phone field do not change it.
     */
    private String phoneNums = "";
    /**
     * Code from the latest successful send; a failed send sets it to null, and so does expiry when
     * the typed text does not match. The verification watcher compares the typed text against it.
     */
    private String verificationString = "";

    public static final int SmS_Verification = 200;
    /**
     * Result code passed to setResult when the user confirms, with the verified number in the
     * "phone" extra.
     */
    public static final int Verification_Success = 100;
    public static final int  Add_YuYue = 210;

    /**
     * Values of the "op" extra; each selects the explanatory text shown in shuoming, and any other
     * value closes the screen.
     */
    public static final String WishList_OP = "WishList_OP";
    public static final String CustomLingGan_OP = "CustomLingGan_OP";
    public static final String YuYue_OP = "YuYue_OP";

    private String op = "";

    private WishListEntity wlEntity = null;
    private CustomLingGanEntity customLingGanEntity = null;
    private YuYueEntity yuYueEntity = null;


    /**
     * Runs on the main thread and is where background results reach the views: message 1 carries
     * the send result, and message 2 carries the remaining seconds.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    // A null here means the send failed, so the button is reopened for a retry;
                    // otherwise the code field is enabled and the countdown begins.
                    verificationString = (String) msg.obj;
                    if(verificationString==null){
                        getsms.setClickable(true);
                        getsms.setBackgroundResource(R.color.front_color_selected);
                    }else{
                        verification.setEnabled(true);
                        startTime();
                    }

                    break;
                case 2:
                    int t = (Integer) msg.obj;
                    if (t > 0) {
                        getsms.setText(String.valueOf(t));
                    } else {
                        // Reached when the last countdown message carries 0, sixty seconds after
                        // the send; if the typed text already matches, the code is kept so the
                        // open confirm button still works.
                        if(!verification.getText().toString().equals(verificationString)){
                            // 验证码过期后不能再被任何输入匹配
                            verificationString = null;
                        }
                        getsms.setText("发送验证码");
                        getsms.setClickable(true);
                        getsms.setBackgroundResource(R.color.front_color_selected);
                        Toast.makeText(context,"请重新获取验证码",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Countdown task and seconds remaining; startTime resets both, and the task reposts itself
     * each second while times is not negative.
     */
    private Runnable updateTime= null;
    private int times = 60;

    @Override
    protected void findViewById() {

        shuoming = (TextView)findViewById(R.id.shuoming);
        phone = (EditText)findViewById(R.id.phone);
        getsms = (TextView)findViewById(R.id.sendsms);

        verification = (EditText)findViewById(R.id.verification);
        sendOp = (TextView)findViewById(R.id.sendOp);
        kefu = (TextView)findViewById(R.id.kefu);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_smsverification);
    }

    @Override
    protected void processLogic() {

        op = getIntent().getStringExtra("op");
        if(op.equals(YuYue_OP)){
            shuoming.setText("验证手机是为了方便工长在上门量房时\n联系您,您的手机信息将严格保密,请放心填写。");
        }else if(op.equals(WishList_OP)){
            shuoming.setText("验证手机是为了方便工长在报价时\n联系您,您的手机信息将严格保密,请放心填写。");
        }else if(op.equals(CustomLingGan_OP)){
            shuoming.setText("验证手机是为了方便工长在报价时\n联系您,您的手机信息将严格保密,请放心填写。");
        }else{
            finish();
        }
        setTitle("验证手机");

        loadState = 3;

        // Both buttons start greyed; the check at the end of this method then sets the send button
        // from the prefilled number.
        getsms.setBackgroundResource(R.color.bg_notclick);
        sendOp.setBackgroundResource(R.color.bg_notclick);
        String sphone = getIntent().getStringExtra("phone");
        phone.setText(sphone);
        // Sending is allowed only while the field holds exactly 11 characters; with 10 or 12
        // characters the button is greyed out again.
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (phone.length() == 11) {
                    getsms.setClickable(true);
                    getsms.setBackgroundResource(R.color.front_color_selected);
                } else {
                    getsms.setClickable(false);
                    getsms.setBackgroundResource(R.color.bg_notclick);
                }
            }
        });

        getsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                phoneNums = phone.getText().toString();
                // Disabled before sending so repeated taps cannot start parallel sends; the
                // handler reopens it on failure or when the countdown ends.
                getsms.setClickable(false);
                getsms.setBackgroundResource(R.color.bg_notclick);

                getSms();

            }
        });


        verification.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            // Compares the full text on every edit, so the confirm button opens only on an exact
            // match and closes again after any further change; a null code never matches.
            if (verification.getText().toString().equals(verificationString)) {
                sendOp.setBackgroundResource(R.color.front_color_selected);
                sendOp.setClickable(true);
                Toast.makeText(context,"验证码正确",Toast.LENGTH_SHORT).show();
            } else {
                sendOp.setBackgroundResource(R.color.bg_notclick);
                sendOp.setClickable(false);
            }
            }
        });


        sendOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish, so the caller receives the number captured at
                // send time.
                setResult(Verification_Success,new Intent().putExtra("phone", phoneNums));

                // When a user is signed in, both phone fields take the verified number and the
                // user record is rewritten in the local database.
                if(MyApplication.getMyApplication().getCurrentUser()!=null){
                    MyApplication.getMyApplication().getCurrentUser().verificationPhone = phoneNums;
                    MyApplication.getMyApplication().getCurrentUser().phone = phoneNums;

                    DBUtil.getInstance(context).replaceUser(MyApplication.getMyApplication().getCurrentUser());
                }
                finish();
            }
        });

        // Applies the same 11-character rule to the prefilled number, because the watcher only
        // reacts to later edits.
        if (phone.length() == 11) {
            getsms.setClickable(true);
            getsms.setBackgroundResource(R.color.front_color_selected);
        } else {
            getsms.setClickable(false);
            getsms.setBackgroundResource(R.color.bg_notclick);
        }

        // The code field stays disabled until a send succeeds and message 1 enables it.
        verification.setEnabled(false);
        sendOp.setClickable(false);

    }



    @Override
    protected void setListener() {

    }

    @Override
    protected boolean isPassBroadcast(Intent intent) {
        // Accepts a broadcast only when its "who" extra names this screen.
        return intent.getStringExtra("who").equals("SMSVerificationActivity");
    }

    @Override
    protected void updateData(Intent intent) {
        super.updateData(intent);

        int what = intent.getIntExtra("what", -1);
        intent.getBooleanExtra("flag", false);
        switch (what) {

        }

    }



    /**
     * Sends one SMS on a new thread because the SDK call blocks on the network; the worker never
     * touches views and reports only through handler.
     */
    private void getSms(){
     final   Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 发送失败时仍为 null，handler 据此重新开放发送按钮
                String sent = null;
                try {
                    // 初始化acsClient
                    IClientProfile profile = DefaultProfile.getProfile("cn-hangzhou", OSSManager.accessKeyId, OSSManager.accessKeySecret);
                    DefaultProfile.addEndpoint("cn-hangzhou", "cn-hangzhou", "Sms", "sms.aliyuncs.com");
                    IAcsClient acsClient = new DefaultAcsClient(profile);

                    SingleSendSmsRequest request = new SingleSendSmsRequest();
                    // 必填:短信签名-可在短信控制台中找到
                    request.setSignName("样板家居");
                    // 必填:短信模板-可在短信控制台中找到
                    request.setTemplateCode("YOUR_TEMPLATE_CODE");

                    // 六位随机验证码
                    String ma = (new SecureRandom().nextInt(899999) + 100000)+"";

                    // 模板中的变量替换JSON串
                    String param = "{\"code\":\""+ma+"\"}";
                    // The code is nextInt(899999) + 100000, so it runs from 100000 (draw 0) to
                    // 999998 (draw 899998) and always has six digits; it fills the template's code
                    // value.
                    request.setParamString(param);
                    // 必填:待发送手机号
                    request.setRecNum(phoneNums);
                    request.setMethod(MethodType.POST);
                    // 请求失败这里会抛ClientException异常
                    SingleSendSmsResponse httpResponse = acsClient.getAcsResponse(request);
                    httpResponse.getRequestId();
                    // The code is kept only when the call returns without an exception, so a
                    // failed send reports null.
                    sent = ma;

                } catch (ServerException e) {
                    // Both exception types are only logged; sent stays null, and the handler then
                    // reopens the send button.
                    e.printStackTrace();
                } catch (ClientException e) {
                    e.printStackTrace();
                }

                // 界面已销毁时 handler 为 null，不再回报
                Handler h = handler;
                if (h != null) {
                    // obtainMessage(1) ties the message to this handler, so sendToTarget delivers
                    // it on the main thread.
                    Message msg = h.obtainMessage(1);
                    msg.obj = sent;
                    msg.sendToTarget();
                }
            }
        };
        // 在新线程中发起网络请求
        Thread thread = new Thread(runnable);
        thread.start();

    }

    /**
     * Restarts the countdown. Any earlier task is removed first so two tasks cannot tick at once,
     * and the first tick is posted one second later.
     */
    private void startTime(){
        stopTime();
        times = 60;
        updateTime = new Runnable() {
            @Override
            public void run() {
                // Trace: the ticks send 59, 58, down to 0; the tick that sends 0 still reposts,
                // and the next one makes times -1 and stops without sending a message.
                times--;
                if(times>=0){
                    handler.postDelayed(updateTime, 1000);
                    Message msg = handler.obtainMessage(2);
                    msg.obj = times;
                    msg.sendToTarget();
                }
            }
        };
        handler.postDelayed(updateTime,1000);
    }
    /**
     * Removes only the pending post of the current task; a message already queued still arrives.
     */
    private void stopTime(){
        if(updateTime!=null){
            handler.removeCallbacks(updateTime);
        }
    }

    @Override
    protected void onDestroy() {
        // stopTime must run before handler is cleared because it removes callbacks through
        // handler; clearing handler also makes a late send result be dropped.
        stopTime();
        handler = null;
        super.onDestroy();
    }
}
