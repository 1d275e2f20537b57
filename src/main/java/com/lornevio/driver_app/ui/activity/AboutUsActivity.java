/*
 * Shows a plain about screen: it closes on the left button, prints the stored "version_name"
 * preference after a fixed label, and opens the agreement when the protocol text is tapped.
 */
package com.lornevio.driver_app.ui.activity;

import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.PrefsUtils;

public class AboutUsActivity extends BaseActivity {
	private TextView protocolView;
	private TextView versionView;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_about_us);
		titleView.setText("关于我们");
		
		leftButton.setOnClickListener(new AboutUsCloseListener(this));
		
		versionView = ((TextView) findViewById(R.id.tv_version));
		// An absent "version_name" preference gives the empty default, so only the label is shown.
		versionView.setText("集货令：" + PrefsUtils.getString("version_name", ""));
		
		protocolView = (TextView) findViewById(R.id.tv_protocol);
		protocolView.setOnClickListener(new AgreementClickListener(this));
	}
}
