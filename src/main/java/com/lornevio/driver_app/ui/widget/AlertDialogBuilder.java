/*
 * Builds a centered alert dialog from the ui_alertdialog layout, with an optional title, message,
 * input field and one or two buttons. Calls must come in order: construct, then build() to inflate
 * the views and create the AlertDialogImpl, then the setters, which record flags and fill views,
 * then show(), which turns the flags into visibility and button backgrounds. The button listener
 * classes read and write the package-private fields dialog, hasInput, inputField, inputText and
 * dismissOnClick, so that state is shared with them.
 */
package com.lornevio.driver_app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

public class AlertDialogBuilder {
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    /**
     * Package-private so that AlertDialogImpl and PositiveClickListener can check whether an input
     * field is in use.
     */
    boolean hasInput = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    public EditText inputField;
    private Display display;
    private TextView titleView;
    private TextView messageView;
    private Button negativeButton;
    /**
     * Written by PositiveClickListener with the trimmed field text just before the positive
     * listener runs, so that listener can read it.
     */
    public String inputText;
    Context context;
    private Button positiveButton;
    private ImageView dividerView;
    private LinearLayout rootLayout;
    Dialog dialog;
    /**
     * If the positive listener sets this to false, that click leaves the dialog open. Both button
     * listeners reset it to true, so the setting lasts for one click only.
     */
    boolean dismissOnClick = true;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        this.display = windowManager.getDefaultDisplay();
    }

    /**
     * Runs from show(), so flags set after show() change nothing until show() is called again.
     * Each case starts from the all-GONE state that build() sets. Example: setMessage plus
     * setPositiveButton alone gives a hidden title, a visible message and one positive button with
     * the single-button background.
     */
    private void updateButtons() {
        // 设置默认的view
        if (!hasTitle && !hasMessage && !hasInput) {
            // With no title, message or input set, the title shows a fixed fallback text so the
            // dialog is never empty.
            this.titleView.setText("提示˾");
            this.titleView.setVisibility(View.VISIBLE);
        }
        // 设置title
        if (hasTitle) {
            this.titleView.setVisibility(View.VISIBLE);
        }
        // 设置message
        if (hasMessage) {
            this.messageView.setVisibility(View.VISIBLE);
        }
        // 设置输入框
        if (hasInput) {
            // The keyboard is requested here through UiUtils and hidden again in
            // AlertDialogImpl.dismiss().
            UiUtils.showKeyboard(inputField, context);
            this.inputField.setVisibility(View.VISIBLE);
        }

        // When no button is configured, the positive button shows with a fixed default text and a
        // CancelClickListener, which only dismisses.
        if (!hasPositive && !hasNegative) {
            this.positiveButton.setText("确定");
            this.positiveButton.setVisibility(View.VISIBLE);
            this.positiveButton
                    .setBackgroundResource(R.drawable.alertdialog_single_selector);
            this.positiveButton
                    .setOnClickListener(new CancelClickListener(this));
        }
        // 两个按钮情况
        if (hasPositive && hasNegative) {
            this.positiveButton.setVisibility(View.VISIBLE);
            this.positiveButton
                    .setBackgroundResource(R.drawable.alertdialog_right_selector);
            this.negativeButton.setVisibility(View.VISIBLE);
            this.negativeButton
                    .setBackgroundResource(R.drawable.alertdialog_left_selector);
            this.dividerView.setVisibility(View.VISIBLE);
        }
        // 单个按钮情况
        if (hasPositive && !hasNegative) {
            this.positiveButton.setVisibility(View.VISIBLE);
            this.positiveButton
                    .setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
        if (!hasPositive && hasNegative) {
            this.negativeButton.setVisibility(View.VISIBLE);
            this.negativeButton
                    .setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

    }

    /**
     * Must run before any setter, because every setter writes to views or to the dialog created
     * here. Every view starts GONE and is revealed in updateButtons().
     */
    public AlertDialogBuilder build() {
        // 利用layout文件进行初始化
        View view = LayoutInflater.from(context).inflate(
                R.layout.ui_alertdialog, null);
        // 获取自定义Dialog布局中的控件
        rootLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        inputField = (EditText) view.findViewById(R.id.et_input);
        inputField.setVisibility(View.GONE);
        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        dividerView = (ImageView) view.findViewById(R.id.img_line);
        dividerView.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        this.dialog = new AlertDialogImpl(this, context,
                R.style.AlertDialogStyle);
        // After this, rootLayout gets 85% of the display width. For example, a display 1080 px
        // wide gives (int)(1080 * 0.85) = 918 px; the height wraps the content.
        this.dialog.setContentView(view);

        // 调整dialog背景大小
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (this.display.getWidth() * 0.85),
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * An empty string shows a fixed placeholder title; any other text is parsed as HTML.
     */
    public AlertDialogBuilder setTitle(String title) {
        this.hasTitle = true;
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(Html.fromHtml(title));
        }
        return this;
    }

    /**
     * Gravity goes on the message view before the text is set. gravity takes Gravity constants.
     */
    public AlertDialogBuilder setMessageGravity(String message, int gravity) {
        this.messageView.setGravity(gravity);
        setMessage(message);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text,
            final View.OnClickListener listener) {
        // The listener is wrapped so that the input text is captured before it runs and the dialog
        // is dismissed after it. A null listener gives a button that only dismisses.
        this.hasPositive = true;
        if ("".equals(text)) {
            this.positiveButton.setText("确定");
        } else {
            this.positiveButton.setText(text);
        }
        this.positiveButton.setOnClickListener(new PositiveClickListener(this,
                listener));
        return this;
    }

    /**
     * A non-empty text is taken as the set of accepted characters. For example, "0123456789." lets
     * the user type only digits and dots. An empty text leaves the key listener as it was.
     */
    public AlertDialogBuilder setInput(String hint, String text) {
        this.hasInput = true;
        this.inputField.setHint(hint);
        if (!StringUtils.isEmpty(text)) {
            this.inputField.setKeyListener(DigitsKeyListener.getInstance(text));
        }
        return this;
    }

    /**
     * Calls the dialog directly, so this also needs build() to have run first.
     */
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Replaces every filter on the input field with a single length cap; for example, 11 stops
     * input after 11 characters. It returns void, so it can't be chained.
     */
    public void setMaxLength(int length) {
        InputFilter[] filters = { new InputFilter.LengthFilter(length) };
        this.inputField.setFilters(filters);
    }

    /**
     * Uses the same rule as setTitle: a fixed placeholder for "" and HTML parsing otherwise.
     */
    public AlertDialogBuilder setMessage(String msg) {
        this.hasMessage = true;
        // 设置msg
        if ("".equals(msg)) {
            this.messageView.setText("内容");
        } else {
            this.messageView.setText(Html.fromHtml(msg));
        }
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text,
            final View.OnClickListener listener) {
        // Wrapped in NegativeClickListener, which always dismisses, even when the listener is
        // null.
        this.hasNegative = true;
        if ("".equals(text)) {
            this.negativeButton.setText("取消");
        } else {
            this.negativeButton.setText(text);
        }
        this.negativeButton.setOnClickListener(new NegativeClickListener(this,
                listener));
        return this;
    }

    /**
     * Passing false keeps the dialog open after the next positive click only.
     */
    public AlertDialogBuilder setDismissOnClick(boolean dismiss) {
        this.dismissOnClick = dismiss;
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        updateButtons();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
