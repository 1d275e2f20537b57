/*
 * Screen that lists the pending upload queue stored in preferences and lets the user upload from
 * it. initView reads the auto-upload flag and the queue string. An empty queue string only brings
 * up a dialog; otherwise the string is split on '#' into UploadQueue objects shown through
 * UploadQueueAdapter. The upload button runs startUpload. startUpload passes the first queue
 * entry's four picture URLs and business type to a PicUploadTask, which runs on the default thread
 * pool behind a progress dialog.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.params.UploadContainerInfoParams;
import com.lornevio.driver_app.bean.params.UploadQueue;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.ui.adapter.UploadQueueAdapter;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;
import com.lornevio.driver_app.ui.widget.RefreshListView;
import com.lornevio.driver_app.ui.widget.SwitchButton;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 补传资料队列
 */
public class UploadQueueActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This stays null until initView finds a non-empty queue string, and startUpload does nothing
     * while it is null or empty.
     */
    List<UploadQueue> uploadQueues;
    Button uploadButton;
	private RefreshListView uploadListView;
	private SwitchButton autoUploadSwitch;
	
	UploadContainerInfoParams containerParams;
	
	String queueData;
	/**
	 * Pieces of queueData after splitting on '#'. Index 0 is the text before the first '#' and is
	 * never parsed.
	 */
	String[] queueParts;
	
    int startIndex = 1;
	
	private String pic1Url;
	private String pic2Url;
	private String pic3Url;
	private String pic4Url;

	UploadQueueAdapter uploadAdapter;

	/**
	 * This must run after uploadButton and autoUploadSwitch are looked up, because it dereferences
	 * both. Changes to the switch go to AutoUploadCheckListener.
	 */
	private void setListeners() {
		leftButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		autoUploadSwitch.setOnCheckedChangeListener(new AutoUploadCheckListener(this));
	}

	
	/**
     * 开始上传队列中第一条的图片
     */
    final void startUpload() {
        if (uploadQueues == null || uploadQueues.size() == 0) {

        } else {
        	// Only entry 0 is uploaded, and the four URL fields are overwritten on each call.
        	containerParams = uploadQueues.get(0).getParams();
        	int bizType = uploadQueues.get(0).getGoodInfo().getBizType();
        	
        	pic1Url = containerParams.getPic1();
            pic2Url = containerParams.getPic2();
            pic3Url = containerParams.getPic3();
            pic4Url = containerParams.getPic4();

            String[] pics = new String[] { pic1Url, pic2Url, pic3Url, pic4Url };
            PicUploadTask uploadTask = new PicUploadTask(this, pics, bizType);
            
            // 显示上传进度
            DialogHelper.showProgress("努力上传中...");
            // The progress dialog goes up on the UI thread before the task is queued on the pool.
            ThreadPools.getDefaultPool().execute(uploadTask);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_upload_queue);
        titleView.setText("上传队列");

        uploadButton = (Button) findViewById(R.id.btn_upload);
        autoUploadSwitch = (SwitchButton) findViewById(R.id.sw_btn);
        setListeners();
        
        // The switch starts from the saved auto-upload flag, which is false if it was never
        // stored.
        boolean isAutoUpload = PrefsUtils.getBoolean("user_idis_auto_upload", false);
        autoUploadSwitch.setChecked(isAutoUpload);

        queueData = PrefsUtils.getString("user_idupload_queue", "");
        
        
        if (StringUtils.isEmpty(queueData)) {
        	// 提示没有待上传的信息
        	new AlertDialogBuilder(this).build()
            .setCancelable(false)
            .setTitle("上传队列")
            .setMessageGravity("没有待上传的信息！", Gravity.CENTER_HORIZONTAL)
            .setPositiveButton("知道了", new UploadQueueBackListener(this)).show();
        } else {
        	// 按规定格式拆分队列字符串，依次添加到上传队列中
        	uploadQueues = new ArrayList<UploadQueue>();
        	// For example, "#A#B" splits into "", "A" and "B", and the loop starting at 1 parses
        	// only A and B into queue objects.
        	queueParts = queueData.split("#");
            for (int i = 1; i < queueParts.length; i++) {
            	UploadQueue queue = JsonUtils.fromJson(queueParts[i], UploadQueue.class);
                // 调用 JsonUtils 转成 java 对象
            	uploadQueues.add(queue);
            }

            // The list view and its adapter are set up only on this branch.
            uploadListView = (RefreshListView) findViewById(R.id.lv_upload_queue);
            uploadAdapter = new UploadQueueAdapter(uploadListView, uploadQueues);
            uploadListView.setAdapter(uploadAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_upload:
                startUpload();
                break;

            case R.id.iv_left:
                this.finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
