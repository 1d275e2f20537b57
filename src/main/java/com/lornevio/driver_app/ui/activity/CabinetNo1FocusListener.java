/*
 * Checks the first container number when its input loses focus. A non-empty value that fails
 * Validator.isValidContainerNo opens a confirmation dialog before it is kept.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;
import com.lornevio.driver_app.util.Validator;

class CabinetNo1FocusListener  implements View.OnFocusChangeListener {

    final  ReportCabinetActivity reportCabinetActivity;

    CabinetNo1FocusListener(  ReportCabinetActivity reportCabinetActivity  ){
        this.reportCabinetActivity  =   reportCabinetActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Checks run only when focus is lost, so nothing interrupts the user while typing.
        if(!hasFocus){
            // Clears any earlier error marker first, so a stale error does not stay after the
            // field is left.
            reportCabinetActivity.containerNo1Input.setError(null);
            String cabinetNo = reportCabinetActivity.containerNo1Input.getText().toString().trim();
            // Empty input is left alone. Only a non-empty trimmed value that fails the rule opens
            // the dialog, and the message shows that value in the orange colour.
            if( !StringUtils.isEmpty( cabinetNo )  &&  !Validator.isValidContainerNo( cabinetNo ) ){
                AlertDialogBuilder builder = new AlertDialogBuilder( reportCabinetActivity );
                // The dialog cannot be cancelled; "确定" has no listener and keeps the value, while
                // "取消" goes to CabinetNo1CancelListener.
                builder.build()
					   .setCancelable( false )
					   .setTitle( "柜号输入确认" )
					   .setPositiveButton( "确定" ,  (View.OnClickListener) null )
                       .setNegativeButton( "取消" ,  new CabinetNo1CancelListener( this ) )
					   .setMessage( "柜号：" +
					           "<font color = '" + UiUtils.getColor(R.color.orange) + "'>" + cabinetNo + "</font>"
							   + "不符合国际集装箱号规则，您确定继续使用吗？" )
					   .show();
            }
        }
    }
}
