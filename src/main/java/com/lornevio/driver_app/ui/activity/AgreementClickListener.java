/*
 * Opens WebviewActivity from the about-us screen when the view is clicked. It passes a fixed page
 * title and page URL as the webview_title and webview_url extras, and nothing else is sent along.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.view.View;

class AgreementClickListener implements View.OnClickListener {

    final  AboutUsActivity aboutUsActivity;

    AgreementClickListener(  AboutUsActivity aboutUsActivity ){
        this.aboutUsActivity  =   aboutUsActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent( aboutUsActivity, WebviewActivity.class );
        intent.putExtra( "webview_title" , "软件许可及服务协议" );
        intent.putExtra( "webview_url" , "http://docs.example/agreement.html" );
        aboutUsActivity.startActivity( intent );
    }
}
