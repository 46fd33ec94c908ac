/*
 * Lets the user pick images from the gallery or camera, enter a name, a phone and a remark, and
 * submit them as a new CustomLingGanEntity. Each pick rebuilds uploadPaths as cached copies kept
 * index-aligned with the original paths in mResults, which the grid adapter shows and the delete
 * handler trims. Submitting needs at least four images and an 11-character phone, and the request
 * goes out directly when the user's verified phone matches, otherwise only after SMS verification
 * returns success. The server's answer arrives through updateData, which on success stores the
 * entity, starts OssUploadService with it and closes the screen. Without that success, onDestroy
 * deletes the cached copies.
 */
package com.talvilin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.talvilin.adapter.CustomLingGanAddAdapter;
import com.talvilin.service.OssUploadService;
import com.talvilin.vo.CustomLingGanEntity;
import com.utils.ImageUtils;
import com.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;

import photopicker.PhotoPickerActivity;

public class CustomLingGanAddActivity extends BaseWapperActivity{

    public static final int REQUEST_CODE = 7;
    public static final int Result_Add = 2;
    /**
     * Request code for the photo picker. The SMS verification uses request code 1.
     */
    private static final int PICK_PHOTO = 10;

    /**
     * Matches the "what" extra of the broadcast handled in updateData.
     */
    public static final int Notify_Server_Add_LingGan = 1;

    private CustomLingGanAddAdapter mAdapter;
    private MyGridView mGridView;
    /**
     * Holds the original picked paths shown in the grid. uploadPaths holds their cached copies at
     * the same indexes, which is why the delete handler removes the same position from both.
     */
    private ArrayList<String> mResults;
    private ArrayList<String> uploadPaths;
    /**
     * Set once the server has accepted the entity, so onDestroy keeps the cached copies for the
     * upload service.
     */
    private boolean addFlag = false;

    private EditText phone = null;
    private EditText lingGanName = null;
    private EditText remark = null;

    /**
     * Comes from the intent. "add" submits a new entity, while any other value only relabels the
     * button and prefills the account phone.
     */
    private String op = "";

    private CustomLingGanEntity newCustomLingGan = null;

    /**
     * 处理适配器发来的删除图片消息，msg.obj 为图片的位置。
     */
    protected Handler picHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int gridItem = (Integer) msg.obj;
                    uploadPaths.remove(gridItem);
                    mResults.remove(gridItem);
                    mAdapter.setPathList(mResults);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    @Override
    protected void onHeadRightButton(View v) {
        // Four images is the minimum. With three picked images, only the toast is shown.
        if(uploadPaths.size() < 4){
            Toast.makeText(context, "亲,请选择4张以上的灵感图片。", Toast.LENGTH_LONG).show();
        }else {

            String sPhone = phone.getText().toString();
            if(sPhone.length() != 11){
                Toast.makeText(context, "亲,请输入正确的手机号码。", Toast.LENGTH_LONG).show();
                return;
            }


            String sLingGanName = lingGanName.getText().toString();
            String sRemark = remark.getText().toString();
            String failureUrls = "";

            // Joins the cached paths with ";" between them. The counter is compared with mResults,
            // which has the same size, so no trailing separator is added: a, b and c give "a;b;c".
            int i = 0;
            for (String fUrl : uploadPaths) {
                failureUrls = failureUrls + fUrl;
                if (++i != mResults.size())
                    failureUrls = failureUrls + ";";
            }


            // Without a user yet, -1 stands for it, as in the request that adds the entity.
            String userId = MyApplication.getMyApplication().getCurrentUser() == null ? "-1"
                    : String.valueOf(MyApplication.getMyApplication().getCurrentUser().getId());
            newCustomLingGan = new CustomLingGanEntity("0", sLingGanName, sPhone,"", sRemark, "", failureUrls, "",userId);

            // Only the add mode sends a request from here.
            if (op.equals("add"))
            {
                pageStatistics.addOp("增加");
                /**
                 * 提交前检查用户是否已经验证过该手机号，
                 * 未验证则先进行短信验证。
                 */

                if(MyApplication.getMyApplication().getCurrentUser() != null
                        && MyApplication.getMyApplication().getCurrentUser().verificationPhone != null
                        && MyApplication.getMyApplication().getCurrentUser().verificationPhone.length() == 11
                        && MyApplication.getMyApplication().getCurrentUser().verificationPhone.equals(sPhone)){
                    // The verified phone equals the entered one, so the request goes straight to
                    // the application.
                    MyApplication.getMyApplication().getData_AddCustomLingGan_Activity(newCustomLingGan);
                }else{
                    // Otherwise the entered phone is verified first, and onActivityResult case 1
                    // sends the request on success.
                    Intent intent = new Intent(context, SMSVerificationActivity.class);
                    intent.putExtra("op","CustomLingGan_OP");
                    intent.putExtra("phone", sPhone);
                    startActivityForResult(intent,1);
                }
            }

            // Blocks repeated submits. updateData turns the button back on when the server returns
            // no entity, onActivityResult when the phone is not verified.
            setHeadRightClickable(false);

        }

    }

    @Override
    protected void findViewById() {

        phone = (EditText) findViewById(R.id.phone);
        lingGanName = (EditText) findViewById(R.id.lingGanName);
        remark = (EditText) findViewById(R.id.remark);

        mGridView = (MyGridView) findViewById(R.id.gridview);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the cell after the last image, the add cell, opens the picker. Taps on
                // images do nothing here.
                if (mResults == null || position == mResults.size()) {//点击的是最后的添加图片位置

                    // At most 12 images in total. With 9 already picked the picker is limited to
                    // 3, and at 12 it is not opened.
                    int max_num = 12;
                    if (mResults != null)
                        max_num = max_num - mResults.size();

                    if (max_num <= 0) {
                        Toast.makeText(context, "图片数量已经达到最大值,请选删除一些图片后再增加!", Toast.LENGTH_LONG).show();
                        return;
                    }

                    Intent intent = new Intent(CustomLingGanAddActivity.this, PhotoPickerActivity.class);

                    intent.putExtra("is_show_camera", true);
                    intent.putExtra("select_mode", 1);
                    intent.putExtra("max_num", max_num);

                    startActivityForResult(intent, PICK_PHOTO);

                }
            }

        });

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_customlinggangadd);
    }

    @Override
    protected void processLogic() {
        // Fresh lists are made here. The adapter is given mResults, and picHandler receives its
        // delete messages.
        uploadPaths = new ArrayList<String>();
        mResults = new ArrayList<String>();
        addFlag = false;
        mAdapter = new CustomLingGanAddAdapter(mResults,picHandler);
        mGridView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        op = getIntent().getStringExtra("op");

        if(op.equals("add")){
            setHeadRightText("添加");
            // Prefills the verified phone if it has 11 characters, otherwise the account phone if
            // that has 11. With no user, nothing is filled.
            if(MyApplication.getMyApplication().getCurrentUser() != null)
                if(MyApplication.getMyApplication().getCurrentUser().verificationPhone != null
                        && MyApplication.getMyApplication().getCurrentUser().verificationPhone.length() == 11)
                    phone.setText(MyApplication.getMyApplication().getCurrentUser().verificationPhone);
                else if(MyApplication.getMyApplication().getCurrentUser().phone != null
                    && MyApplication.getMyApplication().getCurrentUser().phone.length() == 11 )
                    phone.setText(MyApplication.getMyApplication().getCurrentUser().phone);

        }else {
            setHeadRightText("修改");
        }

        setTitle("上传灵感图");

        // Outside add mode the account phone is shown whatever its length.
        if( !op.equals("add") && MyApplication.getMyApplication().getCurrentUser() != null ){
            phone.setText(MyApplication.getMyApplication().getCurrentUser().getPhone());
        }

        // The name is prefilled before any pick, and copyPicture uses whatever name text is
        // current when images are picked.
        lingGanName.setText(MyApplication.getMyApplication().getNewCustomLingGanName());

        loadState = 3;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected boolean isPassBroadcast(Intent intent){
        // Only broadcasts whose "who" extra names this screen reach updateData.
        return intent.getStringExtra("who").equals("CustomLingGanAddActivity");
    }


    @Override
    protected void updateData(Intent intent){

        super.updateData(intent);

        // Unknown or missing "what" values are ignored; a missing one defaults to -1.
        int what = intent.getIntExtra("what",-1);
        intent.getBooleanExtra("flag",false);

        switch (what) {
            case Notify_Server_Add_LingGan: {
                CustomLingGanEntity customLingGanEntity = intent.getParcelableExtra("CustomLingGanEntity");
                // No entity means the add failed, so the button is enabled again and the user can
                // resubmit.
                if (customLingGanEntity == null){
                    setHeadRightClickable(true);
                    Toast.makeText(context, "亲，添加失败，请重新点击添加!", Toast.LENGTH_LONG).show();
                }else {
                    // addFlag must be set before finish so that onDestroy leaves the cached copies
                    // for OssUploadService.
                    addFlag = true;
                    MyApplication.getMyApplication().addCustomLingGan(customLingGanEntity);
                    Intent startIntent = new Intent(this, OssUploadService.class);
                    startIntent.putExtra("CustomLingGanEntity", customLingGanEntity);
                    startService(startIntent);
                    setResult(Result_Add, null);
                    finish();
                }
                break;
            }
        }

    }



    @Override
    protected void onDestroy() {

        // Cached copies are removed when leaving without a successful add. The picked originals
        // are untouched.
        if(uploadPaths != null && !addFlag) {
            for (String p : uploadPaths)
                delectFile(p);
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
                /**
                 * 获取短信验证的结果，判断是否通过，通过后，提交预约。
                 */
                case 1:

                    // A result of 100 means verification passed. The verified number, which the
                    // result carries also when no user is known yet, replaces the entered one.
                    if (resultCode == SMSVerificationActivity.Verification_Success) {
                        String sPhone = data.getStringExtra("phone");
                        phone.setText(sPhone);
                        newCustomLingGan.setPhone(sPhone);
                        MyApplication.getMyApplication().getData_AddCustomLingGan_Activity(newCustomLingGan);
                    } else {
                        setHeadRightClickable(true);
                        Toast.makeText(context, "手机号码验证失败,需重新验证才能提交预约!", Toast.LENGTH_LONG).show();
                    }
                    break;
            case PICK_PHOTO: //调用相册返回
                    // A cancelled pick changes nothing.
                    if (resultCode == Activity.RESULT_OK) {
                        ArrayList<String> result = data.getStringArrayListExtra("picker_result");
                        showResult(result);
                    }
                    break;
        }
    }

    private void showResult(ArrayList<String> paths) {
        if (mResults == null) {
            mResults = new ArrayList<String>();
        }

        boolean containFlag = false;
        // New picks are appended in order. Paths already in the list are skipped and reported by a
        // single toast.
        for (String path:paths) {
            if (!mResults.contains(path))
                mResults.add(path);
            else
                containFlag = true;
        }

        if(containFlag)
            Toast.makeText(context, "有重复图片,已经过渡!", Toast.LENGTH_LONG).show();

        mAdapter.setPathList(mResults);
        mAdapter.notifyDataSetChanged();

        // All earlier copies are deleted and every image is copied again. This way each file name
        // carries its new index and the new total.
        if(uploadPaths == null)
            uploadPaths = new ArrayList<String>();
        else {
            for (String path : uploadPaths)
                delectFile(path);
        }

        uploadPaths.clear();

        // Uses the name as typed at this moment, so renaming later does not rename the copies.
        uploadPaths.addAll(copyPicture(mResults, lingGanName.getText().toString()));

    }


    /**
     * Names each copy as name, index, "-", total and the original suffix, placed in the
     * application cache path. For example, the name "Room" with a.jpg and b.png gives Room1-2.jpg
     * and Room2-2.png. A null list returns null.
     */
    private ArrayList<String> copyPicture(ArrayList<String> urls, String lingGanName){

        ArrayList<String> newPaths = null;

        if(urls == null)
            return newPaths;

        newPaths = new ArrayList<String>();
        int url_counts = urls.size();
        int index = 1;
        for(String url:urls){
            int lastDot = url.lastIndexOf(".");
            String suffix = url.substring(lastDot);
            String newPath = lingGanName + String.valueOf(index) + "-" + String.valueOf(url_counts) + suffix;
            newPath = MyApplication.getMyApplication().cachePath + "/" + newPath;
            ImageUtils.scale(url,newPath);
            index++;
            newPaths.add(newPath);
        }

        return newPaths;
    }



    /** 删除单个文件
    * @param    path  要删除的文件路径
    */
    public void delectFile(String path) {
        try{

            File delFile = new File(path);

            // A missing file is ignored. Any exception is printed, so callers never see a failure.
            if (delFile.exists()) {
                boolean deleted = delFile.delete();

                if (deleted) {
                    System.out.println(path+ "从本地删除成功");
                }else{
                    System.out.println(path+ "从本地删除失败");
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
